package com.star.talashakhar.khalafikhodro.model;

import android.graphics.drawable.Drawable;

/**
 * A payment method built in the app rather than sent by the server (the wallet option of
 * ActivityHelper.createDefaultOption). Its setters fill the ListEntry fields the payment screens
 * read: category is the key, position the id, order the minimum amount, the drawable the icon;
 * iconRes and summary are kept here.
 */
public class OptionItem extends ListEntry {
    public int iconRes;
    public String summary;

    public void setCategory(String category) {
        this.key = category;
    }

    public void setPosition(int position) {
        this.id = position;
    }

    public void setOrder(int order) {
        this.min = order;
    }

    public void setIconDrawable(Drawable icon) {
        this.icon = icon;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCreatedAt(long createdAt) {
        this.createTime = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.editTime = updatedAt;
    }
}
