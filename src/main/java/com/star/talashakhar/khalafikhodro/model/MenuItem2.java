/*
 * Holds one menu entry: icon and label as resource ids or as names and text, a hint, a sort order
 * and the Intent to launch. Setters store values as given.
 */
package com.star.talashakhar.khalafikhodro.model;

import android.content.Intent;

public class MenuItem2 {
    public int  iconRes, labelRes,order;
    /**
     * iconName has a setter but no getter here; it is read only through the public field.
     */
    public String iconName, title, subtitle,hint;
    /**
     * getIntent returns the stored Intent object itself, so later changes to it show through.
     */
    public Intent intent;

    public int getIconRes() {
        return iconRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public String getHint() {
        return this.hint;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getOrder() {
        return this.order;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setLabelRes(int labelRes) {
        this.labelRes = labelRes;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
