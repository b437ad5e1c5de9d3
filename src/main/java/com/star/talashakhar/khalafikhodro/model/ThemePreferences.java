/*
 * Holds display preferences: language code, theme mode, font name, sort order and last sync time,
 * all stored as given.
 */
package com.star.talashakhar.khalafikhodro.model;

public class ThemePreferences {
    public String languageCode,themeMode ;
    /**
     * Plain long with no unit enforced here; 0 until set.
     */
    public long lastSyncTime;
    public String fontName;
    /**
     * Has a setter but no getter here; it is read through the public field.
     */
    public int sortOrder;

    public String getLanguageCode() {
        return this.languageCode;
    }

    public String getFontName() {
        return this.fontName;
    }

    public String getThemeMode() {
        return this.themeMode;
    }

    public long getLastSyncTime() {
        return this.lastSyncTime;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setThemeMode(String themeMode) {
        this.themeMode = themeMode;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
