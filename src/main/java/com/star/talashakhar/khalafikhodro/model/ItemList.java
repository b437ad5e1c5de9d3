package com.star.talashakhar.khalafikhodro.model;

import java.util.List;

/**
 * Settings of a traffic inquiry page (getTrafficFinesConfig): the page type and the named
 * script elements the screen runs on it.
 */
public class ItemList {
    public String trafficType;
    public List<KeyValuePair> elements;

    public String getTrafficType() {
        return trafficType;
    }

    public void setTrafficType(String trafficType) {
        this.trafficType = trafficType;
    }

    public List<KeyValuePair> getElements() {
        return elements;
    }

    public void setElements(List<KeyValuePair> elements) {
        this.elements = elements;
    }
}
