/*
 * Represents one logged-in account, identified by a pin and a client app id combined into myKey,
 * and gathers the data tied to it: live connection state, the user's own info, account and setting
 * rows, and a cache of other users by app pin. Several getters fill themselves lazily: account
 * info from AccountDbHelper, client and target app ids from an MMKV store under keys prefixed with
 * myKey, and aid and A2 from the core engine's account listener. myKey is set only by the
 * two-argument constructor, and every lookup keyed by it depends on that.
 */
package jd.dd.waiter.account.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.utils.mmkv.MMKVManager;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.State;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.util.LogUtils;

public class Waiter implements Serializable {

    /**
     * Name of the MMKV instance shared by all Waiters; obtainMMKVKey separates per-account entries
     * by prefixing myKey.
     */
    private static final String MMKV_ID_WAITER = "mmkv_id_waiter";
    private static final String MMKV_KEY_CLIENT_APP = "mmkv_id_client_app";
    private static final String MMKV_KEY_TARGET_APP = "mmkv_id_target_app";
    public final static String TAG = Waiter.class.getSimpleName();
    private UserInfo mMyInfo;    //自己的信息

    /**
     * Created once and changed in place by updateAllState and clearState, so a reference returned
     * by getState keeps tracking later changes.
     */
    private State mRealState = new State();  //真实数据状态
    /**
     * 账户信息
     */
    private TbAccountInfo mAccountInfo;

    /**
     * setting配置信息
     */
    private TbMySetting mMySetting;

    /**
     * 是否有客服权限
     */
    private volatile boolean isHaveWaiterPermission = true;

    /**
     * 用户缓存
     */
    private Map<String, UserEntity> mUsersCaches = new ConcurrentHashMap<>();

    /**
     * 我的pin
     */
    private String mMyPin;

    /**
     * 客户端方appId
     */
    private String mClientAppId;

    /**
     * Set only by the two-argument constructor from pin and client app id; it keys the account
     * database query, the MMKV entries, the listener's getAid call and the preference fallback,
     * and it stays null with the one-argument constructor.
     */
    private String myKey;

    /**
     * 被连接的客服端appId ，
     */
    private String mTargetAppId;


    public Waiter(String pin) {
        mMyPin = pin;
    }

    public Waiter(String pin, String clientAppId) {
        mMyPin = pin;
        mClientAppId = clientAppId;
        myKey = LogicUtils.formatWaiterKey(pin, clientAppId);
    }

    public boolean isHaveWaiterPermission() {
        return isHaveWaiterPermission;
    }

    public void setHaveWaiterPermission(boolean haveWaiterPermission) {
        isHaveWaiterPermission = haveWaiterPermission;
    }

    public String getMyKey() {
        return myKey;
    }


    public TbAccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    public void setAccountInfo(TbAccountInfo accountInfo) {
        mAccountInfo = accountInfo;
    }

    public TbMySetting getMySetting() {
        return mMySetting;
    }

    public void setMySetting(TbMySetting mySetting) {
        mMySetting = mySetting;
    }

    /**
     * 设置我的信息
     */
    public void setMyInfo(UserInfo info) {
        mMyInfo = info;
    }

    public UserInfo getMyInfo() {
        return mMyInfo;
    }

    /**
     * 获取mallid
     */
    public String getMallId() {
        LogUtils.d(TAG, "getMallId() called");
        // Account info is loaded from the database on first need and then kept; a null result is
        // not kept, so the query repeats on the next call.
        if (mAccountInfo == null) {
            mAccountInfo = AccountDbHelper.queryAccountInfo(myKey);
        }
        if (mAccountInfo != null) {
            // supplierName wins over mallId; for example, an empty supplierName with mallId 0
            // returns 0, and with mallId -1 returns an empty string.
            if (!TextUtils.isEmpty(mAccountInfo.supplierName)) {
                LogUtils.d(TAG, "getMallId() mallid " + mAccountInfo.supplierName);

                return mAccountInfo.supplierName;
            } else if (mAccountInfo.mallId >= 0) {
                LogUtils.d(TAG, "getMallId() mallid " + mAccountInfo.mallId);

                return String.valueOf(mAccountInfo.mallId);
            }
        }
        return "";
    }

    /**
     * 得到头像
     */
    public String getAvatar() {
        if (mAccountInfo == null) {
            mAccountInfo = AccountDbHelper.queryAccountInfo(myKey);
        }
        if (mAccountInfo != null && !TextUtils.isEmpty(mAccountInfo.avatar)) {
            return mAccountInfo.avatar;
        }
        return "";
    }

    public long getMallIdForSearch() {
        // Does not query the database, so it returns -1 until getMallId or getAvatar has filled
        // mAccountInfo.
        if (mAccountInfo != null && mAccountInfo.mallId >= 0) {
            return mAccountInfo.mallId;
        }
        return -1;
    }

    /**
     * Marks the state offline and drops the user's info, so getAid then falls back to the listener
     * or preferences.
     */
    public void clearState() {
        LogUtils.log("ConnectionPanel clearAuthState()。。。");
        mRealState.updateStatus(State.STATUS_OFFLINE);
        mMyInfo = null;
    }

    public synchronized State getState() {
        return mRealState;
    }

    public void updateAllState(int state) {
        mRealState.updateStatus(state);
    }

    /**
     * 从配置中得到状态
     */
    public int getDBState(String myPin) {
        // -1 stands both for an empty pin and for no stored value.
        if (TextUtils.isEmpty(myPin)) {
            return -1;
        }
        return AppConfig.getInst().getPreferenceDDState(myPin, -1);
    }

