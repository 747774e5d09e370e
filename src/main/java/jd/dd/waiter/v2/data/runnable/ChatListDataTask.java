/*
 * Runs one chat-list database operation off the main thread, selected by the task id given at
 * construction. ContentDatabaseManager calls doInBackground, which dispatches on mTaskId and reads
 * its arguments positionally from mObjects. It then passes any result to onSuccess, which forwards
 * it to the OnTaskFinish listener set beforehand. The Context is held weakly, so every operation
 * first checks that it is still alive and skips its work otherwise. Some operations also broadcast
 * unread-count refreshes or send read acknowledgements over TCP.
 */
package jd.dd.waiter.v2.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupInfoHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.MaxMidItem;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;

public class ChatListDataTask extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    public static final int UPDATE_CHAT = 0;
    public static final int CLEAR_CHAT_LIST = 1;
    public static final int ALL_READ = 2;
    public static final int QUERY_CHAT_LIST = 3;
    public static final int ALL_OFFLINE = 4;
    public static final int SYS_NOTICE_READ = 5;
    public static final int CHAT_TOPPING = 6;
    public static final int QUERY_ROSTERS = 7;
    public static final int UPDATE_EXCLUSIVE_STATUS = 8;
    public static final int UPDATE_FILTER = 9;
    public static final int QUERY_GROUP_INFO = 16;
    /**
     * Selects the branch in doInBackground; an id outside the listed constants does nothing and
     * yields null.
     */
    private int mTaskId;
    /**
     * Positional arguments; the branches that use them read only index 0 and cast it to the type
     * that branch expects.
     */
    private Object[] mObjects;
    /**
     * Must be set before the task runs, or the result is discarded in onSuccess.
     */
    private OnTaskFinish mOnTaskFinish;
    private WeakReference<Context> mContext;
    private String myKey;

    public void setOnTaskFinish(OnTaskFinish listener) {
        mOnTaskFinish = listener;
    }

    public ChatListDataTask(Context context, int taskId,String myKey, Object... objects) {
        mContext = new WeakReference<>(context);
        mTaskId = taskId;
        mObjects = objects;
        this.myKey = myKey;
    }

    @Override
    public Object doInBackground() throws Exception {
        // Only CLEAR_CHAT_LIST, QUERY_CHAT_LIST, QUERY_ROSTERS and QUERY_GROUP_INFO produce a
        // result; every other branch hands null to the listener.
        switch (mTaskId) {
            case UPDATE_CHAT:
                updateChat();
                break;
            case CLEAR_CHAT_LIST:
                return clearChatList();
            case ALL_READ:
                allRead();
                break;
            case QUERY_CHAT_LIST:
                return queryChatList();
            case ALL_OFFLINE:
                allOffline();
                break;
            case SYS_NOTICE_READ:
                readSystemNotice();
                break;
            case CHAT_TOPPING:
                chatTopping();
                break;
            case QUERY_ROSTERS:
                return requestNote();
            case UPDATE_EXCLUSIVE_STATUS:
                updateExclusiveStatus();
                break;
            case UPDATE_FILTER:
                updateFiler();
                break;
            case QUERY_GROUP_INFO:
                return queryGroupInfo();
            default:
                break;
        }
        return null;
    }

    private List<TbGroupInfo> queryGroupInfo() {
        return GroupInfoHelper.queryAllGroupInfo(myKey);
    }

    /**
     * Expects a ChatListPojo at index 0 and writes its filter value onto the matching
     * conversation.
     */
    private void updateFiler() {
        if (checkObjects()) return;
        ChatListPojo pojo = (ChatListPojo) mObjects[0];
        ChatListService.updateFilter(mContext.get(), myKey, pojo.getTargetConversationId(),pojo.getFilter());
    }

    /**
     * Each map entry is a pin with its exclusive value. All entries share the target app looked up
     * for this key. For example, data {"p1": 1} yields one UserEntity with pin p1 and exclusive 1.
     * The whole list is then written in one batch.
     */
    private void updateExclusiveStatus() {
        if (checkObjects()) return;
        ExclusiveUser.ExclusiveUserList resp = (ExclusiveUser.ExclusiveUserList) mObjects[0];
        if (resp != null && resp.data != null) {
            List<UserEntity> list = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : resp.data.entrySet()) {
                String pin = entry.getKey();
                String app = ConfigCenter.getTargetApp(myKey);
                UserEntity userEntity = new UserEntity(myKey, pin, app);
                userEntity.setExclusive(entry.getValue());
                list.add(userEntity);
            }
            UserService.safeUpdateBatch(DDApp.getApplication(), myKey, list);
        }
    }

    /**
     * Expects a BaseMessage at index 0 and updates the chat list row from that sent message.
     */
    private void updateChat() {
        if (checkObjects()) return;
        ChatListService.updateAfterSendChat(mContext.get(), myKey, (BaseMessage) mObjects[0]
        );
    }

    /**
     * Messages are marked read before the sessions are deleted. The return value is the delete
     * count, or -1 when the context or key is gone, so the listener can tell a skipped run from
     * zero deletions.
     */
    private int clearChatList() {
        if (checkContext()) return -1;
        ChatDbHelper.updateAllMsgRead(myKey);
        int updateCount = ChatListService.chatListAllRead(mContext.get(),myKey);
        int delCount = ChatListService.deleteAllSession(mContext.get(), myKey);
        LogUtils.log("=DDUI=清空最近会话,先标记已读：" + updateCount + ",删除数量：" + delCount);
        return delCount;
    }

    /**
     * 全部标记已读
     */
    private void allRead() {
        if (checkContext()) return;
        int count = ChatListService.chatListAllRead(mContext.get(),myKey);
        LogUtils.log("=DDUI= 标记已读：" + count);
        NoticeDbHelper.readAllNotice(myKey);
        GroupMessageDbService.updateAllMsgReadOnlyForUnreadState(myKey);
        boolean result = ChatDbHelper.updateAllMsgReadOnlyForUnreadState(myKey);
        // The unread-count broadcast fires only when the chat message update reports success.
        if (result) {
            BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mContext.get(), null,myKey);
        }
        // Acknowledgements are built only for entries with a positive mid, one BodyRead per sender
        // and mid. The packet is sent whenever the query returned any items.
        ArrayList<MaxMidItem> items = ChatDbHelper.getUnReadMsgByMaxMid(myKey);
        if (items.size() > 0) {
            ArrayList<msg_read_ack.BodyRead> bodyReads = new ArrayList<>();
            for (MaxMidItem item : items) {
                if (item.mid > 0) {
                    msg_read_ack.BodyRead bodyRead = new msg_read_ack.BodyRead();
                    bodyRead.sender = item.sender;
                    bodyRead.mid = item.mid;
                    bodyReads.add(bodyRead);
                }
            }
            ServiceManager.getInstance().sendReadMsgNotifyPacket(myKey,bodyReads);
        }
    }

    /**
     * Each non-null chat list entry becomes a UserEntity with status 0, and the whole list is
     * written through UserService.allOffline. The log records the count and both timings.
     * Exceptions are logged and swallowed, so the listener still receives null.
     */
    private void allOffline() {
        if (checkContext()) return;
        try {
            long beginTime = System.currentTimeMillis();
            List<ChatListEntity> cursor = ChatListService.queryChatList(mContext.get(), myKey, 1, -1);
            long costQueryChatListTime = System.currentTimeMillis() - beginTime;
            int count = 0;
            List<UserEntity> list = new ArrayList<>();
            if (cursor != null) {
                Iterator<ChatListEntity> archiveIterator = cursor.iterator();
                UserEntity entity;
                while (archiveIterator.hasNext()) {
                    ChatListEntity archiveDto = archiveIterator.next();
                    if (archiveDto == null) continue;
                    entity = new UserEntity(myKey);
                    entity.setAppPin(archiveDto.getTargetUserAppPin());
                    entity.setStatus(0);
                    list.add(entity);
                    count++;
                }
            }
            UserService.allOffline(mContext.get(), myKey, list);
            LogUtils.log("=DDUI= 全部下线：" + count + "，总耗时：" + (System.currentTimeMillis() - beginTime) + "，查询列表耗时：" + (costQueryChatListTime));
        } catch (Exception e) {
            LogUtils.e(TAG + "", e.toString());
        }
    }

    private List<ChatListEntity> queryChatList() {
        if (checkContext()) return null;
        return ChatListService.queryChatList(mContext.get(), myKey, 1, -1);
    }

    /**
     * 读取系统通知
     */
    private void readSystemNotice() {
        // Sets the unread count of the server's own conversation to 0, then broadcasts so the
        // total unread badge refreshes.
        if (checkContext()) return;
        ChatListService.updateUnreadCount(mContext.get(), myKey, LogicHelper.getServerAppPin(myKey),0);
        BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mContext.get(), null,myKey);
    }

    /**
     * 置顶操作
     */
    private void chatTopping() {
        // Toggles the pin: a sort value above 0 is reset to 0, and any other value is set to 10.
        // For example, sort 10 becomes 0, and sort 0 becomes 10. Errors, including a bad cast at
        // index 0, are logged and swallowed.
        if (checkObjects()) return;
        try {
            ChatListPojo pojo = (ChatListPojo) mObjects[0];
            String targetConversationId = pojo.getTargetConversationId();
            if (pojo.getSort() > 0) {
                ChatListService.topping(mContext.get(), myKey, targetConversationId, 0);
            } else {
                ChatListService.topping(mContext.get(), myKey, targetConversationId, 10);
            }
        } catch (Exception e) {
            LogUtils.e(TAG + "", e.toString());
        }
    }

    /**
     * 获取备注
     */
    private List<get_rosters.Body.Label> requestNote() {
        // Needs a non-empty mObjects even though it reads none of it. The result is null when
        // there are no rosters or no chat entries.
        if (checkObjects()) return null;
        List<UserEntity> userEntities = UserService.getAllRosters(mContext.get(), myKey);
        if (userEntities == null || userEntities.size() == 0) return null;
        List<ChatListEntity> chatListEntities = ChatListService.queryChatList(mContext.get(), myKey, 1, -1);
        if (chatListEntities == null || chatListEntities.size() == 0) return null;
        List<get_rosters.Body.Label> list = new ArrayList<>();
        // Nested loop: each roster user whose app pin matches some chat list target contributes
        // its label id. The contains check drops repeated labels, judged by Label equality.
        for (UserEntity userEntity : userEntities) {
            String pin = userEntity.getAppPin();
            for (ChatListEntity chatListEntity : chatListEntities) {
                if (TextUtils.equals(pin, chatListEntity.getTargetUserAppPin())) {
                    get_rosters.Body.Label body = new get_rosters.Body.Label();
                    body.labelId = Long.valueOf(userEntity.getLabelId());
                    if (!list.contains(body)) {
                        list.add(body);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void onSuccess(final Object result) {
        if (mOnTaskFinish != null) {
            mOnTaskFinish.taskFinish(result);
        }
    }

    /**
     * Returns true when the task must abort: the context is gone, mObjects is empty or the key is
     * empty.
     */
    private boolean checkObjects() {
        if (mContext == null || mContext.get() == null || mObjects == null || mObjects.length == 0 || TextUtils.isEmpty(myKey)) {
            return true;
        }
        return false;
    }

    /**
     * Same abort test as checkObjects, minus the mObjects requirement, for operations that take no
     * arguments.
     */
    private boolean checkContext() {
        if (mContext == null || mContext.get() == null || TextUtils.isEmpty(myKey)) {
            return true;
        }
        return false;
    }

    public interface OnTaskFinish {
        void taskFinish(Object obj);
    }
}
