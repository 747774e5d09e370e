/*
 * Turns account-level requests into outbound protocol packets and queued commands for one shared
 * worker. Almost every send method splits the account key into pin and app through LogicUtils,
 * looks up the connection aid in WaiterManager, and builds a BaseMessage with MessageFactory. It
 * then passes that message to sendPacket, which wraps it in an android.os.Message tagged
 * SERVICE_COMMAND_SEND_PACKET for WorkBenchCenter's handler. Login, logout and account deletion
 * skip MessageFactory and post their own command codes to that same handler. A few methods also
 * read or change per-account Waiter state directly, such as online status, DB state and the set of
 * kept accounts. Preference access and the login checks need the singleton to hold an Application;
 * getInstance falls back to DDApp's application when none was supplied.
 */
package jd.dd.waiter;

import android.app.Application;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_translate;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.modify_roster;
import jd.dd.network.tcp.protocol.up.set_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.set_sys_setting;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;

/**
 * Singleton facade: all methods work on one shared instance, and its only per-instance state is
 * the Application used for preference access and readiness checks.
 */
public final class ServiceManager {

    public static final String MSG_KEY_MY_PIN = "my_pin";

    private final static String TAG = ServiceManager.class.getSimpleName();
    /**
     * volatile so that a reset by the unsynchronized clear() is seen by threads entering create()
     * or getInstance(), which both lock on the class.
     */
    private static volatile ServiceManager instance;
    /**
     * Used only as the Context for AppPreference and as a readiness check in loginAsA2; when it is
     * null, loginAsA2 returns false.
     */
    private Application context;

    public static boolean HAS_LOAD = false;

    /**
     * Private, so instances come only from create(). It also stores itself into instance, which
     * create() then repeats with the same object.
     */
    private ServiceManager(Application application) {
        this.context = application;
        instance = this;
    }

    /**
     * Synchronized on the class, so two racing first calls still yield one instance. Later calls
     * ignore their argument and return the existing object, even if a different Application is
     * passed.
     */
    public static synchronized ServiceManager create(Application application) {
        if (instance == null) {
            instance = new ServiceManager(application);
        }
        return instance;
    }

    /**
     * Drops the shared instance without locking. The next getInstance() rebuilds it from DDApp's
     * application, and callers still holding the old object keep using that one.
     */
    public static void clear() {
        instance = null;
    }

