/*
 * Builds the outgoing TCP protocol messages for the chat client and turns incoming JSON frames
 * back into typed message objects. Each outgoing builder fills a protocol-specific Body and wraps
 * it in a BaseMessage subclass, usually stamped with a fresh id from createMsgId. Before sending,
 * toJson lowercases the from/to pins. The chat-message builders follow a fixed order: build a
 * TbChatMessages record (a TbGroupChatMessage when a group or session id is given), fill
 * type-specific fields, call fillBaseColumn, then compute msg_type, then wrap the record in
 * chat_message, chat_message_43 or staff_message. Most of them also save the result locally.
 * toSocketMessage reads an incoming frame's type, looks up its class in
 * MessageType.protocolTypeClasses and parses it again with the shared Gson instance. The class
 * keeps no state of its own.
 */
package jd.dd.network.tcp.protocol;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.group_ban;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.network.tcp.protocol.up.auth;
import jd.dd.network.tcp.protocol.up.chat_get_transfer_group;
import jd.dd.network.tcp.protocol.up.chat_invite_evaluate;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.chat_session_log;
import jd.dd.network.tcp.protocol.up.chat_transfer_group;
import jd.dd.network.tcp.protocol.up.chat_translate;
import jd.dd.network.tcp.protocol.up.check_session_read;
import jd.dd.network.tcp.protocol.up.client_heartbeat;
import jd.dd.network.tcp.protocol.up.delete_message;
import jd.dd.network.tcp.protocol.up.down_get_group_set;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.get_group_info;
import jd.dd.network.tcp.protocol.up.get_group_invite;
import jd.dd.network.tcp.protocol.up.get_group_members;
import jd.dd.network.tcp.protocol.up.get_labels;
import jd.dd.network.tcp.protocol.up.get_new_notice_type;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.get_sys_setting;
import jd.dd.network.tcp.protocol.up.get_user_info;
import jd.dd.network.tcp.protocol.up.get_waiter_info;
import jd.dd.network.tcp.protocol.up.modify_roster;
import jd.dd.network.tcp.protocol.up.msg_receive_ack;
import jd.dd.network.tcp.protocol.up.org_new;
import jd.dd.network.tcp.protocol.up.out;
import jd.dd.network.tcp.protocol.up.pull;
import jd.dd.network.tcp.protocol.up.push_unread;
import jd.dd.network.tcp.protocol.up.remove_roster;
import jd.dd.network.tcp.protocol.up.remove_roster_label;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.network.tcp.protocol.up.search;
import jd.dd.network.tcp.protocol.up.search_new;
import jd.dd.network.tcp.protocol.up.search_universe;
import jd.dd.network.tcp.protocol.up.set_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.set_label;
import jd.dd.network.tcp.protocol.up.set_lang;
import jd.dd.network.tcp.protocol.up.set_roster;
import jd.dd.network.tcp.protocol.up.set_sys_setting;
import jd.dd.network.tcp.protocol.up.set_user_info;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.network.tcp.protocol.up.status;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.network.tcp.protocol.up.transfer_user;
import jd.dd.network.tcp.protocol.up.waiter_status_switch;
import jd.dd.utils.BaseGson;
import jd.dd.utils.TelephoneUtils;
import jd.dd.utils.security.AESUtils;
import jd.dd.utils.security.Md5EncryptUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.util.JDNDKToolUtil;
import jd.dd.waiter.util.LogUtils;

/**
 * 消息体管理类
 *
 */
public class MessageFactory {

    /**
     * Log tag used by createToken when encryption fails.
     */
    private static final String TAG = MessageFactory.class.getName();

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private MessageFactory() {

    }

    /**
     * Bean转JSON时，特别注意要将所有发送协议中pin云端需求转为小写。
     */
    public static String toJson(Object o){
        // A null argument yields a null string rather than an exception. Any non-null argument
        // must be a BaseMessage, or the cast below throws ClassCastException.
        String result = null;
        if(o != null) {
            BaseMessage msg = (BaseMessage) o;
            // The pins are lowercased in place, so the caller's message object is changed too; a
            // from pin of "UserA" is sent and kept as "usera".
            if (msg.from != null) {
                if (!TextUtils.isEmpty(msg.from.pin)) {
                    msg.from.pin = msg.from.pin.toLowerCase();
                }
            }
            // Unlike the from branch, an empty to pin still passes this check; lowercasing it
            // simply leaves it empty.
            if (msg.to != null && msg.to.pin != null) {
                msg.to.pin = msg.to.pin.toLowerCase();
            }
            // Serialisation runs only after both pins are normalised, so the JSON always carries
            // the lowercased values.
            result = msg.toJson();
        }
        return result;
    }

    public static BaseMessage toSocketMessage(String jsonStr) {
        // A null or empty frame gives null, the same result as a frame whose type has no
        // registered class.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        // This first parse only needs the frame's type field to choose the concrete class. The
        // resulting plain BaseMessage is also the fallback return value if the typed parse fails.
        BaseMessage baseMessage = new BaseMessage();
        baseMessage = baseMessage.parseTypeFinder(jsonStr);
        // If the type is missing from protocolTypeClasses, the method returns null further down,
        // so callers must handle null for unknown types.
        Class claz = MessageType.protocolTypeClasses.get(baseMessage.type);
        if (claz != null) {
            BaseMessage socketResponse = null;
            try {
                // This second parse of the same JSON string into the registered class fills in the
                // protocol-specific fields that the first parse did not.
                socketResponse = (BaseMessage) BaseGson.instance().gson().fromJson(jsonStr, claz);
                // Incoming pins are lowercased the same way toJson lowercases outgoing ones, so
                // pins read from the server and pins sent to it share one case.
                if (socketResponse.from != null) {
                    if (!TextUtils.isEmpty(socketResponse.from.pin)) {
                        socketResponse.from.pin = socketResponse.from.pin.toLowerCase();
                    }
                }
                if (socketResponse.to != null) {
                    if (!TextUtils.isEmpty(socketResponse.to.pin)) {
                        socketResponse.to.pin = socketResponse.to.pin.toLowerCase();
                    }
                }

                if (socketResponse != null) {
                    return socketResponse;
                } else {
                    return baseMessage;
                }
            } catch (Exception e) {
                // The whole raw frame is logged so that the failing input can be seen later.
                LogUtils.e("JSON解析异常，jsonStr：" + jsonStr);
                e.printStackTrace();
                // 出错时也返回一个不为空的消息，避免上层进行空判断出错
                if (socketResponse != null) {
                    return socketResponse;
                } else {
                    return baseMessage;
                }
            }
        } else {
            return null;
        }
    }

    public static String createMsgId() {
        // The string being hashed is the 32 hex characters of a random UUID with its dashes
        // removed, followed by the current time in milliseconds. Two ids made in the same
        // millisecond still differ through the UUID.
        String msgId = UUID.randomUUID()
                .toString()
                .replace("-", "") + (new Date()).getTime();
        // The caller gets the MD5 digest from Md5EncryptUtil, not the concatenated string, so ids
        // have a fixed length however long the timestamp part is.
        return Md5EncryptUtil.md5(msgId);
    }

    public static String createToken(String pin){
        // An empty or null input returns an empty string, while an encryption failure returns
        // null. Callers can therefore receive either value.
        if(TextUtils.isEmpty(pin)){
            return "";
        }
        String wgToken = null;
        try {
            // The value is AES-encrypted with the key from JDNDKToolUtil.getKey(). Any exception
            // is only logged, and wgToken stays null.
            wgToken = AESUtils.encrypt(pin, JDNDKToolUtil.getKey());
        } catch (Exception e) {
            LogUtils.e(TAG,"creatToken wrong ------e----"+e.toString());
        }
        return wgToken;
    }