    public void setDbState(String myPin, int dbSate) {
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        AppConfig.getInst().savePreferenceDDState(myPin, dbSate);
    }

    /**
     * 将本地查询到的用户信息存到用户map中
     *
     * @param userEntityList 用户列表
     */
    public void putUser(List<UserEntity> userEntityList) {
        if (userEntityList != null && userEntityList.size() > 0) {
            for (UserEntity userEntity : userEntityList) {
                // Null entries and entries without an app pin are logged and skipped; the rest go
                // through the single-entry putUser.
                if (userEntity != null && !TextUtils.isEmpty(userEntity.getAppPin())) {
                    putUser(userEntity.getAppPin(), userEntity);
                } else {
                    LogUtils.e(TAG, "错误：putUser 失败！app_pin为空");
                }
            }
        }
    }

    /**
     * 将本地查询到的用户信息存到用户map中
     */
    public void putUser(String appPin, UserEntity userEntity) {
        if (TextUtils.isEmpty(appPin) || userEntity == null) {
            LogUtils.e(TAG, "错误：putUser 失败！参数不全。appPin:" + appPin + ",entity:" + userEntity);
            return;
        }
        // First entry for an app pin wins; later entities for the same pin are ignored.
        if (!mUsersCaches.containsKey(appPin)) {
            mUsersCaches.put(appPin, userEntity);
        }
    }

    /**
     * 从缓存中拿到key值对应的用户
     *
     * @param key app_pin
     */
    public UserEntity getCacheUser(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return mUsersCaches.get(key);
    }

    /**
     * 获取A2的值
     */
    public String getA2() {
        String a2 = "";
        // A2 is not stored here; each call asks the core engine's account listener by pin, and the
        // log only shows whether a value came back.
        if (DDCoreToolkit.getCoreEngine() != null && DDCoreToolkit.getCoreEngine().getUserAccountListener() != null) {
            a2 = DDCoreToolkit.getCoreEngine().getUserAccountListener().getA2(mMyPin);
        }
        LogUtils.log("=DD=", "A2 = " + (TextUtils.isEmpty(a2) ? "" : "***"));
        return a2;
    }

    public String getMyPin() {
        return mMyPin;
    }

    public String getClientAppId() {
        // A non-empty field serves as the cache; otherwise the value is read from MMKV and kept,
        // so an empty stored value is read again on every call.
        if (!TextUtils.isEmpty(mClientAppId)) {
            return mClientAppId;
        }
        mClientAppId = MMKVManager.getInstance().mmkv(MMKV_ID_WAITER).decodeString(obtainMMKVKey(MMKV_KEY_CLIENT_APP));
        return mClientAppId;
    }

    public void setClientAppId(String clientAppId) {
        mClientAppId = clientAppId;
        // Writes both the field and MMKV, so getClientAppId finds the value for the same myKey
        // even in a fresh Waiter.
        MMKVManager.getInstance().mmkv(MMKV_ID_WAITER).encode(obtainMMKVKey(MMKV_KEY_CLIENT_APP), clientAppId);

    }

    /**
     * 被连接的客服端appId
     */
    public String getTargetAppId() {
        if (!TextUtils.isEmpty(mTargetAppId)) {
            return mTargetAppId;
        }
        mTargetAppId = MMKVManager.getInstance().mmkv(MMKV_ID_WAITER).decodeString(obtainMMKVKey(MMKV_KEY_TARGET_APP));
        return mTargetAppId;
    }


    public void setTargetAppId(String targetAppId) {
        mTargetAppId = targetAppId;
        MMKVManager.getInstance().mmkv(MMKV_ID_WAITER).encode(obtainMMKVKey(MMKV_KEY_TARGET_APP), targetAppId);
    }

    /**
     * Per-account MMKV key: for example, myKey k gives k_mmkv_id_client_app, and with myKey null,
     * string concatenation produces the prefix null.
     */
    private String obtainMMKVKey(String keyType) {
        return myKey + "_" + keyType;
    }


    public String getAid() {
        // Aid comes from the first non-empty source: cached UserInfo, then the listener queried by
        // myKey, then preferences stored under myKey, with an empty string as the final default.
        if (mMyInfo != null && !TextUtils.isEmpty(mMyInfo.aid)) {
            return mMyInfo.aid;
        }
        if (DDCoreToolkit.getCoreEngine() != null && DDCoreToolkit.getCoreEngine().getUserAccountListener() != null) {
            String aid = DDCoreToolkit.getCoreEngine().getUserAccountListener().getAid(myKey);
            if (!TextUtils.isEmpty(aid)) {
                return aid;
            }
        }

        return AppPreference.getString(DDApp.getApplication(), myKey, "");
    }


    @Override
    public String toString() {
        // Lists myKey, pin, info, state, account, setting and the whole user cache; A2 is not part
        // of it.
        final StringBuilder sb = new StringBuilder("Waiter{");
        sb.append("myKey='").append(myKey).append('\'');
        sb.append("mMyPin='").append(mMyPin).append('\'');
        sb.append(", mMyInfo=").append(mMyInfo);
        sb.append(", mRealState=").append(mRealState);
        sb.append(", mAccountInfo=").append(mAccountInfo);
        sb.append(", mMySetting=").append(mMySetting);
        sb.append(", mUsersCaches=").append(mUsersCaches);
        sb.append('}');
        return sb.toString();
    }


}
