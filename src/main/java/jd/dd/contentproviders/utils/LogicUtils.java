/*
 * Static helpers that decide which signed-in account's database a chat packet belongs to, and
 * build the keys and owner strings used to select that database. Packets are sorted by comparing
 * the `from` and `to` uid app fields with the client's own app type, checking whether the sender's
 * `clientType` marks a synced copy, and matching pins case-insensitively against the keys in
 * `WaiterManager`'s waiter map. Timestamp, display-name and @-mention helpers read the same
 * message fields but share no state beyond `SELF_APP_TYPE`.
 */
package jd.dd.contentproviders.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;

public class LogicUtils {

    /**
     * Separator between pin and app id in waiter keys produced by `formatWaiterKey`.
     */
    private static final String WAITER_KEY_SEPARATION = "#";  // pin#appId

    private static final String TAG = LogicUtils.class.getSimpleName();

    /**
     * Resolved once, when the class loads; every `isSelfApp` and `isWorkmateSession` check
     * compares against this value.
     */
    private static final String SELF_APP_TYPE = ConfigCenter.getClientApp(null); // 客户软件里只处理自己客户端同步的消息

    /**
     * Prefers the numeric `timestamp` string and falls back to converting `datetime` only when
     * that string is empty; a parse or conversion failure is logged and yields 0, as does a null
     * message. For example, "12345" returns 12345L.
     */
    public static long chatMsgTimestamp(TbChatMessages message) {
        if (null == message) {
            return 0;
        }
        long timestamp = 0;
        try {
            if (TextUtils.isEmpty(message.timestamp)) {
                timestamp = DateUtils.convertDateTime2MsecAsLong(message.datetime);
            } else {
                timestamp = Long.parseLong(message.timestamp);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "isNeedRefresh 转换时间错误 " + e.toString());
        }
        return timestamp;
    }

    /**
     * Same rules as `chatMsgTimestamp`, applied to a network packet instead of a stored row.
     */
    public static long timestamp(BaseMessage message) {
        if (null == message) {
            return 0;
        }
        long timestamp = 0;
        try {
            if (TextUtils.isEmpty(message.timestamp)) {
                timestamp = DateUtils.convertDateTime2MsecAsLong(message.datetime);
            } else {
                timestamp = Long.parseLong(message.timestamp);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "isNeedRefresh 转换时间错误 " + e.toString());
        }
        return timestamp;
    }

