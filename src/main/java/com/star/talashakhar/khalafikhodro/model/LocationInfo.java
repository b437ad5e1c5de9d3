/*
 * Plain data holder for one city record, filled through its public fields or its setters, whose
 * getters return id, name and coordinates under the names the reading code uses. province and
 * createTime have setters but no getters, so readers reach them only through the fields.
 */
package com.star.talashakhar.khalafikhodro.model;

/**
 * A city as getCities sends it: id (getCount), name (getLabel), its province and its position
 * (getLatitude, getLongitude).
 */
public class LocationInfo {
    public int id, province;
    public String name;
    public double lat, lng;
    public long createTime;

    /**
     * Returns id exactly as stored; no count is computed.
     */
    public int getCount() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public double getLatitude() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLongitude() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
