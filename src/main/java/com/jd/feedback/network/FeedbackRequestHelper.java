/*
 * Builds signed form requests for the feedback server's functions: image upload, feedback and
 * reply submission, list paging and statistics. Each request starts from createCommonParams, which
 * holds device and app fields taken from FeedbackSDK. buildBodyParams then fills a JSON body, and
 * an AES-encrypted, Base64 "sign" is added inside that body. The body is stored as the single form
 * field "body", and signParams then adds an outer "sign" over the whole map. Only after that is
 * the map posted through the cached IFeedbackApiService. Each response whose state is not "200"
 * becomes an Observable error.
 */
package com.jd.feedback.network;

import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.jd.feedback.FeedbackSDK;
import com.jd.feedback.network.result.FeedbackRequestResult;
import com.jd.feedback.network.result.MessageRequestResult;
import com.jd.feedback.network.result.StatisticsRequestResult;
import com.jd.feedback.util.AesUtil;
import com.jd.feedback.util.SignUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackRequestHelper {

    /**
     * Uploads one image through openFeedbackImage. isReplayImage selects both the body fields and
     * the signing string, and feedbackId is only used on the reply path. Unlike the submit and
     * query entry points, this method does not call checkRequiredParams first.
     */
    public static Observable<FeedbackRequestResult> submitImageFeedback(boolean isReplayImage, String image, String feedbackId) {

        String replyTag = ">>>>>>>>>>>> Request openFeedbackImage, isReply: " + isReplayImage + " >>>>>>>>>>>>";
        Log.i("FeedbackRequestHelper", replyTag);

        String functionId = "openFeedbackImage";

        LinkedHashMap<String, String> params = FeedbackRequestHelper.createCommonParams(functionId);

        // Reply uploads carry only these five fields. New-feedback uploads also add package name,
        // network name and user name.
        List<String> bodyKeys = new ArrayList<>();
        bodyKeys.add("sdkVersion");
        bodyKeys.add("appKey");
        bodyKeys.add("isJailbroken");
        bodyKeys.add("resolution");
        bodyKeys.add("userId");

        if (!isReplayImage) {
            bodyKeys.add("packageName");
            bodyKeys.add("networkName");
            bodyKeys.add("userName");
        }

        JSONObject bodyJson = FeedbackRequestHelper.buildBodyParams(bodyKeys, params);
        try {
            String sign;
            // Reply signing string is feedbackId + userId + sdkVersion + appKey, and a null
            // feedbackId concatenates as "null". The new-feedback string is clientVersion + build
            // + uuid + sdkVersion + appKey, e.g. "1.0", "10", "u1", "2", "k" gives "1.010u12k"
            // before encryption.
            if (isReplayImage) {
                sign = feedbackId + bodyJson.get("userId") + bodyJson.get("sdkVersion") + bodyJson.get("appKey");

            } else {
                sign = params.get("clientVersion") + params.get("build") + params.get("uuid") +
                        bodyJson.get("sdkVersion") + bodyJson.get("appKey");
            }
            // This inner sign lives inside the JSON body and is separate from the outer "sign"
            // form field that signParams adds later.
            bodyJson.put("sign", FeedbackRequestHelper.encryptSign(sign));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // feedbackId and module are added after the sign has been computed, so they do not
            // change it.
            if (isReplayImage) {
                bodyJson.put("feedbackId", FeedbackRequestHelper.orEmpty(feedbackId));
                bodyJson.put("module", "reply");
            }
            bodyJson.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body must be serialized into the map before sendRequest, because the outer signature
        // is computed over every entry present at that moment.
        params.put("body", bodyJson.toString());

        return FeedbackRequestHelper.sendRequest(params, functionId);
    }

    /**
     * Validates five SDK settings, then sends a new-feedback request with no feedbackId. A missing
     * setting throws IllegalStateException synchronously, before any Observable exists.
     */
    public static Observable<FeedbackRequestResult> submitFeedback(String caseType, String content, String contactWay, List<String> images) {

        String[] requiredParamNames = {"clientVersion", "build", "partner", "appKey", "secretKey"};
        FeedbackRequestHelper.checkRequiredParams(requiredParamNames);

        return FeedbackRequestHelper.sendFeedbackRequest(false, caseType, content, images, contactWay, null);
    }

    /**
     * Same as submitFeedback but also requires userId, and posts on the reply path with the given
     * feedbackId.
     */
    public static Observable<FeedbackRequestResult> submitReply(String content, List<String> images, String feedbackId) {
        String[] requiredParamNames = {"clientVersion", "build", "partner", "appKey", "secretKey", "userId"};
        FeedbackRequestHelper.checkRequiredParams(requiredParamNames);
        return FeedbackRequestHelper.sendFeedbackRequest(true, null, content, images, null, feedbackId);
    }

    /**
     * Shared by submitFeedback and submitReply. isReplay picks the body keys, the signing string
     * and the trailing fields, then the request is handed to sendRequest under openFeedback.
     */
    private static Observable<FeedbackRequestResult> sendFeedbackRequest(boolean isReplay, String caseType, String content, List<String> images, String contactWay, String feedbackId) {

        String replayTag = ">>>>>>>>>>>> Request openFeedback, isReply: " + isReplay + " >>>>>>>>>>>>";
        Log.i("FeedbackRequestHelper", replayTag);

        String functionId = "openFeedback";

        LinkedHashMap<String, String> params = FeedbackRequestHelper.createCommonParams(functionId);

        List<String> bodyKeys = new ArrayList<>();
        bodyKeys.add("sdkVersion");
        bodyKeys.add("appKey");
        bodyKeys.add("userId");

        // Reply bodies carry only sdkVersion, appKey and userId. New feedback adds device details.
        if (!isReplay) {
            bodyKeys.add("packageName");
            bodyKeys.add("isJailbroken");
            bodyKeys.add("resolution");
            bodyKeys.add("networkName");
            bodyKeys.add("userName");
        }

        JSONObject bodyJson = FeedbackRequestHelper.buildBodyParams(bodyKeys, params);
        try {
            String sign;
            // Same two signing strings as the image upload, e.g. a reply with feedbackId "f9",
            // userId "u", sdkVersion "2" and appKey "k" signs "f9u2k".
            if (isReplay) {
                sign = feedbackId + bodyJson.get("userId") + bodyJson.get("sdkVersion") + bodyJson.get("appKey");

            } else {
                sign = params.get("clientVersion") + params.get("build") + params.get("uuid") +
                        bodyJson.get("sdkVersion") + bodyJson.get("appKey");
            }
            bodyJson.put("sign", FeedbackRequestHelper.encryptSign(sign));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Joins the images with commas, so ["a","b"] becomes "a,b" and an empty list becomes
            // "". A null list throws NullPointerException to the caller, since only JSONException
            // is caught here.
            StringBuilder sb = new StringBuilder();
            for (String image : images) {
                sb.append(image).append(',');
            }
            if (sb.toString().endsWith(",")) { //移除图片数据最后的分隔符","
                sb.deleteCharAt(sb.length() - 1);
            }
            bodyJson.put("images", sb.toString());
            bodyJson.put("content", content);
            // Replies are marked with module "reply". New feedback carries type, phone and source,
            // each defaulting to "", and ext only when FeedbackSDK has a non-empty value.
            if (isReplay) {
                bodyJson.put("module", "reply");
                bodyJson.put("feedbackId", FeedbackRequestHelper.orEmpty(feedbackId));
            } else {
                bodyJson.put("type", FeedbackRequestHelper.orEmpty(caseType));
                bodyJson.put("phone", FeedbackRequestHelper.orEmpty(contactWay));
                bodyJson.put("source", FeedbackRequestHelper.orEmpty(FeedbackSDK.getSource()));
                if (!TextUtils.isEmpty(FeedbackSDK.getExt())) {
                    bodyJson.put("ext", FeedbackSDK.getExt());
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("body", bodyJson.toString());

        return FeedbackRequestHelper.sendRequest(params, functionId);
    }


    /**
     * Computes the outer signature with SignUtil and the host secret key, then stores it under
     * "sign" in the caller's map. It must run after every other entry, including "body", has been
     * added.
     */
    private static void signParams(LinkedHashMap<String, String> params) {
        // 加签 sign
        String sign = SignUtil.sign(params, FeedbackSDK.getHostSecretKey());

        params.put("sign", sign);

        // Logs every form field, including the serialized body, in the map's insertion order.
        Log.i("FeedbackRequestHelper", "params: -----------------------");
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            Log.i("FeedbackRequestHelper", "   " + entry.getKey() + ": " + entry.getValue());
        }
        Log.i("FeedbackRequestHelper", "-------------------- params end");

    }

    /**
     * Signs the map in place, then posts it under the given functionId through the cached service.
     * Throwing inside doOnNext makes RxJava emit onError, so a state of "500" or a null state
     * reaches subscribers as an Exception carrying the server message.
     */
    public static Observable<FeedbackRequestResult> sendRequest(LinkedHashMap<String, String> params, final String functionId) {

        FeedbackRequestHelper.signParams(params);

        IFeedbackApiService apiService = ApiServiceFactory.createService(IFeedbackApiService.class);
        return apiService.postFeedback(functionId, params).doOnNext(new Consumer<FeedbackRequestResult>() {
            @Override
            public void accept(FeedbackRequestResult result) throws Exception {
                // Image uploads log an extra line with the current thread id.
                if (functionId.equals("openFeedbackImage")) {
                    Log.i("FeedbackRequestHelper", "图片上传结束 at thread " + Process.myTid());
                }

                Log.i("FeedbackRequestHelper", "Response " + functionId + ": " + new Gson().toJson(result));

                // The success check is on the string "200" only. Any other value, including a
                // numeric-looking variant, counts as failure.
                String state = result.getState();
                if (state == null || !state.equals("200")) {
                    throw new Exception(result.getMessage());
                } else {
                    Log.i("FeedbackRequestHelper", "<<<<<<<<<<<< Request " + functionId + " End, state: " + state + " <<<<<<<<<<<<");
                }
            }
        });
    }

    /**
     * Requests one page of the user's feedback list. pageNumber is sent as a string, and null
     * becomes "".
     */
    public static Observable<MessageRequestResult> queryFeedbackList(String pageNumber) {
        String[] requiredParamNames = {"clientVersion", "build", "partner", "appKey", "secretKey", "userId"};
        FeedbackRequestHelper.checkRequiredParams(requiredParamNames);
        return FeedbackRequestHelper.sendListRequest(pageNumber, false, null);
    }

    /**
     * Requests one page of replies belonging to feedbackId, with the same required settings as the
     * feedback list.
     */
    public static Observable<MessageRequestResult> queryReplyList(String pageNumber, String feedbackId) {
        String[] requiredParamNames = {"clientVersion", "build", "partner", "appKey", "secretKey", "userId"};
        FeedbackRequestHelper.checkRequiredParams(requiredParamNames);
        return FeedbackRequestHelper.sendListRequest(pageNumber, true, feedbackId);
    }

    /**
     * Shared by both list queries. It repeats sendRequest's signing and state check inline,
     * because the endpoint returns MessageRequestResult instead of FeedbackRequestResult.
     */
    private static Observable<MessageRequestResult> sendListRequest(String pageNumber, boolean isRelay, String feedbackId) {
        String relayTag = ">>>>>>>>>>>> Request openFeedbackList, isReply: " + isRelay + " >>>>>>>>>>>>";
        Log.i("FeedbackRequestHelper", relayTag);

        String functionId = "openFeedbackList";

        LinkedHashMap<String, String> params = FeedbackRequestHelper.createCommonParams(functionId);

        // Both list variants send the same five body keys. They differ only in signing string,
        // module and feedbackId.
        List<String> bodyKeys = new ArrayList<>();
        bodyKeys.add("sdkVersion");
        bodyKeys.add("appKey");
        bodyKeys.add("isJailbroken");
        bodyKeys.add("resolution");
        bodyKeys.add("userId");

        JSONObject bodyJson = FeedbackRequestHelper.buildBodyParams(bodyKeys, params);
        try {
            String sign;
            if (isRelay) {
                sign = feedbackId + bodyJson.get("userId") + bodyJson.get("sdkVersion") + bodyJson.get("appKey");

            } else {
                sign = params.get("clientVersion") + params.get("build") + params.get("uuid") +
                        bodyJson.get("sdkVersion") + bodyJson.get("appKey");
            }
            bodyJson.put("sign", FeedbackRequestHelper.encryptSign(sign));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            bodyJson.put("pageNumber", FeedbackRequestHelper.orEmpty(pageNumber));
            if (isRelay) {
                bodyJson.put("module", "reply");
                bodyJson.put("feedbackId", FeedbackRequestHelper.orEmpty(feedbackId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("body", bodyJson.toString());

        // Outer signing again follows serialization of the body, so the signature covers it.
        FeedbackRequestHelper.signParams(params);

        IFeedbackApiService apiService = ApiServiceFactory.createService(IFeedbackApiService.class);
        return apiService.queryFeedbackList(functionId, params).doOnNext(new Consumer<MessageRequestResult>() {
            @Override
            public void accept(MessageRequestResult result) throws Exception {
                Log.i("FeedbackRequestHelper", "Response " + functionId + ": " + new Gson().toJson(result));
                String state = result.getState();
                if (state == null || !state.equals("200")) {
                    throw new Exception(result.getMessage());
                } else {
                    Log.i("FeedbackRequestHelper", "<<<<<<<<<<<< Request " + functionId + " End, state: " + state + " <<<<<<<<<<<<");
                }
            }
        });
    }

    /**
     * Fetches feedback statistics under openFeedbackStatistics, with its own body keys and signing
     * string, and the same "200" success check.
     */
    public static Observable<StatisticsRequestResult> queryStatistics() {
        String[] requiredParamNames = {"clientVersion", "build", "partner", "appKey", "secretKey", "userId"};
        FeedbackRequestHelper.checkRequiredParams(requiredParamNames);

        Log.i("FeedbackRequestHelper", ">>>>>>>>>>>> Request openFeedbackStatistics >>>>>>>>>>>>");

        String functionId = "openFeedbackStatistics";

        LinkedHashMap<String, String> params = FeedbackRequestHelper.createCommonParams(functionId);

        List<String> bodyKeys = new ArrayList<>();
        bodyKeys.add("appKey");
        bodyKeys.add("userId");
        bodyKeys.add("sdkVersion");

        JSONObject bodyJson = FeedbackRequestHelper.buildBodyParams(bodyKeys, params);
        try {
            String sign;
            // Signing string is appKey + client + userId + sdkVersion, where client comes from the
            // common form params. For example "k", "android", "u" and "2" give "kandroidu2".
            sign = bodyJson.get("appKey") + params.get("client") + bodyJson.get("userId") + bodyJson.get("sdkVersion");
            bodyJson.put("sign", FeedbackRequestHelper.encryptSign(sign));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("body", bodyJson.toString());

        FeedbackRequestHelper.signParams(params);

        IFeedbackApiService apiService = ApiServiceFactory.createService(IFeedbackApiService.class);
        return apiService.queryStatistics(functionId, params).doOnNext(new Consumer<StatisticsRequestResult>() {
            @Override
            public void accept(StatisticsRequestResult baseResult) throws Exception {
                Log.i("FeedbackRequestHelper", "Response " + functionId + ": " + new Gson().toJson(baseResult));
                String state = baseResult.getState();
                if (state == null || !state.equals("200")) {
                    throw new Exception(baseResult.getMessage());
                } else {
                    Log.i("FeedbackRequestHelper", "<<<<<<<<<<<< Request " + functionId + " End, state: " + state + " <<<<<<<<<<<<");
                }
            }
        });
    }

    /**
     * Returns a fresh LinkedHashMap on every call, so callers may mutate it freely. Every key is
     * always present, because missing SDK values become "", and insertion order is fixed as
     * listed.
     */
    public static LinkedHashMap<String, String> createCommonParams(String functionId) {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("appid", FeedbackRequestHelper.orEmpty(FeedbackSDK.getAppId()));
        params.put("functionId", functionId);
        params.put("t", FeedbackRequestHelper.orEmpty(FeedbackSDK.getTime()));
        params.put("client", FeedbackRequestHelper.orEmpty(FeedbackSDK.getClient()));
        params.put("clientVersion", FeedbackRequestHelper.orEmpty(FeedbackSDK.getClientVersion()));
        params.put("build", FeedbackRequestHelper.orEmpty(FeedbackSDK.getBuild()));
        params.put("uuid", FeedbackRequestHelper.orEmpty(FeedbackSDK.getUuid()));
        params.put("osVersion", FeedbackRequestHelper.orEmpty(FeedbackSDK.getOsVersion()));
        params.put("networkType", FeedbackRequestHelper.orEmpty(FeedbackSDK.getNetworkType()));
        params.put("partner", FeedbackRequestHelper.orEmpty(FeedbackSDK.getPartner()));
        params.put("screen", FeedbackRequestHelper.orEmpty(FeedbackSDK.getScreen()));
        params.put("d_brand", FeedbackRequestHelper.orEmpty(FeedbackSDK.getBrand()));
        params.put("d_model", FeedbackRequestHelper.orEmpty(FeedbackSDK.getModel()));

        return params;
    }

    /**
     * Builds a JSON object containing each requested key, with values read from FeedbackSDK or
     * from commonParamMap. An empty key list gives an empty object. An unsupported key throws
     * InvalidParameterException, which is not caught by the JSONException handler and so escapes
     * to the caller.
     */
    public static JSONObject buildBodyParams(List<String> bodyKeys, Map<String, String> commonParamMap) {

        Objects.requireNonNull(commonParamMap, "Parameter 'commonParamMap' can not null !!!");

        JSONObject object = new JSONObject();
        if (bodyKeys.size() > 0) {
            for (String paramName : bodyKeys) {
                try {
                    switch (paramName) {
                        case "sdkVersion":
                            object.put("sdkVersion", FeedbackRequestHelper.orEmpty(FeedbackSDK.getSdkVersion()));
                            break;
                        case "appKey":
                            object.put("appKey", FeedbackRequestHelper.orEmpty(FeedbackSDK.getAppKey()));
                            break;
                        case "userId":
                            object.put("userId", FeedbackRequestHelper.orEmpty(FeedbackSDK.getUserId()));
                            break;

                        case "packageName":
                            object.put("packageName", FeedbackRequestHelper.orEmpty(FeedbackSDK.getPackageName()));
                            break;
                        case "isJailbroken":
                            // isJailbroken is stored as returned, without the orEmpty defaulting
                            // the string fields get.
                            object.put("isJailbroken", FeedbackSDK.getIsJailbroken());
                            break;
                        case "resolution":
                            object.put("resolution", FeedbackRequestHelper.orEmpty(FeedbackSDK.getResolution()));
                            break;
                        case "networkName":
                            // networkName is only added when the common networkType is not exactly
                            // "WIFI", so bodies on Wi-Fi lack this key.
                            if (!FeedbackRequestHelper.orEmpty(commonParamMap.get("networkType")).equals("WIFI")) {
                                object.put("networkName", FeedbackSDK.getNetworkName());
                            }
                            break;
                        case "userName":
                            object.put("userName", FeedbackRequestHelper.orEmpty(FeedbackSDK.getUserName()));
                            break;
                        // Computes the same new-feedback inner sign as the request builders, using
                        // common param values with null turned into "".
                        case "sign":
                            object.put("sign",
                                    FeedbackRequestHelper.encryptSign(
                                            FeedbackRequestHelper.orEmpty(commonParamMap.get("clientVersion")) +
                                                    FeedbackRequestHelper.orEmpty(commonParamMap.get("build")) +
                                                    FeedbackRequestHelper.orEmpty(commonParamMap.get("uuid")) +
                                                    FeedbackRequestHelper.orEmpty(FeedbackSDK.getSdkVersion()) +
                                                    FeedbackRequestHelper.orEmpty(FeedbackSDK.getAppKey())));
                            break;
                        default:
                            throw new InvalidParameterException("Not support body param '" + paramName + "'");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return object;
    }

    /**
     * Maps null and "" to "" and returns anything else unchanged, including whitespace-only
     * strings.
     */
    private static String orEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    /**
     * Encrypts the signing string's bytes in the platform default charset, which is UTF-8 on
     * Android. It uses AesUtil with the SDK secret key's bytes and the SDK IV. Base64 NO_WRAP
     * yields a single line with no line breaks. getSecretKey must be non-null when this runs.
     */
    private static String encryptSign(String sign) {
        byte[] encrypt = AesUtil.encrypt(sign.getBytes(), FeedbackSDK.getSecretKey().getBytes(), FeedbackSDK.getAesIV());
        return new String(Base64.encode(encrypt, android.util.Base64.NO_WRAP));
    }

    /**
     * Checks each named SDK setting in order and throws IllegalStateException for the first one
     * that is null, empty or whitespace-only. Names without a case here always pass.
     */
    public static void checkRequiredParams(String... paramNames) {
        for (String paramName : paramNames) {
            boolean valid;
            switch (paramName) {
                case "clientVersion":
                    valid = FeedbackSDK.getClientVersion() != null && FeedbackSDK.getClientVersion().trim().length() != 0;
                    break;
                case "build":
                    valid = FeedbackSDK.getBuild() != null && FeedbackSDK.getBuild().trim().length() != 0;
                    break;
                case "partner":
                    valid = FeedbackSDK.getPartner() != null && FeedbackSDK.getPartner().trim().length() != 0;
                    break;
                case "appKey":
                    valid = FeedbackSDK.getAppKey() != null && FeedbackSDK.getAppKey().trim().length() != 0;
                    break;
                case "secretKey":
                    valid = FeedbackSDK.getSecretKey() != null && FeedbackSDK.getSecretKey().trim().length() != 0;
                    break;
                case "userId":
                    valid = FeedbackSDK.getUserId() != null && FeedbackSDK.getUserId().trim().length() != 0;
                    break;
                case "packageName":
                    valid = FeedbackSDK.getPackageName() != null && FeedbackSDK.getPackageName().trim().length() != 0;
                    break;
                default:
                    valid = true;
            }
            if (!valid) {
                throw new IllegalStateException("Param '" + paramName + "' is necessary.");
            }
        }
    }
}
