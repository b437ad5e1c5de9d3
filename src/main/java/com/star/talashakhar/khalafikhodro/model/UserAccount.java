package com.star.talashakhar.khalafikhodro.model;

/**
 * A service tile of the home screen (getFragMain categories). The home list reads its values
 * under other names: access, who may open it: "free", "plan", "vip", "plan_or_vip" (getBio);
 * clickKind, what a tap does (getAge); url (getNickname); badge (getAvatarUrl); img and img2,
 * the two icons (getPhone, getAddress); activity, the screen it opens (getProfile).
 */
public class UserAccount {
    public int id, clickKind;
    public String name, desc, access, badge, cover, img, img2, url;
    public long createTime, editTime;
    public Notification activity;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBio() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public int getAge() {
        return clickKind;
    }

    public void setClickKind(int clickKind) {
        this.clickKind = clickKind;
    }

    public String getNickname() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAvatarUrl() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getPhone() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAddress() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Notification getProfile() {
        return activity;
    }

    public void setProfile(Notification activity) {
        this.activity = activity;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }
}
