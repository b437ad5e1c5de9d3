/*
 * Mutable settings record in which each field is reached through two or three accessor names: one
 * matching the server key and others the names the preference store and screens use. Every
 * accessor reads or writes its field directly with no conversion. For example, setHeight(42) and
 * setVersionCode(42) are interchangeable, and afterwards both getHeight and getVersionCode return
 * 42. Because aliases share a field, the last setter called wins, whichever name it used.
 */
package com.star.talashakhar.khalafikhodro.model;

/**
 * The version and purchase settings of getAppSetting ("version" and "configs"). The preference
 * store and the screens read them under other names: id (getWidth), forceUpdate (isVisible,
 * isForceUpdate), downloadUrl (getIconUrl, getValue), name (getHint), packageName (getLabel),
 * versionName (getColor), versionCode (getHeight), trafficType (getColumns), planStatus
 * (isEnabled), trafficFinesPlatePrice (getRows), trafficFinesPlateDesc (getTitleText),
 * purchaseMode (getBackground), upgradePageSelection (getForeground), planPageSelection
 * (getTooltip).
 */
public class WidgetStyle {
    /**
     * Numeric settings; an unset one reads as 0, which cannot be told apart from a 0 that was
     * actually sent.
     */
    public int id, versionCode, trafficType, trafficFinesPlatePrice;
    /**
     * Flags stay false until a setter runs.
     */
    public boolean forceUpdate, planStatus;
    /**
     * String settings stay null until a setter runs; no default text is applied.
     */
    public String downloadUrl, name, packageName, versionName, trafficFinesPlateDesc, purchaseMode,
            upgradePageSelection, planPageSelection;

    public int getWidth() {
        return id;
    }

    public void setWidth(int id) {
        this.id = id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Reports forceUpdate; it says nothing about the visibility of any view.
     */
    public boolean isVisible() {
        return forceUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setVisible(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * getIconUrl and getValue both return downloadUrl unchanged.
     */
    public String getIconUrl() {
        return downloadUrl;
    }

    public String getValue() {
        return downloadUrl;
    }

    public void setIconUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getHint() {
        return name;
    }

    public void setHint(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns packageName, not a display label.
     */
    public String getLabel() {
        return packageName;
    }

    public void setLabel(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns versionName as text; no colour is parsed from it.
     */
    public String getColor() {
        return versionName;
    }

    public void setColor(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * getHeight and getVersionCode both return the same versionCode field.
     */
    public int getHeight() {
        return versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setHeight(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getColumns() {
        return trafficType;
    }

    public void setColumns(int trafficType) {
        this.trafficType = trafficType;
    }

    public void setTrafficType(int trafficType) {
        this.trafficType = trafficType;
    }

    /**
     * Returns planStatus; it does not reflect whether any view is enabled.
     */
    public boolean isEnabled() {
        return planStatus;
    }

    public void setEnabled(boolean planStatus) {
        this.planStatus = planStatus;
    }

    /**
     * Returns trafficFinesPlatePrice as a single int; there is no row count.
     */
    public int getRows() {
        return trafficFinesPlatePrice;
    }

    public void setRows(int trafficFinesPlatePrice) {
        this.trafficFinesPlatePrice = trafficFinesPlatePrice;
    }

    public String getTitleText() {
        return trafficFinesPlateDesc;
    }

    public void setTitleText(String trafficFinesPlateDesc) {
        this.trafficFinesPlateDesc = trafficFinesPlateDesc;
    }

    /**
     * purchaseMode, upgradePageSelection and planPageSelection pass through as raw strings; this
     * class checks none of their values.
     */
    public String getBackground() {
        return purchaseMode;
    }

    public void setBackground(String purchaseMode) {
        this.purchaseMode = purchaseMode;
    }

    public String getForeground() {
        return upgradePageSelection;
    }

    public void setForeground(String upgradePageSelection) {
        this.upgradePageSelection = upgradePageSelection;
    }

    public String getTooltip() {
        return planPageSelection;
    }

    public void setTooltip(String planPageSelection) {
        this.planPageSelection = planPageSelection;
    }
}
