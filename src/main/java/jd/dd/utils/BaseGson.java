package jd.dd.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The SDK's one Gson: only fields marked @Expose go to and come from JSON, so the local state of a
 * message (send state, resend count, db id) never travels on the wire.
 */
public class BaseGson {

    private static final BaseGson INSTANCE = new BaseGson();

    private final Gson mGson;

    private BaseGson() {
        mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().disableHtmlEscaping().create();
    }

    public static BaseGson instance() {
        return INSTANCE;
    }

    public Gson gson() {
        return mGson;
    }
}