    /**
     * Lazily creates the instance on first use, taking the Application from DDApp rather than from
     * the caller. The nested create() call re-enters the same class lock, which Java allows.
     */
    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            return ServiceManager.create(DDApp.getApplication());
        }

        return instance;
    }

    /**
     * 启动service
     */
    private void startService(Intent serviceIntent) {
        try {
            if (context != null)
                context.startService(serviceIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送报文
     *
     * @param message
     */
    public void sendPacket(BaseMessage message) {
        // A null message is dropped silently, so a factory call that returns null never reaches
        // the handler.
        if (message == null) {
            return;
        }
        // Nothing is transmitted here. The packet is posted as a command whose what code tells
        // WorkBenchCenter's handler to send msg.obj, so the send runs on whatever thread that
        // handler uses.
        Message msg = new Message();
        msg.what = TcpConstant.SERVICE_COMMAND_SEND_PACKET;
        msg.obj = message;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
    }

    /**
     * 登录
     *
     * @param pin
     * @param pwd
     * @return
     */
    public boolean login(String pin, String pwd, int status, String svt) {

        // Both credentials are required; an empty or null pin or pwd returns false before any
        // timer starts or any command is posted.
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(pwd)) {
            return false;
        }

        TimeTracker.start(TimeTracker.TrackEvent.TS_SERVICE_START);


        Message msg = new Message();
        // Password login fills pwd, while loginAsA2 fills a2 instead, and the handler receives
        // whichever field is set on the UserInfo. Here the app id is fixed rather than derived
        // from a key.
        UserInfo userInfo = new UserInfo();
        userInfo.pin = pin;
        userInfo.app = "im.waiter";
        userInfo.pwd = pwd;
        userInfo.presence = status;
        userInfo.svt = svt;
        msg.obj = userInfo;
        msg.what = TcpConstant.SERVICE_COMMAND_LOGIN;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);

        // True only means the login command was queued; the outcome of the login arrives later
        // through the handler path.
        return true;
    }

    public boolean loginAsA2(String myKey, String a2, int status, String svt) {

        // Any exception raised below, including one from the waiter lookups, is logged and
        // reported as false, so this method never throws to its caller.
        try {
            LogUtils.log("=DD=", "loginAsA2 : 京麦调用登陆方法，pin = " + myKey
                    + ",status:" + status);

            // The allow.login preference acts as a global switch. Once setAllowLogin(false) has
            // stored it, every A2 login is refused before the key is even parsed.
            if (!allowLogin()) {
                LogUtils.log("not allow logging dd ！！");
                return false;
            }
            if (TextUtils.isEmpty(myKey) || context == null) {
                return false;
            }

            // The key is split into pin and app here. The pin goes into UserInfo, but the app id
            // that is sent comes from ConfigCenter for the whole key, not from this split value.
            String pin = LogicUtils.getWaiterPinFromKey(myKey);
            String app = LogicUtils.getWaiterAppIdFromKey(myKey);
            // handleLoginWaiterStatus runs before the duplicate-login check, so it is called even
            // when the method then returns false for an account that is already logging in.
            FlavorsManager.getInstance().handleLoginWaiterStatus(pin, app);
            // 11: 该账号正在登录中
            if (11 == WaiterManager.getInstance()
                    .getWaiter(myKey).getState().getState()) {
                LogUtils.log("=DD=", "loginAsAid 该账号正在登录中，return");
                return false;
            }
            TimeTracker.start(TimeTracker.TrackEvent.TS_SERVICE_START);
            // Message.obtain takes a pooled Message, unlike the new Message() used by the other
            // commands; both are handed to the handler the same way.
            Message msg = Message.obtain();
            UserInfo userInfo = new UserInfo();
            userInfo.pin = pin;
            userInfo.app = ConfigCenter.getClientApp(myKey);
            userInfo.a2 = a2;
            userInfo.presence = status;
            userInfo.svt = svt;
            msg.obj = userInfo;
            msg.what = TcpConstant.SERVICE_COMMAND_LOGIN;
            WorkBenchCenter.getInstance().sendHandlerMessage(msg);

            return true;
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return false;
        }
    }


    /**
     * 注销登录
     */
    public void logout() {
        // arg1 = 0 marks the logout that sends the logout packet, and logoutWithoutAck uses 1 for
        // the variant that skips it. With no obj set, the handler receives no account id.
        Message msg = new Message();
        msg.what = TcpConstant.SERVICE_COMMAND_LOGOUT;
        msg.arg1 = 0;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
    }

    /**
     * Same logout command as above, but carrying the account id in obj so the handler can tell
     * which account to log out.
     */
    public void logout(String aid) {
        Message msg = new Message();
        msg.what = TcpConstant.SERVICE_COMMAND_LOGOUT;
        msg.arg1 = 0;
        msg.obj = aid;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
    }

    /**
     * Persists the switch that allowLogin reads. It is stored in AppPreference, not in this
     * object, so it outlives the singleton and clear().
     */
    public void setAllowLogin(boolean allow) {
        AppPreference.putBoolean(context, "allow.login", allow);
    }

    public boolean allowLogin() {
        // Defaults to true, so login is allowed until setAllowLogin(false) has been stored.
        return AppPreference.getBoolean(context, "allow.login", true);
    }

    /**
     * 直接注销，不向服务器发注销报文
     */
    public void logoutWithoutAck() {
        // Same command code as logout(); only arg1 = 1 tells the two apart.
        Message msg = new Message();
        msg.what = TcpConstant.SERVICE_COMMAND_LOGOUT;
        msg.arg1 = 1;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
    }

    /**
     * 删除用户，包括踢下线用户以及自己主动退出用户
     */
    public void deleteUser(String myKey) {
        // Only accounts that WaiterManager still holds are queued for deletion; an unknown key is
        // ignored without a log entry.
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null) {
            return;
        }
        Message msg = new Message();
        msg.what = TcpConstant.SERVICE_COMMAND_DELETE;
        msg.arg1 = 0;
        msg.obj = myKey;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
    }

    /**
     * 发送消息
     */
    public BaseMessage sendMessageChat(String aid,
                                       String myPin,
                                       String toPin,
                                       String myApp,
                                       String fromApp,
                                       String toApp,
                                       String sessionKey,
                                       String card,
                                       String context,
                                       String robotPin,
                                       long msgtime,
                                       int msgType,
                                       String dsType,
                                       int fromType,
                                       String channel,
                                       String fromCity,
                                       String toCity,
                                       String venderID,
                                       String extend1,
                                       String evaluateId,
                                       String evaluateTipType,
                                       long own_sell_id,
                                       String groupId,
                                       String groupName,
                                       long msg_source,
                                       String ids,
                                       String accid,
                                       String action,
                                       String sellerPin,
                                       String sellerApp) {

        // The factory builds the whole chat packet from the parameters in the same order. The
        // returned message is the same object that was queued, so callers can read its id or
        // fields afterwards.
        BaseMessage message = MessageFactory.createMessageChat(aid, myPin,
                toPin, myApp, fromApp, toApp, sessionKey, card, context, robotPin, msgtime,
                msgType, dsType, fromType, channel, fromCity, toCity, venderID, extend1, evaluateId,
                evaluateTipType, own_sell_id, groupId, groupName, msg_source, ids, accid, action,
                sellerPin, sellerApp);
        sendPacket(message);
        return message;
    }

    public BaseMessage sendMessageChat2(String aid,
                                        String myPin,
                                        String toPin,
                                        String myApp,
                                        String fromApp,
                                        String toApp,
                                        String sessionKey,
                                        String card,
                                        String context,
                                        String robotPin,
                                        long msgtime,
                                        int msgType,
                                        String dsType,
                                        int fromType,
                                        String channel,
                                        String fromCity,
                                        String toCity,
                                        String venderID,
                                        String extend1,
                                        String evaluateId,
                                        String evaluateTipType,
                                        long own_sell_id,
                                        String groupId,
                                        String groupName,
                                        long msg_source,
                                        String ids,
                                        String accid,
                                        String action,
                                        String sellerPin,
                                        String sellerApp,
                                        List<TbChatMessages.AtUser> atUser) {
        // The trailing null fills the factory's final parameter; the @-mention list is attached
        // afterwards instead of being passed in.
        BaseMessage baseMessage = MessageFactory.createMessageChatWithoutSave(
                aid, myPin, toPin, myApp, fromApp, toApp, sessionKey, card,
                context, robotPin, msgtime, msgType, dsType, fromType, channel,
                fromCity, toCity, venderID, extend1, evaluateId, evaluateTipType,
                own_sell_id, groupId, groupName, msg_source, ids, accid,
                action, sellerPin, sellerApp, null);
        // atUsers is set only when the factory returns a chat_message. Any other BaseMessage
        // subtype is sent without the mention list, and a null result skips both this step and the
        // send.
        if (baseMessage instanceof chat_message) {
            ((chat_message) baseMessage).body.atUsers = atUser;
        }
        sendPacket(baseMessage);
        return baseMessage;
    }

    public BaseMessage sendMessageChatWithPid(String aid,
                                              String myPin,
                                              String toPin,
                                              String myApp,
                                              String fromApp,
                                              String toApp,
                                              String sessionKey,
                                              String card,
                                              String context,
                                              String robotPin,
                                              long msgtime,
                                              int msgType,
                                              String dsType,
                                              int fromType,
                                              String channel,
                                              String fromCity,
                                              String toCity,
                                              String venderID,
                                              String extend1,
                                              String evaluateId,
                                              String evaluateTipType,
                                              long own_sell_id,
                                              String groupId,
                                              String groupName,
                                              long msg_source,
                                              String ids,
                                              String accid,
                                              String action,
                                              String sellerPin,
                                              String sellerApp,
                                              long pid) {
        // Same as sendMessageChat, but with an explicit pid passed through as the factory's last
        // argument.
        BaseMessage baseMessage = MessageFactory.createMessageChatWithPid(
                aid, myPin, toPin, myApp, fromApp, toApp, sessionKey, card,
                context, robotPin, msgtime, msgType, dsType, fromType, channel,
                fromCity, toCity, venderID, extend1, evaluateId, evaluateTipType,
                own_sell_id, groupId, groupName, msg_source, ids, accid,
                action, sellerPin, sellerApp, pid);
        sendPacket(baseMessage);
        return baseMessage;
    }


    /**
     * 发送消息
     */
    public BaseMessage sendWorkmateMessageChat(String aid,
                                               String myPin,
                                               String toPin,
                                               String myApp,
                                               String fromApp,
                                               String toApp,
                                               String sessionKey,
                                               String card,
                                               String context,
                                               String robotPin,
                                               long msgtime,
                                               int msgType,
                                               String dsType,
                                               String title,
                                               String content,
                                               String totalCost,
                                               String stockName,
                                               String showPrice,
                                               String url,
                                               String imgUrl,
                                               long tradeNum,
                                               String tradeNumInfo,
                                               String cardVendorId,
                                               long settleMoney,
                                               String showSku,
                                               String baitiao,
                                               String orderSrc,
                                               String orderTime,
                                               String orderType) {

        // Builds a chat packet that carries order-card fields such as title, cost, trade number
        // and settlement, in place of the seller and group fields used by sendMessageChat.
        BaseMessage message = MessageFactory.createWorkmateMessageChat(aid, myPin,
                toPin, myApp, fromApp, toApp, sessionKey, card, context, robotPin, msgtime,
                msgType, dsType, title, content, totalCost, stockName, showPrice, url,
                imgUrl, tradeNum, tradeNumInfo, cardVendorId, settleMoney, showSku, baitiao,
                orderSrc, orderTime, orderType);

        sendPacket(message);

        return message;
    }

    /**
     * 发送消息已读回执报文
     */
    public void sendReadMsgNotifyPacket(String myKey, List<msg_read_ack.BodyRead> readMsgList) {
        // Creating and sending are split so that callers can also build the read-receipt packet
        // without sending it, by calling createReadMsgNotifyPacket directly.
        BaseMessage msg = createReadMsgNotifyPacket(myKey, readMsgList);
        sendPacket(msg);
    }

    public BaseMessage createReadMsgNotifyPacket(String myKey, List<msg_read_ack.BodyRead> readMsgList) {
        // Pattern shared by most methods below: pin and app come from parsing the key, while the
        // aid comes from WaiterManager. An account that is not logged in therefore gets whatever
        // getAidByPin returns for an unknown key.
        String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        String myApp = LogicUtils.getWaiterAppIdFromKey(myKey);
        return MessageFactory.createReadMsgNotify(aid(myKey), myPin, myApp, readMsgList);
    }


    /**
     * 发送转接会话报文
     */
    public void sendTransferUser(String fromPin,
                                 String transferMyKey,
                                 String toPin,
                                 String toApp,
                                 String videoCall,
                                 String transferNote,
                                 String transferType) {
        // This side of the transfer is taken from transferMyKey, split into pin and app. fromPin
        // is passed first, and the target pin and app follow.
        BaseMessage packet = MessageFactory.createTransferUser(fromPin,
                LogicUtils.getWaiterPinFromKey(transferMyKey),
                LogicUtils.getWaiterAppIdFromKey(transferMyKey),
                toPin,
                toApp,
                videoCall,
                transferNote,
                transferType);
        sendPacket(packet);
    }


    /**
     * 群组转接以后，发送同步建群消息
     */
    public void sendTransferGroup(String fromPin, String waiterKey, String sessionId, String groupName,
                                  String ids, String firstHello, String firstHelloTime,
                                  String videoCall, String transferNote,
                                  String robotPin) {
        // Same key splitting as sendTransferUser, plus the group session id, group name, member
        // ids and first-greeting data.
        BaseMessage packet = MessageFactory.createTransferGroup(fromPin,
                LogicUtils.getWaiterPinFromKey(waiterKey),
                LogicUtils.getWaiterAppIdFromKey(waiterKey),
                sessionId, groupName, ids, firstHello, firstHelloTime,
                videoCall, transferNote, robotPin);
        sendPacket(packet);
    }

    /**
     * 切换客服在线状态
     *
     * @param myKey
     * @param status
     * @return 报文id，账号不存在时返回null
     */
    public String sendWaiterStatusSwitch(String myKey, int status) {
        // Requires both a known waiter and its info object; otherwise it returns null and sends no
        // packet.
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null || waiter.getMyInfo() == null) {
            LogUtils.e("sendWaiterStatusSwitch waiter is null.");
            return null;
        }

        // Local state is updated before the packet is queued, so the new status is visible locally
        // before the server answers, and this method does not revert it afterwards.
        WaiterManager.getInstance().updateAllState(waiter, status);
        // Unlike most methods, pin, app and aid come from the Waiter object rather than from
        // parsing the key.
        BaseMessage message = MessageFactory.createWaiterStatusSwitch(waiter.getAid(),
                waiter.getMyPin(), waiter.getClientAppId(), status);
        sendPacket(message);
        return message.id;
    }

    /**
     * 添加联系人
     */
    public String sendAddContact(String myKey, String contactPin, String contactApp, String note) {
        String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        String myApp = LogicUtils.getWaiterAppIdFromKey(myKey);
        // Returns the packet id so the caller can match the server response to this request.
        BaseMessage message = MessageFactory.createAddContact(aid(myKey), myPin, myApp, contactPin,
                contactApp, note);
        sendPacket(message);
        return message.id;
    }


    /**
     * 获取标签
     */
    public String sendGetLabels(String myKey) {
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        // Note the argument order: pin and app come before aid here, while most factories take aid
        // first.
        BaseMessage message = MessageFactory.createGetLabels(pin, app, aid(myKey));
        sendPacket(message);
        return message.id;
    }

    /**
     * 添加标签
     */
    public String sendSetLabel(String myKey, String id, String label) {
        // An empty label id short-circuits to null, which means no request was sent.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        // No aid is passed for label changes; the factory receives only pin, app, id and label.
        BaseMessage message = MessageFactory.createSetLabel(pin, app, id, label);
        sendPacket(message);
        return message.id;
    }

    /**
     * 删除联系人
     *
     * @return
     */
    public String sendRemoveRoster(String myKey, String other_pin, String other_app, String invitePin) {
        // other_pin, other_app and invitePin are all required. If any of them is empty, nothing is
        // sent and null is returned.
        if (TextUtils.isEmpty(other_pin) || TextUtils.isEmpty(other_app) || TextUtils.isEmpty(invitePin)) {
            return null;
        }
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        BaseMessage message = MessageFactory.createRemoveRoster(pin, app, other_pin, other_app, invitePin);
        sendPacket(message);
        return message.id;
    }

    /**
     * 删除联系人标签
     */
    public String sendRemoveRosterLabel(String myKey, String id) {
        // Same empty-id guard as sendSetLabel.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        BaseMessage message = MessageFactory.removeRosterLabel(pin, app, id);
        sendPacket(message);
        return message.id;
    }


    /**
     * 获取联系人列表
     */
    public String sendGetRosters(String myKey, List<get_rosters.Body.Label> labels) {
        // Starts the roster timer just before the request is built and queued.
        TimeTracker.start(TimeTracker.TrackEvent.TS_GET_CONTACT_ROSTERS);
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        BaseMessage message = MessageFactory.createGetRosters(pin, app, aid(myKey), labels);
        sendPacket(message);
        return message.id;
    }

    /**
     * 请求未读消息数量
     *
     * @param pin
     * @param app
     * @return
     */
    public String sendPushUnread(String pin, String app) {
        // Takes pin and app separately and rebuilds the key with formatWaiterKey only to look up
        // the aid; the factory gets pin and app as given.
        BaseMessage message = MessageFactory.createPushUnread(aid(
                LogicUtils.formatWaiterKey(pin, app)), pin, app);
        sendPacket(message);
        return message.id;
    }


    /**
     * 机构进线请求
     */
    public BaseMessage sendOrgNewRequest(String fromPin, String orgName, String orgID, String myKey) {

        String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        String myApp = LogicUtils.getWaiterAppIdFromKey(myKey);

        // Returns the whole message rather than its id, like the other methods that return
        // BaseMessage.
        BaseMessage baseMessage = MessageFactory.createOrgNew(aid(myKey), myPin, myApp
                , fromPin, orgName, orgID);

        sendPacket(baseMessage);

        return baseMessage;
    }

    /**
     * 发送订阅用户在线状态请求
     *
     * @param myKey
     * @param subList
     * @return
     */
    public BaseMessage sendStatusSub(String myKey, ArrayList<status_sub.Body> subList) {

        // An empty key, or a null or empty subscription list, returns null without touching
        // WaiterManager.
        if (TextUtils.isEmpty(myKey) || subList == null || subList.size() == 0) {
            return null;
        }

        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        // Here the aid comes from the waiter's own info, not from aid(). A missing waiter, info
        // object or aid returns null before any packet is built.
        if (waiter == null || waiter.getMyInfo() == null
                || TextUtils.isEmpty(waiter.getMyInfo().aid)) {
            LogUtils.w("sendStatusSub waiter or myInfo is null or aid is null");
            return null;
        }
        String aid = waiter.getMyInfo().aid;
        BaseMessage message = MessageFactory.createStatusSub(aid, pin, app, subList);

        if (!TextUtils.isEmpty(aid)) {
            sendPacket(message);
        }

        return message;
    }


    /**
     * 发送请求名片报文
     *
     * @param myKey
     * @param cardList
     * @return
     */
    public BaseMessage sendGetCard(String myKey, ArrayList<get_card.Body> cardList) {

        // An empty aid means the key has no usable connection id, so the method logs the key and
        // returns null without building or sending a packet.
        String aid = aid(myKey);
        if (TextUtils.isEmpty(aid)) {
            LogUtils.e(TAG, "ERROR: sendGetCard aid is null ! myKey :" + myKey);
            return null;
        }

        BaseMessage baseMessage = MessageFactory.createGetCardMsg(aid,
                LogicUtils.getWaiterPinFromKey(myKey),
                LogicUtils.getWaiterAppIdFromKey(myKey),
                cardList);

        sendPacket(baseMessage);

        return baseMessage;
    }

    /**
     * 订单相关事件
     *
     * @param myKey
     * @param userPin
     * @param userApp
     * @param bodyContent
     * @return
     */
    public BaseMessage sendTcpUpEvent(String myKey, String userPin, String userApp, TcpUpEvent.Body bodyContent) {

        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        // The message is built before the waiter check, so it is sent even when the waiter is
        // missing; in that case the body's sessionId keeps whatever value the caller set.
        BaseMessage message = MessageFactory.createTcpUpEvent(aid(myKey), pin, app, userPin, userApp, bodyContent);
        // With a non-null userPin, sessionId on bodyContent becomes the lower-cased pin, the app
        // and the mall id joined by colons. For example, userPin "UserA", userApp "app1" and mall
        // id 42 give "usera:app1:42", and a null userApp becomes the text "null". This is written
        // after createTcpUpEvent has received the body.
        if (userPin != null) {
            Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
            if (waiter == null) {
                LogUtils.e("createTcpUpEvent waiter is null");
            } else {
                bodyContent.sessionId = userPin.toLowerCase() + ":" + userApp + ":" + waiter.getMallId();
            }
        }
        sendPacket(message);
        return message;
    }

    /**
     * 聊天事件消息
     *
     * @param myKey
     * @param userPin
     * @param userApp
     * @param bodyContent
     * @return
     */
    public BaseMessage sendEventMessage(String myKey, String userPin, String userApp, TcpUpEvent.Body bodyContent) {

        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        // Same packet as sendTcpUpEvent but without the sessionId step, so the body goes out
        // exactly as the caller filled it.
        BaseMessage message = MessageFactory.createTcpUpEvent(aid(myKey), pin, app, userPin, userApp, bodyContent);
        sendPacket(message);
        return message;
    }

    /**
     * 消息勾选翻译语种
     *
     * @param myKey
     * @param transFrom
     * @param transTo
     * @param params
     * @return
     */
    public BaseMessage sendChatTranslate(String myKey, String transFrom, String transTo, List<chat_translate.Msg> params) {
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        // The language pair and the message list are passed straight through; this method does not
        // check for empty values.
        BaseMessage message = MessageFactory.createChatTranslateMsg(aid(myKey), pin, app,
                transFrom, transTo, params);
        sendPacket(message);
        return message;
    }

    public BaseMessage sendGetCustomerStarredFlag(String myKey,
                                                  ArrayList<get_customer_starred_flag.Body> customerStarredFlagList) {

        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        final String myApp = LogicUtils.getWaiterAppIdFromKey(myKey);

        // The waiter is checked only for existence; the aid still comes from aid(), not from the
        // waiter.
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null) {
            LogUtils.e("sendGetCustomerStarredFlag", "waiter is null");
            return null;
        }
        LogUtils.w("sendGetCustomerStarredFlag", "start");
        BaseMessage message = MessageFactory.create_get_customer_starred_flag(aid(myKey), myPin, myApp, customerStarredFlagList);
        LogUtils.w("sendGetCustomerStarredFlag", "create_get_customer_starred_flag finish");
        sendPacket(message);
        LogUtils.w("sendGetCustomerStarredFlag", "sendPacket finish");
        return message;
    }

    public BaseMessage sendSetCustomerStarredFlag(String myKey, set_customer_starred_flag.Body body) {
        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        final String myApp = LogicUtils.getWaiterAppIdFromKey(myKey);

        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null) {
            LogUtils.e("sendSetCustomerStarredFlag", "waiter is null");
            return null;
        }
        // Same existence check as sendGetCustomerStarredFlag; the body is passed as given.
        BaseMessage message = MessageFactory.create_set_customer_starred_flag(aid(myKey), myPin, myApp, body);
        sendPacket(message);
        return message;
    }

    /**
     * 发送获取个人信息
     */
    public BaseMessage sendGetUserInfo(String myKey) {
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        // Same shape as sendGetWaiterInfo below; only the factory call differs.
        BaseMessage message = MessageFactory.createGetUserInfo(aid(myKey), pin, app);
        sendPacket(message);
        return message;
    }

    public BaseMessage sendGetWaiterInfo(String myKey) {
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        BaseMessage message = MessageFactory.createGetWaiterInfo(aid(myKey), pin, app);
        sendPacket(message);
        return message;
    }

    /**
     * 发送全库搜索消息
     */
    public BaseMessage sendUniverseSearch(String myKey, String keyword) {
        // An empty key or keyword returns null before any lookup.
        if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(keyword)) return null;
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null) {
            LogUtils.e(TAG, "ERROR:sendUniverseSearch() waiter  = null ");
            return null;
        }
        // A value of -1 from getMallIdForSearch is treated as no mall, and the search is refused
        // instead of being sent without a mall id.
        long mall_id = waiter.getMallIdForSearch();
        if (mall_id == -1) {
            LogUtils.e(TAG, "ERROR:sendUniverseSearch() mallId  = -1 ");
            return null;
        }
        // The trailing 3 is passed to the factory as given; sendSearchNew passes 1 in the same
        // position.
        BaseMessage message = MessageFactory.createUniverseSearch(aid(myKey), pin, app, keyword, mall_id, 3);
        sendPacket(message);

        return message;
    }

    public BaseMessage sendSearchNew(String myKey, String message) {

        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        final String myApp = LogicUtils.getWaiterAppIdFromKey(myKey);

        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null) {
            LogUtils.e(TAG, "ERROR:sendSearchNew() waiter  = null ");
            return null;
        }
        // Unlike sendUniverseSearch, this method does not check for a mall id of -1 and sends it
        // as is.
        BaseMessage message1 = MessageFactory.createSearchNew(aid(myKey), myPin, myApp, message,
                waiter.getMallIdForSearch(), 1);

        sendPacket(message1);

        return message1;
    }

    /**
     * 发送获取会话列表消息
     */
    public BaseMessage sendChatSessionLog(String myKey, boolean isAddNotLoginMsg) {
        TimeTracker.start(TimeTracker.TrackEvent.TS_GET_CHAT_LOG_FROM_NET);

        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        // isAddNotLoginMsg is forwarded to the factory untouched, and the log that follows records
        // the packet id.
        BaseMessage message = MessageFactory.createChatSessionLog(aid(myKey), pin, app, isAddNotLoginMsg);
        sendPacket(message);
        LogUtils.log("ServiceManager sendChatSessionLog() 拉取会话列表。packet.id：" + message.id);
        return message;
    }

    /**
     * 发送拉取漫游消息
     */
    public BaseMessage sendPullMessage(String myKey, String pid, String dsType, String order) {

        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);

        // pid is passed twice, in the third and fifth factory positions, and order goes last;
        // sendPullSingleChat fills these positions differently.
        final BaseMessage msg = MessageFactory.createPullMessage(aid(myKey), pin, pid, dsType,
                pid, order);
        sendPacket(msg);
        LogUtils.log("ServiceManager sendPullMessage 拉取漫游。packet.id：" + msg.id);
        return msg;
    }

    /**
     * 【消息漫游】拉取特定单聊会话
     *
     * @param myKey 当前登录账号的key
     * @param dsType
     * @param chatPin 消费者PIN号
     * @param chatApp 消费者APP
     * @param emptyAid
     * @return
     */
    public BaseMessage sendPullSingleChat(String myKey, String dsType, String chatPin, String chatApp, String emptyAid) {
        // Without a chat pin the single-chat id cannot be built, so the method returns null.
        if(TextUtils.isEmpty(chatPin)) {
            return null;
        }
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        // The pid joins the lower-cased chatPin, chatApp and emptyAid with colons. For example,
        // "UserA", "app1" and "x" give "usera:app1:x", and a null chatApp or emptyAid appears as
        // the text "null".
        String pid = chatPin.toLowerCase()+":"+chatApp+":"+emptyAid;
        // The third position is null here, the built id goes fifth, and the account's app id takes
        // the last position, which sendPullMessage uses for order.
        final BaseMessage msg = MessageFactory.createPullMessage(aid(myKey), pin, null, dsType,
                pid, app);
        sendPacket(msg);
        LogUtils.log("ServiceManager single chat sendPullMessage 拉取漫游。packet.id：" + msg.id);
        return msg;
    }

    /**
     * 发送获取群成员消息
     */
    public BaseMessage sendGetGroupMembersMessage(String myKey, String groupid) {
        String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        String myApp = LogicUtils.getWaiterAppIdFromKey(myKey);
        BaseMessage msg = MessageFactory.createGetGroupMembersMessage(aid(myKey), myPin,
                myApp, groupid);
        sendPacket(msg);
        LogUtils.log("ServiceManager sendGetGroupMembersMessage 拉取群成员。packet.id：" + msg.id);
        return msg;
    }

    /**
     * 发送获取群信息消息
     */
    public BaseMessage sendGetGroupInfoMessage(String myKey, List<String> groupids, long latesttime) {
        String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        String myApp = LogicUtils.getWaiterAppIdFromKey(myKey);

        // The group id list and latesttime are passed through untouched.
        BaseMessage msg = MessageFactory.createGetGroupInfoMessage(aid(myKey), myPin, myApp, groupids, latesttime);
        sendPacket(msg);
        LogUtils.log("ServiceManager sendGetGroupInfoMessage 拉取群信息。packet.id：" + msg.id);
        return msg;
    }

    /**
     * 获取系统设置
     *
     * @param myKey
     * @param settingName
     * @return
     */
    public BaseMessage sendGetSysSettingMsg(String myKey, String settingName) {
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        BaseMessage msg = MessageFactory.createGetSysSettingMessage(aid(myKey), pin, app, settingName);
        sendPacket(msg);
        return msg;
    }

    public BaseMessage sendSetSysSettingMsg(String myKey, String settingName, String settingValue) {
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        // Wraps the single name/value pair in a one-element list because the factory takes a list
        // of settings.
        set_sys_setting.Value value = new set_sys_setting.Value();
        value.name = settingName;
        value.val = settingValue;
        ArrayList<set_sys_setting.Value> list = new ArrayList<>();
        list.add(value);
        // Looks up the aid with getAidByPin directly, which is the same call aid() makes.
        BaseMessage msg = MessageFactory.createSetSysSettingMessage(
                WaiterManager.getInstance().getAidByPin(myKey), pin, app, list);
        sendPacket(msg);
        return msg;
    }

    /**
     * 邀请评价
     */
    public String sendInviteEvaluate(String myKey, String fromPin, String fromApp, String evaluateId) {

        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        String app = LogicUtils.getWaiterAppIdFromKey(myKey);
        // Note the argument order: fromApp comes before evaluateId, and fromPin goes last.
        BaseMessage msg = MessageFactory.createEvaluateRequest(aid(myKey), pin, app, fromApp, evaluateId, fromPin);
        sendPacket(msg);
        return msg.id;
    }

    /**
     * 发送撤回消息
     * @param myKey
     * @param aid
     * @param sessionId
     * @param senderPin
     * @param itemId
     * @param msgtime
     * @return
     */
    public BaseMessage sendRevokeRequest(String myKey, String aid, String sessionId,
                                         String senderPin, String itemId,
                                         long msgtime) {

        // Unlike most senders, the aid comes from the caller rather than from WaiterManager, and
        // the device id from TelephoneUtils is added to the packet.
        BaseMessage message = MessageFactory.createRevokeMessage(aid, LogicUtils.getWaiterPinFromKey(myKey),
                LogicUtils.getWaiterAppIdFromKey(myKey), sessionId, senderPin,
                TelephoneUtils.getDeviceID(), itemId, msgtime);

        sendPacket(message);

        return message;
    }

    /**
     * 群撤回消息
     * @param waiterKey
     * @param senderPin
     * @param groupId
     * @param packetId
     * @param itemId
     * @return
     */
    public BaseMessage sendGroupRevokeRequest(String waiterKey, String senderPin, String groupId,
                                              long packetId, String itemId) {
        // senderPin goes first, followed by the account pin and app and then the group, packet and
        // item ids; no aid is passed.
        BaseMessage message = MessageFactory.createGroupRevokeMsg(senderPin,
                LogicUtils.getWaiterPinFromKey(waiterKey),
                LogicUtils.getWaiterAppIdFromKey(waiterKey), groupId, packetId, itemId);
        sendPacket(message);
        return message;
    }


    /**
     * 群消息删除接口
     * @param aid
     * @param packetId
     * @param myKey
     * @param bodyCount
     * @param fromPin
     * @param groupId
     * @param msgId
     * @param accId
     * @return
     */
    public BaseMessage sendGroupMsgDeleteRequest(String aid, Long packetId, String myKey,
                                                 int bodyCount, String fromPin, String groupId,
                                                 String msgId, String accId){
        // aid and packetId come from the caller, while pin and app are split from myKey.
        BaseMessage message = MessageFactory.createGroupDeleteMsg(aid, LogicUtils.getWaiterPinFromKey(myKey),
                LogicUtils.getWaiterAppIdFromKey(myKey), packetId, bodyCount, fromPin, groupId,
                msgId, accId);
        sendPacket(message);
        return message;
    }

    /**
     * 群禁言
     */
    public String sendGroupBan(String myKey, String groupId, List<member> members, int status) {
        // The group management senders (ban, member removal, settings, hand-back and invite) all
        // pass pin and app before aid, then the group id and the data for the operation.
        BaseMessage message = MessageFactory.createGroupBan(LogicUtils.getWaiterPinFromKey(myKey),
                LogicUtils.getWaiterAppIdFromKey(myKey), aid(myKey), groupId, status, members);

        sendPacket(message);
        return message.id;
    }


    /**
     * 移除群成员
     */
    public String sendDeleteGroupMember(String myKey, String groupId, List<member> members) {
        BaseMessage message = MessageFactory.createDeleteGroupMember(LogicUtils.getWaiterPinFromKey(myKey),
                LogicUtils.getWaiterAppIdFromKey(myKey), aid(myKey), groupId, members);

        sendPacket(message);
        return message.id;
    }

    /**
     * 群主设置
     */
    public String sendGroupSet(String myKey, String groupId, int status, String type, String value, String index) {

        BaseMessage message = MessageFactory.createGroupSetMessage(LogicUtils.getWaiterPinFromKey(myKey),
                LogicUtils.getWaiterAppIdFromKey(myKey), aid(myKey), groupId, status, type, value, index);

        sendPacket(message);
        return message.id;
    }

    /**
     * 群主退还群权限
     */
    public String sendGroupOut(String myKey, String groupId) {
        BaseMessage message = MessageFactory.createGroupOut(LogicUtils.getWaiterPinFromKey(myKey),
                LogicUtils.getWaiterAppIdFromKey(myKey), aid(myKey), groupId);

        sendPacket(message);
        return message.id;
    }

    /**
     * 邀请群成员
     */
    public String sendInviteGroupMembers(String myKey, String groupId, List<member> members) {
        BaseMessage message = MessageFactory.createInviteGroupMember(LogicUtils.getWaiterPinFromKey(myKey),
                LogicUtils.getWaiterAppIdFromKey(myKey), aid(myKey), groupId, members);

        sendPacket(message);
        return message.id;
    }

    /**
     * 设置备注
     *
     * @param fromPin
     * @param fromApp
     */
    public BaseMessage sendModifyRemark(String myKey, String fromPin, String fromApp, String remark) {

        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        final String myApp = LogicUtils.getWaiterAppIdFromKey(myKey);

        // The remark travels in a modify_roster body that names the contact by pin and app.
        modify_roster.Body body = new modify_roster.Body();
        body.note = remark;
        body.pin = fromPin;
        body.app = fromApp;

        BaseMessage message = MessageFactory.createSetUserInfoRemarksMessage(aid(myKey), myPin, myApp, body);
        sendPacket(message);
        return message;
    }

    /**
     * 获取消费者DB状态，账号不存在时返回-1
     *
     * @param customerKey
     * @return
     */
    public int getCustomerDBState(String customerKey) {
        // The same key is used both to find the waiter and to ask it for the state; if no waiter
        // matches, the result is -1.
        Waiter waiter = WaiterManager.getInstance().getWaiter(customerKey);
        if (waiter == null) return -1;
        return waiter.getDBState(customerKey);
    }

    public void setCustomerDbState(String fromPin, int dbState) {
        // Does nothing, without logging, when no waiter matches fromPin.
        Waiter waiter = WaiterManager.getInstance().getWaiter(fromPin);
        if (waiter == null) return;
        waiter.setDbState(fromPin, dbState);
    }

    public BaseMessage sendCheckSessionRead(String aid, String myPin, String myApp, String fromPin) {
        // The parameter named aid is parsed as an account key here, split into pin and app, and is
        // not looked up in WaiterManager.
        BaseMessage baseMessage = MessageFactory.createCheckSessionRead(LogicUtils.getWaiterPinFromKey(aid),
                LogicUtils.getWaiterAppIdFromKey(aid),
                myPin, myApp, fromPin);

        sendPacket(baseMessage);
        return baseMessage;
    }

    /**
     * 设置用户是否有接待权限
     *
     * @param key
     * @param hasPermission
     */
    public void setWaiterPermission(String key, boolean hasPermission){
        // An empty key returns early, and an unknown key is also a no-op.
        if(TextUtils.isEmpty(key)){
            return;
        }

        Waiter waiter = WaiterManager.getInstance().getWaiter(key);
        if(waiter != null){
            waiter.setHaveWaiterPermission(hasPermission);
        }
    }

    /**
     * 清除不在列表中的账号信息
     * @param aid 需要保留的账号key列表
     */
    public synchronized void checkAndClearWaiters(List<String> aid){

        // A null list is ignored, but an empty list deletes every account currently held.
        if(aid == null){
            return;
        }

        // Only accounts already held are visited. Keys missing from the list are deleted, kept
        // keys are re-added from their parsed pin and app, and listed keys that are not held are
        // not created. For example, held {a, b} with the list [b, c] deletes a, re-adds b and
        // leaves c absent.
        Set<String> aidSet = WaiterManager.getInstance().getWaiters().keySet();
        for(String key : aidSet){
            if(!aid.contains(key)){
                WaiterManager.getInstance().deleteWaiter(key);
            } else {
                String pin = LogicUtils.getWaiterPinFromKey(key);
                String app = LogicUtils.getWaiterAppIdFromKey(key);
                WaiterManager.getInstance().addWaiter(pin, app);
            }
        }
    }

    /**
     * 设置语言
     * @param langId
     * @param fromPin
     * @param myKey
     * @return
     */
    public BaseMessage sendSetLang(String langId, String fromPin, String myKey){
        // fromPin goes first, followed by the account pin and app and then the language id.
        BaseMessage message = MessageFactory.createSetLangMsg(fromPin,
                LogicUtils.getWaiterPinFromKey(myKey),
                LogicUtils.getWaiterAppIdFromKey(myKey), langId);
        sendPacket(message);
        return message;
    }

    /**
     * Despite the parameter name, callers pass an account key; this is the common aid lookup used
     * by most of the senders above.
     */
    private String aid(String pin){
        return WaiterManager.getInstance().getAidByPin(pin);
    }
}
