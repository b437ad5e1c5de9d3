package com.star.talashakhar.khalafikhodro.model;

/**
 * A plate code found by plateFinder. The result list reads its values under other names: type,
 * "plate" or "place" search (getCategory); machineType, "car" or "motor" (getVehicleType);
 * plateNumber, the region code (getSerial); alphabet (getNote); provinceName (getPlate) and
 * cityName (getPlace).
 */
public class VehiclePlate {
    public int id;
    public String type, machineType, plateNumber, alphabet, provinceName, cityName;

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVehicleType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public String getSerial() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getNote() {
        return alphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public String getPlate() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getPlace() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