    public static BaseMessage createTcpUpAuthMsg(String msgId,
                                                 String pin,
                                                 String app,
                                                 String token,
                                                 int status,
                                                 String cr,
                                                 String networkInfo,
                                                 String clientVersion,
                                                 String svt,
                                                 String loginToken,
                                                 String lang) {
        // An empty or null pin is rejected before any field is built. The check is on the pin, not
        // on the token.
        if (TextUtils.isEmpty(pin)) {
            throw new NullPointerException();
        }
        //进行token的生成（AES）
        auth.Body body = new auth.Body();
        // In this overload the token argument is encrypted through createToken; the pin is only
        // passed to the auth constructor. An empty token makes body.token an empty string.
        body.token = createToken(token);
        // The numeric status is converted to the presence value the protocol expects by
        // CommonUtil.getEnStatus.
        body.presence = CommonUtil.getEnStatus(status);
        body.cr = cr;
        body.netType = networkInfo;
        body.clientVersion = clientVersion;
        // The same device id fills both dvc and did.
        body.dvc = TelephoneUtils.getDeviceID();
        body.svt = svt;
        body.loginToken = loginToken;
        body.did = TelephoneUtils.getDeviceID();
        body.lang = lang;
        // A freshly generated id goes first, and the caller's msgId is passed separately right
        // after it.
        return new auth(createMsgId(), msgId, pin, app, body);
    }

    public static BaseMessage createTcpUpAuthMsg(String msgId,
                                                 String ecToken,
                                                 String pin,
                                                 String app,
                                                 String token,
                                                 int status, String cr,
                                                 String networkInfo,
                                                 String clientVersion,
                                                 String svt,
                                                 String loginToken,
                                                 String lang) {
        // Same empty-pin rule as the other overload.
        if (TextUtils.isEmpty(pin)) {
            throw new NullPointerException();
        }
        auth.Body body = new auth.Body();
        // Here the token is taken as given from ecToken and is not run through createToken. Use
        // this overload when the caller already holds the final token value.
        body.token = ecToken;
        body.presence = CommonUtil.getEnStatus(status);
        body.cr = cr;
        body.netType = networkInfo;
        body.clientVersion = clientVersion;
        body.dvc = TelephoneUtils.getDeviceID();
        body.svt = svt;
        body.loginToken = loginToken;
        body.did = TelephoneUtils.getDeviceID();
        body.lang = lang;
        return new auth(createMsgId(), msgId, pin, app, body);
    }

    public static BaseMessage createTcpUpOutMsg(String pin,
                                                 String app,
                                                 String msgId,
                                                 String token,
                                                 String propagation) {
        // Leaving without a pin throws NullPointerException, just as in the auth builders.
        if (TextUtils.isEmpty(pin)) {
            throw new NullPointerException();
        }
        out.Body body = new out.Body();
        // propagation is copied only when it is non-empty, so an empty string leaves the body
        // field at its default instead of sending "".
        if (!TextUtils.isEmpty(propagation)) {
            body.propagation = propagation;
        }
        return new out(createMsgId(), msgId, pin, app, body);
    }

    public static BaseMessage createHeartbeatMsg(String msgId,
                                                 String pin,
                                                 String app,
                                                 String token) {
        // There is no pin check here, unlike auth and out. The token goes into attaches exactly as
        // passed, without encryption.
        client_heartbeat.Body body = new client_heartbeat.Body();
        body.did = TelephoneUtils.getDeviceID();
        body.attaches = token;
        return new client_heartbeat(createMsgId(), msgId, pin, app, body);
    }
    public static BaseMessage createMessageChat(String key, String msgType, String msgId,
                                                String sessionAppId, String app,
                                                String senderAppId, String sessionId,
                                                String nick, String appLogo, String extra,
                                                long timestamp, int sessionGroup,
                                                String msgBody, int sessionStatus,
                                                String url, String width, String height, String thumbnail, String local_filePath, String fileType,
                                                String md5, long size, String name, String desc, long duration,
                                                String format, String extra1, String extra2, String extra3, String extra4) {
        // Forwards to the full overload with a null sticker, so the message is both built and
        // saved.
        return createMessageChat(key, msgType, msgId,
                sessionAppId, app,
                senderAppId, sessionId,
                nick, appLogo, extra,
                timestamp, sessionGroup,
                msgBody, sessionStatus,
                url, width, height, thumbnail, local_filePath, fileType,
                md5, size, name, desc, duration,
                format, extra1, extra2, extra3, extra4,null);
    }

    private static void saveMessage(String key,BaseMessage baseMessage){
        // Group messages, as decided by MessageUtil.isGroupMessage, go to GroupMessageDbService;
        // all others go to ChatDbHelper.
        if(MessageUtil.isGroupMessage(baseMessage)){
            GroupMessageDbService.saveChatMessage(key,baseMessage);
        }else{
            ChatDbHelper.saveChatMessage(key,baseMessage);
        }
    }

    public static TbChatMessages createTbChatMessage(String gid){
        TbChatMessages tbChatMessages;
        // Any non-empty id gives a TbGroupChatMessage carrying that id in gid. The chat builders
        // pass their sessionId or gid here, so a non-empty sessionId alone selects the group
        // record type.
        if(!TextUtils.isEmpty(gid)){
            TbGroupChatMessage groupChatMessage = new TbGroupChatMessage();
            groupChatMessage.gid=gid;
            tbChatMessages = groupChatMessage;
        }else{
            tbChatMessages = new TbChatMessages();
        }
        return tbChatMessages;
    }

    public static BaseMessage createMessageChat(String key, String msgType, String msgId,
                                                String sessionAppId, String app,
                                                String senderAppId, String sessionId,
                                                String nick, String appLogo, String extra,
                                                long timestamp, int sessionGroup,
                                                String msgBody, int sessionStatus,
                                                String url, String width, String height,
                                                String thumbnail, String local_filePath, String fileType,
                                                String md5, long size, String name,
                                                String desc, long duration,
                                                String format, String extra1, String extra2,
                                                String extra3, String extra4,
                                                Sticker sticker) {
        // The message is fully built before it is saved, so the stored row holds the same id, type
        // and target app as the object returned.
        BaseMessage baseMessage = createMessageChatWithoutSave(key, msgType, msgId,
                sessionAppId, app,
                senderAppId, sessionId,
                nick, appLogo, extra,
                timestamp, sessionGroup,
                msgBody, sessionStatus,
                url, width, height, thumbnail, local_filePath, fileType,
                md5, size, name, desc, duration,
                format, extra1, extra2, extra3, extra4,sticker);
        // Persistence goes through saveMessage, so the group/single routing depends on the built
        // message and not on the key.
        saveMessage(key,baseMessage);
        return baseMessage;
    }

