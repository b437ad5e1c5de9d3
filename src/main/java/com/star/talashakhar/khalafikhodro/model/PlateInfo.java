package com.star.talashakhar.khalafikhodro.model;

/**
 * A vehicle plate with its owner's national code and mobile. A car plate reads
 * "plateLeft plateAlphabet plateMiddle - Iran plateRight" (two digits, a letter, three digits, the
 * two-digit region code); a motorcycle plate uses plateLeft (three digits) and plateRight (five
 * digits), as the server's plate_left / plate_right do for both. The screens read the same parts
 * under several names: left (car*Left, *First*, getFirstPart), letter (*Alphabet, *ProvinceCode,
 * getCarCode, getNote, getSecondPart), middle (*Middle*, getCarSecond, getCarNote, getThirdPart),
 * right (*Right, *Last*, getCarThird, getMotorSecond, getFourthPart). machineType is "car" or
 * "motor" (getType); nationalCode is the owner's code (setCode, setSerialLeft, getUsername,
 * getEmail) and mobile the owner's mobile (setPhone, setSerialRight, getPassword).
 */
public class PlateInfo {
    public String machineType, plateLeft, plateAlphabet, plateMiddle, plateRight, nationalCode, mobile, title;

    //-----------========== Type
    public String getType() {
        return machineType;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setType(String machineType) {
        this.machineType = machineType;
    }

    public String getTitle() {
        return title;
    }

    //-----------========== Left part
    public String getPlateLeft() {
        return plateLeft;
    }

    public void setPlateLeft(String plateLeft) {
        this.plateLeft = plateLeft;
    }

    public String getCarLeft() {
        return plateLeft;
    }

    public void setCarLeft(String plateLeft) {
        this.plateLeft = plateLeft;
    }

    public String getMotorLeft() {
        return plateLeft;
    }

    public void setMotorLeft(String plateLeft) {
        this.plateLeft = plateLeft;
    }

    public String getFirstPart() {
        return plateLeft;
    }

    public void setFirstPart(String plateLeft) {
        this.plateLeft = plateLeft;
    }

    public String getMotorFirstPart() {
        return plateLeft;
    }

    public void setMotorFirstPart(String plateLeft) {
        this.plateLeft = plateLeft;
    }

    public String getCarFirst() {
        return plateLeft;
    }

    public String getMotorFirst() {
        return plateLeft;
    }

    //-----------========== Letter
    public String getPlateAlphabet() {
        return plateAlphabet;
    }

    public void setPlateAlphabet(String plateAlphabet) {
        this.plateAlphabet = plateAlphabet;
    }

    public String getCarAlphabet() {
        return plateAlphabet;
    }

    public void setCarAlphabet(String plateAlphabet) {
        this.plateAlphabet = plateAlphabet;
    }

    public String getProvinceCode() {
        return plateAlphabet;
    }

    public void setProvinceCode(String plateAlphabet) {
        this.plateAlphabet = plateAlphabet;
    }

    public String getCarCode() {
        return plateAlphabet;
    }

    public String getNote() {
        return plateAlphabet;
    }

    public String getSecondPart() {
        return plateAlphabet;
    }

    //-----------========== Middle part
    public String getPlateMiddle() {
        return plateMiddle;
    }

    public void setPlateMiddle(String plateMiddle) {
        this.plateMiddle = plateMiddle;
    }

    public String getCarMiddle() {
        return plateMiddle;
    }

    public void setCarMiddle(String plateMiddle) {
        this.plateMiddle = plateMiddle;
    }

    public String getMiddlePart() {
        return plateMiddle;
    }

    public void setMiddlePart(String plateMiddle) {
        this.plateMiddle = plateMiddle;
    }

    public String getCarSecond() {
        return plateMiddle;
    }

    public String getCarNote() {
        return plateMiddle;
    }

    public String getThirdPart() {
        return plateMiddle;
    }

    //-----------========== Right part
    public String getPlateRight() {
        return plateRight;
    }

    public void setPlateRight(String plateRight) {
        this.plateRight = plateRight;
    }

    public String getCarRight() {
        return plateRight;
    }

    public void setCarRight(String plateRight) {
        this.plateRight = plateRight;
    }

    public String getMotorRight() {
        return plateRight;
    }

    public void setMotorRight(String plateRight) {
        this.plateRight = plateRight;
    }

    public String getLastPart() {
        return plateRight;
    }

    public void setLastPart(String plateRight) {
        this.plateRight = plateRight;
    }

    public String getMotorLastPart() {
        return plateRight;
    }

    public void setMotorLastPart(String plateRight) {
        this.plateRight = plateRight;
    }

    public String getCarThird() {
        return plateRight;
    }

    public String getMotorSecond() {
        return plateRight;
    }

    public String getFourthPart() {
        return plateRight;
    }

    //-----------========== Owner
    public String getCode() {
        return nationalCode;
    }

    public void setCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setSerialLeft(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getUsername() {
        return nationalCode;
    }

    public String getEmail() {
        return nationalCode;
    }

    public String getPhone() {
        return mobile;
    }

    public void setPhone(String mobile) {
        this.mobile = mobile;
    }

    public void setSerialRight(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return mobile;
    }
}
