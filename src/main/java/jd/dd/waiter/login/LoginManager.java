/*
 * Performs the HTTP side of waiter login and token retrieval through LoginRequest, and turns each
 * response into a call on an ILoginCallback or IGetTokenCallback. A waiter lookup by token either
 * replaces all other signed-in waiters or adds to them. It then records the waiter's client and
 * target app in ConfigCenter and calls LoginRequest.auth before reporting success. The token
 * methods only parse the response and pass the access token on. The class is a lazily created
 * singleton with no instance fields.
 */
package jd.dd.waiter.login;

import android.os.Handler;
import android.os.Message;

import jd.dd.business.login.LoginRequest;
import jd.dd.business.login.entities.GetTokenEntity;
import jd.dd.business.login.entities.GetWaiterEntity;
import jd.dd.config.ConfigCenter;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.okhttp.JsonCallBack;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.contentproviders.utils.LogicUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {

    private static final String MMKV_ID_LOGIN_MANAGER = "mmkv_id_login_manager";

    private static final String MMKV_KEY_TOKEN = "mmkv_key_token";
    private static final String MMKV_KEY_TOKEN_REFRESH_TIME = "mmkv_key_token_refresh_time";

    private volatile static LoginManager sLoginManager;

    private LoginManager() {
    }

    /**
     * Double-checked locking on the volatile field, so racing first calls still create one
     * instance.
     */
    public static LoginManager getInstance() {
        if (sLoginManager == null) {
            synchronized (LoginManager.class) {
                if (sLoginManager == null) {
                    sLoginManager = new LoginManager();
                }
            }
        }
        return sLoginManager;
    }


    private static class InnerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Shared by login and loginMulti. A null entity or a nonzero code fails the callback and
     * changes nothing; for a nonzero code, the server's msg becomes the exception message.
     * Otherwise state is updated before the callback hears of success. A null callback only
     * suppresses the reports.
     */
    private void onLoginSucceed(GetWaiterEntity entity, int whichApp, boolean isMulti, final ILoginCallback callback) {
        if (entity == null) {
            if (callback != null) {
                callback.onFailed(new RuntimeException("GetWaiterEntity = null!!!"));
            }
            return;
        }
        if (entity.getCode() != 0) {
            // 登录失败
            if (callback != null) {
                callback.onFailed(new RuntimeException(entity.getMsg()));
            }
            return;
        }
        GetWaiterEntity.Data wData = entity.getData();
        String loginPin = wData.getPin();
        String token = wData.getToken();
        String appId = wData.getAppId();
        // Removal happens before addWaiter, so the new waiter is the only one kept. Both calls
        // build the key from pin and app id in the same way.
        if (!isMulti) {
            // 单账号登录时，剔除其他账号
            String key = LogicUtils.formatWaiterKey(loginPin, appId);
            WaiterManager.getInstance().removeOther(key);
        }
        WaiterManager.getInstance().addWaiter(loginPin, appId);
        String keyTemp = LogicUtils.formatWaiterKey(loginPin, appId);
        ConfigCenter.setClientApp(keyTemp, appId);
        // 商户号
        String venderId = wData.getVenderId();
        // Example: venderId 1001 gives the target app jsl.1001.customer, stored under the same
        // waiter key as the client app.
        ConfigCenter.setTargetApp(keyTemp, "jsl." + venderId + ".customer");

        // Called before the callback, so a caller reacting to success runs after auth has been
        // requested; whichApp is used only here.
        LoginRequest.auth(loginPin, appId, token, whichApp);
        if (callback != null) {
            callback.onSucceed(entity.getData());
        }
    }

    /// 使用token登录， getWaiterByToken 接口
    public void login(String token, int whichApp, final ILoginCallback callback) {
        // Single-account login: a successful lookup removes every other waiter before adding this
        // one.
        LoginRequest.getWaiterByToken(token, new HttpCallBack<GetWaiterEntity>() {
            @Override
            public void onSucceed(GetWaiterEntity entity) {
                onLoginSucceed(entity, whichApp, false, callback);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
        });
    }

    /// 支持多账号登录
    public void loginMulti(String token, int whichApp, final ILoginCallback callback) {
        // Same as login, but existing waiters are kept alongside the new one.
        LoginRequest.getWaiterByToken(token, new HttpCallBack<GetWaiterEntity>() {
            @Override
            public void onSucceed(GetWaiterEntity entity) {
                onLoginSucceed(entity, whichApp, true, callback);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
        });
    }

    public void refreshToken(String token, boolean isForce) {
        LoginRequest.refreshToken(token, new HttpCallBack<GetWaiterEntity>() {
            @Override
            public void onSucceed(GetWaiterEntity entity) {
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * The raw JSON string is parsed in onGetFreeTokenSucceed, and a JSONException there is
     * reported with code -1. With a null callback, the response is ignored without being parsed.
     */
    public void getFreeToken(String channel, String accessToken, IGetTokenCallback callback) {
        LoginRequest.getFreeToken(channel, accessToken, new JsonCallBack<String>() {
            @Override
            public void success(String value) {
                if (callback != null) {
                    try {
                        onGetFreeTokenSucceed(value, callback);
                    } catch (JSONException e) {
                        callback.onFailed(-1, "JSON 解析错误", e);
                    }
                }
            }

            @Override
            public void fail(Exception e) {
                if (callback != null) {
                    callback.onFailed(-1, e.toString(), e);
                }
            }
        });
    }

    public void getAccessToken(String loginPin, String clientId, IGetTokenCallback callback) {
        // The argument order is client id, then login pin, then a fixed platform string. A null
        // entity or null data fails with code -1. The access token itself is passed on without an
        // emptiness check.
        LoginRequest.getAccessTokenToB(clientId, loginPin, "android", new HttpCallBack<GetTokenEntity>() {
            @Override
            public void onSucceed(GetTokenEntity entity) {
                if (callback == null) return;
                if (entity == null || entity.getData() == null) {
                    callback.onFailed(-1, "data is null", new Exception());
                    return;
                }
                callback.onSucceed(entity.getData().getAccessToken());
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailed(-1, e.toString(), e);
                }
            }
        });
    }

    /**
     * Expects code, msg and data fields. Code 0 passes data.accessToken to onSucceed, and any
     * other code goes to onFailed with that code and msg. msg is read even on success, so a
     * response without it throws, and getFreeToken reports a parse error.
     */
    private void onGetFreeTokenSucceed(String json, IGetTokenCallback callback) throws JSONException {
        JSONObject out = new JSONObject(json);
        int code = out.getInt("code");
        String msg = out.getString("msg");
        if (code != 0) {
            callback.onFailed(code, msg, new IllegalArgumentException());
        } else {
            JSONObject ret = (JSONObject) out.get("data");
            String accessToken = ret.getString("accessToken");
            callback.onSucceed(accessToken);
        }
    }
}
