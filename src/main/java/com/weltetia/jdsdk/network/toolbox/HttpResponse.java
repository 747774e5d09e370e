package com.weltetia.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSONObject;

/** The reply to a request: its text, read as a JSON object. */
public class HttpResponse {

    private final String string;
    private final JDJSONObject fastJsonObject;

    HttpResponse(String string) {
        this.string = string;
        this.fastJsonObject = JDJSONObject.parseObject(string);
    }

    public String getString() {
        return string;
    }

    /** The reply as a JSON object; null when it is not one. */
    public JDJSONObject getFastJsonObject() {
        return fastJsonObject;
    }

    /** Whether the reply came from a cache rather than the server (replies are never cached). */
    public boolean isCache() {
        return false;
    }

    @Override
    public String toString() {
        return string;
    }
}
