package com.weltetia.common.utils;

import java.util.HashMap;
import java.util.Map;

/** Switches of the common library by name; a switch nobody set is off. */
public class Configuration {

    private static final Map<String, String> PROPERTIES = new HashMap<String, String>();

    private Configuration() {
    }

    public static synchronized boolean getBooleanProperty(String name) {
        return Boolean.parseBoolean(PROPERTIES.get(name));
    }
}
