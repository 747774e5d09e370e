// Stand-in for the login SDK (jd.wjlogin_sdk), which no registry serves: a sign-in client for the
// app's stand-in backend. Each call is one request packet (jd.wjlogin_sdk.packet: a header whose
// commandId names the call, then units of a two-byte tag and a text with length) sent through the
// SDK's own executor (V1LgsController, POST <LOGIN_SERVER_URL>applogin_v2); the answer's units are
// read by ResponseParser: TlvAC the reply code (0 accepted), Tlv0A the message, Tlv17/Tlv18/Tlv1E
// the pin, login ticket (A2) and account of a signed-in user, Tlv31 a captcha session id, Tlv1B a
// number, Tlv33/Tlv35 a url and token. The signed-in user is kept in the app's private preferences
// until exitLogin or clearLocalOnlineState. Callbacks run on the main thread.
package jd.wjlogin_sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jd.wjlogin_sdk.common.listener.OnA2RefreshCallback;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.executor.LoginCallback;
import jd.wjlogin_sdk.executor.V1LgsController;
import jd.wjlogin_sdk.model.ClientInfo;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.JumpResult;
import jd.wjlogin_sdk.model.ReqJumpTokenResp;
import jd.wjlogin_sdk.model.SuccessResult;
import jd.wjlogin_sdk.packet.PacketInfo;
import jd.wjlogin_sdk.packet.PacketWriter;
import jd.wjlogin_sdk.tlvtype.Tlv0A;
import jd.wjlogin_sdk.tlvtype.Tlv17;
import jd.wjlogin_sdk.tlvtype.Tlv18;
import jd.wjlogin_sdk.tlvtype.Tlv1B;
import jd.wjlogin_sdk.tlvtype.Tlv1E;
import jd.wjlogin_sdk.tlvtype.Tlv31;
import jd.wjlogin_sdk.tlvtype.Tlv33;
import jd.wjlogin_sdk.tlvtype.Tlv35;
import jd.wjlogin_sdk.tlvtype.TlvAC;
import jd.wjlogin_sdk.tlvtype.TlvPack;
import jd.wjlogin_sdk.util.url.UrlUtil;

public class WJLoginHelper {

    /** Commands (the packet header's commandId). */
    public static final short CMD_CAPTCHA_SID = 1;
    public static final short CMD_SEND_SMS = 2;
    public static final short CMD_CHECK_SMS = 3;
    public static final short CMD_PASSWORD_LOGIN = 4;
    public static final short CMD_H5_BACK = 5;
    public static final short CMD_JUMP_TOKEN = 6;
    public static final short CMD_REFRESH_A2 = 7;

    /** Units of a request packet. */
    public static final short REQ_ACCOUNT = 0x41;
    public static final short REQ_COUNTRY_CODE = 0x42;
    public static final short REQ_PASSWORD = 0x43;
    public static final short REQ_SID = 0x44;
    public static final short REQ_TOKEN = 0x45;
    public static final short REQ_SMS_CODE = 0x46;
    public static final short REQ_TYPE = 0x47;
    public static final short REQ_PIN = 0x48;
    public static final short REQ_A2 = 0x49;
    public static final short REQ_ACTION = 0x4A;
    public static final short REQ_UUID = 0x4B;
    public static final short REQ_DEVICE_FINGER = 0x4C;
    public static final short REQ_AREA = 0x4E;

    private static final String PREFS = "wjlogin_stand_in";
    private static final AtomicInteger REQUEST_IDS = new AtomicInteger();

    private final SharedPreferences prefs;
    private final ClientInfo clientInfo;
    private WJLoginExtendProxy extendProxy;

