package com.star.talashakhar.khalafikhodro.model;

/**
 * One entry of the profile and settings menus: its shown title (getName), its action key
 * (getEmail, getToken) and its icon resource (getAge).
 */
public class Credentials {
    public String title, key;
    public int iconRes;

    public Credentials(String title, String key, int iconRes) {
        this.title = title;
        this.key = key;
        this.iconRes = iconRes;
    }

    public String getName() {
        return title;
    }

    public String getEmail() {
        return key;
    }

    public String getToken() {
        return key;
    }

    public int getAge() {
        return iconRes;
    }
}
