/*
 * Holds a listed contact's name, description, url and tag as public strings with plain accessors,
 * plus an optional picture kept apart from the saved data.
 */
package com.star.talashakhar.khalafikhodro.model;

import android.graphics.Bitmap;

/**
 * A phone contact as the contact picker lists it.
 */
public class CachedItem {
    public String name, description, url, tag;
    /**
     * transient: Java serialization skips the bitmap, so an item written and read back has a null
     * icon and needs it set again.
     */
    public transient Bitmap icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
