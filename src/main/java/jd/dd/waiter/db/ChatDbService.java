/*
 * Saves incoming chat messages for the database layer. Refresh messages are marked read in bulk.
 * Each normal message is first checked against any stored copy with the same msgid. It is then
 * recorded in waitToNotify as the newest message of its conversation, and marked read if another
 * client's read mark already covers it. Finally it is saved and pushed to the foreground chat UI,
 * but only when WaiterManager holds its account.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.HashMap;

import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.utils.ReadStatusUtil;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.processor.ReadStatusUpdateTask;
import jd.dd.waiter.util.LogUtils;

public class ChatDbService implements ChatDbBusiness {
    private static final String LOGTAG = ChatDbService.class.getSimpleName();

    @Override
    public void dealWithRefresh(HashMap<String, TbChatMessages> waitToNotify, TbChatMessages m) {
        //refresh消息批量更新状态到已读
        ChatDbHelper.updateMessageReadNotifyToREAD2(m.myKey, m.app_pin, m.role_message_mids);
    }

    @Override
    public void dealChatMessage(HashMap<String, TbChatMessages> waitToNotify, TbChatMessages m) throws DbException {
        TbChatMessages dbmsg = ChatDbHelper.findMessageByMsgId(m.myKey, m.msgid);
        if (dbmsg != null) {
            //msgSource不是unknown时不再处理，否则沿用数据库中的id更新
            if (!TextUtils.equals("unknown", dbmsg.msgSource)) {
                return;
            } else {
                m.id = dbmsg.id;
                LogUtils.d(LOGTAG, "进入会话页发现之前保存了sessionlog数据，需要需要更新：" + m.msgid);
            }
        }

        String myKey = m.myKey;
        String app_pin = m.app_pin;
        String from2 = m.from2;
        // The key lowercases app_pin and from2, so Ab, Cd and k1 give abcdk1. A null app_pin or
        // from2 throws NullPointerException.
        String key = app_pin.toLowerCase() + from2.toLowerCase() + myKey;
        MessageUtil.setMessageReadState(m);


        TbChatMessages sm = waitToNotify.get(key);
        if (sm == null) {
            waitToNotify.put(key, m);
        } else {
            // waitToNotify keeps the message with the larger mid for each key; on an equal mid the
            // earlier entry stays.
            if (m.mid > sm.mid) {
                waitToNotify.put(key, m);
            }
        }

        ReadStatusUpdateTask.ChatThreadInfo chatThreadInfo = new ReadStatusUpdateTask.ChatThreadInfo(myKey, app_pin);
        // Example: with maxMid 120, a message with mid 118 is marked read, while one with mid 125
        // keeps its state.
        long maxMid = ReadStatusUtil.getMaxMid(chatThreadInfo);
        LogUtils.i(LOGTAG, "其他端已读标记 maxmid is : " + maxMid + "msgid = " + m.msgid + " chatThreadInfo = " + chatThreadInfo);
        //已读标记位超过了该消息的位置，则直接标记为已读
        if (maxMid >= m.mid) {
            m.state = 0;
        }

        //账号不在WaiterManager中时跳过保存
        if (WaiterManager.getInstance().contains(myKey)) {
            ChatDbHelper.saveOrUpdateChatMessage(m, myKey);
            AppConfig.getInst().notifyForegroundChatUI(m);
        }
    }

}