    private WJLoginHelper(Context context, ClientInfo clientInfo) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.clientInfo = clientInfo;
    }

    /** A client for the app; the sign-in server is the manifest's meta-data LOGIN_SERVER_URL. */
    public static WJLoginHelper createInstance(Context context, ClientInfo clientInfo, boolean isDebug) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            UrlUtil.setServer(metaData == null ? null : metaData.getString("LOGIN_SERVER_URL"));
        } catch (PackageManager.NameNotFoundException e) {
            UrlUtil.setServer(null);
        }
        return new WJLoginHelper(app, clientInfo);
    }

    public void setWJLoginExtendProxy(WJLoginExtendProxy proxy) {
        this.extendProxy = proxy;
    }

    public String getPin() {
        return prefs.getString("pin", "");
    }

    public String getA2() {
        return prefs.getString("a2", "");
    }

    public String getUserAccount() {
        return prefs.getString("account", "");
    }

    /** Forgets the signed-in user on this device. */
    public void clearLocalOnlineState() {
        prefs.edit().clear().apply();
    }

    public void exitLogin() {
        clearLocalOnlineState();
    }

    /**
     * Asks whether a captcha must be passed first: onSuccess when not, onFail with the captcha
     * session id (strVal) when it must.
     */
    public void getCaptchaSid(int type, JSONObject params, OnCommonCallback callback) {
        Map<Short, String> fields = new LinkedHashMap<>();
        fields.put(REQ_TYPE, String.valueOf(type));
        if (params != null) {
            fields.put(REQ_ACCOUNT, params.optString("phone"));
            fields.put(REQ_COUNTRY_CODE, params.optString("countryCode"));
        }
        send(CMD_CAPTCHA_SID, "getCaptchaSid", fields, common(callback, false));
    }

    /** Has an SMS code sent to the phone; success carries the seconds before the next may be asked for. */
    public void sendSmsForPhoneNumLogin(String phone, String countryCode, String sid, String token, OnDataCallback callback) {
        Map<Short, String> fields = new LinkedHashMap<>();
        fields.put(REQ_ACCOUNT, phone);
        fields.put(REQ_COUNTRY_CODE, countryCode);
        fields.put(REQ_SID, sid);
        fields.put(REQ_TOKEN, token);
        send(CMD_SEND_SMS, "sendSmsForPhoneNumLogin", fields, new Reply(callback) {
            @Override
            Object data(TlvPack pack) {
                return new SuccessResult(intValue(pack));
            }
        });
    }

    /** Signs in with the SMS code sent to the phone. */
    public void checkSmsForPhoneNumLogin(String phone, String countryCode, String code, OnCommonCallback callback) {
        Map<Short, String> fields = new LinkedHashMap<>();
        fields.put(REQ_ACCOUNT, phone);
        fields.put(REQ_COUNTRY_CODE, countryCode);
        fields.put(REQ_SMS_CODE, code);
        send(CMD_CHECK_SMS, "checkSmsForPhoneNumLogin", fields, common(callback, true));
    }

    /** Signs in with account and password (its MD5); sid and token come from a passed captcha. */
    public void JDLoginWithPassword(String account, String password, String sid, String token, OnCommonCallback callback) {
        Map<Short, String> fields = new LinkedHashMap<>();
        fields.put(REQ_ACCOUNT, account);
        fields.put(REQ_PASSWORD, password);
        fields.put(REQ_SID, sid);
        fields.put(REQ_TOKEN, token);
        send(CMD_PASSWORD_LOGIN, "JDLoginWithPassword", fields, common(callback, true));
    }

    /** Signs in with the token that the risk-check page handed back. */
    public void h5BackToApp(String safeToken, OnCommonCallback callback) {
        Map<Short, String> fields = new LinkedHashMap<>();
        fields.put(REQ_TOKEN, safeToken);
        send(CMD_H5_BACK, "h5BackToApp", fields, common(callback, true));
    }

    /** Asks for the url and token that open a web page signed in; success carries a ReqJumpTokenResp. */
    public void reqJumpToken(String action, OnDataCallback callback) {
        Map<Short, String> fields = new LinkedHashMap<>();
        fields.put(REQ_PIN, getPin());
        fields.put(REQ_A2, getA2());
        fields.put(REQ_ACTION, action);
        send(CMD_JUMP_TOKEN, "reqJumpToken", fields, new Reply(callback) {
            @Override
            Object data(TlvPack pack) {
                return new ReqJumpTokenResp(text(pack.get(Tlv33.class)), text(pack.get(Tlv35.class)));
            }
        });
    }

    /** Renews the login ticket; onA2NoNeedRefresh when the server keeps the current one. */
    public void refreshA2(final OnA2RefreshCallback callback) {
        Map<Short, String> fields = new LinkedHashMap<>();
        fields.put(REQ_PIN, getPin());
        fields.put(REQ_A2, getA2());
        send(CMD_REFRESH_A2, "refreshA2", fields, new LoginCallback() {
            @Override
            public void onResult(Pair<Byte, TlvPack> result) {
                TlvPack pack = result.second;
                byte code = replyCode(pack);
                if (code != 0) {
                    callback.onFail(fail(pack, code));
                } else if (pack.get(Tlv18.class) == null) {
                    callback.onA2NoNeedRefresh();
                } else {
                    prefs.edit().putString("a2", text(pack.get(Tlv18.class))).apply();
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                callback.onError(errorResult);
            }
        });
    }

    private void send(short command, String method, Map<Short, String> fields, LoginCallback callback) {
        PacketInfo info = new PacketInfo();
        info.setCommandId(command);
        info.setAppId(clientInfo == null ? 0 : clientInfo.getDwAppID());
        info.setSdkVersion(1);
        info.setRequestId(REQUEST_IDS.incrementAndGet());
        info.setStatus(clientInfo == null ? 0 : clientInfo.getDwAppID());
        info.setPlatform((short) 1);
        PacketWriter writer = new PacketWriter(info);
        if (extendProxy != null) {
            fields.put(REQ_UUID, extendProxy.getUuid());
            fields.put(REQ_DEVICE_FINGER, extendProxy.getDeviceFinger());
            fields.put(REQ_AREA, extendProxy.getArea());
        }
        for (Map.Entry<Short, String> field : fields.entrySet()) {
            writer.writeShort(field.getKey());
            writer.writeStringWithLength(field.getValue() == null ? "" : field.getValue());
        }
        new V1LgsController(callback).setBody(writer.toBytes())
                .setCallMethod(method)
                .setConfig(info)
                .start();
    }

    private LoginCallback common(final OnCommonCallback callback, final boolean signsIn) {
        return new LoginCallback() {
            @Override
            public void onResult(Pair<Byte, TlvPack> result) {
                callback.beforeHandleResult();
                TlvPack pack = result.second;
                byte code = replyCode(pack);
                if (code != 0) {
                    callback.onFail(fail(pack, code));
                    return;
                }
                if (signsIn) {
                    prefs.edit()
                            .putString("pin", text(pack.get(Tlv17.class)))
                            .putString("a2", text(pack.get(Tlv18.class)))
                            .putString("account", text(pack.get(Tlv1E.class)))
                            .apply();
                }
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorResult errorResult) {
                callback.beforeHandleResult();
                callback.onError(errorResult);
            }
        };
    }

    private abstract static class Reply implements LoginCallback {
        private final OnDataCallback callback;

        Reply(OnDataCallback callback) {
            this.callback = callback;
        }

        abstract Object data(TlvPack pack);

        @Override
        public void onResult(Pair<Byte, TlvPack> result) {
            callback.beforeHandleResult();
            TlvPack pack = result.second;
            byte code = replyCode(pack);
            if (code != 0) {
                callback.onFail(fail(pack, code));
            } else {
                callback.onSuccess(data(pack));
            }
        }

        @Override
        public void onError(ErrorResult errorResult) {
            callback.beforeHandleResult();
            callback.onError(errorResult);
        }
    }

    /** An answer without a reply code is taken as refused. */
    private static byte replyCode(TlvPack pack) {
        TlvAC code = pack.get(TlvAC.class);
        return code == null ? (byte) -1 : (byte) code.getValue();
    }

    private static int intValue(TlvPack pack) {
        Tlv1B value = pack.get(Tlv1B.class);
        return value == null ? 0 : value.getValue();
    }

    private static FailResult fail(TlvPack pack, byte code) {
        Tlv0A message = pack.get(Tlv0A.class);
        Tlv33 url = pack.get(Tlv33.class);
        JumpResult jump = url == null ? null : new JumpResult(url.getValue(), text(pack.get(Tlv35.class)));
        return new FailResult(code, message == null ? "" : message.getValue(), intValue(pack),
                text(pack.get(Tlv31.class)), jump);
    }

    private static String text(Object tlv) {
        if (tlv instanceof Tlv17) return ((Tlv17) tlv).getValue();
        if (tlv instanceof Tlv18) return ((Tlv18) tlv).getValue();
        if (tlv instanceof Tlv1E) return ((Tlv1E) tlv).getValue();
        if (tlv instanceof Tlv31) return ((Tlv31) tlv).getValue();
        if (tlv instanceof Tlv33) return ((Tlv33) tlv).getValue();
        if (tlv instanceof Tlv35) return ((Tlv35) tlv).getValue();
        return "";
    }
}
