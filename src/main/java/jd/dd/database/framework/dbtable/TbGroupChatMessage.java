/*
 * Keeps group chat rows in the group_chat_message table, built on the shared message fields of
 * TbChatMessages. Messages enter by three paths: fillData converts a live server message,
 * fillHistory converts a page of server history, and fillSessionLogGroupColumn completes a locally
 * composed message. The two convert methods then turn a stored row into an outgoing chat_message
 * or chat_message_43. fillData and fillSessionLogGroupColumn put the group id into app_pin, and
 * getRealPin swaps the group's own pin for the waiter's pin in history entries.
 */
package jd.dd.database.framework.dbtable;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.annotation.Table;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.group_message;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ReflectionUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.StringUtils;

/**
 * Four indexes, on msgid, mid, datetime and app_pin, are created from one semicolon-separated
 * statement string right after the table is made.
 */
@Table(name = "group_chat_message",
        execAfterTableCreated =
        "CREATE INDEX IF NOT EXISTS group_chat_message_index_msgId ON group_chat_message(msgid)" +
                ";" +
                "CREATE INDEX IF NOT EXISTS group_chat_message_index_mid ON group_chat_message(mid)" +
                ";" +
                "CREATE INDEX IF NOT EXISTS group_chat_message_index_datetime ON group_chat_message(datetime)" +
                ";" +
                "CREATE INDEX IF NOT EXISTS group_chat_message_index_app_pin ON group_chat_message(app_pin)" +
                ";")
public class TbGroupChatMessage extends TbChatMessages implements Serializable {

    /**
     * 流服务器转到tb格式到转换
     *
     * @param key  用户key
     * @param base BaseMessage
     * @return TbGroupChatMessage
     */
    public static TbGroupChatMessage fillData(String key, BaseMessage base) {
        //公用字段赋值
        TbChatMessages tbChatMessage = TbChatMessages.convertToTbChatMsg(key, base);
        // A null from the shared conversion is passed on to the caller, which must check for it.
        if(tbChatMessage == null){
            return null;
        }
        //专属字段赋值
        TbGroupChatMessage tbGroupChatMessage = new TbGroupChatMessage();
        // The shared fields are copied first, so the group-specific values set below overwrite
        // anything copied.
        ReflectionUtil.copyFields(tbChatMessage, tbGroupChatMessage);
        tbGroupChatMessage.app = ConfigCenter.getTargetApp(key);
        // For group messages app_pin is the group id rather than a user key, so the row is filed
        // under its group conversation.
        tbGroupChatMessage.app_pin = base.gid;//组id
        tbGroupChatMessage.gid = base.gid;
        return tbGroupChatMessage;
    }

