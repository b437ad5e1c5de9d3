/*
 * Holds one named string pair, such as a script element of a traffic inquiry page keyed by its
 * name.
 */
package com.star.talashakhar.khalafikhodro.model;

public class KeyValuePair {
    public String key, value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
