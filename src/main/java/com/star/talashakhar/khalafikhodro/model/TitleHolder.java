package com.star.talashakhar.khalafikhodro.model;

/**
 * Text of an emergency request; newEmergencyRequest sends it as "desc".
 */
public class TitleHolder {
    public String title;

    public String getTitle() {
        return title;
    }
}