    public static BaseMessage createMessageChatWithoutSave(String key, String msgType, String msgId, String sessionAppId, String app, String senderAppId, String sessionId,
                                                           String nick, String appLogo, String extra,
                                                           long timestamp, int sessionGroup,
                                                           String msgBody, int sessionStatus,
                                                           String url, String width, String height,
                                                           String thumbnail, String localFilePath,
                                                           String fileType,
                                                           String md5, long size, String name,
                                                           String desc, long duration,
                                                           String format, String extra1,
                                                           String extra2, String extra3, String extra4,
                                                           Sticker sticker) {
        // A blank id is replaced once, here. fillBaseColumn and the chat_message constructor then
        // receive the same value, and the ternary in the constructor call never fires after this.
        if (TextUtils.isEmpty(msgId)) {
            msgId = createMsgId();
        }
        // The record type is chosen from sessionId, not from msgType or sessionGroup.
        TbChatMessages tbChatMessages =  createTbChatMessage(sessionId);
        // Switching on a String throws NullPointerException when msgType is null. Unknown types
        // fall to default and keep only the base columns.
        switch (msgType) {
            case "text":
                tbChatMessages.content = msgBody;
                // For text, sessionStatus is stored as mt. Media cases leave mt untouched.
                tbChatMessages.mt = sessionStatus;
                msgType = "text";
                break;
            case "image":
                if(TextUtils.isEmpty(thumbnail)){
                    tbChatMessages.url = url;
                    tbChatMessages.localFilePath = localFilePath;
                }else{
                    tbChatMessages.url = thumbnail;
                    tbChatMessages.ThumbnailPath = thumbnail;
                }
                // These lines run for every image, so the stored url, ThumbnailPath and
                // localFilePath end up equal to the url, thumbnail and localFilePath arguments
                // whichever branch ran above.
                tbChatMessages.url = url;
                tbChatMessages.ThumbnailPath = thumbnail;
                tbChatMessages.localFilePath = localFilePath;
                tbChatMessages.width = width;
                tbChatMessages.height = height;
                // The sticker is stored only for images; other types ignore the sticker argument.
                tbChatMessages.sticker = sticker;
                break;
            case "voice":
                tbChatMessages.url = url;
                // Voice records keep only url, duration and format; width, height and size are not
                // copied.
                tbChatMessages.duration = duration;
                tbChatMessages.format = format;
                break;
            case "link":
                tbChatMessages.url = url;
                break;
            case "file":
                tbChatMessages.url = url;
                // File records keep url, fileType, md5, size, name and desc.
                tbChatMessages.fileType = fileType;
                tbChatMessages.md5 = md5;
                tbChatMessages.size = size;
                tbChatMessages.name = name;
                tbChatMessages.desc = desc;
                break;
            case "text_invite":
                // "text_invite" is sent as a plain text message with chat_invite_evaluate set to
                // 1. For example, a call with msgType "text_invite" stores and sends type "text"
                // with that flag set.
                tbChatMessages.chat_invite_evaluate = 1;
                tbChatMessages.content = msgBody;
                tbChatMessages.mt = sessionStatus;
                msgType = "text";
                break;

            case "template2" :
                // 设置模板消息的内容
                setupTemplateBody(tbChatMessages);
                break;

            default:
                break;
        }


          // This receives the possibly rewritten msgType, so text_invite is recorded here as
          // "text".
          tbChatMessages.fillBaseColumn(key,msgId, app, senderAppId, nick, msgType, sessionGroup, appLogo, extra);
          // msg_type is computed only after the base columns are filled, so CommonUtil.getMsgType
          // sees the complete record.
          tbChatMessages.msg_type = CommonUtil.getMsgType(key, tbChatMessages);
        String keyApp = LogicUtils.getWaiterAppIdFromKey(key);
        String endAppId;
        // With a session id, the target app comes from ConfigCenter.getTargetApp(key). Without
        // one, it falls back to the waiter app id parsed out of the key.
        if(!TextUtils.isEmpty(sessionId)){
            endAppId = ConfigCenter.getTargetApp(key);
        }else{
            endAppId = keyApp;
        }
        // The message is not saved here; the caller decides whether to persist it, which
        // createMessageChat does.
        return new chat_message(TextUtils.isEmpty(msgId) ? createMsgId() : msgId,
                sessionAppId,
                timestamp,
                sessionId,
                app,
                endAppId,
                senderAppId,
                nick,
                sessionGroup,
                tbChatMessages,
                appLogo);
    }

    /**
     * 设置模板消息的所需的一些属性
     *
     * @param tbChatMessages
     */
    private static void setupTemplateBody(TbChatMessages tbChatMessages) {
        // The three texts come from Android string resources through the application context, so
        // they follow the device locale at the moment the message is built.
        TplData.TplDataBean tplDataBean = new TplData.TplDataBean();
        tplDataBean.setMessage(DDApp.getApplication().getString(R.string.exclusive_user_message));
        tplDataBean.setTitle(DDApp.getApplication().getString(R.string.exclusive_user_title));
        tplDataBean.setWelcome(DDApp.getApplication().getString(R.string.exclusive_user_welcome));
        tbChatMessages.data = new TplData(tplDataBean);
        // The Template is built from constant arguments, so every template2 message carries the
        // same template descriptor.
        tbChatMessages.template = new Template("", "40100080", "");
    }

    /**
     * 创建并保存视频消息
     * @param url 视频文件地址
     * @param localFilePath 视频文件本地路径
     * @param width 缩略图宽度
     * @param height 缩略图高度
     * @param size 视频文件的大小
     * @param duration 视频文件时长
     */
    public static BaseMessage createVideoMessageChat(String key, String msgType, String msgId,
                                                String sessionAppId, String app,
                                                String senderAppId, String sessionId,
                                                String nick, String appLogo,
                                                long timestamp, int sessionGroup,
                                                String url, int width,
                                                int height, String thumbnail, String localFilePath,
                                                 long size, long duration,
                                                String format, String extra) {
        // Blank ids are replaced before use, as in the other chat builders.
        if (TextUtils.isEmpty(msgId)) {
            msgId = createMsgId();
        }
        TbChatMessages tbChatMessages =  createTbChatMessage(sessionId);
        // Only "video" fills the payload. Any other msgType produces a record with base columns
        // only, which is still saved.
        switch (msgType) {
            case "video":
                if(TextUtils.isEmpty(thumbnail)){
                    tbChatMessages.url = url;
                    tbChatMessages.localFilePath = localFilePath;
                }else{
                    tbChatMessages.url = thumbnail;
                    tbChatMessages.ThumbnailPath = thumbnail;
                }
                tbChatMessages.url = url;
                tbChatMessages.ThumbnailPath = thumbnail;
                tbChatMessages.localFilePath = localFilePath;
                // The int width and height go to thumbWidth and thumbHeight, not to the String
                // width and height fields that image messages use.
                tbChatMessages.thumbWidth = width;
                tbChatMessages.thumbHeight = height;
                tbChatMessages.duration = duration;
                tbChatMessages.size = size;
                tbChatMessages.format = format;
                break;
            default:
                break;
        }


        // extra is passed to fillBaseColumn as the last argument, the same as in
        // createMessageChatWithoutSave.
        tbChatMessages.fillBaseColumn(key,msgId, app, senderAppId, nick, msgType, sessionGroup, appLogo, extra);
        tbChatMessages.msg_type = CommonUtil.getMsgType(key, tbChatMessages);
        String keyApp = LogicUtils.getWaiterAppIdFromKey(key);
        // The target app here is always the one parsed from the key; ConfigCenter is not
        // consulted, even when sessionId is set.
        chat_message chatMessage = new chat_message(TextUtils.isEmpty(msgId) ? createMsgId() : msgId,
                sessionAppId,
                timestamp,
                sessionId,
                app,
                keyApp,
                senderAppId,
                nick,
                sessionGroup,
                tbChatMessages,
                appLogo);

        // Unlike createMessageChatWithoutSave, this builder always saves before returning.
        saveMessage(key,chatMessage);

        return chatMessage;
    }

