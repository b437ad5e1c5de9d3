/*
 * Holds announcement and slide data in public fields, set without checks. The three slide setters
 * write into the announcement fields summary, url and iconName rather than into fields of their
 * own. So one object cannot hold an announcement value and a slide value in those three at once.
 */
package com.star.talashakhar.khalafikhodro.model;

public class Announcement {
    public int position;
    public String title,summary, url, iconName;
    public boolean read;
    /**
     * Plain millisecond-style longs as far as this class goes; nothing here compares start with
     * end.
     */
    public long startTime, endTime;

    public String getUrl() {
        return this.url;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getIconName() {
        return this.iconName;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    // Slide fields of getFragMain: img is the picture that getSummary gives the image loader.
    public int id;
    public String content;
    public boolean advertising;
    public long createTime, editTime;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Shares summary with setSummary; whichever of the two runs last decides what getSummary
     * returns.
     */
    public void setImg(String img) {
        this.summary = img;
    }
    // The pager shows getUrl as the slide's caption and opens getIconName when the slide is tapped.
    public void setCaption(String caption) {
        // Shares url with setUrl, so the later call wins.
        this.url = caption;
    }
    public void setLink(String link) {
        // Shares iconName with setIconName, so the later call wins.
        this.iconName = link;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAdvertising(boolean advertising) {
        this.advertising = advertising;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }
}
