package com.star.talashakhar.khalafikhodro.model;

import java.util.List;

/**
 * The upgrade offer shown when a service needs a better account (vip_content): its text
 * (upgrade_desc, read as getTitle), its slides (intro, read as getItems), and the screen's own
 * values: subtitle (the page style), priceType, rank (ads still needed) and score (ads seen).
 */
public class TitledList {
    public String title, subtitle, priceType;
    public int rank, score;
    public List<Banner> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.title = upgradeDesc;
    }

    public List<Banner> getItems() {
        return items;
    }

    public void setItems(List<Banner> items) {
        this.items = items;
    }

    public void setIntro(List<Banner> intro) {
        this.items = intro;
    }
}
