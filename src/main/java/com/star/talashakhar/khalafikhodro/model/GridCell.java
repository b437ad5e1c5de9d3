/*
 * Holds one payment row: setters fill it from the getPayments answer, and the payment screens read
 * it back through getters named for their own layouts, each returning one field unchanged. id,
 * orderId, paymentKind, price and the create and edit times are stored but have no getter here.
 */
package com.star.talashakhar.khalafikhodro.model;

/**
 * A payment as getPayments sends it. The payment screens read its values under other names:
 * title (getLabel), desc (getHint), amount (getX), commission (getDepth), authority (getCaption),
 * status, 100 or 1 meaning paid (getLevel), gatewayId, 0 for a wallet payment (getRows),
 * payTime (getUpdatedAt) and gateway (getItem).
 */
public class GridCell {
    public int id, amount, commission, gatewayId, orderId, paymentKind, price, status;
    public String desc, title, authority;
    public long createTime, editTime, payTime;
    public ListEntry gateway;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Boxes the primitive amount, so the result is never null; it is 0 while setAmount has not
     * been called.
     */
    public Integer getX() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Integer getDepth() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public String getHint() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLabel() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCaption() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    /**
     * Returns the raw status with no check, so callers test for the paid values 100 and 1
     * themselves.
     */
    public int getLevel() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * setGatewayId and setGateway store their values separately, so this id and the gateway object
     * can disagree if only one of them was set.
     */
    public int getRows() {
        return gatewayId;
    }

    public void setPaymentKind(int paymentKind) {
        this.paymentKind = paymentKind;
    }

    /**
     * Reads payTime, the moment of payment, not editTime, when the row last changed.
     */
    public long getUpdatedAt() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public ListEntry getItem() {
        return gateway;
    }

    public void setGateway(ListEntry gateway) {
        this.gateway = gateway;
    }

    public void setGatewayId(int gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }
}
