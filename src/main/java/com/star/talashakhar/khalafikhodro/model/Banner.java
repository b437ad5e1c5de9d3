package com.star.talashakhar.khalafikhodro.model;

/**
 * A slide of the landing and upgrade pages: title, text (desc) and the URL of its Lottie
 * animation (lottie). getBody and getDescription read desc; getFooter and getAnimationUrl read
 * lottie.
 */
public class Banner {
    public int id;
    public String title, desc, lottie;
    public long createTime, editTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return desc;
    }

    public String getDescription() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFooter() {
        return lottie;
    }

    public String getAnimationUrl() {
        return lottie;
    }

    public void setLottie(String lottie) {
        this.lottie = lottie;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }
}
