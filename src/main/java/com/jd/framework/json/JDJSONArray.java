package com.jd.framework.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The framework's JSON array; getters never throw: an index out of range or a value of another
 * type reads as null ("" for optString).
 */
public class JDJSONArray {

    final JSONArray json;

    public JDJSONArray() {
        this(new JSONArray());
    }

    JDJSONArray(JSONArray json) {
        this.json = json;
    }

    /** The array of text; null when text is empty or not a JSON array. */
    public static JDJSONArray parseArray(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new JDJSONArray(new JSONArray(text));
        } catch (JSONException e) {
            return null;
        }
    }

    public int size() {
        return json.length();
    }

    public int length() {
        return json.length();
    }

    public JDJSONObject getJSONObject(int index) {
        return optJSONObject(index);
    }

    public JDJSONObject optJSONObject(int index) {
        Object value = json.opt(index);
        return value instanceof JSONObject ? new JDJSONObject((JSONObject) value) : null;
    }

    public String getString(int index) {
        Object value = json.opt(index);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public String optString(int index) {
        String value = getString(index);
        return value == null ? "" : value;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
