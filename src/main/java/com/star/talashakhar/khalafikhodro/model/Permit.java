/*
 * Holds a permit's code, name, description, label, kind and two times in public fields, set
 * without checks.
 */
package com.star.talashakhar.khalafikhodro.model;

public class Permit {
    public String code, name, description, label;
    public long createTime, editTime;
    public int kind;

    public String getLabel() {
        return this.label;
    }

    /**
     * The issue time goes into createTime and the expire time into editTime; the class has no
     * issueTime or expireTime fields.
     */
    public void setIssueTime(long issueTime) {
        this.createTime = issueTime;
    }

    public void setExpireTime(long expireTime) {
        this.editTime = expireTime;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