    /**
     *通过大图地址和缩略图进行图片的服务器发送
     * @param imgPath 图片地址
     * @param width 图片宽度
     * @param height 图片高度
     * @param thumbnail 图片缩略路径
     * @param localFilePath 图片本地路径
     */
    public static BaseMessage createMessageChatImageUrl(String key, String msgId,
                                                String sessionAppId, String app,
                                                String senderAppId, String sessionId,
                                                String nick, String appLogo,
                                                String extra,
                                                long timestamp, int sessionGroup,
                                                String imgPath, String width,
                                                String height, String thumbnail,
                                                String localFilePath) {
        // The type is fixed to "image" with no switch, so no msgType argument is needed.
        if (TextUtils.isEmpty(msgId)) {
            msgId = createMsgId();
        }
        TbChatMessages tbChatMessages =  createTbChatMessage(sessionId);
        if(TextUtils.isEmpty(thumbnail)){
            tbChatMessages.url = imgPath;
            tbChatMessages.localFilePath = localFilePath;
        }else{
            tbChatMessages.url = thumbnail;
            tbChatMessages.ThumbnailPath = thumbnail;
        }
        // These lines run for every call, so the stored url, ThumbnailPath and localFilePath end
        // up equal to the imgPath, thumbnail and localFilePath arguments whichever branch ran
        // above.
        tbChatMessages.url = imgPath;
        tbChatMessages.ThumbnailPath = thumbnail;
        tbChatMessages.localFilePath = localFilePath;
        tbChatMessages.width = width;
        tbChatMessages.height = height;

        tbChatMessages.fillBaseColumn(key,msgId, app, senderAppId, nick, "image", sessionGroup, appLogo, extra);
        tbChatMessages.msg_type = CommonUtil.getMsgType(key, tbChatMessages);
        // The thumbnail URL is formatted after msg_type is set, so getMsgType sees the fields
        // exactly as assigned above.
        CommonUtil.formatDownloadThumbnailUrl(tbChatMessages);
        String keyApp = LogicUtils.getWaiterAppIdFromKey(key);
        // No sticker is set, so images sent through this path never carry one.
        chat_message chatMessage = new chat_message(TextUtils.isEmpty(msgId) ? createMsgId() : msgId,
                sessionAppId,
                timestamp,
                sessionId,
                app,
                keyApp,
                senderAppId,
                nick,
                sessionGroup,
                tbChatMessages,
                appLogo);

        saveMessage(key,chatMessage);

        return chatMessage;
    }


    /**
     * Same field handling as createMessageChatImageUrl, but the result is a chat_message_43 that
     * also carries extra in its constructor.
     */
    public static BaseMessage createWorkmateChatImageUrl(String key, String msgId,
                                                        String sessionAppId, String app,
                                                        String senderAppId, String sessionId,
                                                        String nick, String appLogo,
                                                        String extra,
                                                        long timestamp, int sessionGroup,
                                                        String msgBody,
                                                        String imgPath, String width,
                                                        String height, String thumbnail,
                                                        String localFilePath) {
        if (TextUtils.isEmpty(msgId)) {
            msgId = createMsgId();
        }
        TbChatMessages tbChatMessages =  createTbChatMessage(sessionId);
        if(TextUtils.isEmpty(thumbnail)){
            tbChatMessages.url = imgPath;
            tbChatMessages.localFilePath = localFilePath;
        }else{
            tbChatMessages.url = thumbnail;
            tbChatMessages.ThumbnailPath = thumbnail;
        }
        tbChatMessages.url = imgPath;
        tbChatMessages.ThumbnailPath = thumbnail;
        tbChatMessages.localFilePath = localFilePath;
        tbChatMessages.width = width;
        tbChatMessages.height = height;

        // The stored type is fixed to "image"; msgBody plays no part in the record.
        tbChatMessages.fillBaseColumn(key,msgId, app, senderAppId, nick, "image", sessionGroup, appLogo, extra);
        tbChatMessages.msg_type = CommonUtil.getMsgType(key, tbChatMessages);
        CommonUtil.formatDownloadThumbnailUrl(tbChatMessages);
        String keyApp = LogicUtils.getWaiterAppIdFromKey(key);
        chat_message_43 chatMessage = new chat_message_43
                (TextUtils.isEmpty(msgId) ? createMsgId() : msgId,
                sessionAppId,
                timestamp,
                sessionId,
                app,
                keyApp,
                senderAppId,
                nick,
                sessionGroup,
                tbChatMessages,
                appLogo,
                extra);

        // Saved through ChatDbHelper directly instead of saveMessage, so the group routing check
        // is skipped even when sessionId created a TbGroupChatMessage.
        ChatDbHelper.saveChatMessage(key, chatMessage);

        return chatMessage;
    }

    /**
     * 转接 扩展字段传pid
     */
    public static BaseMessage createMessageChatWithPid(String key, String msgType, String msgId,
                                                String sessionAppId, String app,
                                                String senderAppId, String sessionId,
                                                String nick, String appLogo,String extra,
                                                long timestamp, int sessionGroup,
                                                String msgBody, int sessionStatus,
                                                String url, String width, String height, String thumbnail, String localFilePath, String fileType,
                                                String md5, long size, String name, String desc, long duration,
                                                String format, String extra1, String extra2, String extra3, String extra4, long pid) {
        // Builds like createMessageChatWithoutSave, but also records pid and always saves. There
        // are no text_invite or template2 cases, so those types keep only base columns here.
        if (TextUtils.isEmpty(msgId)) {
            msgId = createMsgId();
        }

        TbChatMessages tbChatMessages =  createTbChatMessage(sessionId);
        switch (msgType) {
            case "text":
                tbChatMessages.content = msgBody;
                tbChatMessages.mt = sessionStatus;
                // In this builder a text message also stores url, which the plain text case in
                // createMessageChatWithoutSave does not.
                tbChatMessages.url = url;
                msgType = "text";
                break;
            case "image":
                if(TextUtils.isEmpty(thumbnail)){
                    tbChatMessages.url = url;
                    tbChatMessages.localFilePath = localFilePath;
                }else{
                    tbChatMessages.url = thumbnail;
                    tbChatMessages.ThumbnailPath = thumbnail;
                }
                // These lines run for every image, so the stored url, ThumbnailPath and
                // localFilePath end up equal to the url, thumbnail and localFilePath arguments; no
                // sticker is set here.
                tbChatMessages.url = url;
                tbChatMessages.ThumbnailPath = thumbnail;
                tbChatMessages.localFilePath = localFilePath;
                tbChatMessages.width = width;
                tbChatMessages.height = height;
                break;
            case "voice":
                tbChatMessages.url = url;
                tbChatMessages.duration = duration;
                tbChatMessages.format = format;
                break;
            case "link":
                tbChatMessages.url = url;
                break;
            case "file":
                tbChatMessages.url = url;
                tbChatMessages.fileType = fileType;
                tbChatMessages.md5 = md5;
                tbChatMessages.size = size;
                tbChatMessages.name = name;
                tbChatMessages.desc = desc;
                break;
            default:
                break;
        }


        tbChatMessages.fillBaseColumn(key,msgId, app, senderAppId, nick, msgType, sessionGroup, appLogo, extra);
        // pid is assigned after fillBaseColumn and before getMsgType, so the type computation sees
        // it.
        tbChatMessages.pid = pid;
        tbChatMessages.msg_type = CommonUtil.getMsgType(key, tbChatMessages);
        String keyApp = LogicUtils.getWaiterAppIdFromKey(key);

        // The target app is the one parsed from the key, as in the video and image-url builders.
        chat_message chatMessage = new chat_message(TextUtils.isEmpty(msgId) ? createMsgId() : msgId,
                sessionAppId,
                timestamp,
                sessionId,
                app,
                keyApp,
                senderAppId,
                nick,
                sessionGroup,
                tbChatMessages,
                appLogo);

        saveMessage(key,chatMessage);

        return chatMessage;
    }

