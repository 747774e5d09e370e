package com.jd.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jd.feedback.network.FeedbackRequestHelper;
import com.jd.feedback.network.result.FeedbackRequestResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The feedback form's settings from the feedback service (openFeedbackConfig: a JSON text in the
 * reply's data): title and colours, the question and feedback types, hints, the phone row (shown,
 * required) and the submit button. The last pulled config is kept (prefs "feedback_sdk") and read
 * at start; what it lacks takes the defaults below.
 */
public final class FeedbackApi {
    private static final String KEY_CONFIG = "config";
    private static SharedPreferences preferences;
    private static JSONObject config = new JSONObject();

    public static void init(Context context) {
        preferences = context.getSharedPreferences(FeedbackSDK.SP_NAME, Context.MODE_PRIVATE);
        setConfig(preferences.getString(KEY_CONFIG, ""));
    }

    /** Pulls the config; emits its JSON text once stored. */
    public static Observable<String> pullConfig() {
        LinkedHashMap<String, String> params = FeedbackRequestHelper.createCommonParams("openFeedbackConfig");
        List<String> bodyKeys = new ArrayList<>();
        bodyKeys.add("sdkVersion");
        bodyKeys.add("appKey");
        bodyKeys.add("userId");
        params.put("body", FeedbackRequestHelper.buildBodyParams(bodyKeys, params).toString());
        return FeedbackRequestHelper.sendRequest(params, "openFeedbackConfig").map(FeedbackRequestResult::getData)
                .doOnNext(json -> {
                    setConfig(json);
                    if (preferences != null) {
                        preferences.edit().putString(KEY_CONFIG, json).apply();
                    }
                });
    }

    private static synchronized void setConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            config = new JSONObject();
            return;
        }
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            config = new JSONObject();
        }
    }

    private static synchronized String string(String key, String def) {
        String value = config.optString(key, def);
        return TextUtils.isEmpty(value) ? def : value;
    }

    private static synchronized boolean bool(String key, boolean def) {
        return config.optBoolean(key, def);
    }

    public static String getTitle() {
        return string("title", "意见反馈");
    }

    public static String getTitleBarColor() {
        return string("titleBarColor", "#FFFFFF");
    }

    public static String getTitleTextColor() {
        return string("titleTextColor", "#262626");
    }

    public static boolean isHistoryEnabled() {
        return bool("historyEnabled", true);
    }

    public static String getQuestion() {
        return string("question", "请选择您要反馈的问题类型");
    }

    public static synchronized List<String> getTypes() {
        List<String> types = new ArrayList<>();
        JSONArray array = config.optJSONArray("types");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String type = array.optString(i);
                if (!TextUtils.isEmpty(type)) {
                    types.add(type);
                }
            }
        }
        if (types.isEmpty()) {
            types.add("功能异常");
            types.add("体验问题");
            types.add("新功能建议");
            types.add("其他");
        }
        return types;
    }

    public static String getContentHint() {
        return string("contentHint", "请描述您遇到的问题或建议，以便我们尽快为您解决");
    }

    public static boolean isPhoneEnabled() {
        return bool("phoneEnabled", true);
    }

    public static boolean isPhoneRequired() {
        return bool("phoneRequired", false);
    }

    public static String getPhoneLabel() {
        return string("phoneLabel", "联系电话");
    }

    public static String getPhoneHint() {
        return string("phoneHint", "请留下您的手机号，方便我们联系您");
    }

    public static String getSubmitText() {
        return string("submitText", "提交");
    }

    public static String getSubmitTextColor() {
        return string("submitTextColor", "#FFFFFF");
    }

    public static String getSubmitEnabledColor() {
        return string("submitEnabledColor", "#E4393C");
    }

    public static String getRootColor() {
        return string("rootColor", "#F5F5F5");
    }
}
