package com.weltetia.jdsdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A JSON array of a server reply whose elements are read as JSONObjectProxy. */
public class JSONArrayPoxy {

    private final JSONArray json;

    public JSONArrayPoxy(JSONArray json) {
        this.json = json;
    }

    public int length() {
        return json.length();
    }

    /** The object at index; throws when there is none or it is not an object. */
    public JSONObjectProxy getJSONObject(int index) throws JSONException {
        return new JSONObjectProxy(json.getJSONObject(index));
    }

    /** The object at index, or null when there is none or it is not an object. */
    public JSONObjectProxy getJSONObjectOrNull(int index) {
        JSONObject object = json.optJSONObject(index);
        return object == null ? null : new JSONObjectProxy(object);
    }
}
