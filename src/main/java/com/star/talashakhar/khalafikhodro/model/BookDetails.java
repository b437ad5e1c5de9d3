package com.star.talashakhar.khalafikhodro.model;

/**
 * One traffic violation. The inquiry answers and the web-page reader fill it, each under its own
 * names; both reach the same field:
 * price (setPrice, setIndex, getIndex), billId (setBillId, setTitle, getTitle), paymentId
 * (setPaymentId, setAuthor, getAuthor, getYear), serial (setSerial, setPublisher, getPublisher),
 * type, the violation's title (setType, setCover, getCover), city (setCity, setEdition,
 * getEdition), date (setDate, setGenre, getGenre), time (setTime, setSeries, getSeries), unit
 * (setUnit, setLanguage, getLanguage), desc (setDesc, setFormat, getFormat), place (setPlace,
 * setSummary, getSummary), way (getRegion), code (getSource), hasImage (setHasImage,
 * setPublished, isPublished) and uniqueId, the key of its photo (setUniqueId, setNote, getNote).
 * featured is the user's own "paid" mark.
 */
public class BookDetails {
    public int price;
    public String billId, paymentId, serial, type, city, date, time, unit, desc, place, way, code, uniqueId, officerCode;
    public boolean hasImage, featured;

    public int getIndex() {
        return price;
    }

    public void setIndex(int price) {
        this.price = price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTitle() {
        return billId;
    }

    public void setTitle(String billId) {
        this.billId = billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getAuthor() {
        return paymentId;
    }

    public String getYear() {
        return paymentId;
    }

    public void setAuthor(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPublisher() {
        return serial;
    }

    public void setPublisher(String serial) {
        this.serial = serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getCover() {
        return type;
    }

    public void setCover(String type) {
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEdition() {
        return city;
    }

    public void setEdition(String city) {
        this.city = city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGenre() {
        return date;
    }

    public void setGenre(String date) {
        this.date = date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSeries() {
        return time;
    }

    public void setSeries(String time) {
        this.time = time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLanguage() {
        return unit;
    }

    public void setLanguage(String unit) {
        this.unit = unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFormat() {
        return desc;
    }

    public void setFormat(String desc) {
        this.desc = desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSummary() {
        return place;
    }

    public void setSummary(String place) {
        this.place = place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getRegion() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getSource() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isPublished() {
        return hasImage;
    }

    public void setPublished(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public String getNote() {
        return uniqueId;
    }

    public void setNote(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setOfficerCode(String officerCode) {
        this.officerCode = officerCode;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }
}
