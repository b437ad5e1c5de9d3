package com.star.talashakhar.khalafikhodro.model;

/**
 * Mutable holder with no validation. Setters store values as given, and every field is also
 * public. Numbers default to 0 and booleans to false, so a 0 cannot be told apart from a value
 * never set.
 */
public class VehicleInfo {

    /**
     * active and verified are separate flags; setting one never changes the other.
     */
    public boolean active;
    public String plate; // پلاک وسیله نقلیه
    public int price;
    public String ownerName;
    public boolean verified;
    public String note;
    public int year;
    public int seats;
    public String chassisNumber;
    public String engineNumber;
    public String color;
    public String vehicleType;
    /**
     * Kept as a string, with no parsing or format check here.
     */
    public String registrationDate;
    public String insurer;
    public String city;
    public String province;
    public String postalCode;
    /**
     * Stored separately from year. Nothing here keeps age and year consistent.
     */
    public int age;
    public String address;
    public String brand; // ✅ برند خودرو
    public String model;
    public int capacity;
    public int mileage;
    public int weight;
    public int cylinders;
    public int displacement;
    public String fuelType; // ✅ نوع سوخت
    public int getCylinders() {
        return cylinders;
    }


    public boolean isActive() {
        return active;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }



    public void setModel(String model) {
        this.model = model;
    }

    public void setInsurer(String insurer) {
        this.insurer = insurer;
    }


    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }


    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setDisplacement(int displacement) {
        this.displacement = displacement;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setCylinders(int c) {
        this.cylinders = c;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }



    public void setNote(String note) {
        this.note = note;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }
    public void setColor(String color) {
        this.color = color;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setProvince(String province) {
        this.province = province;
    }



    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getBrand() {
        return brand;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getModel() {
        return model;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getInsurer() {
        return insurer;
    }

    public String getFuelType() {
        return fuelType;
    }

    public int getCapacity() {
        return capacity;
    }


    public String getOwnerName() {
        return ownerName;
    }

    public int getMileage() {
        return mileage;
    }

    public int getDisplacement() {
        return displacement;
    }

    public int getWeight() {
        return weight;
    }

    // Getters...
    public String getPlate() {
        return plate;
    }

    public int getPrice() {
        return price;
    }



    public String getNote() {
        return note;
    }

    public int getSeats() {
        return seats;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public String getColor() {
        return color;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }



    public String getProvince() {
        return province;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public int getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    public int getYear() {
        return year;
    }

    public String getCity() {
        return city;
    }

    public boolean isVerified() {
        return verified;
    }
}
