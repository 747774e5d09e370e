package jd.dd.utils;

import org.json.JSONObject;

/**
 * Reads of a JSON node with a default for a missing or mistyped key.
 */
public class JSONUtils {

    public static boolean getNodeAsBoolean(JSONObject obj, String key, boolean def) {
        if (obj == null || key == null || !obj.has(key)) {
            return def;
        }
        return obj.optBoolean(key, def);
    }

    public static String getNodeAsString(JSONObject obj, String key, String def) {
        if (obj == null || key == null || !obj.has(key) || obj.isNull(key)) {
            return def;
        }
        return obj.optString(key, def);
    }
}
