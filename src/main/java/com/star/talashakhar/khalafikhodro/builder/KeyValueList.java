package com.star.talashakhar.khalafikhodro.builder;

import com.star.talashakhar.khalafikhodro.model.KeyValuePair;

import java.util.List;

public class KeyValueList {

    public List items;

    public KeyValueList() {
        // No pairs given: every key reads as "" (TrafficFinesActivity's web-mode scripts come
        // from no request of the app).
        this.items = new java.util.ArrayList();
    }

    public KeyValueList(List items) {
        this.items = items;
    }

    // Returns the value of the first pair whose key matches, or "" if none does.
    public String findValue(String key) {
        String result = "";
        // Throws if items was never set by a constructor; every element must be a KeyValuePair
        // with a non-null key.
        for (int i = 0; i < items.size(); i++) {
            KeyValuePair item = (KeyValuePair) items.get(i);
            if (item.getKey().equals(key)) {
                result = item.getValue();
                break;
            }
        }

        return result;
    }
}
