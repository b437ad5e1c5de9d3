package com.star.talashakhar.khalafikhodro.model;

import java.util.List;
import java.util.Locale;

/**
 * The user's profile as getProfile / getAppSetting send it (fields named after the JSON keys),
 * plus the passwords typed on the password dialog. Several screens read one value under other
 * names; each accessor says which field it reads:
 * status: 2 = upgraded account (getAccountType, getLevel, getAccessLevel, getLoginState,
 * getPlanStatus, getAdScreen, getCount); hasPlan: an active plan (hasPlan, hasActivePlan,
 * hasAccess, isPremium, isExempt); price: the wallet balance (getPrice, getBalance,
 * getWalletBalance, getUserPrice); subsetCode: the referral code (getPhone, getNationalCode).
 * birthday is "yyyy/mm/dd"; the day, month and year accessors read and write its parts.
 */
public class CustomerProfile {
    public int city, province, price, status, subsetsCost, marketGift;
    public String cityName, provinceName, type, fullName, img, mobile, subsetCode, birthday, gender, email;
    public long createTime, editTime, lastActive, planSetTime, planExpireTime;
    public boolean organization, havePass, hasPlan;
    public double lat, lng;
    public String planRemainTime;
    public ContactRecord plan;
    public ThemePreferences subsetDetails;
    public List<ThemePreferences> subsets;
    public String password, newPassword;

    //-----------========== Account level, plan and wallet
    public int getAccountType() {
        return status;
    }

    public int getLevel() {
        return status;
    }

    public int getAccessLevel() {
        return status;
    }

    public int getLoginState() {
        return status;
    }

    public int getPlanStatus() {
        return status;
    }

    public int getAdScreen() {
        return status;
    }

    public int getCount() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean hasPlan() {
        return hasPlan;
    }

    public boolean hasActivePlan() {
        return hasPlan;
    }

    public boolean hasAccess() {
        return hasPlan;
    }

    public boolean isPremium() {
        return hasPlan;
    }

    public boolean isExempt() {
        return hasPlan;
    }

    public void setHasPlan(boolean hasPlan) {
        this.hasPlan = hasPlan;
    }

    public ContactRecord getPlan() {
        return plan;
    }

    public ContactRecord getCurrentPlan() {
        return plan;
    }

    public void setPlan(ContactRecord plan) {
        this.plan = plan;
    }

    public long getExpiryTime() {
        return planExpireTime;
    }

    public long getPlanExpiry() {
        return planExpireTime;
    }

    public void setPlanExpireTime(long planExpireTime) {
        this.planExpireTime = planExpireTime;
    }

    public void setPlanSetTime(long planSetTime) {
        this.planSetTime = planSetTime;
    }

    public void setPlanRemainTime(String planRemainTime) {
        this.planRemainTime = planRemainTime;
    }

    public int getPrice() {
        return price;
    }

    public int getBalance() {
        return price;
    }

    public int getWalletBalance() {
        return price;
    }

    public int getUserPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getGiftCount() {
        return marketGift;
    }

    public void setMarketGift(int marketGift) {
        this.marketGift = marketGift;
    }

    //-----------========== Referral (subsets)
    public String getPhone() {
        return subsetCode;
    }

    public String getNationalCode() {
        return subsetCode;
    }

    public void setSubsetCode(String subsetCode) {
        this.subsetCode = subsetCode;
    }

    public Integer getAmount() {
        return subsetsCost;
    }

    public void setSubsetsCost(int subsetsCost) {
        this.subsetsCost = subsetsCost;
    }

    public ThemePreferences getThemePreferences() {
        return subsetDetails;
    }

    public void setSubsetDetails(ThemePreferences subsetDetails) {
        this.subsetDetails = subsetDetails;
    }

    public List<ThemePreferences> getSubsets() {
        return subsets;
    }

    public void setSubsets(List<ThemePreferences> subsets) {
        this.subsets = subsets;
    }

    //-----------========== Identity and login
    public String getName() {
        return fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setName(String name) {
        this.fullName = name;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    // "mobile" or "google": how the user logged in.
    public String getLoginType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public String getImageUrl() {
        return img;
    }

    public String getAvatar() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isHavePass() {
        return havePass;
    }

    // A user with a password must type the current one before a new one.
    public boolean isCompany() {
        return havePass;
    }

    public void setHavePass(boolean havePass) {
        this.havePass = havePass;
    }

    // Current password, from the first field of the password dialog.
    public String getPassword() {
        return password;
    }

    public void setFirstName(String password) {
        this.password = password;
    }

    // New password, from the second field of the password dialog.
    public String getNewPassword() {
        return newPassword;
    }

    public void setLastName(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOrganization(boolean organization) {
        this.organization = organization;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public void setLastActive(long lastActive) {
        this.lastActive = lastActive;
    }

    //-----------========== Place
    public int getCity() {
        return city;
    }

    public int getProvinceId() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    // Id of the city picked on the profile form.
    public void setCount(int city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    // Name of the city picked on the profile form.
    public void setLabel(String cityName) {
        this.cityName = cityName;
    }

    public int getCityId() {
        return province;
    }

    // Id of the province picked on the profile form.
    public void setCityId(int province) {
        this.province = province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    // The province id as text, as the profile request sends it.
    public String getProvince() {
        return String.valueOf(province);
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLatitude(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLongitude(double lng) {
        this.lng = lng;
    }

    //-----------========== Birthday (yyyy/mm/dd)
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getProvinceCode() {
        return birthdayPart(0);
    }

    // Birth year.
    public void setProvinceId(int year) {
        setBirthdayPart(0, year);
    }

    public int getMonth() {
        return birthdayPart(1);
    }

    public void setMonth(int month) {
        setBirthdayPart(1, month);
    }

    public int getDay() {
        return birthdayPart(2);
    }

    public void setDay(int day) {
        setBirthdayPart(2, day);
    }

    private int[] birthdayParts() {
        int[] parts = new int[3];
        if (birthday != null) {
            String[] split = birthday.trim().split("/");
            for (int i = 0; i < split.length && i < 3; i++) {
                try {
                    parts[i] = Integer.parseInt(split[i].trim());
                } catch (NumberFormatException e) {
                    parts[i] = 0;
                }
            }
        }
        return parts;
    }

    private int birthdayPart(int index) {
        return birthdayParts()[index];
    }

    // An all-zero date is stored as "", which the server reads as no birthday.
    private void setBirthdayPart(int index, int value) {
        int[] parts = birthdayParts();
        parts[index] = value;
        if (parts[0] == 0 && parts[1] == 0 && parts[2] == 0) {
            birthday = "";
        } else {
            birthday = String.format(Locale.US, "%04d/%02d/%02d", parts[0], parts[1], parts[2]);
        }
    }
}
