package com.star.talashakhar.khalafikhodro.model;

/**
 * A bill as checkBill sends it. The bill screens read its values under other names:
 * billId (getDate), payId (getAuthor, getPaymentId), typeEn (getSource, getTitleEn), typeFa
 * (getCategory, getTitleFa), amount (getCount, getPaymentKey), unit (getDescription) and the
 * unit flag, which says whether the wallet may pay the bill (isWalletAllowed).
 */
public class ArticleInfo {
    public int index, amount;
    public String system, typeEn, typeFa, payId, billId, unit;
    public boolean walletAllowed;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getSource() {
        return typeEn;
    }

    public String getTitleEn() {
        return typeEn;
    }

    public void setTypeEn(String typeEn) {
        this.typeEn = typeEn;
    }

    public String getCategory() {
        return typeFa;
    }

    public String getTitleFa() {
        return typeFa;
    }

    public void setTypeFa(String typeFa) {
        this.typeFa = typeFa;
    }

    public String getPayId() {
        return payId;
    }

    public String getPaymentId() {
        return payId;
    }

    public String getAuthor() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getBillId() {
        return billId;
    }

    public String getDate() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public Integer getCount() {
        return amount;
    }

    public int getPaymentKey() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isWalletAllowed() {
        return walletAllowed;
    }

    public void setUnitFlag(boolean walletAllowed) {
        this.walletAllowed = walletAllowed;
    }
}
