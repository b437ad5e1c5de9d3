/*
 * Mutable record for one payout request, whose server-named setters fill public fields and whose
 * getters return them under the names the list screens read. Nothing ties status to the time
 * fields, so a time for a state the request never reached keeps whatever was last set, 0 on a
 * fresh object. account holds a Notice by reference and accountId holds a number; the two are set
 * separately and nothing keeps them consistent.
 */
package com.star.talashakhar.khalafikhodro.model;

/**
 * A payout request (getPaymentRequests). status (getCount): 0 waiting, 1 confirmed, 2 paid,
 * -1 rejected, -2 cancelled, -3 problem; each state has its time, read by the screens as
 * getFinishedAt (confirm), getVersion (end), getStartedAt (reject), getDeletedAt (cancel) and
 * getLockedAt (problem). amount is read as getTotal.
 */
public class PagedResult {
    public int id, accountId, amount, status;
    public String desc;
    public long createTime, editTime, confirmTime, endTime, rejectTime, cancelTime, problemTime;
    public Notice account;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns status unchanged, e.g. -2 for a cancelled request; nothing is counted.
     */
    public int getCount() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Boxes the int amount into an Integer, so this never returns null; an unset amount reads as
     * 0.
     */
    public Integer getTotal() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccount(Notice account) {
        this.account = account;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getCreatedAt() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public long getFinishedAt() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    /**
     * Returns endTime, the time of the paid state; it is not a version number.
     */
    public long getVersion() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartedAt() {
        return rejectTime;
    }

    public void setRejectTime(long rejectTime) {
        this.rejectTime = rejectTime;
    }

    public long getDeletedAt() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public long getLockedAt() {
        return problemTime;
    }

    public void setProblemTime(long problemTime) {
        this.problemTime = problemTime;
    }
}
