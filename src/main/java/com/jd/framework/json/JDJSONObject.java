/*
 * Wraps an org.json JSONObject as a Map whose reads never throw. Values are turned into this
 * package's wrappers on the way out (wrap) and back into org.json values on the way in (unwrap).
 * The typed getters share number() for text-to-number coercion. Wrappers built on the same
 * underlying JSONObject see each other's writes.
 */
package com.jd.framework.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The framework's JSON object: a parsed JSON object, also a Map of its keys, whose getters never
 * throw. Absent keys and values of another type read as null (object getters), "" (optString) or
 * 0 (value getters).
 */
public class JDJSONObject extends java.util.AbstractMap<String, Object> {

    /**
     * The underlying org.json object. optJSONObject shares a nested object rather than copying it,
     * so a put through the child changes this object too.
     */
    final JSONObject json;

    public JDJSONObject() {
        this(new JSONObject());
    }

    JDJSONObject(JSONObject json) {
        this.json = json;
    }

    /** The object of text; null when text is empty or not a JSON object. */
    public static JDJSONObject parseObject(String text) {
        // Blank or whitespace-only text gives null, not an empty object.
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            // Valid JSON of another kind, such as an array, makes the constructor throw, so it
            // also returns null.
            return new JDJSONObject(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean has(String key) {
        return json.has(key);
    }

    @Override
    public Object put(String key, Object value) {
        // The previous value is read through get, so it comes back already wrapped, and JSON null
        // comes back as null.
        Object old = get(key);
        try {
            json.put(key, unwrap(value));
        } catch (JSONException e) {
            // org.json rejected the key or value; this is rethrown unchecked because Map.put
            // cannot declare JSONException.
            throw new IllegalArgumentException(e);
        }
        return old;
    }

    @Override
    public Object get(Object key) {
        // A non-String key gives null. Because wrap maps JSON null to null, get cannot tell an
        // absent key from a null value; use has or isNull for that.
        return key instanceof String ? wrap(json.opt((String) key)) : null;
    }

    /** True when key is absent or holds JSON null. */
    public boolean isNull(String key) {
        return json.isNull(key);
    }

    @Override
    public java.util.Set<Entry<String, Object>> entrySet() {
        // Builds a new snapshot on each call, in the order json.keys() returns. AbstractMap's
        // size, containsKey and iteration all pass through here, so each of them copies every
        // entry. The entries are immutable and are detached from json.
        java.util.Set<Entry<String, Object>> entries = new java.util.LinkedHashSet<>();
        java.util.Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            entries.add(new SimpleImmutableEntry<String, Object>(key, wrap(json.opt(key))));
        }
        return entries;
    }

    /** The value as text, or null when absent or null. */
    public String getString(String key) {
        Object value = json.opt(key);
        // Non-text values come back as their JSON text, for example 5 as "5" and a nested object
        // as its serialised form.
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String fallback) {
        String value = getString(key);
        return value == null ? fallback : value;
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int fallback) {
        // Uses org.json's own coercion. Unlike getInteger, this does not go through number().
        return json.optInt(key, fallback);
    }

    public long optLong(String key) {
        return json.optLong(key, 0);
    }

    public boolean optBoolean(String key) {
        return json.optBoolean(key, false);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return json.optBoolean(key, fallback);
    }

    public Integer getInteger(String key) {
        Number number = number(key);
        // The Double produced by number() is truncated, so "3.9" gives 3.
        return number == null ? null : number.intValue();
    }

    public Long getLong(String key) {
        Number number = number(key);
        return number == null ? null : number.longValue();
    }

    public int getIntValue(String key) {
        Number number = number(key);
        return number == null ? 0 : number.intValue();
    }

    public long getLongValue(String key) {
        Number number = number(key);
        return number == null ? 0 : number.longValue();
    }

    public Boolean getBoolean(String key) {
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String text = (String) value;
            // Text is matched case-insensitively as "true" or "false", and also as "1" or "0".
            // Other text such as "yes" falls through to null.
            if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
                return true;
            }
            if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
                return false;
            }
        }
        if (value instanceof Number) {
            // A non-zero number counts as true after truncation, so 0.5 gives false.
            return ((Number) value).intValue() != 0;
        }
        return null;
    }

    public JDJSONObject getJSONObject(String key) {
        return optJSONObject(key);
    }

    public JDJSONObject optJSONObject(String key) {
        Object value = json.opt(key);
        if (value instanceof JSONObject) {
            return new JDJSONObject((JSONObject) value);
        }
        if (value instanceof String) {
            // A string value is parsed as object text, so "{\"a\":1}" reads as an object. The
            // result is a separate copy, so writes to it do not reach this object.
            return parseObject((String) value);
        }
        return null;
    }

    public JDJSONArray optJSONArray(String key) {
        Object value = json.opt(key);
        if (value instanceof JSONArray) {
            return new JDJSONArray((JSONArray) value);
        }
        if (value instanceof String) {
            return JDJSONArray.parseArray((String) value);
        }
        return null;
    }

    private Number number(String key) {
        Object value = json.opt(key);
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                // Text is trimmed and parsed as a Double, so " 42 " gives 42.0. Unparsable text,
                // booleans and absent keys give null.
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new JDJSONObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JDJSONArray((JSONArray) value);
        }
        // Any other value, such as a String, Number or Boolean, is returned as it is.
        return value == JSONObject.NULL ? null : value;
    }

    static Object unwrap(Object value) {
        if (value instanceof JDJSONObject) {
            return ((JDJSONObject) value).json;
        }
        if (value instanceof JDJSONArray) {
            return ((JDJSONArray) value).json;
        }
        // Plain Java collections, maps and arrays are converted by org.json's JSONObject.wrap.
        if (value instanceof java.util.Collection || value instanceof java.util.Map || (value != null && value.getClass().isArray())) {
            return JSONObject.wrap(value);
        }
        // A Java null is stored as JSONObject.NULL, so the key stays present with a JSON null
        // value.
        return value == null ? JSONObject.NULL : value;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