    /**
     * listMessage and each entry's from and body must be non-null. Entries of type revoke_message
     * are dropped, so the result can be shorter than the input, and an empty input gives an empty
     * list. The waiter pin is read from key once and used both to replace the group's pin and as
     * receiver when an entry has no to.
     */
    public static List<TbGroupChatMessage> fillHistory(String key, String app_pin, List<group_message> listMessage) {
        List<TbGroupChatMessage> messages = new ArrayList<>();
        String waiterPin = LogicUtils.getWaiterPinFromKey(key);
        for (group_message m : listMessage) {
            if (TextUtils.equals(m.type, "revoke_message")) {
                //撤回消息跳过
                continue;
            }
            TbGroupChatMessage message = new TbGroupChatMessage();
            message.from = m.from;
            message.to = m.to;


            // Where the sender pin equals app_pin it becomes the waiter pin; from2 mirrors the
            // result only when a pin was present, otherwise it stays null.
            if (!TextUtils.isEmpty(message.from.pin)) {
                message.from.pin = getRealPin(app_pin, message.from.pin, waiterPin);
                message.from2 = message.from.pin;
            }

            // An entry without a receiver is treated as addressed to the waiter, so to is never
            // null after this block, though to2 stays unset in that case.
            if (message.to == null) {
                message.to = new BaseMessage.Uid();
                message.to.pin = waiterPin;
            } else {
                if (!TextUtils.isEmpty(message.to.pin)) {
                    message.to.pin = getRealPin(app_pin, message.to.pin, waiterPin);
                    message.to2 = message.to.pin;

                }
            }
            message.content = m.body.content;
            message.type = m.body.type;
            message.gid = m.gid;
            message.mid = m.mid;
            // datetime is reformatted only when StringUtils.isInteger accepts the server value;
            // anything else leaves it null on the new row.
            if (StringUtils.isInteger(m.datetime)) {
                message.datetime = DateUtils.formatMsgTime(m.datetime);
            }
            message.url = m.body.url;
            message.height = m.body.height;
            message.width = m.body.width;
            message.msgid = m.id;
            message.app = ConfigCenter.getTargetApp(key);
            message.app_pin = app_pin;
            message.state = 5;
            // msg_type is computed once from, to, app and app_pin are in place, and before
            // formatMessageType runs.
            message.msg_type = CommonUtil.getMsgType(key, message);
            message.revokeStatus = m.revokeFlag;

            CommonUtil.formatMessageType(message);//消息类型转化
            messages.add(message);
        }
        return messages;
    }


    /**
     * 宝贝开头的消息，把宝贝的pin换成小二本人的pin
     *
     * @param app_pin        TB =app_pin
     * @param pin            待转化的pin
     * @param realyWaiterPin 小二的pin
     * @return 转化后的pin
     */
    public static String getRealPin(String app_pin, String pin, String realyWaiterPin) {
        String realPin = pin;
        if (TextUtils.equals(app_pin, pin)) {
            realPin = realyWaiterPin;
        }
        return realPin;
    }

    /**
     * Completes a locally built row and returns this same object. An existing uuid replaces msgid;
     * only if msgid is still empty is a fresh id generated, so a caller-set msgid survives when
     * uuid is empty. app_pin is taken from the gid field.
     */
    public TbChatMessages fillSessionLogGroupColumn(String gid) {
        if (!TextUtils.isEmpty(uuid)) {
            msgid = uuid;
        }
        if (TextUtils.isEmpty(msgid)) {
            msgid = MessageFactory.createMsgId();
        }
        if (from != null) {
            from2 = from.pin;
        }
        if (to != null) {
            to2 = to.pin;
        }
        app_pin = this.gid;
        direction = 1;
        msg_type = CommonUtil.getMsgType(this, false);
        // The local file path stands in for the thumbnail path when no thumbnail path is set.
        if (TextUtils.isEmpty(ThumbnailPath) && !TextUtils.isEmpty(localFilePath)) {
            ThumbnailPath = localFilePath;
        }
        // 消息类型转化
        CommonUtil.formatMessageType(this);
        return this;
    }


    /**
     * 本地TbChatMessages到UP消息转换
     *
     * @return BaseMessage
     */
    public BaseMessage convertTbMSGToTcpUpChatMessageByGroup(String mAid, String mKey, String mNick) {
        chat_message chatMessage = new chat_message(
                msgid,
                WaiterManager.getInstance().getAidByPin(mAid),
                mid,
                mKey,
                from2,
                mNick,
                to2,
                app,
                state,
                this, datetime);
        chatMessage.dbId = id;
        chatMessage.body.smileyMsg = null;
        return chatMessage;
    }

    /**
     * 本地表格到UP消息转换
     *
     * @return BaseMessage
     */
    public BaseMessage convertTbMSGToSendStsMsgByGroup(String mPin, String mDid, String mNetType) {
        chat_message_43 chatMessage_43 = new chat_message_43(
                msgid,
                WaiterManager.getInstance().getAidByPin(mPin),
                mid,
                mDid,
                from2,
                mNetType,
                to2,
                app,
                state,
                this,
                datetime, String.valueOf(LogicUtils.chatMsgTimestamp(this)));
        chatMessage_43.dbId = id;
        chatMessage_43.body.smileyMsg = null;
        return chatMessage_43;
    }


