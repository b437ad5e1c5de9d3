package com.star.talashakhar.khalafikhodro.model;

/**
 * The two photos of a violation (trafficFinesGetImage): the plate photo (getValue) and the
 * vehicle photo (getType), with the violation's key.
 */
public class KeyValueType {
    public String uniqueId, plateImg, vehicleImg;

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getValue() {
        return plateImg;
    }

    public void setPlateImg(String plateImg) {
        this.plateImg = plateImg;
    }

    public String getType() {
        return vehicleImg;
    }

    public void setVehicleImg(String vehicleImg) {
        this.vehicleImg = vehicleImg;
    }
}
