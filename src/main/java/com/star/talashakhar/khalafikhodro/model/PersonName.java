package com.star.talashakhar.khalafikhodro.model;

/**
 * Texts of a locked-service frame (getAppSetting configs): title, subtitle and description. The
 * preference store keeps them as first, middle and last name.
 */
public class PersonName {
    public String title, subTitle, desc;

    public String getFirstName() {
        return title;
    }

    public void setFirstName(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMiddleName() {
        return subTitle;
    }

    public void setMiddleName(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLastName() {
        return desc;
    }

    public void setLastName(String desc) {
        this.desc = desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