    @Override
    public String toString() {
        return "TbGroupChatMessage{" +
                "gid='" + gid + '\'' +
                ", from=" + from +
                ", to=" + to +
                ", myKey='" + myKey + '\'' +
                ", app='" + app + '\'' +
                ", app_pin='" + app_pin + '\'' +
                ", direction=" + direction +
                ", msgid='" + msgid + '\'' +
                ", msgRecType='" + msgRecType + '\'' +
                ", uuid='" + uuid + '\'' +
                ", state=" + state +
                ", from2='" + from2 + '\'' +
                ", to2='" + to2 + '\'' +
                ", chatinfo=" + chatinfo +
                ", pid=" + pid +
                ", orderId=" + orderId +
                ", sid='" + sid + '\'' +
                ", chat_invite_evaluate=" + chat_invite_evaluate +
                ", mid=" + mid +
                ", datetime='" + datetime + '\'' +
                ", lang='" + lang + '\'' +
                ", chatTranslateContent='" + chatTranslateContent + '\'' +
                ", translateStatus=" + translateStatus +
                ", type='" + type + '\'' +
                ", msg_type=" + msg_type +
                ", desc='" + desc + '\'' +
                ", elapse=" + elapse +
                ", original=" + original +
                ", keyWordPrompt='" + keyWordPrompt + '\'' +
                ", content='" + content + '\'' +
                ", data=" + data +
                ", _data='" + _data + '\'' +
                ", template=" + template +
                ", _template='" + _template + '\'' +
                ", nativeId='" + nativeId + '\'' +
                ", revokeStatus='" + revokeStatus + '\'' +
                ", revokeTime=" + revokeTime +
                ", msgSource='" + msgSource + '\'' +
                ", flag='" + flag + '\'' +
                ", column3='" + column3 + '\'' +
                ", column4='" + column4 + '\'' +
                ", column5='" + column5 + '\'' +
                ", mt=" + mt +
                ", url='" + url + '\'' +
                ", thumbnail_url='" + thumbnail_url + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", ThumbnailPath='" + ThumbnailPath + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", thumbWidth=" + thumbWidth +
                ", thumbHeight=" + thumbHeight +
                ", timestamp='" + timestamp + '\'' +
                ", duration=" + duration +
                ", format='" + format + '\'' +
                ", isAudioTrackPlaying=" + isAudioTrackPlaying +
                ", audioStatu=" + audioStatu +
                ", fileType='" + fileType + '\'' +
                ", md5='" + md5 + '\'' +
                ", size=" + size +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", locationX='" + locationX + '\'' +
                ", locationY='" + locationY + '\'' +
                ", label='" + label + '\'' +
                ", code='" + code + '\'' +
                ", fileStatus='" + fileStatus + '\'' +
                ", readStatus=" + readStatus +
                ", product=" + product +
                ", order=" + order +
                ", jssDownloadFileTask=" + jssDownloadFileTask +
                ", progressBar=" + progressBar +
                ", audioAnimation=" + audioAnimation +
                ", mUrlInfo=" + mUrlInfo +
                ", autoIncrementIdForRecentTable=" + autoIncrementIdForRecentTable +
                ", waitForAction=" + waitForAction +
                ", role=" + role +
                ", role_message_mids=" + role_message_mids +
                ", smileyMsg=" + smileyMsg +
                ", userInfo=" + userInfo +
                ", protocolType='" + protocolType + '\'' +
                ", isAnchorMsg=" + isAnchorMsg +
                ", isOutListView=" + isOutListView +
                ", readFlag=" + readFlag +
                ", id=" + id +
                ", reserve1='" + reserve1 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                ", reserve3=" + reserve3 +
                '}';
    }
}
