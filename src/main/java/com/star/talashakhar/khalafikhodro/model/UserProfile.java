/*
 * Holds a user profile: public text fields for contact, address and identity details, and a
 * verified flag. Getters and setters store values as given, with no checks.
 */
package com.star.talashakhar.khalafikhodro.model;

public class UserProfile  {
    public String name;
    public String phone;
    public String email;
    public String postalCode;
    public String note;
    /**
     * Stored as given; nothing here checks its form.
     */
    public String avatarUrl;
    /**
     * false until setVerified(true) is called.
     */
    public boolean verified;
    public String address;
    public String city;
    public String nationalId;

    // Getters
    public String getNationalId() { return nationalId; }
    public String getCity() { return city; }
    public String getAddress() { return address; }
    public String getAvatarUrl() { return avatarUrl; }
    public String getNote() { return note; }
    public String getPostalCode() { return postalCode; }
    public String getEmail() { return email; }
    public String getPhone() { return phone; }
    public String getName() { return name; }
    public boolean isVerified() { return verified; }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same value as isVerified; both read the verified field.
     */
    public boolean getVerified() {
        return verified;
    }
}
