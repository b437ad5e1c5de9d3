package com.star.talashakhar.khalafikhodro.model;

/**
 * A question and answer of the FAQ: getType reads the question (title), getName the answer
 * (content).
 */
public class CodeRecord {
    public int id;
    public String title, content;
    public long createTime, editTime;

    public String getType() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
