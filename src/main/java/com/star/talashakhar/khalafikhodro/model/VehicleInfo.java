/*
 * Holds vehicle details in public fields with getters and setters, and also serves as the store
 * for app-wide settings. The setters from setAbout onward write setting values into the vehicle
 * fields, and the getters after them read some of those back under setting names. Each field
 * therefore means whatever the last setter that wrote it meant. An object filled with settings
 * returns setting values through the vehicle getters.
 */
package com.star.talashakhar.khalafikhodro.model;

public class VehicleInfo {

    /**
     * Written by both setActive and setUpdateLocked, and read by both isActive and isUpdateLocked,
     * so they are one flag.
     */
    public boolean active;
    public String plate; // پلاک وسیله نقلیه
    /**
     * Also written by setPassRecoveryTimeout; getPrice returns whichever value was stored last.
     */
    public int price;
    public String ownerName;
    /**
     * setVerified and setLocalState both set this flag, and isVerified, getVerified and
     * getLocalState all return it.
     */
    public boolean verified;
    public String note;
    /**
     * setAppWage writes here too, so getYear returns the wage in a settings object.
     */
    public int year;
    /**
     * setStatus writes here as well; getSeats is the only getter that reads the stored status
     * back.
     */
    public int seats;
    public String chassisNumber;
    public String engineNumber;
    public String color;
    public String vehicleType;
    public String registrationDate;
    public String insurer;
    public String city;
    public String province;
    /**
     * setPostalCode and setUpgradeDescDialog both write this field, and getPostalCode and
     * getNoticeText return the same string.
     */
    public String postalCode;
    /**
     * Reused by setUpgradePrice; getAge returns that price in a settings object.
     */
    public int age;
    public String address;
    public String brand; // ✅ برند خودرو
    public String model;
    /**
     * setCapacity and setLoginSmsTimeout both write here, and getCapacity and getCodeTimeout
     * return the same int.
     */
    public int capacity;
    /**
     * When the setting setters filled them, getMileage, getDisplacement and getWeight return the
     * maximum payment price, minimum payment price and minimum payment request.
     */
    public int mileage;
    public int weight;
    /**
     * setCylinders and setMinVersionCode share this field, read by getCylinders and
     * getMinVersionCode alike.
     */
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

    /*
     * The app settings of getAppSetting ("base", "social", "payment", "upgrade") are kept in the
     * fields above, as PreferenceStore.setAppSettings stores them: about in brand, support_email in
     * model, support_facebook in insurer, support_instagram in engineNumber, support_whatsapp in
     * city, app_logo in ownerName, app_name in plate, support_mobile in chassisNumber,
     * support_phone1 in note, support_phone2 in fuelType, support_telegram in vehicleType,
     * support_twitter in registrationDate, support_site in color, login_sms_timeout in capacity,
     * max_payment_price in mileage, min_payment_price in displacement, min_payment_request in
     * weight, min_version_code in cylinders, pass_recovery_timeout in price, status in seats,
     * app_wage in year, upgrade_price in age, upgrade_title in address, upgrade_desc in province,
     * upgrade_desc_dialog in postalCode;
     * active says an update was declined ("update locked") and verified that the update notice was
     * shown (the app's local state). Both are kept from the stored settings.
     */
    public void setAbout(String value) {
        // Overwrites brand, so a later setBrand call replaces the about text and the reverse.
        this.brand = value;
    }

    public void setSupportEmail(String value) {
        this.model = value;
    }

    public void setSupportFacebook(String value) {
        this.insurer = value;
    }

    public void setSupportInstagram(String value) {
        this.engineNumber = value;
    }

    public void setSupportWhatsapp(String value) {
        this.city = value;
    }

    public void setAppLogo(String value) {
        this.ownerName = value;
    }

    public void setAppName(String value) {
        this.plate = value;
    }

    public void setSupportMobile(String value) {
        this.chassisNumber = value;
    }

    public void setSupportPhone1(String value) {
        this.note = value;
    }

    public void setSupportPhone2(String value) {
        this.fuelType = value;
    }

    public void setSupportTelegram(String value) {
        this.vehicleType = value;
    }

    public void setSupportTwitter(String value) {
        this.registrationDate = value;
    }

    public void setSupportSite(String value) {
        this.color = value;
    }

    public void setLoginSmsTimeout(int value) {
        this.capacity = value;
    }

    public void setMaxPaymentPrice(int value) {
        this.mileage = value;
    }

    public void setMinPaymentPrice(int value) {
        this.displacement = value;
    }

    public void setMinPaymentRequest(int value) {
        this.weight = value;
    }

    public void setMinVersionCode(int value) {
        this.cylinders = value;
    }

    public void setPassRecoveryTimeout(int value) {
        this.price = value;
    }

    public void setStatus(int value) {
        this.seats = value;
    }

    public void setAppWage(int value) {
        this.year = value;
    }

    public void setUpgradePrice(int value) {
        this.age = value;
    }

    public void setUpgradeTitle(String value) {
        this.address = value;
    }

    public void setUpgradeDesc(String value) {
        this.province = value;
    }

    public void setUpgradeDescDialog(String value) {
        this.postalCode = value;
    }

    public void setUpdateLocked(boolean value) {
        // Changes only active, so a vehicle's active state and the update lock are the same value.
        this.active = value;
    }

    public void setLocalState(boolean value) {
        this.verified = value;
    }

    /**
     * Returns capacity, 0 until setLoginSmsTimeout or setCapacity runs.
     */
    public int getCodeTimeout() {
        return capacity;
    }

    /**
     * Returns cylinders, 0 until setMinVersionCode or setCylinders runs.
     */
    public int getMinVersionCode() {
        return cylinders;
    }

    /**
     * Returns postalCode, null until setUpgradeDescDialog or setPostalCode runs.
     */
    public String getNoticeText() {
        return postalCode;
    }

    /**
     * Returns active, false until setUpdateLocked or setActive runs.
     */
    public boolean isUpdateLocked() {
        return active;
    }

    /**
     * Same value as getVerified and isVerified.
     */
    public boolean getLocalState() {
        return verified;
    }

    public boolean getVerified() {
        return verified;
    }
}
