/*
 * Holds one notification: code, title, integer status and create and edit times, all stored as
 * given.
 */
package com.star.talashakhar.khalafikhodro.model;

public class Notification {
    public String code, title;
    /**
     * Raw int; its values have no meaning defined here.
     */
    public int status;
    public long createTime, editTime;

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
