/*
 * Writes downloaded one-to-one chat-session entries into one account's chat list. The key is built
 * from the pin and appId, and a batch is opened on the chat list URIs. The existing rows are read
 * once, and duplicate entries are dropped with a HashSet. Each entry that has both a pin and an
 * appId is then either inserted, when there are no local rows at all, or merged into the row whose
 * target app-pin equals formatAppPin(pin, appId). When no row matches, the entry is inserted. Both
 * paths copy notResponseFirstMsgTime into the timing field and recount unread messages from the
 * chat table. onSuccess broadcasts the end of processing.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.down.down_chat_session_log;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * 会话列表 ChatSessionLog 接入接口
 */

public class ChatListRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    private static final String TAG = ChatListRunnable.class.getSimpleName();

    private WeakReference<Context> mContext;
    //消息内容
    private List<down_chat_session_log.Body> mList;

    private String myKey;
    private String mMyAppId;

    public ChatListRunnable(Context context, String myPin, String myAppId, List<down_chat_session_log.Body> message) {
        mContext = new WeakReference<Context>(context);
        mList = message;
        mMyAppId = myAppId;
        // The key is built here, unlike the group task, which receives a ready key.
        myKey = LogicUtils.formatWaiterKey(myPin, mMyAppId);
    }

    @Override
    public Object doInBackground() throws Exception {
        // Each guard returns null quietly, so bad input or a collected context skips all database
        // work.
        if (mList == null || mList.size() == 0) {
            return null;
        }

        if (TextUtils.isEmpty(myKey)) {
            return null;
        }

        if (mContext == null || mContext.get() == null) {
            return null;
        }

        long start = System.currentTimeMillis();
        LogUtils.v(TAG, "开始处理 chat_session_log ，start:" + start + ",thread:" + Thread.currentThread().getName());

        String dbOwner = LogicUtils.databaseOwner(myKey);
        
        Uri[] uries = new Uri[]{DD.ChatList.contentUri(dbOwner), DD.ChatList.chatListUserUri(dbOwner)};

        // The batch spans both URIs for the whole loop and is closed in the finally block even if
        // a write throws.
        ContentProviderDecorator decorator = ContentProviderUtils.startBatchOperation(mContext.get(), uries);
        try {

        // Local rows are read once. Rows inserted during this loop are not added to this list, so
        // later entries cannot merge into them.
        List<ChatListEntity> lists = ChatListService.queryChatList(mContext.get(), myKey);

        if (lists != null) {
            LogUtils.log("ChatListRunnable 处理chat_session_log下行，本地数据库size()：" + lists.size() + ",网络返回size():" + mList.size());
        }
        // Only exact duplicates by Body equality are removed; two different bodies for the same
        // pin both stay.
        mList = process(mList);

        //新老会话列表处理：增量
        int insertSum = 0, updateSum = 0;
        for (down_chat_session_log.Body body : mList) {
            String pin = body.pin;
            String appId = body.appId;
            // An entry missing either its pin or its appId cannot form an app-pin, so it is logged
            // and skipped and counts toward neither total.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(pin)) {
                LogUtils.e(TAG, "错误。chat_session_log 返回数据没有 pin 或者 appId");
                continue;
            }
            // A fresh entity is made for every entry but is used only on the insert paths; update
            // works on the matching local row instead.
            ChatListEntity entity = new ChatListEntity(myKey);
            // This is checked per entry. When the local table was empty at the start, every valid
            // entry is inserted without any matching.
            if (lists == null || lists.size() == 0) {
                //全量插入
                insertSum ++;
                insert(entity, body);
            } else {
                //增量入库
                boolean isExist = false;

                // The same app-pin format used for stored target rows, so the equality check below
                // can match.
                String appPin = CommonUtil.formatAppPin(pin, appId);
                for (ChatListEntity existBean : lists) {
                    if (TextUtils.equals(existBean.getTargetUserAppPin(), appPin)) {
                        //存在同一个聊天对象，走合并逻辑
                        updateSum += update(existBean, body);
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    //本地不存在，进行插入逻辑
                    insertSum ++;
                    insert(entity, body);
                }
            }
        }

        // insertSum counts insert calls, not confirmed new rows, because insertOrUpdate may
        // overwrite an existing row.
        LogUtils.log("ChatListRunnable 处理chat_session_log 插入数量:" + insertSum + ",更新数量:" + updateSum);

        } finally {
            ContentProviderUtils.endBatchOperation(decorator, uries);
        }

        long end = System.currentTimeMillis();
        LogUtils.v(TAG, "处理结束 chat_session_log ，end:" + end + "，处理时间：" + (end - start) + ",thread:" + Thread.currentThread().getName());

        return null;
    }

    /**
     * 合并
     */
    private int update(ChatListEntity exist,  down_chat_session_log.Body downBody) {
        // Either null returns 0 before any write.
        if (downBody == null) {
            return 0;
        }

        if (exist == null) {
            return 0;
        }

        TbChatMessages msg = downBody.msg;
        // A body without a message only makes the row visible again; the timing field and unread
        // count are left unchanged.
        if (msg == null) {
            exist.setVisible(1);
            return ChatListDao.update(mContext.get(), exist);
        }

        long downTimestamp = LogicUtils.chatMsgTimestamp(msg);
        long localTimestamp = exist.getMsgTimestamp();

        LogUtils.v(TAG, "会话列表更新，pin:" + msg.app_pin + ",netTimestamp:" + downTimestamp + ",localTimestamp:" + localTimestamp + ",是否更新：" + (downTimestamp >= localTimestamp));

        // Equal times also refill. For example, down 100 against local 120 keeps the local
        // message, while the sort time becomes at least 120.
        if (downTimestamp >= localTimestamp) {
            //网络数据比本地数据新，用新数据进行填充插入
            exist.fillDownChatSessionLog(exist, downBody);
        }

        //最后排序规则
        exist.setSortTimestamp(max(downTimestamp, localTimestamp, exist.getDraftTimestamp()));

        //在会话列表显示
        exist.setVisible(1);

        // Copied on every merge, even when the message fields were kept because the local data was
        // newer.
        exist.setTimingTimeStamp(downBody.notResponseFirstMsgTime);
        // 设置聊天列表未读数，和数据库一致
        int unreadCount = countUnread(myKey, exist.getTargetUserAppPin());
        exist.setMsgUnreadCount(unreadCount);

        return ChatListDao.update(mContext.get(), exist);
    }

    /**
     * Picks the largest of the three. For example, down 300, local 200 and draft 250 give 300.
     */
    private long max(long downTimestamp, long localTimestamp, long draftTimestamp) {
        long result = downTimestamp;
        if (localTimestamp > result) {
            result = localTimestamp;
        }

        if (draftTimestamp > result) {
            result = draftTimestamp;
        }

        return result;
    }


    /**
     * 新增
     */
    private void insert(ChatListEntity entity, down_chat_session_log.Body downBody) {
        // For a new row the sort time equals the filled message time, with no draft or local time
        // involved.
        entity.fillDownChatSessionLog(entity, downBody);
        //排序时间就是最后消息时间
        entity.setSortTimestamp(entity.getMsgTimestamp());

        //在会话列表显示
        entity.setVisible(1);

        // The timing field comes from the body, not from the message.
        entity.setTimingTimeStamp(downBody.notResponseFirstMsgTime);
        // 设置聊天列表未读数，和数据库一致
        int unreadCount = countUnread(myKey, entity.getTargetUserAppPin());
        entity.setMsgUnreadCount(unreadCount);
        
        ChatListDao.insertOrUpdate(mContext.get(), entity);
    }

    private int countUnread(String pin, String appPin) {

        // Counts through ChatDbHelper rather than the group message service and narrows the long
        // result to int.
        return (int) ChatDbHelper.countForUnreadMsgsAllChatBypin(pin, appPin);
    }


    /**
     * 数据处理
     */
    private List<down_chat_session_log.Body> process(List<down_chat_session_log.Body> source) {
        //数据去重
        LogUtils.log("ChatListRunnable 处理chat_session_log 开始进行去重，网络返回： " + source.size());
        List<down_chat_session_log.Body> result = new ArrayList<>();

        // HashSet add returns false for a body equal to one already seen, which keeps only the
        // first occurrence in its original order; for example, [A, B, A] gives [A, B] and a
        // duplicate count of 1.
        Set<down_chat_session_log.Body> allItemsSet = new HashSet<down_chat_session_log.Body>();
        int sum = 0;
        for (down_chat_session_log.Body body : source) {
            if (allItemsSet.add(body)) {
                //并未重复,返回true，添加成功
                result.add(body);
            } else {
                //重复了
                LogUtils.log("ChatListRunnable 处理chat_session_log 发现重复 pin " + body.pin);
                sum++;
            }
        }

        LogUtils.log("ChatListRunnable 处理chat_session_log 去重完毕，结果： " + result.size() + ",重复数量：" + sum);
        return result;
    }

    @Override
    public void onSuccess(Object data) {
        
        // The notice is sent only while the context is reachable, and it names the account by key.
        if (mContext != null && mContext.get() != null) {
            //处理完成通知
            BCLocaLightweight.notifyChatSessionLogEnd(mContext.get(), myKey);
        }
    }
}
