/*
 * Writes a downloaded list of group chat-session entries into one account's chat list.
 * doInBackground opens a batch on the chat list URIs and reads the existing local rows once. It
 * then deduplicates the input and either inserts every entry, when there are no local rows, or
 * merges each entry into the row whose target app-pin equals the entry's gid. Entries with no
 * match are inserted. Both insert and update make the row visible and take the unread count from
 * the group message table before writing. onSuccess broadcasts a group-specific end notice
 * carrying the key.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.LogUtils;

/**
 * 群-会话列表 ChatSessionLog 接入接口
 */

public class ChatListGroupRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    private static final String TAG = ChatListGroupRunnable.class.getSimpleName();
    
    private WeakReference<Context> mContext;
    //消息内容
    private List<GroupChatListPojo> mList;
    
    /**
     * The key is stored exactly as passed, without formatWaiterKey, and is used both as the
     * database owner source and as the unread-count key.
     */
    private String myKey;
    
    public ChatListGroupRunnable(Context context, String key, List<GroupChatListPojo> message) {
        mContext = new WeakReference<Context>(context);
        mList = message;
        myKey = key;
    }
    
    @Override
    public Object doInBackground() throws Exception {
        // Each guard returns null instead of throwing, so an empty list, an empty key or a
        // collected context ends the task without touching the database.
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
        LogUtils.v(TAG, "开始处理群聊chat_session_log ，start:" + start + ",thread:" + Thread.currentThread().getName());
        
        String dbOwner = LogicUtils.databaseOwner(myKey);
        
        Uri[] uries = new Uri[]{DD.ChatList.contentUri(dbOwner), DD.ChatList.chatListUserUri(dbOwner)};
        
        // The batch covers both the chat list and the chat-list-user URIs, and it is closed in the
        // finally block even when a query or write throws.
        ContentProviderDecorator decorator = ContentProviderUtils.startBatchOperation(mContext.get(), uries);
        try {
        
        // Local rows are read once. Rows inserted later in this run are not added to this list, so
        // a second entry with the same gid that survives deduplication goes through insert again.
        List<ChatListEntity> lists = ChatListService.queryChatList(mContext.get(), myKey);
        
        if (lists != null) {
            LogUtils.v(TAG, "处理群聊chat_session_log下行，本地数据库size()：" + lists.size() + ",网络返回size():" + mList.size());
        }
        // preProcess keeps the first occurrence of each entry as judged by
        // GroupChatListPojo.equals and preserves the order; for example, [A, B, A] becomes [A, B].
        mList = preProcess(mList);
        
        //新老会话列表处理：增量 or 全量
        if (lists == null || lists.size() == 0) {
            //全量插入
            insertBatch(myKey, mList);
        } else {
            //增量入库
            updateBatch(myKey, mList, lists);
        }
        
        } finally {
            ContentProviderUtils.endBatchOperation(decorator, uries);
        }
        
        long end = System.currentTimeMillis();
        LogUtils.v(TAG, "处理群聊chat_session_log 结束，end:" + end + "，处理时间：" + (end - start) + ",thread:" + Thread.currentThread().getName());
        
        return null;
    }
    
    /**
     * 全量
     */
    private void insertBatch(String myKey, List<GroupChatListPojo> lists) {
        
        for (GroupChatListPojo sibling : lists) {
            ChatListEntity entity = new ChatListEntity(myKey);
            
            insert(entity, sibling);
        }
        
        
    }
    
    
    /**
     * 增量
     */
    private void updateBatch(String myKey, List<GroupChatListPojo> lists, List<ChatListEntity> localChatLists) {
        // Each entry is compared with the local rows until the first match, so n entries against m
        // rows cost up to n×m comparisons.
        for (GroupChatListPojo sibling : lists) {
            boolean isExist = false;
            // Group rows are matched on the message's gid, not on a formatted pin and app pair.
            String appPin = sibling.message.gid;
            for (ChatListEntity existBean : localChatLists) {
                if (TextUtils.equals(existBean.getTargetUserAppPin(), appPin)) {
                    //存在同一个聊天对象，走合并逻辑
                    update(existBean, sibling);
                    
                    isExist = true;
                    break;
                }
            }
            
            if (!isExist) {
                //本地不存在，进行插入逻辑
                ChatListEntity entity = new ChatListEntity(myKey);
                insert(entity, sibling);
            }
            
        }
    }
    
    /**
     * 合并
     */
    private int update(ChatListEntity exist, GroupChatListPojo downBean) {
        // Returns the DAO's update result, or 0 when no row is given; updateBatch ignores this
        // value.
        if (exist == null) {
            return 0;
        }
        
        // A null entry only makes the row visible again and leaves its message fields unchanged.
        if (downBean == null) {
            exist.setVisible(1);
            return ChatListDao.update(mContext.get(), exist);
        }
        
        long downTimestamp = LogicUtils.chatMsgTimestamp(downBean.message);
        long localTimestamp = exist.getMsgTimestamp();
        
        
        LogUtils.v(TAG, "会话列表更新，pin:" + downBean.message.app_pin + ",netTimestamp:" + downTimestamp + ",localTimestamp:" + localTimestamp + ",是否更新：" + (downTimestamp >= localTimestamp));
        
        // Message fields are refilled only when the downloaded time is at least the local time,
        // and equal times also refill. For example, down 100 against local 120 keeps the local
        // message, but the sort time below still uses the larger value.
        if (downTimestamp >= localTimestamp) {
            //网络数据比本地数据新，用新数据进行填充插入
            exist.fillDownChatSessionLogGroup(exist, downBean);
        }
        
        //最后排序规则
        exist.setSortTimestamp(max(downTimestamp, localTimestamp, exist.getDraftTimestamp()));
        
        //在会话列表显示
        exist.setVisible(1);
        
        // 设置聊天列表未读数，和数据库一致
        int unreadCount = countUnread(myKey, exist.getTargetUserAppPin());
        // The unread count is recounted from stored group messages for this key and target, not
        // taken from the downloaded entry.
        exist.setMsgUnreadCount(unreadCount);
        
        return ChatListDao.update(mContext.get(), exist);
    }
    
    /**
     * Returns the largest of the three times. For example, down 100, local 200 and draft 150 give
     * 200, so a newer local message or draft keeps the row's sort position.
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
    private void insert(ChatListEntity entity, GroupChatListPojo downBean) {
        // Unlike update, no local or draft time enters the sort time here: it is just the message
        // time that was filled in.
        entity.fillDownChatSessionLogGroup(entity, downBean);
        
        //排序时间就是最后消息时间
        entity.setSortTimestamp(entity.getMsgTimestamp());
        
        //在会话列表显示
        entity.setVisible(1);
        
        // 设置聊天列表未读数，和数据库一致
        int unreadCount = countUnread(myKey, entity.getTargetUserAppPin());
        entity.setMsgUnreadCount(unreadCount);
        
        ChatListDao.insertOrUpdate(mContext.get(), entity);
    }
    
    /**
     * Delegates to GroupMessageDbService and narrows its long result to int.
     */
    private int countUnread(String pin, String appPin) {
        
        return (int) GroupMessageDbService.countForUnreadMsgsAllChatBypin(pin, appPin);
    }
    
    /**
     * 数据处理
     */
    private List<GroupChatListPojo> preProcess(List<GroupChatListPojo> source) {
        //数据去重
        LogUtils.log("ChatListGroupRunnable 处理chat_session_log 开始进行去重，网络返回： " + source.size());
        List<GroupChatListPojo> result = new ArrayList<>();
        for (GroupChatListPojo bean : source) {
            // list contains makes this quadratic in the input size, which matters only for large
            // downloads.
            if (result.contains(bean)) {
                continue;
            }
            result.add(bean);
        }
        
        return result;
    }
    
    @Override
    public void onSuccess(Object data) {
        
        // The end notice is sent only while the context is still reachable.
        if (mContext != null && mContext.get() != null) {
            //处理完成通知
            BCLocaLightweight.notifyGroupChatSessionLogEnd(mContext.get(), myKey);
        }
    }
}