    /**
     * @param duration 文件时长
     * @param format 语音类型
     */
    public static BaseMessage createWorkmateMessageChat(String key, String msgType, String msgId,
                                                        String sessionAppId, String app,
                                                        String senderAppId, String gid,
                                                        String nick, String appLogo, String extra,
                                                        long timestamp, int sessionGroup,
                                                        String msgBody, String url,
                                                        String width, String height,
                                                        String thumbnail, String localFilePath,
                                                        String fileType,
                                                        String md5, long size,
                                                        String name, String desc,
                                                        long duration, String format,
                                                        String extra1, String extra2,
                                                        String extra3, String extra4
                                                        ) {
        // Builds a chat_message_43 for gid. A non-empty gid makes the record a TbGroupChatMessage,
        // and saveMessage routes it accordingly.
        if (TextUtils.isEmpty(msgId)) {
            msgId = createMsgId();
        }
        TbChatMessages tbChatMessages =  createTbChatMessage(gid);
        switch (msgType) {
            // 文本消息
            case "text":
                tbChatMessages.content = msgBody;
                break;
            // 图片消息
            case "image":
                // For images the single thumbnail argument fills thumbnail, thumbnail_url and
                // ThumbnailPath alike.
                tbChatMessages.url = url;
                tbChatMessages.localFilePath = localFilePath;
                tbChatMessages.thumbnail = thumbnail;
                tbChatMessages.thumbnail_url = thumbnail;
                tbChatMessages.ThumbnailPath = thumbnail;
                tbChatMessages.width = width;
                tbChatMessages.height = height;
                break;
            case "video":
                // Video here uses the String width and height fields and leaves ThumbnailPath
                // unset, unlike createVideoWorkmateMessageChat.
                tbChatMessages.url = url;
                tbChatMessages.localFilePath = localFilePath;
                tbChatMessages.thumbnail = thumbnail;
                tbChatMessages.thumbnail_url = thumbnail;
                tbChatMessages.width = width;
                tbChatMessages.height = height;
                tbChatMessages.size = size;
                tbChatMessages.format = format;
                tbChatMessages.duration = duration;
                break;
            case "voice":
                tbChatMessages.url = url;
                tbChatMessages.duration = duration;
                tbChatMessages.format = format;
                break;
            case "file":
                tbChatMessages.url = url;
                tbChatMessages.fileType = fileType;
                tbChatMessages.md5 = md5;
                tbChatMessages.size = size;
                tbChatMessages.name = name;
                tbChatMessages.desc = desc;
                break;
            default:
                break;
        }


        tbChatMessages.fillBaseColumn(key,msgId, app, senderAppId, nick, msgType, sessionGroup, appLogo, extra);
        tbChatMessages.msg_type = CommonUtil.getMsgType(key, tbChatMessages);
        String keyApp = LogicUtils.getWaiterAppIdFromKey(key);

        // extra is passed both to fillBaseColumn above and to the chat_message_43 constructor.
        chat_message_43 chatMessage = new chat_message_43
                (TextUtils.isEmpty(msgId) ? createMsgId() : msgId,
                sessionAppId,
                timestamp,
                gid,
                app,
                keyApp,
                senderAppId,
                nick,
                sessionGroup,
                tbChatMessages,
                appLogo,
                extra);
        // Persisted through saveMessage, so group and single records end up in different stores.
        saveMessage(key,chatMessage);
        return chatMessage;
    }

    /**
     * Same switch as the overload above, with a sticker on images, but the record is always a
     * plain TbChatMessages and is saved directly through ChatDbHelper.
     */
    public static BaseMessage createWorkmateMessageChat(String key, String msgType, String msgId,
                                                        String sessionAppId, String app,
                                                        String senderAppId, String gid,
                                                        String nick, String appLogo, String extra,
                                                        long timestamp, int sessionGroup,
                                                        String msgBody, String url,
                                                        String width, String height,
                                                        String thumbnail, String localFilePath,
                                                        String fileType,
                                                        String md5, long size,
                                                        String name, String desc,
                                                        long duration, String format,
                                                        String extra1, String extra2,
                                                        String extra3, String extra4,
                                                        Sticker sticker
    ) {
        if (TextUtils.isEmpty(msgId)) {
            msgId = createMsgId();
        }
        // A plain TbChatMessages is created even when gid is non-empty, so gid is not stored on
        // the record itself and only reaches the wire message.
        TbChatMessages tbChatMessages = new TbChatMessages();
        switch (msgType) {
            // 文本消息
            case "text":
                tbChatMessages.content = msgBody;
                break;
            // 图片消息
            case "image":
                tbChatMessages.url = url;
                tbChatMessages.localFilePath = localFilePath;
                tbChatMessages.thumbnail = thumbnail;
                tbChatMessages.thumbnail_url = thumbnail;
                tbChatMessages.ThumbnailPath = thumbnail;
                tbChatMessages.width = width;
                tbChatMessages.height = height;
                // The sticker is kept only for images, matching the sticker handling in
                // createMessageChatWithoutSave.
                tbChatMessages.sticker = sticker;
                break;
            case "video":
                tbChatMessages.url = url;
                tbChatMessages.localFilePath = localFilePath;
                tbChatMessages.thumbnail = thumbnail;
                tbChatMessages.thumbnail_url = thumbnail;
                tbChatMessages.width = width;
                tbChatMessages.height = height;
                tbChatMessages.size = size;
                tbChatMessages.format = format;
                tbChatMessages.duration = duration;
                break;
            case "voice":
                tbChatMessages.url = url;
                tbChatMessages.duration = duration;
                tbChatMessages.format = format;
                break;
            case "file":
                tbChatMessages.url = url;
                tbChatMessages.fileType = fileType;
                tbChatMessages.md5 = md5;
                tbChatMessages.size = size;
                tbChatMessages.name = name;
                tbChatMessages.desc = desc;
                break;
            default:
                break;
        }


        tbChatMessages.fillBaseColumn(key,msgId, app, senderAppId, nick, msgType, sessionGroup, appLogo, extra);
        tbChatMessages.msg_type = CommonUtil.getMsgType(key, tbChatMessages);
        String keyApp = LogicUtils.getWaiterAppIdFromKey(key);

        chat_message_43 chatMessage = new chat_message_43
                (TextUtils.isEmpty(msgId) ? createMsgId() : msgId,
                        sessionAppId,
                        timestamp,
                        gid,
                        app,
                        keyApp,
                        senderAppId,
                        nick,
                        sessionGroup,
                        tbChatMessages,
                        appLogo,
                        extra);
        // Saved through ChatDbHelper without saveMessage's group check.
        ChatDbHelper.saveChatMessage(key, chatMessage);
        return chatMessage;
    }
    /**
     * @param url 视频原始地址
     * @param thumbnail 视频缩略图地址
     * @param localFilePath 视频本地地址
     * @param size 视频大小
     */
    public static BaseMessage createVideoWorkmateMessageChat(String key,
                                                             String msgType,
                                                             String msgId,
                                                               String sessionAppId,
                                                               String app,
                                                               String senderAppId,
                                                               String gid,
                                                               String nick,
                                                               String appLogo,
                                                               long timestamp,
                                                               int sessionGroup,
                                                               String url, int width,
                                                               int height, String thumbnail,
                                                               String localFilePath,
                                                               long size, long duration,
                                                               String format,
                                                               String extra) {

        // Blank ids are replaced first, so the id in the stored record and the one sent match.
        if (TextUtils.isEmpty(msgId)) {
            msgId = createMsgId();
        }
        TbChatMessages tbChatMessages =  createTbChatMessage(gid);
        // Only "video" fills the payload. Other types produce a staff_message with base columns
        // only.
        switch (msgType) {
            // 视频消息
            case "video":
                tbChatMessages.url = url;
                tbChatMessages.localFilePath = localFilePath;
                tbChatMessages.thumbnail = thumbnail;
                tbChatMessages.thumbnail_url = thumbnail;
                tbChatMessages.ThumbnailPath = thumbnail;
                // Thumbnail size goes into thumbWidth and thumbHeight as ints, as in
                // createVideoMessageChat.
                tbChatMessages.thumbWidth = width;
                tbChatMessages.thumbHeight = height;
                tbChatMessages.size = size;
                tbChatMessages.format = format;
                tbChatMessages.duration = duration;
                break;
            default:
                break;
        }


        tbChatMessages.fillBaseColumn(key,msgId, app, senderAppId, nick, msgType, sessionGroup, appLogo, extra);
        tbChatMessages.msg_type = CommonUtil.getMsgType(key, tbChatMessages);
        String keyApp = LogicUtils.getWaiterAppIdFromKey(key);

        // The wrapper is a staff_message, unlike the chat_message_43 used by the other workmate
        // builders.
        staff_message chatMessage = new staff_message(TextUtils.isEmpty(msgId) ? createMsgId() : msgId,
                sessionAppId,
                timestamp,
                gid,
                app,
                keyApp,
                senderAppId,
                nick,
                sessionGroup,
                tbChatMessages,
                appLogo);

        // Routed through saveMessage, so a TbGroupChatMessage created from a non-empty gid is
        // stored with group messages.
        saveMessage(key,chatMessage);


        return chatMessage;
    }

