/*
 * Builds analytics payloads for chat message flow, connection attempts, SDK init, push views and
 * UI clicks. Each payload is serialized to JSON with the shared Gson from BaseGson and handed to
 * StaticUtil.onEvent under an event id from MtaConstants.ClickLog. Message points filter by
 * protocol type and fill a params bean from the message, device info and SyncTimeHelper login
 * times. Connection points fill ConnectPointParams with a random id and the configured connect
 * host. Every public method catches any exception and only logs it, so reporting failures never
 * reach the caller.
 */
package jd.dd.mta;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.params.ConnectPointParams;
import jd.dd.mta.params.TReceiveMsgPointParams;
import jd.dd.mta.params.TSendPointParams;
import jd.dd.network.NetUtils;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.dns.InetAddressUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.down.down_leave_msg_old;
import jd.dd.utils.BaseGson;
import jd.dd.utils.ManifestUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;

/**
 * All members are static. The only state read comes from singletons such as AppConfig,
 * SyncTimeHelper and DDApp.
 */
public class MtaService {

    private static final String TAG = MtaService.class.getSimpleName();

    /**
     * Reports an outgoing message only when its protocol type is one of five chat-related types;
     * any other type, or a null message, sends nothing. The whole message goes to
     * TSendPointParams.setParams together with the send ptype.
     */
    public static void sendMsgPoint(BaseMessage msg) {
        if (msg == null) {
            return;
        }
        try {
            // A message whose type is null throws on equals here. The catch below logs it and no
            // point is sent.
            String type = msg.type;
            if (type.equals("chat_message")
                    || type.equals("staff_message")
                    || type.equals("leave_msg")
                    || type.equals("chat_leave_msg")
                    || type.equals("send_sts_msg"))
            {//上传 接单/留言/转接/ 聊天消息
                TSendPointParams params = new TSendPointParams();
                params.setParams(MtaConstants.Type.POINT_SEND_MSG_TYPE, msg);

                // Gson turns the params object's fields into the JSON string that becomes the
                // event value.
                Gson gson = BaseGson.instance().gson();
                String value = gson.toJson(params);

                LogUtils.v(TAG, String.format("Thread[%s]%s: %s", Thread.currentThread().getId(), MtaConstants.ClickLog.ClientSendChatMsg, value));
                //聊天消息点（发送，发送成功，发送失败）
                StaticUtil.onEvent(DDApp.getApplication(), MtaConstants.ClickLog.ClientSendChatMsg, value, MtaConstants.PageId.Main);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Reports a voice notice raised for a stored message. The ptype is the receive type with
     * OnVoice appended, giving clientRecChatMsgOnVoice, so it is not counted with the plain
     * receive point.
     */
    public static void getNoticePoint(TbChatMessages tbChatMessages) {
        if (tbChatMessages == null) {
            return;
        }

        try {
            TReceiveMsgPointParams params = new TReceiveMsgPointParams();
            params.setParams(MtaConstants.Type.POINT_RECEIVE_MSG_TYPE + "OnVoice", tbChatMessages);

            Gson gson = BaseGson.instance().gson();
            String value = gson.toJson(params);

            LogUtils.v(TAG, String.format("Thread[%s]%s: %s", Thread.currentThread().getId(), MtaConstants.ClickLog.ClientSendChatMsg, value));
            //聊天消息点（收到，提醒，未提醒）
            StaticUtil.onEvent(DDApp.getApplication(), MtaConstants.ClickLog.RecChatMsgGetNotice, value, MtaConstants.PageId.Notice);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }


    /**
     * Uses the same five-type filter as sendMsgPoint, but builds the receive bean field by field
     * here instead of delegating to the params class. Sender and receiver come only from
     * down_chat_message or down_leave_msg_old; for other message classes those fields stay unset.
     */
    public static void receiveMsgPoint(BaseMessage msg) {
        if (msg == null) {
            return;
        }

        try {
            String type = msg.type;
            if (type.equals("chat_message")
                    || type.equals("staff_message")
                    || type.equals("leave_msg")
                    || type.equals("chat_leave_msg")
                    || type.equals("send_sts_msg"))
            {//上传 接单/留言/转接/ 聊天消息
                TReceiveMsgPointParams params = new TReceiveMsgPointParams();

                TReceiveMsgPointParams.ParamsBean bean = new TReceiveMsgPointParams.ParamsBean();
                bean.setId(msg.id);

                bean.setToClientType("android");
                bean.setToClientVersion(TelephoneUtils.getVersionCodeName(DDApp.getApplication()));
                bean.setDevId(TelephoneUtils.getDeviceID());
                // The login times are whatever was last saved in the singleton, or 0 if never
                // saved. The receive time is the plain local clock, because currentTimestampSync
                // does not apply the stored time difference.
                SyncTimeHelper timeHelper = SyncTimeHelper.getInstance();
                bean.setServiceLogintime(String.valueOf(timeHelper.getServiceLoginTime()));
                bean.setClientLogintime(String.valueOf(timeHelper.getClientLoginTime()));
                bean.setReceiveTime(String.valueOf(timeHelper.currentTimestampSync()));
                // Server time carried by the message itself, reported next to the local receive
                // time.
                bean.setReceiveServerTime(msg.timestamp);

                if (msg instanceof down_chat_message) {
                    down_chat_message rsp = (down_chat_message) msg;
                    if (rsp.from != null) {
                        bean.setFromApp(rsp.from.app);
                        bean.setFromPin(rsp.from.pin);
                        bean.setFromClientType(rsp.from.clientType);
                    }
                    if (rsp.to != null) {
                        bean.setToApp(rsp.to.app);
                        bean.setToPin(rsp.to.pin);
                    }

                    // Unlike from and to, body is not null-checked, so a missing body throws and
                    // the catch drops the whole point. Concatenating with an empty string turns
                    // mid into a string.
                    bean.setSid(rsp.body.sid);
                    bean.setMid(rsp.body.mid + "");
                } else if (msg instanceof down_leave_msg_old) {
                    down_leave_msg_old rsp = (down_leave_msg_old) msg;
                    if (rsp.from != null) {
                        bean.setFromApp(rsp.from.app);
                        bean.setFromPin(rsp.from.pin);
                        bean.setFromClientType(rsp.from.clientType);
                    }
                    if (rsp.to != null) {
                        bean.setToApp(rsp.to.app);
                        bean.setToPin(rsp.to.pin);
                    }
                }
                // An empty or null offline field gives "1"; any non-empty offline value gives "2".
                bean.setMsgRecType(TextUtils.isEmpty(msg.offline) ? "1" : "2");

                // Client IP, ptype and bean sit on the outer params object; only the bean carries
                // the message fields.
                params.setClientIp(NetUtils.getIPAddress());
                params.setPtype(MtaConstants.Type.POINT_RECEIVE_MSG_TYPE);
                params.setParams(bean);

                Gson gson = BaseGson.instance().gson();
                String value = gson.toJson(params);

                LogUtils.v(TAG, String.format("Thread[%s]%s: %s", Thread.currentThread().getId(), MtaConstants.ClickLog.ClientRecChatMsg, value));
                //聊天消息点（收到，提醒，未提醒）
                StaticUtil.onEvent(DDApp.getApplication(), MtaConstants.ClickLog.ClientRecChatMsg, value, MtaConstants.PageId.RecFirst);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    // TCP连接点应答耗时及成功率
    public static void sendTcpConnectPoint(DnsResolver.Address address, int success, long start, long end, String failType, String failReason) {
        // Reports one TCP connection attempt using the caller's start and end times. batchSeq is
        // address.retryCount as a string, so retryCount 2 gives "2". A null address throws on
        // address.batchId, and the catch drops the point.
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype(MtaConstants.Type.POINT_TCP_CONNECT_TYPE);
            // The configured connect host is sent twice: raw as serverdomain, and as serverIp only
            // when it is a literal IP, otherwise as an empty string.
            String serverIp = AppConfig.getInst().getConnectIp();
            params.setServerIp(getServerIp(serverIp));
            params.setServerdomain(serverIp);
            // A fresh UUID with its hyphens removed gives a 32-character hex id for each point.
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setBatchId(address.batchId);
            params.setBatchSeq(address.retryCount + "");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            // Numbers become strings by concatenation because the setters are given strings.
            params.setStartTime(start + "");
            params.setEndTime(end + "");
            params.setSuccess(success + "");
            params.setFailReason(failReason);
            params.setFailType(failType);
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));

            Gson gson = BaseGson.instance().gson();
            String value = gson.toJson(params);

            StaticUtil.onEvent(DDApp.getApplication(), MtaConstants.ClickLog.TCP_CONNECT_TYPE, value);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    // 授权连接
    public static void sendAuthConnectPoint(String pin, String appid, int success, long start, String failType, String failReason, String batchId, int batchSeq) {
        // Unlike the TCP point, the end time is taken when this point is built, so the reported
        // span runs from the caller's start to this call. Pin, appid and batch come from the
        // caller instead of DDApp and ConfigCenter.
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype(MtaConstants.Type.POINT_AUTH_CONNECT_TYPE);
            String serverIp = AppConfig.getInst().getConnectIp();
            params.setServerIp(getServerIp(serverIp));
            params.setServerdomain(serverIp);
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setBatchId(batchId);
            params.setBatchSeq(batchSeq + "");
            params.setAppid(appid);
            params.setPin(pin);
            params.setClientType("android");
            params.setStartTime(start + "");
            params.setEndTime(System.currentTimeMillis() + "");
            params.setSuccess(success + "");
            params.setFailType(failType);
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            params.setFailReason(failReason);

            Gson gson = BaseGson.instance().gson();
            String value = gson.toJson(params);

            StaticUtil.onEvent(DDApp.getApplication(), MtaConstants.ClickLog.AUTH_CONNECT_TYPE, value);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    // SDK初始化数据上报
    public static void sendSdkInitPoint() {
        // Carries no batch, success flag or timing span, only a single timestamp of when the
        // report was built.
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype(MtaConstants.Type.POINT_SDK_INIT_TYPE);
            String serverIp = AppConfig.getInst().getConnectIp();
            params.setServerIp(getServerIp(serverIp));
            params.setServerdomain(serverIp);
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            params.setTimestamp("" + System.currentTimeMillis());
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));

            Gson gson = BaseGson.instance().gson();
            String value = gson.toJson(params);

            StaticUtil.onEvent(DDApp.getApplication(), MtaConstants.ClickLog.SDK_INIT_TYPE, value);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    // Push时client的视图
    public static void sendPushChatViewPoint(String pushMsgId) {
        // Adds the caller's pushMsgId to the usual connect host and identity fields, and carries a
        // single build-time timestamp.
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype(MtaConstants.Type.POINT_PUSH_CHATVIEW_TYPE);

            params.setId(UUID.randomUUID().toString().replace("-", ""));

            String serverIp = AppConfig.getInst().getConnectIp();
            params.setServerIp(getServerIp(serverIp));
            params.setServerdomain(serverIp);
            params.setPushMsgId(pushMsgId);
            params.setProductId("jmdd");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            params.setTimestamp("" + System.currentTimeMillis());
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));

            Gson gson = BaseGson.instance().gson();
            String value = gson.toJson(params);

            StaticUtil.onEvent(DDApp.getApplication(), MtaConstants.ClickLog.PUSH_CHATVIEW_TYPE, value);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Returns the input only if it is a literal IPv4 or IPv6 address. Null, empty or a host name
     * all give an empty string, so serverIp is never null.
     */
    private static String getServerIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        if (InetAddressUtils.isIPv6Address(ip) || InetAddressUtils.isIPv4Address(ip)) {
            return ip;
        }
        return "";
    }

    /**
     * 私聊入口
     * @param pin
     */
    public static void sendExclusiveEntry(String pin){
        // Builds the payload as a plain map on top of createBase, adding pin plus fixed b_id and
        // event strings. Map keys become JSON object keys, so these names form the payload schema.
        try{
            Map<String, Object> map = createBase();
            map.put("pin", pin);
            map.put("b_id", "exclusiveBwaiter");
            map.put("event", "entry_entering");
            String value = BaseGson.instance().gson().toJson(map);
            StaticUtil.onEvent(DDApp.getApplication(), MtaConstants.ClickLog.EXCLUSIVE_ENTRY, value);
        }catch (Exception e){
            LogUtils.e(TAG, e.toString());
        }

    }

    /**
     * 切换账号埋点
     * @param pin
     */
    public static void sendSwitchAccount(String pin) {
        // Same shape as sendExclusiveEntry, with its own b_id and event, reported under
        // SWITCH_ACCOUNT_SEL.
        try{
            Map<String, Object> map = createBase();
            map.put("pin", pin);
            map.put("b_id", "jingmaiMultiUser");
            map.put("event", "switch_account_sel");
            String value = BaseGson.instance().gson().toJson(map);
            StaticUtil.onEvent(DDApp.getApplication(), MtaConstants.ClickLog.SWITCH_ACCOUNT_SEL, value);
        }catch (Exception e){
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * These five click points carry only the base fields plus pin and differ only in their event
     * id, so they all go through onEvent.
     */
    public static void sendRedPacketClick(String pin) {
        onEvent(pin, MtaConstants.ClickLog.RED_PACKET_CLICK);
    }

    public static void sendStrongAlertSettingClick(String pin) {
        onEvent(pin, MtaConstants.ClickLog.STRONG_ALERT_SETTING_CLICK);
    }

    public static void sendStrongAlertOpenClick(String pin) {
        onEvent(pin, MtaConstants.ClickLog.STRONG_ALERT_OPEN_CLICK);
    }

    public static void sendChattingShopOrderEntry(String pin) {
        onEvent(pin, MtaConstants.ClickLog.CHATTING_SHOP_ORDER_ENTRY);
    }

    public static void sendChatListRefresh(String pin) {
        onEvent(pin, MtaConstants.ClickLog.CHAT_LIST_REFRESH);
    }

    /**
     * Works like onEvent but adds the caller's faceCode next to pin.
     */
    public static void sendChattingEmojiClick(String pin,String faceCode) {
        try{
            Map<String, Object> map = createBase();
            map.put("pin", pin);
            map.put("faceCode",faceCode);
            String value = BaseGson.instance().gson().toJson(map);
            StaticUtil.onEvent(DDApp.getApplication(), MtaConstants.ClickLog.CHATTING_EMOJI_CLICK, value);
        }catch (Exception e){
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Common path for click points without extra fields. Any failure, including one inside
     * createBase, is logged and swallowed.
     */
    private static void onEvent(String pin,String event){
        try{
            Map<String, Object> map = createBase();
            map.put("pin",pin);
            String value = BaseGson.instance().gson().toJson(map);
            StaticUtil.onEvent(DDApp.getApplication(), event, value);
        }catch (Exception e){
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 私聊埋点Map 基础参数
     */

    private static Map<String, Object> createBase() {
        // A new map is made on each call, so each caller adds its own keys without affecting other
        // reports.
        Map<String, Object> map = new HashMap<>();
        map.put("app", ConfigCenter.getClientApp(null));
        map.put("ct", ConfigCenter.getClientType());
        map.put("cv", ManifestUtils.getVersionName(DDApp.getApplication()));
        map.put("dvc", TelephoneUtils.getDeviceID());
        // Epoch milliseconds stored as a Long, so Gson writes a JSON number, unlike the string
        // timestamps set on the params objects.
        map.put("time",System.currentTimeMillis());
        return map;
    }



}
