/*
 * Keeps the app's shared on/off switches behind one lazily created instance. Two switches live
 * only in memory and reset when the process restarts: the wifi-only loading flag and a per-pin
 * strong-reminder map. Generic keys go through putSwitch/getSwitch into an MMKV store named after
 * this class. Each named switch has a put/get pair over AppPreference, and its getter falls back
 * to false, or to 0 for the group switch. Group and reply-timing keys carry a pin suffix, so each
 * pin keeps its own value.
 */
package jd.dd.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.utils.mmkv.MMKVManager;
import jd.dd.waiter.AppPreference;

/**
 * 一些开关汇总都放这里, 要确认某个开关属于能够通用的，不要放到具体的某个业务方，若是业务方Activity单独使用的，请存放到相关Activity中.
 */
public class SwitchCenter {
    /**
     * volatile lets the unlocked first null check in getInstance see a fully constructed object
     * published by another thread.
     */
    private volatile static SwitchCenter mInstance = null;

    // 是否仅WIFI加载
    private boolean mIsOnlyWifiLoad = true;
	/**
	 * Per-pin strong reminder flags, held in memory only; a pin never set reads as false in
	 * isAllowStrongReminder.
	 */
	private Map<String, Boolean> mAllowStrongReminderMap = new HashMap<String, Boolean>();

    /**
     * Resolves to "SwitchCenter", so every generic switch shares one MMKV instance whoever calls
     * it.
     */
    private static final String MMKV_ID = SwitchCenter.class.getSimpleName();

    // 视频开关
    private static final String VIDEO_SWITCH = "isVideoSwitchOpen";

    // 群聊开关
    private static final String GROUP_SWITCH = "groupswitch";

    // 获取已读未读开关
    private static final String READ_STATUS_SWITCH = "readstatusswitch";

    // 撤销消息开关
    private static final String REVOKE_MSG_SWITCH = "isRevokeMsgSwitchOpen";
    /**
     * Key constants for putSwitch/getSwitch, the MMKV-backed path, unlike the private keys below,
     * which are read through AppPreference.
     */
    public interface Switch{
        String MSG_WARN_DOT_SWITCH = "msgWarnDotSwitch";
    }

    // 群聊撤销消息开关
    private static final String GROUP_MSG_REVOKE_AND_DELETE_SWITCH = "msgRevokeAndDel4GroupMsg";

    // 小快服开关
    private static final String VIDEO_WAITER_SWITCH = "isVideoWaiterOpen";

    // 投诉小能人开关
    private static final String IMPEACH_FOR_WAITER_SWITCH = "impeachForWaiterSwitch";

    // 日志上传开关
    private static final String UPLOAD_LOG_SWITCH = "uploadLogSwitch";
    // 键盘点send按钮进行发送开关
    private static final String KEYBOARD_ACTION_SEND_SWITCH = "keyboardActionSendSwitch";
    private static final String INPUT_ASSOCIATION_SWITCH = "inputassociationswitch";
    /**
     * Never stored bare: buildSwitchKey appends "_" and a pin, e.g. pin "abc" gives
     * "replyTimingSwitch_abc".
     */
    private static final String REPLAY_TIMING_SWITCH = "replyTimingSwitch";

    /**
     * Private so instances come only from getInstance.
     */
    private SwitchCenter() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null. The second
     * check stops two threads that both passed the first check from each creating an instance.
     */
    public static SwitchCenter getInstance() {
        if (mInstance == null) {
            synchronized (SwitchCenter.class) {
                if (mInstance == null) {
                    mInstance = new SwitchCenter();
                }
            }
        }
        return mInstance;
    }

    public boolean isOnlyWifiLoad() {
        return mIsOnlyWifiLoad;
    }

    public void setOnlyWifiLoad(boolean onlyWifiLoad) {
        this.mIsOnlyWifiLoad = onlyWifiLoad;
    }
    
    /**
     * Unboxes the stored value; an unknown pin and a stored null both yield false, so the returned
     * Boolean is never null.
     */
    public Boolean isAllowStrongReminder(String pinId) {
    	Boolean flag = mAllowStrongReminderMap.get(pinId);
    	if (null != flag) {
    		return flag.booleanValue();
    	} else {
    		return false;
    	}
    }

    public void setAllowStrongReminder(String pinId, Boolean flag) {
    	mAllowStrongReminderMap.put(pinId, flag);
    }

    /**
     * Unlike buildSwitchKey, passes the pin through LogicUtils.getFormattedMyPin before appending
     * it after "groupswitch_".
     */
    private String buildGroupSwitchKey(String pin) {
        return GROUP_SWITCH + "_" + LogicUtils.getFormattedMyPin(pin);
    }

    /**
     * Plain concatenation with no formatting of the pin; a null pin gives a key ending in "_null".
     */
    private String buildSwitchKey(String baseKey, String pin) {
        return baseKey + "_" + pin;
    }

