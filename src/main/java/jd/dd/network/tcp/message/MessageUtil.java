/*
 * Static helpers for chat messages on the TCP channel. They convert between objects and socket
 * JSON, flatten template messages into storable string columns, and decrypt and parse group member
 * data. They also turn group session records into chat list items and save them in the background
 * with a computed read state, and build encrypted authorization strings and sender or receiver uid
 * bodies. The parsing and crypto helpers catch their own failures and return null, an empty string
 * or an empty list instead of throwing.
 */
package jd.dd.network.tcp.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.contentproviders.data.runnable.ChatListGroupRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.GroupSessionLogInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.Template;
import jd.dd.network.tcp.protocol.down.group_member;
import jd.dd.utils.DateUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.utils.security.AESUtils;
import jd.dd.utils.security.EncodeUtil;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.LogUtils;

/**
 * message util.
 */
public class MessageUtil {

    private static final String LOGTAG = MessageUtil.class.getSimpleName();

    public static String castToSocketStream(Object object) {
        return MessageFactory.toJson(object);
    }

    /**
     * Returns null when the text cannot be parsed, so callers must check the result.
     */
    public static BaseMessage castToLocalObject(String message) {
        BaseMessage socketMessage = null;
        try {
            socketMessage = MessageFactory.toSocketMessage(message);
        } catch (Exception e) {
            LogUtils.e("MessageUtil", "castToLocalObject()包解析异常 " + e);
        }
        return socketMessage;
    }

    public static void processTemplateMessage(TbChatMessages dbEntity) {
        LogUtils.threadCheck(LOGTAG, "processTemplateMessage");
        if (dbEntity != null) {
            // Copies the object fields into their JSON string columns, _data and _template, and
            // takes nativeId from the template. A null field leaves its column as it was.
            if (dbEntity.data != null) {
                dbEntity._data = new Gson().toJson(dbEntity.data);
            }

            if (dbEntity.template != null) {
                Template template = dbEntity.template;
                dbEntity._template = new Gson().toJson(dbEntity.template);
                dbEntity.nativeId = template.getNativeId();
            }

        }
    }

    public static boolean isGroupMessage(TbChatMessages dbEntity) {
        // Group messages are recognized here by their entity subclass, while the BaseMessage
        // overload below relies on a non-empty gid.
        return dbEntity != null && dbEntity instanceof TbGroupChatMessage;
    }

    public static boolean isGroupMessage(BaseMessage baseMessage) {
        return baseMessage != null && !TextUtils.isEmpty(baseMessage.gid);
    }

    public static String decryptGroupUserInfo(String groupInfo) {
        // Empty input and failed decryption both yield an empty string, so callers cannot tell
        // them apart.
        if (TextUtils.isEmpty(groupInfo)) {
            return "";
        }
        String body = "";
        try {

            body = EncodeUtil.rsaDecrypt(groupInfo, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("decryptGroupInfo====error=" + e.getMessage());

        }
        return body;

    }

    public static List<TbGroupUserInfo> transitToGroupUserInfo(String jsonData) {


        List<TbGroupUserInfo> tbGroupUserList = new ArrayList<>();
        // Empty input returns a new empty list. On a parse failure the assignment never happens,
        // so that same empty list is returned.
        if (TextUtils.isEmpty(jsonData)) {
            return tbGroupUserList;
        }
        try {

            Gson gson = new Gson();

            tbGroupUserList = gson.fromJson(jsonData, new TypeToken<List<TbGroupUserInfo>>() {
            }.getType());

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("transitToGroupUser====error=" + e.getMessage());
        }

        return tbGroupUserList;

    }

    public static List<GroupChatListPojo> transitToGroupChatMessage(String userKey, List<GroupSessionLogInfo> list) {
        List<GroupChatListPojo> groupChatList = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return groupChatList;
        }
        try {
            Gson gson = new Gson();
            for (GroupSessionLogInfo msg : list) {
                GroupChatListPojo groupChatListPojo = new GroupChatListPojo();
                TbGroupChatMessage tbGroupChatMessage = new TbGroupChatMessage();
                // Each entry holds its last message as JSON text in lastMsg. It is parsed per
                // entry, and revoked messages are skipped so they never reach the chat list.
                GroupSessionLogInfo.LastMsgInfo lastMsgInfo = gson.fromJson(msg.lastMsg, GroupSessionLogInfo.LastMsgInfo.class);
                if (TextUtils.equals("revoke_message", lastMsgInfo.type)) {
                    continue;
                }
                // The numeric gid and timestamp become strings, and datetime is formatted as a
                // full date string.
                tbGroupChatMessage.gid = String.valueOf(msg.gid);
                tbGroupChatMessage.msgid = lastMsgInfo.id;
                tbGroupChatMessage.myKey = userKey;
                tbGroupChatMessage.type = lastMsgInfo.body.type;
                tbGroupChatMessage.content = lastMsgInfo.body.content;
                tbGroupChatMessage.timestamp = String.valueOf(lastMsgInfo.timestamp);
                tbGroupChatMessage.datetime = DateUtils.convertLong2FullDate(lastMsgInfo.datetime);
                tbGroupChatMessage.mid = lastMsgInfo.mid;
                tbGroupChatMessage.lang = lastMsgInfo.lang;
                tbGroupChatMessage.from = lastMsgInfo.from;
                tbGroupChatMessage.to = lastMsgInfo.to;
                tbGroupChatMessage.url = lastMsgInfo.body.url;
                groupChatListPojo.message = tbGroupChatMessage;
                groupChatList.add(groupChatListPojo);
            }
        } catch (Exception e) {
            // A failure on one entry ends the loop, but the entries converted before it are still
            // returned.
            e.printStackTrace();
            LogUtils.d("transitToGroupChatMessage====error=" + e.getMessage());

        }
        return groupChatList;
    }

