package com.star.talashakhar.khalafikhodro.model;

/**
 * One feature line of a plan ("metas"): its text (desc) and whether the plan includes it
 * (checked). getLabel reads desc and isActive reads checked.
 */
public class ActiveFlag {
    public int id, planId;
    public long createTime;
    public String desc;
    public boolean checked;

    public String getLabel() {
        return desc;
    }

    public boolean isActive() {
        return checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