    public static BaseMessage createMessageReadReceipt(String key, String cust_pin,
                                                       String appId, String waiter_pin,
                                                       String app, long mtId) {
        // The acknowledgement list always holds exactly one entry, for the message mtId.
        ArrayList<msg_receive_ack.Body> bodies = new ArrayList<msg_receive_ack.Body>();
        msg_receive_ack.Body body = new msg_receive_ack.Body();
        // In the one-to-one receipt the waiter pin goes into the body as sender and the customer
        // pin is passed to the constructor. The group variant below does the reverse.
        body.sender = waiter_pin;
        body.app = app;
        body.mid = mtId;
        body.did = TelephoneUtils.getDeviceID();
        bodies.add(body);
        return new msg_receive_ack(createMsgId(), key, cust_pin, appId, bodies);
    }

    public static BaseMessage createGroupMessageReadReceipt(String key, String waiter_pin,
                                                            String appId, String cust_pin,
                                                            String app, long mtId, String gid) {
        // Argument order differs from createMessageReadReceipt: waiter_pin comes second and
        // cust_pin fourth. Callers must match this order.
        ArrayList<msg_receive_ack.Body> bodies = new ArrayList<msg_receive_ack.Body>();
        msg_receive_ack.Body body = new msg_receive_ack.Body();
        // Here the customer pin is the body sender and the waiter pin is passed to the
        // constructor, and gid marks the group the message belongs to.
        body.sender = cust_pin;
        body.app = app;
        body.mid = mtId;//收到的那条消息的ID
        body.gid = gid;
        body.did = TelephoneUtils.getDeviceID();
        bodies.add(body);
        return new msg_receive_ack(createMsgId(), key, waiter_pin, appId, bodies);
    }

    public static BaseMessage createReadMsgNotify(String key, String cust_pin,String app, List<msg_read_ack.BodyRead> bodyReads) {
        // The read entries are passed as built by the caller, and the last constructor argument is
        // always null.
        return new msg_read_ack(createMsgId(), key, cust_pin, app, bodyReads , null);
    }

    public static BaseMessage createGetCardMsg(String key, String app2,String app, ArrayList<get_card.Body> bodyReads) {
        // The card request list is passed through as given.
        return new get_card(createMsgId(), key, app2, app, bodyReads);
    }

    public static BaseMessage createSetLangMsg(String key, String app2,String app, String lang) {
        // Only the language value is carried; the id is freshly generated.
        return new set_lang(createMsgId(), key, app2, app, lang);
    }

    public static BaseMessage createChatTranslateMsg(String key,
                                                     String app2,
                                                     String app,
                                                     String tranType,
                                                     String tranTo,
                                                     List<chat_translate.Msg> list) {
        // tranType, tranTo and the list of messages to translate are passed through as given.
        return new chat_translate(createMsgId(), key, app2, app, tranType, tranTo, list);
    }

    /**
     * @param body 扩展字端
     */
    public static BaseMessage createTcpUpEvent(String key, String app2,
                                               String app, String pin, String eventCode, TcpUpEvent.Body body) {
        // eventCode and the extension body are forwarded unchanged; pin is passed separately from
        // key.
        return new TcpUpEvent(createMsgId(), key, app2, app, pin, eventCode, body);
    }

    /**
     * 转移客户
     * @param cappId       客户appid
     * @param customer     客户账号
     * @param waiter       客服账号
     */
    public static BaseMessage createTransferUser(String key, String app2,
                                                 String app, String pin,
                                                 String cappId, String customer,
                                                 String waiter, String extPara) {
        // The free-form extPara argument is sent as the body's reason field.
        transfer_user.Body body = new transfer_user.Body();
        body.customer = customer;
        body.waiter = waiter;
        body.cappId = cappId;
        body.reason = extPara;
        return new transfer_user(createMsgId(), key, app2, app, pin, body);
    }

    /**
     * 转群消息
     * @param customer     客户账号
     * @param wappId       接待转群的appId
     * @param cappId       客户appid
     * @param groupId      转群gid
     * @param ext          自定义扩展字段
     */
    public static BaseMessage createTransferGroup(String key, String app2, String app, String pin,
                                                  String customer, String wappId, String cappId,
                                                  String groupId, String venderId,
                                                  String reason, String ext) {
        // Every argument is copied into the body one to one, ext included, without checks for
        // empty values.
        chat_transfer_group.Body body = new chat_transfer_group.Body();
        body.customer = customer;
        body.wappId = wappId;
        body.cappId = cappId;
        body.groupId = groupId;
        body.venderId = venderId;
        body.reason = reason;
        body.ext = ext;
        return new chat_transfer_group(createMsgId(), key, app2, app, pin, body);
    }

    /**
     * appId, msg and customer fill the body; app and app2 go only to the constructor.
     */
    public static BaseMessage createEvaluateRequest(String key, String app2, String app,  String appId, String msg, String customer) {
        chat_invite_evaluate.Body body = new chat_invite_evaluate.Body();
        body.customer = customer;
        body.msg = msg;
        body.appId = appId;
        return new chat_invite_evaluate(createMsgId(), key, app2, app, body);
    }

    /**
     * 获取可转群
     */
    public static BaseMessage createGetTransferGroup(String key, String app2, String app,
                                                     String cappId, String pin) {
        // The pin argument is sent as body.customer alongside the customer's cappId.
        chat_get_transfer_group.Body body = new chat_get_transfer_group.Body();
        body.customer = pin;
        body.cappId = cappId;
        return new chat_get_transfer_group(createMsgId(), key, app2, app, body);
    }

    /**
     * 获取新的通知类型
     */
    public static BaseMessage createGetNoticeType(String key, String app, String app2, String pin) {
        // Carries only routing values and pin, with no body.
        return new get_new_notice_type(createMsgId(), key, app, app2, pin);
    }

    /**
     * 状态切换
     */
    public static BaseMessage createWaiterStatusSwitch(String key, String app, String app2, int status) {
        // The new waiter status is sent as the bare int it was given.
        waiter_status_switch.Body body = new waiter_status_switch.Body();
        body.status = status;
        return new waiter_status_switch(createMsgId(), key, app, app2, body);
    }

    /**
     * 设置监听状态
     */
    public static BaseMessage createStatusSub(String key, String app, String app2, ArrayList<status_sub.Body> bodies) {
        // The subscription bodies are sent as the caller's list.
        return new status_sub(createMsgId(), key, app, app2, bodies);
    }

    public static BaseMessage createAddContact(String key, String app, String app2,
                                               String labelId, String pin,
                                               String customerAppId) {
        set_roster.Body body = new set_roster.Body();
        body.pin = pin;
        body.labelId = labelId;
        // body.app is set only when a customer app id is given, so an empty value leaves the field
        // at its default.
        if(!TextUtils.isEmpty(customerAppId)){
            body.app = customerAppId;
        }
        return new set_roster(createMsgId(), key, app, app2, body);
    }