    /**
     * db所有者
     * <pin>_<appType>
     *
     * @param pin
     * @param appType
     * @return
     */
    public static String databaseOwner(String pin, String appType) {
        // Both parts are required; an empty result signals failure to callers. Only the pin is
        // lowercased, so ("AbC", "xy") yields "abc_xy".
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(appType)) {
            LogUtils.e(TAG, "ERROR: databaseOwner 参数错误! pin : " + pin + ",appType:" + appType);
            return "";
        }
        return pin.toLowerCase() + '_' + appType;
    }

    /**
     * db所有者
     * <pin>_<appType>
     *
     * @param waiterKey
     * @return
     */
    public static String databaseOwner(String waiterKey) {
        // Both parts come from the stored `Waiter`, not from parsing the key; an unknown key makes
        // both lookups return "" and the two-argument overload then returns "".
        String pin = LogicUtils.getWaiterPinFromKey(waiterKey);
        String appId = LogicUtils.getWaiterAppIdFromKey(waiterKey);
        return LogicUtils.databaseOwner(pin, appId);
    }

    public static String getOwnerFromUri(Uri uri) {
        if (null == uri) {
            return "";
        }
        // `Uri.getQueryParameter` returns null when the parameter is absent, so callers can
        // receive either "" (null uri) or null (no parameter).
        String owner = uri.getQueryParameter("databaseOwner");
        return owner;
    }

    /**
     * 向客户端发的协议包：  自己当前在线的账户：对应一个db 会话，
     * 三个字段自己和clientApp 的数据在命名时，使用 from，to（没有<appType><pin>）
     * 当前发出去的时候，每个uid 带有app字段，则默认为自己，
     * 没有app字段，则为当前的会话目标，此时的字段刚好是 to对应的<appType><pin>
     * sourceto (没有<appType><pin>)
     * 否则强制，作为群消息考虑
     * 返回为 from是自己，to是会话的目标
     *
     * @param packet
     * @return null为写不到任何db ，可以见丢弃
     */
    public static UidTempPojo pickUidFromPacket(BaseMessage packet) {

        // A flavor-specific picker gets the first chance; any non-null result wins and the generic
        // rules below are skipped.
        UidTempPojo uid = FlavorsManager.getInstance().pickUidFromPacket(packet);
        if(uid!=null){
            return uid;
        }

        try {
            Map<String, Waiter> waiters = WaiterManager.getInstance().getWaiters();
            if (null == waiters || waiters.size() == 0) {
                return null;
            }
            // The generic rules dereference both `from` and `to`, so a packet lacking either
            // cannot be attributed.
            if (null == packet || null == packet.from || null == packet.to) {
                return null;
            }

            UidTempPojo uidTemp = new UidTempPojo();
            // Waiters are tried in map order and the first one matching any of the four rules
            // decides self and target. The outgoing checks run before the incoming ones, so a
            // synced workmate packet whose `from` pin matches is treated as sent by me.
            for (Map.Entry<String, Waiter> entry : waiters.entrySet()) {
                String selfWaiterKey = entry.getKey();

                if (isMeToTargetMessage(selfWaiterKey, packet)) {
                    uidTemp.setSelf(packet.from);
                    uidTemp.setTarget(packet.to);
                    break;
                }
                if (isTargetToMeMessage(selfWaiterKey, packet)) {
                    uidTemp.setSelf(packet.to);
                    uidTemp.setTarget(packet.from);
                    break;
                }
                if (isMeToTargetMessageWorkmate(selfWaiterKey, packet)) {
                    uidTemp.setSelf(packet.from);
                    uidTemp.setTarget(packet.to);
                    break;
                }
                if (isTargetToMeMessageWorkMate(selfWaiterKey, packet)) {
                    uidTemp.setSelf(packet.to);
                    uidTemp.setTarget(packet.from);
                    break;
                }

            }

            // If no waiter matched, an empty `UidTempPojo` is returned rather than null.
            return uidTemp;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * 群消息协议包处理，确定自己的pin 和 群id
     *
     * @param packet
     * @return null为写不到任何db ，可以见丢弃
     */
    public static UidTempPojo pickGroupUidFromPacket(BaseMessage packet) {
        // A null packet, or one with neither `to` nor `from`, throws inside the try block and ends
        // in the catch, which returns null.
        try {
            String groupId = null;
            BaseMessage.Uid target = null;
            // The group uid is `to` when present, otherwise `from`; its pin is the group id
            // matched below.
            if (null != packet.to) {
                groupId = packet.to.pin;
                target = packet.to;
            } else {
                groupId = packet.from.pin;
                target = packet.from;
            }

            Map<String, Waiter> waiters = WaiterManager.getInstance().getWaiters();
            if (null == waiters || waiters.size() == 0) {
                return null;
            }

            UidTempPojo uidTemp = new UidTempPojo();
            for (Map.Entry<String, Waiter> entry : waiters.entrySet()) {
                String waiterKey = entry.getKey();
                Waiter waiter = entry.getValue();
                // Offline accounts are skipped, so only an online waiter whose key exactly equals
                // the group id (case-sensitive, no lowercasing) produces a result.
                if (waiter.getState().isOffLine()) {
                    continue;
                }
                if (TextUtils.equals(waiterKey, groupId)) {
                    // The returned pojo has only `self` set, and it is the group uid chosen above.
                    uidTemp.setSelf(target);
                    return uidTemp;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * 从收到的包里捡出自己的 pin
     *
     * @param packet
     * @return
     */
    public static String pickMyPinFromPacket(BaseMessage packet) {
        String myPin = null;
        // Returns null when no uid could be picked; an empty pojo from the generic path yields
        // whatever `getSelfPin` gives for an unset self.
        UidTempPojo uid = pickUidFromPacket(packet);
        if (null != uid) {
            myPin = uid.getSelfPin();
        }
        return myPin;
    }

    /**
     * 是从我发送到目标的出去的，自己发送的消息
     *
     * @param waiterKey
     * @param packet
     * @return
     */
    private static boolean isMeToTargetMessage(String waiterKey, BaseMessage packet) {
        if (!isPinAndPacketAvailable(waiterKey, packet)) {
            LogUtils.e(TAG, "ERROR: isTarget2MeMessage 参数错误");
            return false;
        }

        // Outgoing point-to-point: the sender must use our app type and be a synced copy, while
        // the receiver must use a different app type. Only then is the sender's pin compared with
        // the waiter key.
        if (!isSelfApp(packet.from.app)) {//对应点对点 from
            return false;
        }

        if (!isSyncMessage(packet)) { //发送消息，都是自己同步
            return false;
        }

        if (!isSelfApp(packet.to.app)) { //确保to 不是哆哆
            return comparePins(waiterKey, packet.from.pin);
        }
        return false;
    }

    /**
     * 从目标发送消息给我的，对方发送的消息
     *
     * @param waiterKey
     * @param packet
     * @return
     */
    public static boolean isTargetToMeMessage(String waiterKey, BaseMessage packet) {
        if (!isPinAndPacketAvailable(waiterKey, packet)) {
            LogUtils.e(TAG, "ERROR: isTarget2MeMessage 参数错误");
            return false;
        }

        // Incoming point-to-point: the receiver uses our app type and the sender does not. No sync
        // check is made here, unlike the outgoing case.
        if (!isSelfApp(packet.to.app)) {
            return false;
        }

        if (!isSelfApp(packet.from.app)) { //确保from 不是哆哆
            return comparePins(waiterKey, packet.to.pin);
        }
        return false;
    }

    /**
     * 是从我发送到目标的出去的，自己发送的消息
     *
     * @param waiterKey
     * @param packet
     * @return
     */
    public static boolean isMeToTargetMessageWorkmate(String waiterKey, BaseMessage packet) {
        if (!isPinAndPacketAvailable(waiterKey, packet)) {
            LogUtils.e(TAG, "ERROR: isTarget2MeMessage 参数错误");
            return false;
        }

        // Both ends use our app type; outgoing additionally requires a synced copy and matches on
        // the sender pin.
        if (!isWorkmateSession(packet)) { //工作圈消息，from、to app 都是哆哆
            return false;
        }

        if (!isSyncMessage(packet)) { //发送消息，都是自己同步
            return false;
        }

        return comparePins(waiterKey, packet.from.pin); // 比较 from
    }

    /**
     * 对方发送给我的消息
     *
     * @param waiterKey
     * @param packet
     * @return
     */
    public static boolean isTargetToMeMessageWorkMate(String waiterKey, BaseMessage packet) {
        if (!isPinAndPacketAvailable(waiterKey, packet)) {
            LogUtils.e(TAG, "ERROR: isTargetToMeMessageWorkMate 参数错误");
            return false;
        }

        // Without a sync check, any same-app packet is claimed by a waiter whose key matches the
        // receiver pin.
        if (!isWorkmateSession(packet)) {
            return false;
        }

        return comparePins(waiterKey, packet.to.pin);
    }

    /**
     * 是从我发送到群的出去的，自己发送的消息
     *
     * @param waiterKey
     * @param packet
     * @return
     */
    private static boolean isMeToGroupMessage(String waiterKey, BaseMessage packet) {
        // A packet with a sender but no receiver is treated as sent to a group; the sender pin is
        // matched.
        if (null != packet.from && null == packet.to) {
            return comparePins(waiterKey, packet.from.pin);
        }
        return false;
    }

    /**
     * 比较 to 的 pin
     *
     * @param waiterKey
     * @param packet
     * @return
     */
    private static boolean isMeToGroup(String waiterKey, BaseMessage packet) {
        // Requires both ends present and matches the waiter key against the receiver pin.
        if (null != packet.from && null != packet.to) {
            return comparePins(waiterKey, packet.to.pin);
        }
        return false;
    }

    /**
     * 群发送到我的，别人发送的消息
     *
     * @param waiterKey
     * @param packet
     * @return
     */
    public static boolean isGroupToMeMessage(String waiterKey, BaseMessage packet) {
        // Only the receiver pin is consulted; `from` may be null here.
        if (null != packet.to) {
            return comparePins(waiterKey, packet.to.pin);
        }
        return false;
    }

    private static boolean isPinAndPacketAvailable(String waiterKey, BaseMessage packet) {
        // Guards the point-to-point and workmate checks, which read `from.app`, `to.app` and the
        // pins without further null checks.
        return !TextUtils.isEmpty(waiterKey) && null != packet && null != packet.from && null != packet.to;
    }

    private static boolean isWorkmateSession(BaseMessage packet) {
        return TextUtils.equals(packet.from.app, SELF_APP_TYPE) && TextUtils.equals(packet.to.app,
                SELF_APP_TYPE);
    }

    /**
     * 是否同步的发送消息
     *
     * @param packet
     * @return
     */
    public static boolean isSyncMessage(BaseMessage packet) {
        // Any sender `clientType` other than exactly "android", including null, counts as synced.
        // `packet.from` must be non-null.
        return !TextUtils.equals("android", packet.from.clientType);
    }


    private static boolean isSelfApp(String app) {
        return TextUtils.equals(app, SELF_APP_TYPE);
    }

    /**
     * 统一规则，后期有大小写的话，统一转小写
     *
     * @param pin
     * @return
     */
    public static String getFormattedMyPin(String pin) {

        // Empty or null input becomes "", so formatted pins are never null.
        if (TextUtils.isEmpty(pin)) {
            return "";
        }
        return pin.toLowerCase();
    }

    /**
     * 必须是当前对外的协议格式
     *
     * @param uid pin@app
     * @return <pin>#<app>
     */
    public static String formatWaiterKey(BaseMessage.Uid uid) {
        // Takes pin and app from the uid; a null uid gives "" without logging.
        if (null == uid) {
            return "";
        }
        return formatWaiterKey(uid.pin, uid.app);
    }

    /**
     * <pin>#<appId>
     *
     * @param pin
     * @param appId
     * @return
     */
    public static String formatWaiterKey(String pin, String appId) {

        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(appId)) {
            LogUtils.e(TAG, "ERROR: formatWaiterKey failed! pin:" + pin + ",appId:" + appId);
            return "";
        }
        // Both parts are lowercased, so ("Abc", "XYZ") becomes "abc#xyz".
        return getFormattedMyPin(pin) + WAITER_KEY_SEPARATION + getFormattedMyPin(appId);
    }

    /**
     * 从自己当前在线的账号列表里和指定的字符串相同,可能与数据库里不相同
     *
     * @param waiterKey
     * @return
     */
    public static String getWaiterPinFromKey(String waiterKey) {
        String pin = null;
        if (TextUtils.isEmpty(waiterKey)) {
            LogUtils.e(TAG, "ERROR: getWaiterPinFromKey ! key = null !----->");
            return "";
        }

        // The pin is read from the online account registry, so it is returned as stored there, not
        // lowercased.
        Waiter waiter = WaiterManager.getInstance().getWaiter(waiterKey);
        if (null == waiter) {
            LogUtils.e(TAG, "ERROR: getWaiterPinFromKey ! waiter = null !----->");
            return "";
        }
        pin = waiter.getMyPin();
        return pin;
    }

    public static String getWaiterAppIdFromKey(String waiterKey) {
        String appId = null;
        if (TextUtils.isEmpty(waiterKey)) {
            LogUtils.e(TAG, "ERROR: getWaiterAppIdFromKey ! key = null !----->");
            return "";
        }

        // Mirrors `getWaiterPinFromKey`, returning the waiter's client app id instead.
        Waiter waiter = WaiterManager.getInstance().getWaiter(waiterKey);
        if (null == waiter) {
            LogUtils.e(TAG, "ERROR: getWaiterAppIdFromKey ! waiter = null !----->");
            return "";
        }
        appId = waiter.getClientAppId();
        return appId;
    }

    /**
     * 对集合里的pin 进行判断
     *
     * @param pin
     * @param pin2
     * @return
     */
    public static boolean comparePins(String pin, String pin2) {
        // Empty or null on either side never matches; otherwise comparison ignores case, so "Abc"
        // equals "aBC".
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(pin2)) {
            return false;
        }
        return TextUtils.equals(getFormattedMyPin(pin), getFormattedMyPin(pin2));
    }

    /**
     * 获取对指定账号显示的名称
     *
     * @param appType
     * @param profileName
     * @param realName
     * @param alias
     * @param tip
     * @return
     */
    public static String getNameByAppType(String appType, String profileName, String realName,
                                          String alias, String tip) {
        if (TextUtils.isEmpty(appType)) {
            return "";
        }

        // Maps the app type string to a small code used only to choose the naming rule below;
        // unlisted strings keep -1.
        int type = -1;
        switch (appType) {
            case "ee":
                type = 0;
                break;
            case "th.ee":
                type = 1;
                break;
            case "id.ee":
                type = 2;
                break;
            case "im.customer":
                type = 3;
                break;
            case "im.waiter":
                type = 4;
                break;
            case "th.customer":
                type = 5;
                break;
            case "th.waiter":
                type = 6;
                break;
            default:
                break;
        }

        // 工作圈获取 profileName > realName
        if (type == 0 || type == 1 || type == 2) {
            if (!TextUtils.isEmpty(profileName)) {
                return profileName;
            }
            if (!TextUtils.isEmpty(realName)) {
                return realName;
            }
            return "";
        }

        // 其他用 profileName，没有则用 tip
        if (!TextUtils.isEmpty(profileName)) {
            return profileName;
        }
        return tip;
    }

    /**
     * 是否@当前用户
     *
     * @param value
     * @param userList
     * @return
     */
    public static boolean isAtMe(String value, List<TbChatMessages.AtUser> userList) {
        // An empty pin or an empty mention list means not mentioned.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (CollectionUtils.isListEmpty(userList)) {
            return false;
        }
        for (TbChatMessages.AtUser atUser : userList) {
            // Either mention-all marker matches every user, regardless of `value`.
            if (TextUtils.equals(atUser.pin, "dongdong_group_chat_at_all_users")
                    || TextUtils.equals(atUser.pin, "all")) {
                return true;
            }
            // Individual mentions match case-insensitively through `comparePins`.
            if (LogicUtils.comparePins(atUser.pin, value)) {
                return true;
            }
        }
        return false;
    }

}
