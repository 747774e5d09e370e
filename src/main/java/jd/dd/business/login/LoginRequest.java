/*
 * Sends login and token requests for a waiter account and queues the connection-level login. Each
 * HTTP method builds a parameter map, turns it into a raw body with buildBody and a URL with
 * buildUrl from the JSLRequest base, and hands the result back only through the given callback.
 * auth makes no network call itself: it registers the waiter with WaiterManager if needed and
 * passes a UserInfo to WorkBenchCenter as a handler message.
 */
package jd.dd.business.login;

import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jd.dd.business.login.entities.GetTokenEntity;
import jd.dd.business.login.entities.GetWaiterEntity;
import jd.dd.business.login.entities.LoginEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.http.JSLRequest;
import jd.dd.network.http.okhttp.BaseParamRequest;
import jd.dd.network.http.okhttp.Http;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.okhttp.JsonCallBack;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;

import okhttp3.Request;

public class LoginRequest extends JSLRequest {
    private static final String FUN_ID_GET_ACCESS_TOKEN_B = "getAccessTokenToB";

    // 获取免授权token
    private static final String FUN_ID_GET_FREE_TOKEN = "getFreeLoginToken";
    private static final String FUN_ID_LOGIN = "getFreeLoginToken";

    // 获取用户信息
    private static final String FUN_ID_GET_WAITER = "getWaiterByToken";

    // 刷新token
    private static final String FUN_ID_REFRESH_TOKEN = "refreashToken";


    /**
     * Posts to the free-login-token function with venderId and pin keys; the result goes to the
     * LoginEntity callback through call2.
     */
    public static void login(String venderId, String waiter, HttpCallBack<LoginEntity> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("venderId", venderId);
        params.put("pin", waiter);

        ((BaseParamRequest) Http.postRaw()
                .url(buildUrl(FUN_ID_GET_FREE_TOKEN))
                .raw(buildBody(params))
                .build()).call2(callBack);
    }

    /**
     * The vendor id goes under the mallId key, and the params feed the three-argument buildUrl as
     * well as the body.
     */
    public static void getAccessTokenToB(String venderId, String waiter, String clientType, HttpCallBack<GetTokenEntity> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("mallId", venderId);
        params.put("pin", waiter);
        params.put("clientType", clientType);

        ((BaseParamRequest) Http.postRaw()
                .url(buildUrl(true, FUN_ID_GET_ACCESS_TOKEN_B, params))
                .raw(buildBody(params))
                .build()).call2(callBack);
    }

    /**
     * The token travels twice, as a token header and inside the body.
     */
    public static void getWaiterByToken(String token, HttpCallBack<GetWaiterEntity> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);

        ((BaseParamRequest) Http.postRaw()
                .header("token", token)
                .url(buildUrl(FUN_ID_GET_WAITER))
                .raw(buildBody(params))
                .build()).call2(callBack);
    }

    /**
     * Same function as login but keyed by mallId instead of venderId, and sent with a plain call
     * and a String JSON callback instead of the call2 path.
     */
    public static void getFreeToken(String pin, String venderId, JsonCallBack<String> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("pin", pin);
        params.put("mallId", venderId);

        Http.postRaw()
                .url(buildUrl(FUN_ID_GET_FREE_TOKEN))
                .raw(buildBody(params))
                .build()
                .call(callBack);
    }

    /**
     * 用aid登录
     */
    public static void auth(final String pin, final String app, final String aid, final int status) {
        // Any exception in the steps below is caught and only logged, so the caller gets no signal
        // that the login was not queued.
        try {
            LogUtils.log("=DD=", "loginAsAid : 调用AUTH，pin = " + pin + ",status:" + status);
            String key = LogicUtils.formatWaiterKey(pin, app);
            // An empty key from formatWaiterKey ends the call before any waiter is created.
            if (TextUtils.isEmpty(key)) {
                return;
            }

            // Adding the waiter first gives the getWaiter lookup below an entry to read.
            if (!WaiterManager.getInstance().contains(key)) {
                WaiterManager.getInstance().addWaiter(pin, app);
            }
            // 11: 正在登录中
            if (11 == WaiterManager.getInstance().getWaiter(key).getState().getState()) {
                LogUtils.log("=DD=", "loginAsAid 该账号正在登录中，return");
                return;
            }

            // Reached only when the waiter is not already logging in, so repeated auth calls
            // during a login do not queue a second login message.
            TimeTracker.start(TimeTracker.TrackEvent.TS_SERVICE_START);
            // Message.obtain takes a pooled Message; the UserInfo rides in obj and the login
            // command code in what.
            Message msg = Message.obtain();
            UserInfo userInfo = new UserInfo();
            userInfo.pin = pin;
            userInfo.app = app;
            userInfo.aid = aid;
            userInfo.presence = status;
            msg.obj = userInfo;
            // 8: 认证消息
            msg.what = TcpConstant.SERVICE_COMMAND_LOGIN;
            WorkBenchCenter.getInstance().sendHandlerMessage(msg);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * 刷新Token
     */
    public static void refreshToken(String token, HttpCallBack<GetWaiterEntity> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);

        Request request = new Request.Builder()
                .url(buildUrl(true, FUN_ID_REFRESH_TOKEN, params))
                .get()
                .build();

        // Unlike the other methods this is a GET whose token is carried through the URL params,
        // enqueued directly on the shared Http client.
        Http.getInstance().newCall(request).enqueue(callBack);
    }
}
