package com.weltetia.common.utils;

import com.jd.framework.json.JDJSONObject;

/** Reads request parameters given as JSON text. */
public class JsonParser {

    private JsonParser() {
    }

    /** The parameters of text; null when text is not a JSON object. */
    public static JDJSONObject parseParamsJsonFromString(String text) {
        return JDJSONObject.parseObject(text);
    }
}
