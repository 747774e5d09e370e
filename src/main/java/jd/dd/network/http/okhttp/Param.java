/*
 * Holds one immutable key and text value; both fields are final, set only in the constructor, and
 * neither is checked for null.
 */
package jd.dd.network.http.okhttp;

/**
 * One request parameter: key and text value.
 */
public class Param {
    private final String key;
    private final String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