    public static void processGroupChatMessage(final String myKey, final List<GroupChatListPojo> list) {
        // The work is posted under this account key and runs in doInBackground. onSuccess does
        // nothing, so callers get no signal when saving is done.
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable() {

            @Override
            public Object doInBackground() throws Exception {
                for (GroupChatListPojo item : list) {
                    if (item == null) {
                        continue;
                    }

                    // The message returned by fillSessionLogGroupColumn is cast back to
                    // TbGroupChatMessage. It is then marked with source unknown and given its read
                    // state before being saved.
                    TbGroupChatMessage message = (TbGroupChatMessage) item.message.fillSessionLogGroupColumn(myKey);
                    message.msgSource = "unknown";

                    setMessageReadState(message);

                    GroupMessageDbService.saveChatMessage(myKey, message);
                }

                return null;
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    public static void setMessageReadState(TbChatMessages message) {
        String myPin = LogicUtils.getWaiterPinFromKey(message.myKey);

        // State 1 means unread and 0 means read. A message is read if the account's own pin sent
        // it, or if the open chat matches it. In a single chat the sender must be the chatting
        // pin, and in a group chat the gid must equal the chatting pin. In both cases the receiver
        // must be the own pin. Example: own pin a, open single chat with b, message from b to a
        // gives state 0.
        message.state = 1;//未读
        if (message.from2.equals(myPin)) {
            //自己发的消息
            message.state = 0;//已读
        } else {
            AppConfig.ChattingUser chattingUser = AppConfig.getInst().getChattingUser();
            if (chattingUser != null && !TextUtils.isEmpty(chattingUser.chattingPin)) {
                //单聊:发送人是对方，接收人是自己
                if (!chattingUser.isGroup) {
                    if (LogicUtils.comparePins(chattingUser.chattingPin, message.from2) && LogicUtils.comparePins(myPin, message.to2)) {
                        message.state = 0;//已读
                    }
                } else {
                    if (LogicUtils.comparePins(chattingUser.chattingPin, message.gid) && LogicUtils.comparePins(myPin, message.to2)) {
                        //当前正在查看该群
                        message.state = 0;//已读
                    }
                }
            }

        }

    }

    public static void processGroupChatList(String myKey, List<GroupChatListPojo> list) {
        // Hands the list to ChatListGroupRunnable on the database queue for this account key.
        ContentDatabaseManager.getInstance().post(myKey, new ChatListGroupRunnable(DDApp.getApplication(), myKey, list));
    }

    public static String transitAuthorization(String pin, String app) {
        String myKey = LogicUtils.formatWaiterKey(pin, app);
        JsonObject jo = new JsonObject();
        jo.addProperty("pin", pin);
        jo.addProperty("app", app);
        jo.addProperty("version", TelephoneUtils.getVersionCodeName(DDApp.getApplication()));
        jo.addProperty("clientType", "android");
        // The token expires 1000000 ms, about 16.7 minutes, after it is built.
        jo.addProperty("expiration", System.currentTimeMillis() + 1000000L);
        // The aid is looked up by the waiter key formed from pin and app, not by the pin alone.
        jo.addProperty("aid", WaiterManager.getInstance().getAidByPin(myKey));
        String env = jo.toString();
        String body = "";
        try {
            // The JSON is AES-encrypted. On failure the exception is printed and an empty string
            // is returned.
            body = AESUtils.encrypt(env, "AES_KEY_PLACEHOLDER");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    public static BaseMessage.Uid fillFromBody(String pin, String app) {
        BaseMessage.Uid uid = new BaseMessage.Uid();
        // With an empty pin the uid is returned with none of these fields set.
        if (!TextUtils.isEmpty(pin)) {
            uid.pin = pin;
            uid.app = app;
            uid.clientType = "android";
            uid.dvc = TelephoneUtils.getDeviceID();
            uid.art = "customerGroupMsg";
        }
        return uid;
    }

    public static BaseMessage.Uid fillToBody(String pin, String app) {
        BaseMessage.Uid uid = new BaseMessage.Uid();
        // Pin and app are copied together when either is non-empty, so one of them may still be
        // empty or null.
        if (!TextUtils.isEmpty(pin) || !TextUtils.isEmpty(app)) {

            uid.pin = pin;
            uid.app = app;
        }
        return uid;
    }

    /**
     * 从群成员列表中找出指定pin的成员
     */
    public static group_member filterPinFromGroupMembersList(List<group_member> groupMembersList, String myPin) {
        // Returns null for an empty list or pin, or when no member's user pin equals myPin.
        // Members without a user are skipped, and the match uses plain equals rather than
        // comparePins.
        if (groupMembersList == null || groupMembersList.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(myPin)) {
            return null;
        }

        for (group_member member : groupMembersList) {
            if (member.user != null && myPin.equals(member.user.pin)) {
                //找到自己
                return member;
            }
        }
        return null;
    }

    public static boolean isGroupSwitchOpen(String myKey) {
        // Only a switch value of exactly 1 counts as open, and any other value means closed.
        return SwitchCenter.getInstance().getGroupSwitch(DDApp.getApplication(), myKey) == 1;
    }


}
