/*
 * Mutable record of one province. id and name each have two or three accessor names that read or
 * write the same field, so after setCityId(5) getId() also returns 5. selected is only written
 * here, by setSelected, and is read from the field directly.
 */
package com.star.talashakhar.khalafikhodro.model;

/**
 * A province as getProvinces sends it: id (getCityId) and name (getCityName, getPlateNumber),
 * and whether it is the one picked.
 */
public class PlateEntry {
    public int id;
    public String name;
    public long createTime;
    public boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCityId() {
        return id;
    }

    public void setCityId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityName() {
        return name;
    }

    public void setCityName(String name) {
        this.name = name;
    }

    /**
     * Returns the province name; no plate number is stored.
     */
    public String getPlateNumber() {
        return name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
