/*
 * Mutable record of one bank account with public fields and accessor pairs that rename them. Each
 * getter returns its field as stored and each setter overwrites it, so no value is checked or
 * derived. status and the edit, confirm and reject times can be written but are read back only
 * from the fields themselves. bank links to a Permit object held by reference.
 */
package com.star.talashakhar.khalafikhodro.model;

/**
 * A bank account of the user (getBankAccounts). The account screens read its values under other
 * names: id (getPriority), accountNumber (getLabel), shabaNumber (getKind), cardNumber (getSlug),
 * bankName (getSource), bankImg (getContent), bank (getDetail), status: 1 confirmed
 * (setCount), confirmTime (setSize), rejectTime (setExpiresAt).
 */
public class Notice {
    public int id, status;
    public String name, accountNumber, shabaNumber, cardNumber, bankName, bankImg;
    public long createTime, editTime, confirmTime, rejectTime;
    public Permit bank;

    public int getPriority() {
        return id;
    }

    public void setPriority(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return accountNumber;
    }

    public void setLabel(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getKind() {
        return shabaNumber;
    }

    public void setKind(String shabaNumber) {
        this.shabaNumber = shabaNumber;
    }

    public String getSlug() {
        return cardNumber;
    }

    public void setSlug(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getSource() {
        return bankName;
    }

    public void setSource(String bankName) {
        this.bankName = bankName;
    }

    public String getContent() {
        return bankImg;
    }

    public void setContent(String bankImg) {
        this.bankImg = bankImg;
    }

    /**
     * Returns the same Permit reference that setDetail stored; no copy is made, so changes to it
     * are seen through this account too.
     */
    public Permit getDetail() {
        return bank;
    }

    public void setDetail(Permit bank) {
        this.bank = bank;
    }

    /**
     * Stores the status code, not a counter; readers compare the field itself against the status
     * values.
     */
    public void setCount(int status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return createTime;
    }

    public void setCreatedAt(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdatedAt(long editTime) {
        this.editTime = editTime;
    }

    /**
     * Stores confirmTime; no size is kept.
     */
    public void setSize(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    /**
     * Stores rejectTime; nothing here expires the account.
     */
    public void setExpiresAt(long rejectTime) {
        this.rejectTime = rejectTime;
    }
}