    /**
     * 获取标签操作
     */
    public static BaseMessage createGetLabels(String key, String app1, String app2) {
        // kind is fixed at 0 and ver at 1. app2 is passed ahead of key, unlike most builders in
        // this class.
        get_labels.Body body = new get_labels.Body();
        body.kind = 0;
        body.ver = 1;
        return new get_labels(createMsgId(), app2, key, app1, body);
    }


    /**
     * 添加标签
     */
    public static BaseMessage createSetLabel(String key, String app1, String name, String labelId) {
        // kind 0 and seq 1 are fixed; only name and labelId come from the caller.
        set_label.Body body = new set_label.Body();
        body.kind = 0;
        body.name = name;
        body.seq = 1;
        body.labelId = labelId;
        // The waiter key built from key and app1 is used to look up an aid through WaiterManager,
        // which goes second in the constructor.
        String wkey = LogicUtils.formatWaiterKey(key, app1);
        return new set_label(createMsgId(),
                WaiterManager.getInstance().getAidByPin(wkey),
                key, app1, body);
    }

    /**
     * 移除联系人所属标签
     */
    public static BaseMessage removeRosterLabel(String key, String app1, String labelId) {
        // Same aid lookup as createSetLabel; only labelId travels in the body.
        remove_roster_label.Body body = new remove_roster_label.Body();
        body.labelId = labelId;
        String wkey = LogicUtils.formatWaiterKey(key, app1);
        return new remove_roster_label(createMsgId(),
                WaiterManager.getInstance().getAidByPin(wkey),
                key, app1, body);
    }

    /**
     * 移除联系人
     */
    public static BaseMessage createRemoveRoster(String key, String app1, String pin, String labelId, String custAppId) {
        // pin, labelId and the customer app id identify the contact to remove, and the aid is
        // again looked up from the waiter key.
        remove_roster.Body body = new remove_roster.Body();
        body.pin = pin;
        body.labelId = labelId;
        body.app = custAppId;
        String wkey = LogicUtils.formatWaiterKey(key, app1);
        return new remove_roster(createMsgId(),
                WaiterManager.getInstance().getAidByPin(wkey),
                key, app1, body);
    }


    /**
     * 获取联系人
     */
    public static BaseMessage createGetRosters(String key,
                                               String app1, String app2,
                                               List<get_rosters.Body.Label> labels) {
        // app2 is passed first and key second, the same ordering used by createGetLabels.
        get_rosters.Body body = new get_rosters.Body();
        body.labels=labels;
        return new get_rosters(createMsgId(),app2, key, app1, body);
    }

    public static BaseMessage createPushUnread(String key,
                                               String pin,
                                               String com) {
        // A thin wrapper that pairs a fresh id with key, pin and com.
        return new push_unread(createMsgId(),
                key, pin, com);
    }

    public static BaseMessage createOrgNew(String key,
                                           String pin,
                                           String com,
                                           String orgID,
                                           String start,
                                           String size) {
        // start and size are forwarded as strings, unchanged.
        return new org_new(createMsgId(),
                key, pin, com,orgID,start,size);
    }

    public static BaseMessage create_get_customer_starred_flag(String key,
                                           String pin,
                                           String app,
                                           ArrayList<get_customer_starred_flag.Body> body) {
        // The caller supplies the whole list of starred-flag query bodies.
        return new get_customer_starred_flag(createMsgId(),
                key, pin, app, body);
    }

    public static BaseMessage create_set_customer_starred_flag(String key,
                                                         String pin,
                                                         String app,
                                                         set_customer_starred_flag.Body body) {
        // The single starred-flag body is forwarded unchanged.
        return new set_customer_starred_flag(createMsgId(),
                key, pin, app, body);
    }

    public static BaseMessage createGetUserInfo(String key,
                                                String app1,
                                                String app2) {
        // Carries only routing values, with no body.
        return new get_user_info(createMsgId(), key, app1, app2);
    }

    public static BaseMessage createGetWaiterInfo(String key,
                                                String app1,
                                                String app2) {
        // Same shape as createGetUserInfo, but builds a get_waiter_info message.
        return new get_waiter_info(createMsgId(), key, app1, app2);
    }

    public static BaseMessage createStatus(String key,
                                           String app,
                                           String wappId,
                                           ArrayList<status.Body> statuses) {
        // wappId and the caller's list of status bodies are forwarded unchanged.
        return new status(createMsgId(),key,app, wappId, statuses);
    }

    /**
     * 按照昵称搜索
     *
     * @param keyword 搜索的关键字
     */
    public static BaseMessage createSearch(String key,
                                           String app,
                                           String key1,
                                           String keyword,
                                           long version) {
        // version is forwarded as given, together with the keyword.
        return new search(createMsgId(), key, app, key1, keyword, version);
    }

    public static BaseMessage createUniverseSearch(String key,
                                                   String app,
                                                   String key1,
                                                   String keyword,
                                                   long version,
                                                   int labelID) {
        // After keyword and version, the constants 0, 100 and -1 are fixed around labelID, so
        // callers can vary only labelID here.
        return new search_universe(createMsgId(),
                key, app, key1, keyword, version, 0, 100,labelID,-1);
    }

    public static BaseMessage createSearchNew(String key,
                                              String app,
                                              String key1,
                                              String keyword,
                                              long version,
                                              int labelID) {
        // Same fixed arguments as createUniverseSearch, but builds a search_new message.
        return new search_new(createMsgId(),
                key, app, key1, keyword, version, 0, 100,labelID,-1);
    }
    /**
     * 获取 chat_session_log
     *
     * @param isGroup 是否获取群会话数据
     */
    public static BaseMessage createChatSessionLog(String key,
                                                   String from,
                                                   String to,
                                                   boolean isGroup) {
        // isGroup selects between group and one-to-one session data in the request.
        return new chat_session_log(createMsgId(), key, from, to, isGroup);
    }

    /**
     * 拉取消息
     */
    public static BaseMessage createPullMessage(String key, String from, String to, String first_id, String last_id, String limit) {

        // from is passed before key in this constructor. first_id, last_id and limit are strings
        // forwarded unchanged.
        return new pull(createMsgId(), from, key, to, first_id, last_id, limit);
    }

    public static BaseMessage createSetSysSettingMessage(String key,
                                                         String to,
                                                         String app,
                                                         ArrayList<set_sys_setting.Value> list) {
        // The setting values list is sent as given.
        return new set_sys_setting(createMsgId(), key, to, app, list);
    }

    public static BaseMessage createGetGroupMembersMessage(String key,
                                                           String to,
                                                           String app,
                                                           String gid) {
        // The lookup key is built from to and app, and the from body uses to as the pin together
        // with the target app that ConfigCenter returns for that key. app itself is not sent.
        String wkey = LogicUtils.formatWaiterKey(to, app);
        return new get_group_members(createMsgId(),
                key, gid, MessageUtil.fillFromBody(to, ConfigCenter.getTargetApp(wkey)));
    }

    /**
     * 获取群信息
     */
    public static BaseMessage createGetGroupInfoMessage(String key,
                                                        String to,
                                                        String app,
                                                        List<String> gids,
                                                        long seq) {
        // Same from-body construction as createGetGroupMembersMessage; gids and seq are forwarded
        // unchanged.
        String wkey = LogicUtils.formatWaiterKey(to, app);
        return new get_group_info(createMsgId(),
                key, gids, MessageUtil.fillFromBody(to, ConfigCenter.getTargetApp(wkey)), seq);
    }

    public static BaseMessage createGetSysSettingMessage(String key,
                                                         String to,
                                                         String app,
                                                         String code) {
        // Requests a single setting identified by code.
        return new get_sys_setting(createMsgId(),
                key, to, app, code);
    }


