/*
 * Holds settings in public fields, with getters and setters that do no checks and set no defaults
 * beyond Java's: null strings, false flags and a font size of 0 until set. Only some fields have
 * getters. region, currency, deviceId, apiToken, pushEnabled, darkTheme, fingerprintEnabled and
 * autoSync can be set but are read back only through the public fields.
 */
package com.star.talashakhar.khalafikhodro.model;

public class AppSettings {
    /**
     * sessionKey and apiToken are separate fields with separate setters; only sessionKey has a
     * getter.
     */
    public String language, region, currency, userId, deviceId, sessionKey, apiToken;

    public boolean soundEnabled, pushEnabled, vibrateEnabled,
            darkTheme, fingerprintEnabled, autoSync,
            notifications,
            rememberMe;
    /**
     * Plain int with no range check; 0 until setFontSize is called.
     */
    public int fontSize;

    public String getLanguage() {
        return language;
    }



    public String getSessionKey() {
        return sessionKey;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getUserId() {
        return userId;
    }


    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        this.fingerprintEnabled = fingerprintEnabled;
    }

    public void setAutoSync(boolean  autoSync) {
        this.autoSync = autoSync;
    }

    /**
     * The parameter name differs, but this sets the notifications field that isNotifications
     * returns.
     */
    public void setNotifications(boolean newNotifications) {
        this.notifications = newNotifications;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Notice text of the plate inquiry screen and the address its second link opens; filled by
     * PreferenceStore.getSettings.
     */
    public String trafficPlateNotice, linkUrl;

    public boolean isNotifications() {
        return notifications;
    }

    public String getTrafficPlateNotice() {
        return trafficPlateNotice;
    }

    public void setTrafficPlateNotice(String trafficPlateNotice) {
        this.trafficPlateNotice = trafficPlateNotice;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
