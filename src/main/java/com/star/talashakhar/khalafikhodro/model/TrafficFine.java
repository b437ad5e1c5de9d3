/*
 * A Serializable record of a fine inquiry. It holds the plate in three text forms plus a
 * PlateInfo, bill, payment and barcode ids, the sakhaUser and sakhaPass strings, counts, and a
 * BookDetails list. The fields are package-private, so code outside this package uses the getters
 * and setters, which store and return values with no checks or copies. Serializing succeeds only
 * if the PlateInfo and BookDetails objects it holds are Serializable too. With no serialVersionUID
 * declared, Java derives one from the class shape, so changing the fields breaks reading of
 * earlier serialized forms.
 */
package com.star.talashakhar.khalafikhodro.model;

import java.io.Serializable;
import java.util.List;

public class TrafficFine implements Serializable {
    String barcode;
    String billId;
    long createTime;
    long editTime;
    String kind;
    String machineType;
    String otpCode;
    String paymentId;
    String plate;
    String plateIR;
    String plateOther;
    String sakhaPass;
    String sakhaUser;
    /**
     * Plain count kept apart from violations; nothing here keeps it equal to the list size.
     */
    int totalNum;
    /**
     * Defaults to -1, not 0, so getTotalPrice returns -1 until setTotalPrice is called.
     */
    int totalPrice = -1;
    String unit;
    /**
     * Stored and returned as the same list object, so changes made through getViolations change
     * this record.
     */
    List<BookDetails> violations;
    /**
     * The structured plate sits next to plate, plateIR and plateOther, and the setters do not keep
     * the four in step.
     */
    PlateInfo plateObj;

    public String getBarcode() {
        return this.barcode;
    }

    public String getBillId() {
        return this.billId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getEditTime() {
        return this.editTime;
    }

    public String getKind() {
        return this.kind;
    }

    public String getMachineType() {
        return this.machineType;
    }

    public String getOtpCode() {
        return this.otpCode;
    }

    public String getPaymentId() {
        return this.paymentId;
    }

    public String getPlate() {
        return this.plate;
    }

    public String getPlateIR() {
        return this.plateIR;
    }

    public PlateInfo getPlateObj() {
        return this.plateObj;
    }

    public String getPlateOther() {
        return this.plateOther;
    }

    public String getSakhaPass() {
        return this.sakhaPass;
    }

    public String getSakhaUser() {
        return this.sakhaUser;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    public int getTotalPrice() {
        return this.totalPrice;
    }

    public String getUnit() {
        return this.unit;
    }

    public List<BookDetails> getViolations() {
        return this.violations;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPlateIR(String plateIR) {
        this.plateIR = plateIR;
    }

    public void setPlateObj(PlateInfo plateObj) {
        this.plateObj = plateObj;
    }

    public void setPlateOther(String plateOther) {
        this.plateOther = plateOther;
    }

    public void setSakhaPass(String sakhaPass) {
        this.sakhaPass = sakhaPass;
    }

    public void setSakhaUser(String sakhaUser) {
        this.sakhaUser = sakhaUser;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setViolations(List<BookDetails> violations) {
        this.violations = violations;
    }
}