    public static BaseMessage createSetUserInfoMessage(String key,
                                                       String waiterPin,
                                                       String waiterAppId,
                                                       set_user_info.Body body) {
        // The caller-built body is forwarded with the waiter pin and app id.
        return new set_user_info(createMsgId(),
                key, waiterPin, waiterAppId, body);
    }


    public static BaseMessage createGroupBan(String key,
                                             String waiterPin,
                                             String waiterAppId,
                                             String gid,
                                             int time,
                                             List<member> members) {
        // Here key supplies the pin in the from body and, together with waiterPin, builds the
        // lookup key. This ordering differs from the group-member builders above, which use to and
        // app.
        String wkey = LogicUtils.formatWaiterKey(key, waiterPin);
        // time and the member list are forwarded unchanged.
        return new group_ban(createMsgId(),
                MessageUtil.fillFromBody(key, ConfigCenter.getTargetApp(wkey)),
                waiterAppId,
                gid,
                time,
                members);
    }



    /**
     * 删除群成员
     */
    public static BaseMessage createDeleteGroupMember(String key,
                                             String waiterPin,
                                             String waiterAppId,
                                             String gid,
                                             List<member> members) {
        // Same from-body construction as createGroupBan, using key and waiterPin.
        String wkey = LogicUtils.formatWaiterKey(key, waiterPin);
        return new down_group_member_delete(createMsgId(),
                MessageUtil.fillFromBody(key, ConfigCenter.getTargetApp(wkey)),
                waiterAppId,
                gid,
                members);
    }


    /**
     *  退出群
     */
    public static BaseMessage createGroupOut(String key,
                                                      String waiterPin,
                                                      String waiterAppId,
                                                      String gid) {
        // Same from-body construction as createGroupBan, with only gid added.
        String wkey = LogicUtils.formatWaiterKey(key, waiterPin);
        return new down_group_out(createMsgId(),
                MessageUtil.fillFromBody(key, ConfigCenter.getTargetApp(wkey)),
                waiterAppId,
                gid);
    }

    /**
     * 插入成员
     */
    public static BaseMessage createInviteGroupMember(String key,
                                                      String waiterPin,
                                                      String waiterAppId,
                                                      String gid,
                                                      List<member> members) {
        // Same from-body construction as createGroupBan; the members to add are forwarded
        // unchanged.
        String wkey = LogicUtils.formatWaiterKey(key, waiterPin);
        return new get_group_invite(createMsgId(),
                MessageUtil.fillFromBody(key, ConfigCenter.getTargetApp(wkey)),
                waiterAppId,
                gid,
                members);
    }

    /**
     * 设置备注
     */
    public static BaseMessage createSetUserInfoRemarksMessage(String key,
                                                          String wPin,
                                                          String wAid,
                                                          modify_roster.Body body) {
        // Builds a modify_roster message from the caller's body, despite the method's user-info
        // name.
        return new modify_roster(createMsgId(),key, wPin, wAid, body);
    }


    /**
     * 撤回消息
     */
    public static BaseMessage createRevokeMessage(String key,
                                           String wPin,
                                           String wAid,
                                           String pin,
                                           String app,
                                           String deviceCode,
                                                  String messageId,
                                                  long revoke
                                                  ) {
        // The caller's key goes where other builders put createMsgId(), so no new id is generated.
        // The uuid of the message being recalled goes into body.uuid and its server id into
        // body.mid.
        revoke_message.Body body = new revoke_message.Body();
        body.uuid = messageId;
        body.mid = revoke;
        body.deviceCode = deviceCode;
        // The waiter key is built from wPin and wAid and is used only to look up the aid.
        String  wkey = LogicUtils.formatWaiterKey(wPin, wAid);
        return new revoke_message(key,WaiterManager.getInstance().getAidByPin(wkey), wPin, wAid, pin, app, body);
    }


    /**
     * 撤回群消息
     */
    public static BaseMessage createGroupRevokeMsg(String key,
                                           String wPin,
                                           String wAid,
                                          String messageId,
                                           long mtId,
                                          String gid) {
        // No deviceCode is set for group revokes. The message is addressed to gid through a from
        // body built from wPin.
        revoke_message.Body body = new revoke_message.Body();
        body.uuid = messageId;
        body.mid = mtId;
        // The same waiter key serves both the aid lookup and the ConfigCenter target-app lookup.
        String wkey = LogicUtils.formatWaiterKey(wPin, wAid);
        return new revoke_message(key,
                WaiterManager.getInstance().getAidByPin(wkey),
                MessageUtil.fillFromBody(wPin, ConfigCenter.getTargetApp(wkey)),
                gid,
                body);
    }


    /**
     * 删除消息
     */
    public static BaseMessage createGroupDeleteMsg(String key,
                                                   String wPin,
                                                   String wAid,
                                                   Long mtId,
                                                   int sessionGroup,
                                                   String sessionId,
                                                   String venderId,
                                                   String uuid,
                                                   String gid
    ) {
        // Session fields identify the conversation the message belongs to.
        delete_message.Body body = new delete_message.Body();
        body.sessionGroup = sessionGroup;
        body.sessionId = sessionId;
        body.venderId = venderId;
         // The msgs list always holds exactly one entry, built from uuid and mtId.
         body.msgs = new ArrayList<>();
         delete_message.Message msg = new delete_message.Message();
         msg.uuid = uuid;
         msg.mid = mtId;
         body.msgs.add(msg);
        // mtId is passed to the constructor as well as inside the message entry, and the caller's
        // key again replaces a generated id.
        String wkey = LogicUtils.formatWaiterKey(wPin, wAid);
        return new delete_message(key,
                WaiterManager.getInstance().getAidByPin(wkey),
                mtId,
                MessageUtil.fillFromBody(wPin, ConfigCenter.getTargetApp(wkey)),
                gid,
                body);
    }


    /**
     * 查询会话已读状态
     */
    public static BaseMessage createCheckSessionRead(String wPin,
                                                     String wAid,
                                                     String pin,
                                                     String customerAppId,
                                                     String polySessionId
) {
        // uid keeps the pin exactly as given, while the sessionId built below uses the lowercased
        // pin.
        check_session_read.Body body = new check_session_read.Body();
        BaseMessage.Uid uid = new BaseMessage.Uid();
        uid.app = customerAppId;
        uid.pin = pin;
        body.uid = uid;
        // sessionGroup is fixed at 1 for this query.
        body.sessionGroup = 1;
        // The session id joins the lowercased pin, the customer app id and polySessionId with
        // colons; for example "UserA", "app1" and "s9" give "usera:app1:s9". A null pin throws
        // NullPointerException here.
        body.sessionId = pin.toLowerCase() + ":"+ customerAppId +":" + polySessionId;
        String wkey = LogicUtils.formatWaiterKey(wPin, wAid);
        return new check_session_read(createMsgId(),
                WaiterManager.getInstance().getAidByPin(wkey),
                wPin,
                wAid,
                body);
    }


    /**
     * Sends the group settings request with mtId, role, venderId, lastReadMid and senderId as
     * given.
     */
    public static BaseMessage createGroupSetMessage(String wPin,
                                                    String wAid,
                                                    String gid,
                                                    String mtId,
                                                    int role,
                                                    String venderId,
                                                    String lastReadMid,
                                                    String senderId) {

        // The waiter key from wPin and wAid is used only to find the target app for the from body.
        String wkey = LogicUtils.formatWaiterKey(wPin, wAid);
        return new down_get_group_set
                (MessageFactory.createMsgId(),
                        MessageUtil.fillFromBody(wPin, ConfigCenter.getTargetApp(wkey)),
                        gid,
                        mtId,
                        role,
                        venderId,
                        lastReadMid,
                        senderId);
    }

}