    public void putSwitch(String key, boolean value){
        MMKVManager.getInstance().mmkv(MMKV_ID).encode(key, value);
    }
    /**
     * decodeBool without a default returns false for a key never written.
     */
    public boolean getSwitch(String key){
        return MMKVManager.getInstance().mmkv(MMKV_ID).decodeBool(key);
    }

    /*
     * 视频开关
     *
     * */
    public void putVideoSwitch(Context context, boolean flag) {
        AppPreference.putBoolean(context, VIDEO_SWITCH, flag);
    }

    public boolean getVideoSwitch(Context context) {
        return AppPreference.getBoolean(context, VIDEO_SWITCH, false);
    }

    /*
     * 设置群聊开关
     *
     * */
    public void putGroupSwitch(Context context, int flag, String pin) {
        // Stored as an int, not a boolean; getGroupSwitch reads it back and yields 0 when nothing
        // was stored for that pin.
        AppPreference.putInt(context, buildGroupSwitchKey(pin), flag);
    }

    /**
     * Paired with getReadStatusSwitch at the end of the class; one shared key, not per pin.
     */
    public void putReadStatusSwitch(Context context, boolean flag) {
        AppPreference.putBoolean(context, READ_STATUS_SWITCH, flag);
    }

    /*
     * 获取群聊开关
     *
     * */
    public int getGroupSwitch(Context context, String pin) {
        return AppPreference.getInt(context, buildGroupSwitchKey(pin), 0);
    }


    /*
     * 撤销消息开关
     *
     * */


    public void putRevokeMsgSwitch(Context context, boolean flag) {
        AppPreference.putBoolean(context, REVOKE_MSG_SWITCH, flag);
    }

    public boolean getRevokeMsgSwitch(Context context) {
        return AppPreference.getBoolean(context, REVOKE_MSG_SWITCH, false);
    }

    public void putGroupMsgRevokeAndDeleteSwitch(Context context, boolean flag) {
        AppPreference.putBoolean(context, GROUP_MSG_REVOKE_AND_DELETE_SWITCH, flag);
    }

    public boolean getGroupMsgRevokeAndDeleteSwitch(Context context) {
        return AppPreference.getBoolean(context, GROUP_MSG_REVOKE_AND_DELETE_SWITCH, false);
    }

    /*
     * 小快服开关
     *
     * */
    public void putVideoWaiterSwitch(Context context, boolean flag) {
        AppPreference.putBoolean(context, VIDEO_WAITER_SWITCH, flag);
    }

    public boolean getVideoWaiterSwitch(Context context) {
        return AppPreference.getBoolean(context, VIDEO_WAITER_SWITCH, false);
    }

    /**
     * 投诉小能人开关
     */
    public void putImpeachForWaiterSwitch(Context context, boolean flag) {
        AppPreference.putBoolean(context, IMPEACH_FOR_WAITER_SWITCH, flag);
    }

    public boolean getImpeachForWaiterSwitch(Context context) {
        return AppPreference.getBoolean(context, IMPEACH_FOR_WAITER_SWITCH, false);
    }

    /**
     * 上传日志开关
     */
    public void putUploadSwitch(Context context, boolean flag) {
        AppPreference.putBoolean(context, UPLOAD_LOG_SWITCH, flag);
    }

    public boolean getUploadLogSwitch(Context context) {
        return AppPreference.getBoolean(context, UPLOAD_LOG_SWITCH, false);
    }

    /*
     * 键盘点send按钮进行发送开关
     *
     * */
    public void putKeyboardActionSendSwitch(Context context, boolean flag) {
        AppPreference.putBoolean(context, KEYBOARD_ACTION_SEND_SWITCH, flag);
    }

    public boolean getKeyboardActionSendSwitch(Context context) {
        return AppPreference.getBoolean(context, KEYBOARD_ACTION_SEND_SWITCH, false);
    }
    /*
     * 输入联想开关
     *
     * */
    public void putInputAssociationSwitch(Context context, boolean flag) {
        AppPreference.putBoolean(context, INPUT_ASSOCIATION_SWITCH, flag);
    }

    /**
     * Reads the value written by putInputAssociationSwitch; false until first stored.
     */
    public boolean gutInputAssociationSwitch(Context context) {
        return AppPreference.getBoolean(context, INPUT_ASSOCIATION_SWITCH, false);
    }
    /**
     * 发送用户pin码，设置定时回复内容是否开启
     */
    public void putReplyTimingSwitch(Context cx,String pin, boolean flag) {
    	// Uses the pin exactly as given, so getReplyTimingSwitch must be passed the same pin
    	// string to read this value back.
    	AppPreference.putBoolean(cx, this.buildSwitchKey(REPLAY_TIMING_SWITCH ,pin), flag);
    }
    /**
     * 获取用户pin码，设置定时回复内容是否开启
     */
    public boolean getReplyTimingSwitch(Context cx,String pin) {
    	return AppPreference.getBoolean(cx, this.buildSwitchKey(REPLAY_TIMING_SWITCH ,pin), false);
    }

    public boolean getReadStatusSwitch(Context cx){
        return AppPreference.getBoolean(cx,READ_STATUS_SWITCH,false);
    }
}
