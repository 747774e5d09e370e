package com.weltetia.jdsdk.utils;

import org.json.JSONObject;

/**
 * A JSON object of a server reply whose typed getters give null for an absent, null or
 * differently typed value instead of throwing.
 */
public class JSONObjectProxy {

    private final JSONObject json;

    public JSONObjectProxy(JSONObject json) {
        this.json = json;
    }

    public Integer getIntOrNull(String key) {
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public String getStringOrNull(String key) {
        Object value = json.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public String optString(String key) {
        return json.optString(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
