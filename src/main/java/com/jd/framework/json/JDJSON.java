package com.jd.framework.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The framework's JSON entry points: reading JSON text into Java objects. */
public class JDJSON {

    static final Gson GSON = new Gson();

    /** The elements of the JSON array text, each read into a T by its field names; null for no array. */
    public static <T> List<T> parseArray(String text, Class<T> type) {
        if (JDJSONArray.parseArray(text) == null) {
            return null;
        }
        List<T> list = GSON.fromJson(text, TypeToken.getParameterized(ArrayList.class, type).getType());
        return list;
    }
}
