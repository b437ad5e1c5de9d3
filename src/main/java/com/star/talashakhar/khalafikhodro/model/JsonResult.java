/*
 * Carries one dialog definition. code and name identify it, description holds its type, and
 * payload keeps its settings as an org.json object that the caller reads key by key.
 */
package com.star.talashakhar.khalafikhodro.model;

import org.json.JSONObject;

/**
 * A server-defined dialog (getDialogs): id, name, type (getDescription) and its settings as JSON
 * (getPayload).
 */
public class JsonResult {
    public int code;
    public String name, description;
    public JSONObject payload;
    public long createdAt, updatedAt;

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public JSONObject getPayload() {
        return payload;
    }

    /**
     * Stores the given object itself, not a copy, so a change made through getPayload is seen by
     * every later reader.
     */
    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
