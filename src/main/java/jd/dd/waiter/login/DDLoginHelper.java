/*
 * Runs the multi-step login of a waiter account as a chain of messages on a main-thread Handler,
 * and reports the outcome to registered listeners. A public start method posts a command, and the
 * handler calls the matching step. Each asynchronous step posts the next command when it finishes:
 * a signed gateway request for a token (or an access-token lookup by vender id), then a waiter
 * lookup by token. Failures at any step go through sendError, and listeners are always called on
 * the main thread.
 */
package jd.dd.waiter.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.weltetia.sdk.gatewaysign.GatewaySignatureHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.business.login.entities.GetWaiterEntity;
import jd.dd.config.ConfigCenter;
import jd.dd.network.http.okhttp.Http;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.facade.IMSdkFacade;
import jd.dd.waiter.util.LogUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class DDLoginHelper {
    private static final String TAG = DDLoginHelper.class.getSimpleName();
    /**
     * Sent unchanged in the JSON body of every businessLogin request built by getToken.
     */
    private static final int PLATFORM = 3;
    private static final int SOURCE = 1;
    private static final int CHANNEL = 1;
    /**
     * Message codes the handler switches on. A login by a2/c2 runs START_LOGIN,
     * GET_WAITER_BY_TOKEN, LOGIN_COMPLETED, then LOGIN_SEND_SUCCEED. A login by vender id starts
     * at START_LOGIN_BY_VENDER_ID and joins the same chain at GET_WAITER_BY_TOKEN. LOGIN_ERROR can
     * end either chain.
     */
    private static final int CMD_START_LOGIN = 1;
    private static final int CMD_LOGIN_ERROR = 2;
    private static final int CMD_GET_WAITER_BY_TOKEN = 3;
    private static final int CMD_LOGIN_COMPLETED = 4;
    private static final int CMD_LOGIN_SEND_SUCCEED = 5;
    private static final int CMD_START_LOGIN_BY_VENDER_ID = 6;
    private static volatile DDLoginHelper mInstance;

    /**
     * Bound to the main looper, so every step and every listener notification runs on the UI
     * thread, whichever thread posted the message.
     */
    private final MyHandler mHandler;

    private DDLoginHelper() {
        mHandler = new MyHandler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking on the volatile field. The constructor can run on any thread because
     * the handler is tied to the main looper explicitly rather than to the caller's looper.
     */
    public static DDLoginHelper getInstance() {
        if (mInstance != null) {
            return mInstance;
        }
        synchronized (DDLoginHelper.class) {
            if (mInstance != null) {
                return mInstance;
            }
            mInstance = new DDLoginHelper();
        }
        return mInstance;
    }

    /**
     * Add a callback.
     *
     * @param callback the callback to add
     * @return true if success, false otherwise
     */
    public boolean addCallback(Callback callback) {
        // Listeners are held only through weak references. A caller must keep its own strong
        // reference, or the listener is silently skipped once it has been collected.
        return mHandler.addCallback(callback);
    }

    /**
     * Remove a callback.
     *
     * @param callback the callback to remove
     */
    public void removeCallback(Callback callback) {
        mHandler.removeCallback(callback);
    }

    public void clearCallback() {
        mHandler.clearCallback();
    }

    /**
     * Only packs the arguments into a message and returns; the gateway request starts later on the
     * main thread. whichApp travels as the status value through every later step.
     */
    public void startLoginByA2C2(String loginPin, String a2, String c2, int whichApp) {
        Message msg = Message.obtain();
        msg.what = CMD_START_LOGIN;
        Bundle data = new Bundle();
        data.putString("loginPin", loginPin);
        data.putString("a2", a2);
        data.putString("c2", c2);
        data.putInt("status", whichApp);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    public void startLoginByVenderId(String loginPin, String venderId, int whichApp) {
        Message msg = Message.obtain();
        msg.what = CMD_START_LOGIN_BY_VENDER_ID;
        Bundle data = new Bundle();
        data.putString("loginPin", loginPin);
        data.putString("venderId", venderId);
        data.putInt("status", whichApp);
        msg.setData(data);
        mHandler.sendMessage(msg);

    }

    /**
     * Public, and also called by the handler after a waiter lookup succeeds. It posts one more
     * message, so listeners are told on a later main-loop turn rather than inside the current
     * step.
     */
    public void sendLoginSucceed(String pin, String waiter, String appId) {
        Message msg = Message.obtain();
        msg.what = CMD_LOGIN_SEND_SUCCEED;
        Bundle data = new Bundle();
        data.putString("loginPin", pin);
        data.putString("waiterPin", waiter);
        data.putString("app", appId);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    /**
     * The single failure route for every step: the tips text is logged by the handler and handed
     * to each listener's onFailed.
     */
    public void sendError(String loginPin, String msg) {
        Message msgObj = Message.obtain();
        msgObj.what = CMD_LOGIN_ERROR;
        Bundle data = new Bundle();
        data.putString("loginPin", loginPin);
        data.putString("tips", msg);
        msgObj.setData(data);
        mHandler.sendMessage(msgObj);
    }

    /**
     * The last network step looks up the waiter for a token through the SDK facade. A null result
     * counts as a failure. Otherwise the waiter pin and app id from the response are posted as
     * LOGIN_COMPLETED, together with the original login pin.
     */
    private void getWaiterByToken(String loginPin, String token, final int status) {
        IMSdkFacade.getInstance().api().login(token, status, new ILoginCallback() {
            @Override
            public void onSucceed(GetWaiterEntity.Data data) {
                if (data == null) {
                    sendError(loginPin, "getWaiterByToken 失败，entity = null ");
                    return;
                }

                Message msg = Message.obtain();
                msg.what = CMD_LOGIN_COMPLETED;
                Bundle bundle = new Bundle();
                bundle.putString("loginPin", loginPin);
                bundle.putString("waiterPin", data.getPin());
                bundle.putString("app", data.getAppId());
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailed(Exception e) {
                sendError(loginPin, "getWaiterByToken 失败，e:" + e.toString());
            }
        });
    }

    private void getToken(final String loginPin, final String jmTokenCookies, final String jmC2Cookies,
                          final int status) {
        // Builds the GET URL piece by piece, for example
        // host?functionId=businessLogin&appid=ID&body={...}&t=<current millis>, before it is
        // signed.
        String url = ConfigCenter.ColorGateway.HOST_COLOR();
        url += "?functionId=businessLogin";
        url += "&appid=" + ConfigCenter.ColorGateway.APP_ID();
        // A fresh message id is used as traceId and logged below, so that a request can be matched
        // in the logs.
        String traceId = MessageFactory.createMsgId();

        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("channel", CHANNEL);
        bodyMap.put("traceId", traceId);
        bodyMap.put("platform", PLATFORM);
        bodyMap.put("source", SOURCE);
        Gson gson = new Gson();
        // Gson writes the HashMap in the map's iteration order, so the key order in the JSON is
        // not fixed. The same body string is appended to the URL and passed to the signer.
        String body = gson.toJson(bodyMap);
        url += "&body=" + body;
        url += "&t=" + System.currentTimeMillis();

        // The signing helper receives the full URL, the raw body and the secret key. The URL it
        // returns replaces the unsigned one and is the one sent.
        url = GatewaySignatureHelper.signature(url, body, ConfigCenter.ColorGateway.SECRET_KEY());

        // Sends the two values as cookies; for example, a2 "x" and c2 "y" give "JM-token=x;
        // JM-c2=y;".
        String cookies = "JM-token=" + jmTokenCookies + "; ";
        cookies += ("JM-c2=" + jmC2Cookies + ";");
        LogUtils.d(TAG, "getToken tradeId :" + traceId);

        Request requester = new Request.Builder().addHeader("Cookie", cookies).url(url).get().build();
        // OkHttp runs enqueue callbacks on a worker thread, which is why results are posted back
        // to the handler instead of being acted on here.
        Http.getInstance().newCall(requester).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(loginPin, "getToken 失败，e:" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() == null) {
                    sendError(loginPin, "getToken 失败 ，response 为空");
                    return;
                }
                try {
                    // Reading the body consumes it. An IOException here, or any missing or
                    // mistyped field below, lands in the catch and is reported as a parse failure.
                    JSONObject dataObj = new JSONObject(response.body().string());
                    int code = dataObj.getInt("code");
                    // A nonzero code is treated as a refusal, and the response's message field is
                    // passed on in the error text.
                    if (code != 0) {
                        String msg = dataObj.getString("message");
                        sendError(loginPin, "getToken 失败 ，msg: " + msg);
                        return;
                    }
                    JSONObject obj = dataObj.getJSONObject("data");
                    String token = obj.getString("token");
                    // throws when the field is missing
                    obj.getString("cappId");
                    // Only the token, login pin and status go forward to the waiter lookup;
                    // nothing else from the response is kept.
                    Message msg = Message.obtain();
                    msg.what = CMD_GET_WAITER_BY_TOKEN;
                    Bundle bundle = new Bundle();
                    bundle.putString("token", token);
                    bundle.putString("loginPin", loginPin);
                    bundle.putInt("status", status);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    sendError(loginPin, "getToken JSON解析失败 ，e: " + e.toString());
                }
            }
        });
    }

    /**
     * The alternate first step asks the SDK facade for an access token by login pin and vender id,
     * then joins the token path at GET_WAITER_BY_TOKEN.
     */
    private void getAccessToken(String loginPin, String venderId, final int status) {
        IGetTokenCallback callback = new IGetTokenCallback() {
            @Override
            public void onSucceed(String token) {
                // A null or empty token is turned into a failure through this callback's own
                // onFailed, so both failure routes end in sendError.
                if (TextUtils.isEmpty(token)) {
                    onFailed(-1, "token is null", new IllegalAccessException());
                    return;
                }
                Message msg = Message.obtain();
                msg.what = CMD_GET_WAITER_BY_TOKEN;
                Bundle bundle = new Bundle();
                bundle.putString("token", token);
                bundle.putString("loginPin", loginPin);
                bundle.putInt("status", status);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailed(int code, String message, Exception e) {
                // Only the exception's text reaches listeners; the code and message arguments are
                // not included.
                sendError(loginPin, "getToken 失败，e:" + e.toString());
            }
        };
        IMSdkFacade.getInstance().api().getAccessToken(loginPin, venderId, callback);

    }

    /**
     * Static, so it holds no reference to the helper; it reaches the helper through getInstance
     * whenever a step needs it.
     */
    private static class MyHandler extends Handler {

        /**
         * Copy-on-write list: iteration in the notify methods works on a snapshot, so a listener
         * that adds or removes listeners during a notification does not disturb the loop. The
         * synchronized blocks keep the check-then-add in addCallback atomic.
         */
        private final CopyOnWriteArrayList<WeakReference<DDLoginHelper.Callback>> mCallbacks;

        public MyHandler(Looper looper) {
            super(looper);
            mCallbacks = new CopyOnWriteArrayList<WeakReference<DDLoginHelper.Callback>>();
        }

        /**
         * Rejects a callback already present by identity and returns false; otherwise it appends
         * the callback and returns true.
         */
        public boolean addCallback(DDLoginHelper.Callback callback) {
            synchronized (mCallbacks) {
                for (WeakReference<DDLoginHelper.Callback> ref : mCallbacks) {
                    if (ref != null && ref.get() == callback) {
                        return false;
                    }
                }
                mCallbacks.add(new WeakReference<DDLoginHelper.Callback>(callback));
                return true;
            }
        }

        /**
         * Removes only the first entry holding this callback and drops any null entries met before
         * it. A callback that is not present leaves the list as it was.
         */
        public void removeCallback(DDLoginHelper.Callback callback) {
            synchronized (mCallbacks) {
                for (int i = 0; i < mCallbacks.size(); i++) {
                    WeakReference<DDLoginHelper.Callback> ref = mCallbacks.get(i);
                    if (ref == null) {
                        mCallbacks.remove(i);
                        i--;
                    } else if (ref.get() == callback) {
                        mCallbacks.remove(i);
                        return;
                    }
                }
            }
        }

        public void clearCallback() {
            synchronized (mCallbacks) {
                mCallbacks.clear();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case CMD_LOGIN_COMPLETED: {
                    if (data != null) {
                        String loginPin = data.getString("loginPin");
                        String waiterPin = data.getString("waiterPin");
                        String appId = data.getString("app");
                        // Does not notify directly: it posts LOGIN_SEND_SUCCEED, and that case
                        // calls notifySucceed.
                        DDLoginHelper.getInstance().sendLoginSucceed(loginPin, waiterPin, appId);
                        LogUtils.i(TAG, "Login Succeed！loginPin:" + loginPin + ", waiterPin:"
                                + waiterPin + " , app:" + appId);
                    }
                    break;
                }
                case CMD_GET_WAITER_BY_TOKEN: {
                    if (data != null) {
                        String token = data.getString("token");
                        String loginPin = data.getString("loginPin");
                        int status = data.getInt("status");
                        // Runs on the main thread; the SDK call it makes reports back
                        // asynchronously and posts the next command.
                        DDLoginHelper.getInstance().getWaiterByToken(loginPin, token, status);
                    }
                    break;
                }
                case CMD_START_LOGIN: {
                    if (data != null) {
                        String loginPin = data.getString("loginPin");
                        String a2 = data.getString("a2");
                        String c2 = data.getString("c2");

                        int status = data.getInt("status");
                        // a2 and c2 become the JM-token and JM-c2 cookies of the gateway request.
                        DDLoginHelper.getInstance().getToken(loginPin, a2, c2, status);
                        LogUtils.d(TAG, "主站APP 开始Login loginPin:" + loginPin);
                    }
                    break;
                }
                case CMD_START_LOGIN_BY_VENDER_ID: {
                    if (data != null) {
                        String loginPin = data.getString("loginPin");
                        String venderId = data.getString("venderId");
                        int status = data.getInt("status");
                        DDLoginHelper.getInstance().getAccessToken(loginPin, venderId, status);
                        LogUtils.d(TAG, "主站APP BY VENDER_ID 开始Login loginPin:"
                                + loginPin);
                    }
                    break;
                }
                case CMD_LOGIN_ERROR: {
                    if (data != null) {
                        String loginPin = data.getString("loginPin");
                        String tips = data.getString("tips");
                        LogUtils.e(TAG, "主站APP login 失败 login PIn:" + loginPin + "，tips: " + tips);
                        notifyFailed(loginPin, tips);
                    }
                    break;
                }
                case CMD_LOGIN_SEND_SUCCEED: {
                    if (data != null) {
                        String loginPin = data.getString("loginPin");
                        String waiterPin = data.getString("waiterPin");
                        String app = data.getString("app");
                        notifySucceed(loginPin, waiterPin, app);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Skips entries whose listener has been collected, and calls each live listener in the
         * order it was added.
         */
        public void notifySucceed(String loginPin, String waiterPin, String appId) {
            synchronized (mCallbacks) {
                for (WeakReference<DDLoginHelper.Callback> ref : mCallbacks) {
                    if (ref != null && ref.get() != null) {
                        ref.get().onSucceed(loginPin, waiterPin, appId);
                    }
                }
            }
        }

        public void notifyFailed(String loginPin, String tips) {
            synchronized (mCallbacks) {
                for (WeakReference<DDLoginHelper.Callback> ref : mCallbacks) {
                    if (ref != null && ref.get() != null) {
                        ref.get().onFailed(loginPin, tips);
                    }
                }
            }
        }
    }

    /**
     * Implemented by callers of addCallback; both methods are invoked on the main thread.
     */
    public interface Callback {
        void onSucceed(String loginPin, String waiterPin, String appId);

        void onFailed(String loginPin, String tips);
    }
}
