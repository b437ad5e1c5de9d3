package com.star.talashakhar.khalafikhodro.model;

import java.util.List;

/**
 * A plan as getPlans sends it. The plan screens read its values under other names: id
 * (getCount), title (getName), badge (getFirst), desc (getDescription, getEmail), haveDiscount
 * (isEnabled, isMonthly), priceDiscount, the price paid while the discount runs (getDepth,
 * getMonthlyPrice), price (getHeight, getYearlyPrice), time, the plan's length in days, 999999
 * meaning unlimited (getWidth, getDays), and metas, its feature lines (getTags).
 */
public class ContactRecord {
    public int id, time, price, priceDiscount;
    public String title, desc, descOptions, background, badge;
    public boolean haveDiscount, vip;
    public long createTime, editTime;
    public List<ActiveFlag> metas;

    public int getId() {
        return id;
    }

    public int getCount() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirst() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getDescription() {
        return desc;
    }

    public String getEmail() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescOptions(String descOptions) {
        this.descOptions = descOptions;
    }

    public boolean isEnabled() {
        return haveDiscount;
    }

    public boolean isMonthly() {
        return haveDiscount;
    }

    public void setHaveDiscount(boolean haveDiscount) {
        this.haveDiscount = haveDiscount;
    }

    public int getDepth() {
        return priceDiscount;
    }

    public int getMonthlyPrice() {
        return priceDiscount;
    }

    public void setPriceDiscount(int priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public int getHeight() {
        return price;
    }

    public int getYearlyPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getWidth() {
        return time;
    }

    public int getDays() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<ActiveFlag> getTags() {
        return metas;
    }

    public void setMetas(List<ActiveFlag> metas) {
        this.metas = metas;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }
}
