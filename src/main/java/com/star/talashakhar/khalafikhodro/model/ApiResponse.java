package com.star.talashakhar.khalafikhodro.model;

import org.json.JSONObject;

/**
 * One server answer, handed to the screen that made the request. The server's envelope is
 * {"status": int, "message": string, "result": ..., extras}: status >= 0 is success, below 0 an
 * error code. name is the request name the API layer gives (getAction and getRequest read it too).
 * result is what the API layer parsed out of the answer (getPayload and getData read it), extra a
 * second list (getExtra). resultCode is the screen code: 100 after a successful answer, -100000
 * after an error status; ApiClient overwrites it when it routes a failure to a screen.
 */
public class ApiResponse {
    public String name;
    public int status;
    public String message = "";
    public JSONObject json = new JSONObject();
    public Object result;
    public Object extra;
    public int resultCode;

    public ApiResponse(String name) {
        this.name = name;
    }

    public ApiResponse(JSONObject json, String name) {
        this.name = name;
        parse(json);
    }

    /**
     * Reads the envelope. A missing status reads as 0 and a missing message as "".
     */
    public void parse(JSONObject json) {
        this.json = json;
        this.status = json.optInt("status");
        this.message = json.optString("message", "");
        this.resultCode = isSuccess() ? 100 : -100000;
    }

    public boolean isSuccess() {
        return status >= 0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return name;
    }

    public String getRequest() {
        return name;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * The "result" object of the answer (login answers carry the token there), or the whole
     * answer when "result" is not an object.
     */
    public JSONObject getResponse() {
        JSONObject response = json.optJSONObject("result");
        return response != null ? response : json;
    }

    public Object getPayload() {
        return result;
    }

    public Object getData() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
