package com.star.talashakhar.khalafikhodro.model;

import android.graphics.drawable.Drawable;

/**
 * A payment method: a gateway as getGateways sends it, or the wallet (key "wallet", id 0, see
 * OptionItem). The payment screens read key as getCategory, logo as getAuthor and min, the
 * smallest amount the method takes, as getRating; icon is the drawable shown instead of a logo.
 */
public class ListEntry {
    public int id, min, wage;
    public String key, logo, cover, title;
    public long createTime, editTime;
    public transient Drawable icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAuthor() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRating() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setWage(int wage) {
        this.wage = wage;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }
}
