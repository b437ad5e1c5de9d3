/*
 * Holds one fine's details: text fields for id, type, officer, place, issue time, paid status and
 * pay address, plus a raw List of photos. Each field has a getter and a setter with no checks.
 * issuedAt and paidStatus are kept as text, and nothing here parses them.
 */
package com.star.talashakhar.khalafikhodro.model;

import java.util.List;

public class EvidenceRecord {
    public String fineId, fineType, officerName, location, issuedAt, paidStatus,payUrl;
    /**
     * Raw List, so the element type is not checked. getPhotos returns the same list object
     * setPhotos stored, not a copy.
     */
    public List photos;

    public String getPaidStatus() {
        return this.paidStatus;
    }

    public String getPayUrl() {
        return this.payUrl;
    }

    public List getPhotos() {
        return photos;
    }

    public String getFineId() {
        return this.fineId;
    }

    public String getFineType() {
        return this.fineType;
    }

    public String getOfficerName() {
        return this.officerName;
    }

    public String getLocation() {
        return this.location;
    }

    public String getIssuedAt() {
        return this.issuedAt;
    }

    public void setPaidStatus(String paidStatus) {
        this.paidStatus = paidStatus;
    }

    public void setPayUrl(String url) {
        this.payUrl = url;
    }

    public void setPhotos(List photos) {
        this.photos = photos;
    }

    public void setFineId(String fineId) {
        this.fineId = fineId;
    }

    public void setFineType(String fineType) {
        this.fineType = fineType;
    }

    public void setOfficerName(String officerName) {
        this.officerName = officerName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setIssuedAt(String issuedAt) {
        this.issuedAt = issuedAt;
    }

}
