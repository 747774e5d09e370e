/*
 * Runs the group chat screen: it sits between the chat views (message adapter, status header,
 * input panel, pull-to-load list) and the shared ChattingGroupTask worker. Work is started with
 * startWorkById and comes back through onTaskFinish, keyed by task id, where results are merged
 * into the adapter and the list is scrolled. Socket packets arrive through
 * onServiceReceivedPacket, onServiceCommand and onServiceSentPacket, and in-app broadcasts through
 * onLocalLightweightNotify; most of these also end in task work or adapter updates. The load,
 * roaming and read-state steps share mReadMaxMid, hasBeforeMsg, mFirstLoadHistory and mFirstLoad.
 * initial copies the adapter field into ChatHistory, so setViewComponents must run before initial,
 * or ChatHistory gets a null adapter.
 */
package jd.dd.waiter.v2.presenters;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.mta.params.TReceiveMsgPointParams;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.network.http.upload.TBitmapUploader;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_check_session_read;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.down_pull_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.ChattingStatusView;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.task.ChattingGroupTask;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.utils.span.ImageSpanEx;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.contracts.ChatMsgContracts;
import jd.dd.waiter.v2.data.remote.GroupChatRequest;
import jd.dd.waiter.v2.data.runnable.ChattingDataTask;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * Registered as the task's listener in initial and passed to BaseHelper as its interface. The
 * annotated onService* and onLocalLightweightNotify overrides are the entry points for socket and
 * broadcast events.
 */
public class ChatGroupMsgPresenter extends AbstractPresenter<ChatMsgContracts.View> implements BaseHelpInterface, BaseWorkTask.BaseWorkInterface, ChatMsgContracts.Presenter<TbGroupChatMessage> {

    private IChattingView iChattingView;

    private PullToTopLoadListView mHostPanelView;
    private ChattingUserInfo info;
    private RecyclerView mRecyclerView;
    private AbsChattingMessageAdapter mChattingMsgAdapter;
    private ChattingStatusView mStateViewHolder;
    private ChatHistory mChatHistory;

    /**
     * Highest read message mid known to this screen. It starts at -10, which is below any positive
     * mid, so the first message with one raises it. Because -10 is non-zero, the read-status
     * updates guarded by "!= 0" already run before any mid is known. It is raised only by
     * updateReadMaxMid, overwritten by check_session_read_result, and handed to ChatHistory.roam.
     */
    private long mReadMaxMid = -10;

    // 是否曾经加载过历史记录
    private boolean mFirstLoadHistory = true;
    /**
     * Cleared by the first TASK_LOAD result that arrives after roaming has started
     * (mFirstLoadHistory false). That single result scrolls to the bottom; later results fall
     * through to the other scroll branches.
     */
    private boolean mFirstLoad = true;

    // 是否还有更早的消息
    private boolean hasBeforeMsg = true;
    /**
     * Set only by getChatGroupInfo. While it is null, updateUserMessageReadStatus and the
     * do-not-disturb broadcast do nothing.
     */
    private TbGroupInfo groupInfo;

    // 任务处理对象
    public ChattingGroupTask mChattingTask;

    // 作者消息id
    public String mAuthorMsgId;

    /**
     * One instance serves every upload. Only the video path calls setMsg, so image uploads report
     * the most recently set ImageMsg, or null if none has been set.
     */
    public MediaUploaderListener mediaUploaderListener = new MediaUploaderListener();
    public BaseHelper baseHelper;

    public ChatGroupMsgPresenter(ChatMsgContracts.View view) {
        super(view);
    }

    /**
     * Needs mActivity from the base presenter. The task comes from a static accessor, and
     * registering this presenter as its listener routes every started task's result to
     * onTaskFinish. ChatHistory receives the current value of mChattingMsgAdapter, which
     * setViewComponents supplies.
     */
    public void initial(ChattingUserInfo info) {
        TAG = ChatGroupMsgPresenter.class.getSimpleName();
        this.info = info;
        mChattingTask = ChattingGroupTask.getSingleTask(mActivity.getApplicationContext());
        mChattingTask.setListener(this);
        mChattingTask.setChattingUserInfo(info);
        mChatHistory = new ChatHistory(info.getMyKey(), null, null, null, mChattingMsgAdapter, mChattingTask, info.getGroup(), null);
        baseHelper = new BaseHelper(mActivity.getApplicationContext(), this);
    }

    @Override
    public void loadDraft() {
        // A screen opened at an anchor message does not restore the draft into the input box.
        if (info.hasAnchor()) return;

        // load draft
        ChattingDataTask task = new ChattingDataTask(mActivity.getApplicationContext(), info.getMyKey(), 2, info.getGroup());

        task.setOnTaskFinish(new ChattingDataTask.OnTaskFinish<String>() {

            @Override
            public void onFinish(String json) {
                // A draft that is exactly "@" gets a leading space, so "@" is filled as " @". Any
                // other text is passed unchanged to the smiley parser.
                if (TextUtils.equals(json, "@")) {
                    json = " " + json;
                }
                iChattingView.fillText(StringUtils.parseSmily(json));


            }
        });

        ContentDatabaseManager.getInstance().post(info.getMyKey(), task);
    }

    @Override
    public void loadLocalMessage(TbGroupChatMessage firstMsgItem, String authorMsgId) {
        // Only paging for older messages passes a top item, so only then is a running scroll
        // stopped. The initial load passes null.
        if (firstMsgItem != null) {
            mView.stopScroll();
        }

        // The top item goes into the map even when it is null. The author id is carried along for
        // anchored loads.
        HashMap<String, Object> params = new HashMap();
        params.put(ChattingGroupTask.LOAD_PARAMS_TOP_ITEM, firstMsgItem);
        params.put(ChattingGroupTask.LOAD_PARAMS_AUTHOR_MSG_ID, authorMsgId);
        mChattingTask.startWorkById(ChattingGroupTask.TASK_LOAD, params);
    }

    @Override
    public void getChatGroupMember(final String myKey, final String groupId) {
        // Member data comes from two sources. The local query uses info's key and group, and its
        // result arrives in taskQueryGroupMember. The network request uses the method's
        // parameters. Both refresh the member list and the title count.
        mChattingTask.startWorkById(ChattingGroupTask.TASK_QUERY_GROUP_MEMBER, info.getMyKey(), info.getGroup());

        GroupChatRequest.getGroupChatMember(new NetCallBack<List<TbGroupUserInfo>>() {
            @Override
            public void success(List<TbGroupUserInfo> t) {
                // The callback can arrive after the view is detached, so a null view ends it.
                if (mView == null) return;
                if (t == null) return;

                // Sets this waiter's role from the member whose pin matches. If several members
                // match, the last one in the list wins.
                String waiterPin = LogicHelper.getWaiterPinFromKey(myKey);
                for (TbGroupUserInfo userInfo : t) {
                    if (LogicUtils.comparePins(userInfo.userEntity.getUserPin(), waiterPin)) {
                        info.setRole(userInfo.role);
                    }
                }
                mView.refreshGroupMemberInfo(t);

                mStateViewHolder.setTitle(null, t.size());
            }

            @Override
            public void fail(Exception reason) {

            }
        }, myKey, groupId);
    }

    @Override
    public void onTaskFinish(int taskId, ArrayList<Object> results) {
        // Dispatches on taskId. Each case reads results by fixed position, so the order each task
        // puts its results in must match the casts below.
        LogUtils.d(TAG, "onTaskFinish()  id = [" + taskId + "], objects = [" + results + "]");
        switch (taskId) {

            case ChattingGroupTask.TASK_QUERY_GROUP_MEMBER:
                taskQueryGroupMember(results);
                break;
            case ChattingGroupTask.TASK_LOAD:
                LogUtils.d(TAG, "数据处理完毕，通知前台刷新。。。");
                // results[0] holds the loaded page with the newest message first: index 0 is
                // treated as the latest message, and addMsgs2List inserts each message at the top.
                if (results != null && results.size() > 0) {

                    // The top and bottom items are taken before the page is merged. They decide
                    // whether the list is cleared and where it scrolls.
                    final TbGroupChatMessage mTopItem = getFirstItem();
                    final TbGroupChatMessage bottomItem = getLatestItem();
                    final List<TbGroupChatMessage> list = (List<TbGroupChatMessage>) results.get(0);


                    int position = -1;

                    LogUtils.d(TAG, "漫游加入列表  bottomItem = [" + bottomItem + "]");
                    LogUtils.d(TAG, "漫游加入列表  最新记录 = [" + (list != null && !list.isEmpty() ? list.get(0) : null) + "]");

                    if (list != null && !list.isEmpty()) {
                        LogUtils.d(TAG, "聊天信息TaskFinish，得到结果 list size = " + list.size());

                        // A message stored in state 2 that HttpManager is not currently sending is
                        // set to state 4. That is the same state a failure packet gives, so such
                        // messages show as failed.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).state == 2) {
                                boolean sending = HttpManager.getInstance().isSendingMsg(list.get(i).msgid);
                                if (!sending) {
                                    list.get(i).state = 4;
                                }
                            }
                        }

                        if (bottomItem != null) {
                            LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新上一条消息为 : " + bottomItem.toString() );
                            TbChatMessages latestreceivedMsg = list.get(0);
                            LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新消息为 : " + latestreceivedMsg.toString() );
                            TbChatMessages receiveMostLastMsg = latestreceivedMsg;

                            // 首条为输入框草稿状态时，改用第二条消息判断
                            if (latestreceivedMsg.state == 8) {
                                receiveMostLastMsg = (TbChatMessages) CollectionUtils.objectAtIndex(list, 1);
                            }

                            // 上一次的最新记录没有本次记录新，需要清除上次记录并加载本次最新记录
                            if (receiveMostLastMsg != null && !info.hasAnchor() &&
                                    DateUtils.isDateLaterEqualThan(receiveMostLastMsg.datetime, bottomItem.datetime)) {
                                LogUtils.d(TAG, "上一次的最新记录没有本次记录新，需要清除上次记录并加载本次最新记录");
                                mChattingMsgAdapter.removeAll();
                            }
                        }

                        LogUtils.d(TAG, "加载聊天结果到会话中");
                        // Counts only the messages actually inserted; drafts and duplicates are
                        // excluded. For example, a page of five with one draft and one duplicate
                        // gives 3.
                        int startPosition = addMsgs2List(list);
                        updateUserMessageReadStatus();
                        undateSelfMessageReadStatus();
                        position = startPosition;
                    } else {
                        LogUtils.d(TAG, "未获取到聊天信息");
                    }

                    // Scroll choice. The first result after roaming starts goes to the bottom. If
                    // the list was empty before the load, it goes to the anchor position (ending
                    // the refresh) or to the last item. Otherwise, with 20 older messages
                    // inserted, position is 20 and the list scrolls to 19, the newest inserted
                    // message, just above the previous top.
                    if (!mFirstLoadHistory && mFirstLoad) {
                        mFirstLoad = false;
                        mView.scrollToBottom();
                    } else if (mTopItem == null) {
                        if(info.hasAnchor()) {
                            int authorPosition = mChattingMsgAdapter.getAuthorPosition();
                            if(authorPosition >= 0) {
                                mView.scrollToPosition(authorPosition);
                                mHostPanelView.onRefreshComplete();
                            }
                        } else {
                            if (mRecyclerView != null && mChattingMsgAdapter != null) {
                                mView.scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
                            }
                            mView.scrollToBottom();
                        }
                    } else if (-1 == position && mTopItem == null) {
                        mView.scrollToBottom();
                    } else if (position > 0) {
                        mView.scrollToPosition(position - 1);
                    } else {
                        mView.scrollToPosition(position);
                    }

                    // Each merged page asks whether anything older than the new top item exists.
                    // The answer sets hasBeforeMsg in the TASK_CHECK_HISTORY_CHAT case.
                    mChattingTask.startWorkById(ChattingGroupTask.TASK_CHECK_HISTORY_CHAT, getFirstItem(), info.getmAppPin());
                    mChattingMsgAdapter.notifyDataSetChanged();
                }
                // Runs even when the result is empty, so the first finished load always either
                // starts roaming or ends the refresh spinner.
                onLoadLocalMessage();
                break;
            case ChattingGroupTask.TASK_MEDIA_UPLOAD_ERROR:
                if (mChattingMsgAdapter == null)
                    return;
                // The failed message is results[0], and its content is passed as the value for the
                // image state update.
                TbGroupChatMessage msg = (TbGroupChatMessage) results.get(0);
                mChattingMsgAdapter.updateImageState(msg, msg.content);
                mChattingMsgAdapter.notifyDataSetChanged();

                break;
            case ChattingGroupTask.TASK_PROGRESS_MSG:
                taskProcessMsg(results);
                break;
            case ChattingGroupTask.TASK_IMAGE_UPLOAD_COMPLETE:
                if (mChattingMsgAdapter == null)
                    return;
                // results[0] is cast to TbChatMessages here. Its url becomes the image state.
                TbChatMessages msgs = (TbChatMessages) results.get(0);
                mChattingMsgAdapter.updateImageState(msgs, msgs.url);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;
            case ChattingGroupTask.TASK_SEND_IMAGE:
                if (mChattingMsgAdapter == null)
                    return;
                // Results are [Boolean original, List<ImageMsg>]. Each message is shown first,
                // then uploaded from the original or thumbnail path. The trailing false marks an
                // image upload; the video case passes true.
                if (results != null && results.size() > 0) {
                    boolean oriPic = (Boolean) results.get(0);
                    List<ChattingTask.ImageMsg> msgList = (List<ChattingTask.ImageMsg>) results.get(1);

                    for (ChattingTask.ImageMsg msgs1 : msgList) {
                        mChattingMsgAdapter.addChatMsg(msgs1.msg);


                        HttpManager.UploadBitmapMessage(mView.getFragmentActivity(), oriPic ? msgs1.originalPath : msgs1.thumbnailPath, msgs1.msg.id, mediaUploaderListener, false, info.getMyKey());
                    }
                    mView.scrollToBottom();
                }
                break;
            case ChattingGroupTask.TASK_SEND_IMAGE_URL:
                if (mChattingMsgAdapter == null)
                    return;
                // results[0] may be a list of packets or a single packet. Any other type leaves
                // the list empty, so nothing is sent or inserted. Packets go to the socket before
                // being shown.
                Object object = results.get(0);
                final List<BaseMessage> list = new ArrayList<>();

                if (object instanceof ArrayList) {
                    list.addAll((ArrayList<BaseMessage>) object);
                } else if (object instanceof BaseMessage) {
                    list.add((BaseMessage) object);
                }
                int count = CollectionUtils.size(list);

                for (int i = 0; i < count; i++) {
                    ServiceManager.getInstance().sendPacket(list.get(i));
                }
                mChattingMsgAdapter.insertChatMsgBatch(list);
                mChattingMsgAdapter.notifyDataSetChanged();
                mView.scrollToBottom();
                break;
            case ChattingGroupTask.TASK_SEND_VIDEO:
                if (mChattingMsgAdapter == null)
                    return;
                if (results != null && results.size() > 0) {
                    // The listener is pointed at this ImageMsg before the upload, so onCompleted
                    // and onError report it.
                    ChattingTask.ImageMsg msgss = (ChattingTask.ImageMsg) results.get(0);
                    mChattingMsgAdapter.addChatMsg(msgss.msg);
                    mediaUploaderListener.setMsg(msgss);
                    HttpManager.UploadBitmapMessage(mView.getFragmentActivity(), msgss.originalPath, msgss.msg.id, mediaUploaderListener, true, info.getMyKey());
                    mView.scrollToBottom();
                }
                break;
            case ChattingGroupTask.TASK_CHECK_HISTORY_CHAT:
                if (results != null && results.size() > 0) {
                    // Parsed from toString, so only the text "true" (any case) gives true;
                    // anything else gives false.
                    hasBeforeMsg = Boolean.parseBoolean(results.get(0).toString());
                    LogUtils.d(TAG, "是否还存在更早的信息(mHasBeforeMsg): " + hasBeforeMsg);
                    resetPullToRefreshState();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新对方消息的已读状态
     */
    private void updateUserMessageReadStatus() {
        // Skipped while the screen is in the background, so messages loaded then are not reported
        // as read.
        if (mView.isBackground()) {
            return;
        }
        if (groupInfo == null) return;

        mChattingTask.startWorkById(ChattingGroupTask.TASK_SEND_MSG_STATE, groupInfo.gid);

    }

    /**
     * results[0] is the member list. If it is empty, both the title count and the member view are
     * left as they were.
     */
    private void taskQueryGroupMember(ArrayList<Object> results) {
        if (CollectionUtils.isListEmpty(results)) return;
        LogUtils.d("queryGroupMember", "查询群成员列表结束，count:" + results.size());
        List<TbGroupUserInfo> infos = (List<TbGroupUserInfo>) results.get(0);
        if (CollectionUtils.isListEmpty(infos)) return;
        mStateViewHolder.setTitle(null, infos.size());
        mView.refreshGroupMemberInfo(infos);
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {

        if (intent == null) return;

        // The "key" extra is mapped to a small state code, then handled in the second switch. For
        // every state, the "value" extra carries the target group id or message id.
        String key = intent.getStringExtra("key");

        int state = -1;
        switch (key) {
            case "chat_message_cleared":
                state = 0;
                break;
            case "image_upload_complete":
                state = 1;
                break;
            case "image_upload_err":
                state = 2;
                break;
            case "left_revoke_message":
                state = 3;
                break;
            case "event_chat_dnd":

                state = 4;
                break;
            default:
                state = -1;
        }
        switch (state) {
            case 0:
                String groupId = intent.getStringExtra("value");
                // Clears the list only when the cleared chat's id matches this group, ignoring
                // case.
                if (info.getGroup() != null && groupId != null && groupId.equalsIgnoreCase(info.getGroup())) {
                    mChattingMsgAdapter.removeAll();
                }
                break;
            case 1:
                String id = intent.getStringExtra("value");
                mChattingTask.startWorkById(ChattingGroupTask.TASK_IMAGE_UPLOAD_COMPLETE, id);
                break;
            case 2:
                String ids = intent.getStringExtra("value");
                String errorCode = intent.getStringExtra("value2");
                // The message id and a null ImageMsg go to the task. The upload listener's onError
                // sends its imageMsg in that second slot instead.
                mChattingTask.startWorkById(ChattingGroupTask.TASK_MEDIA_UPLOAD_ERROR, ids, null);
                break;
            case 3:
                // 左侧撤回一条消息，之后继续刷新群信息
                String msgId = intent.getStringExtra("value");
                mChattingMsgAdapter.updateRevokeMessage(msgId);

            case 4:
                // Do-not-disturb changes and the case 3 fall-through re-read group info from the
                // database and push it to the header. Nothing happens while groupInfo is null.
                if (groupInfo != null) {
                    getChatGroupInfo(info.getMyKey(), groupInfo.gid);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {
        LogUtils.d(TAG, " type = [" + packet.type + "]  \t id = [" + packet.id + "]  ");

        switch (packet.type) {

            case "chat_message":
                // Incoming chat messages for other groups are ignored. This group's messages are
                // processed by the task and come back as TASK_PROGRESS_MSG.
                if (packet.gid.equalsIgnoreCase(info.getGroup())) {
                    mChattingTask.startWorkById(ChattingGroupTask.TASK_PROGRESS_MSG, packet);
                }

                break;
            case "ack":
                down_ack ack = down_ack.class.cast(packet);
                if (ack.body != null) {
                    // An ack for a sent chat or staff message, or a "chat_message_repeat" result,
                    // swaps the local id for the server mid and sets send state 3. A repeat is
                    // therefore shown like a normal delivery.
                    if ("chat_message".equals(ack.body.type) || TextUtils.equals("staff_message", ack.body.type)
                            || (TextUtils.equals("chat_message_result", ack.body.type)
                            && TextUtils.equals("chat_message_repeat", ack.body.code))) {
                        mChattingMsgAdapter.updateMid(packet.id, ack.body.mid);
                        mChattingMsgAdapter.updateItemSendState(packet.id, 3);
                    } else if (TextUtils.equals("revoke_message", ack.body.type)) {
                        // A revoke ack is matched by body uuid, while a delete ack is matched by
                        // the packet id.
                        mChattingMsgAdapter.getChatMenuDialogManager().groupRevokeSuccess(ack.body.uuid, mView.getFragmentActivity(), mChattingMsgAdapter);
                    } else if (TextUtils.equals("del_message", ack.body.type)) {
                        mChattingMsgAdapter.getChatMenuDialogManager().groupMsgDelSuccess(packet.id, mView.getFragmentActivity(), mChattingMsgAdapter);
                    }
                }
                break;
            case "failure":

                failure failure = failure.class.cast(packet);
                failure.Body body = failure.body;
                // Returning here leaves the method just as break would, since nothing follows the
                // switch.
                if (body == null)
                    return;

                String errMsg = body.msg;
                if (TextUtils.isEmpty(errMsg))
                    return;

                // A failed chat message shows the server text and its bubble goes to state 4. The
                // other failure types only show a toast or notify the menu dialog.
                if ("chat_message".equals(failure.body.type)) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, errMsg);
                    mChattingMsgAdapter.updateItemSendState(packet.id, 4);
                } else if ("chat_transfer_result".equals(failure.body.type) || "chat_transfer_group".equals(failure.body.type)) {
                    // 此类错误通过统一的错误方式提示
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, errMsg);
                } else if ("push_into_blacklist".equals(failure.body.type)) {
                    // 拉黑操作完毕
                } else if (TextUtils.equals("set_roster", failure.body.type)) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, errMsg);
                } else if ("remove_roster".equals(failure.body.type)) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, errMsg);
                } else if (TextUtils.equals("del_message", failure.body.type)) {
                    mChattingMsgAdapter.getChatMenuDialogManager().deleteMsgFail();
                } else if (TextUtils.equals("revoke_message", failure.body.type)) {
                    mChattingMsgAdapter.getChatMenuDialogManager().revokeFailure();
                }
                break;

            case "server_msg":

                down_server_msg server_msg = down_server_msg.class.cast(packet);
                Object msg = server_msg.body;

                // The body is checked to be a down_server_msg.Body before its msg is read, so any
                // other body type shows nothing.
                if (msg instanceof down_server_msg.Body) {
                    ToastUtils.showToast(server_msg.body.msg);
                }

                break;

            case "status_sub":

                if (packet instanceof down_status_sub) {

                    down_status_sub msgInfo = (down_status_sub) packet;
                    // The customer status refreshes only when an item's uid matches the current
                    // chat uid (ignoring case) and its app differs from this waiter's app id.
                    if (msgInfo.body != null && !TextUtils.isEmpty(info.getmCurrentChattingUID())) {
                        for (down_status_sub.status_sub_item sub_item : msgInfo.body) {
                            if (!TextUtils.isEmpty(sub_item.uid) && info.getmCurrentChattingUID().equalsIgnoreCase(sub_item.uid)
                                    && !TextUtils.equals(LogicHelper.getWaiterAppIdFromKey(info.getMyKey()), sub_item.app)) {
                                mStateViewHolder.setCustomerStatus(info.getmAppPin(), info);
                            }
                        }
                    }
                }

                break;

            // Any membership change re-reads the member list through the task.
            case "group_invite":
            case "group_member_in":
            case "group_member_delete":
                mChattingTask.startWorkById(ChattingGroupTask.TASK_QUERY_GROUP_MEMBER, info.getMyKey(), info.getGroup());
                break;
            case "check_session_read_result":
                if (packet instanceof down_check_session_read) {
                    down_check_session_read read = (down_check_session_read) packet;
                    if (read.body != null) {
                        // The server's read mid replaces mReadMaxMid even if it is lower than the
                        // local value.
                        mReadMaxMid = ((down_check_session_read) packet).body.mid;
                        updateReadByMid();
                    }

                }
                break;
            case "group_out":

                dealGroupOutMessage((down_group_out) packet);
                break;
            case "pull_result":


                //漫游消息
                dealRoamMessage(packet);

                break;
            default:
                break;
        }
    }

    private void dealRoamMessage(BaseMessage packet) {
        LogUtils.d(TAG, "收到漫游结果  packet = [" + packet + "]");
        // With a start mid, the stored message with that mid becomes the top item, so the load
        // pages from there. Without one, a plain load runs. A mid not found in the database puts
        // null in the map.
        String startMid = ((down_pull_result) (packet)).body.startMid;

        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(startMid)) {
            params.put(ChattingGroupTask.LOAD_PARAMS_TOP_ITEM, GroupMessageDbService.getChatMessageByMId(info.getMyKey(), startMid));
        }
        mChattingTask.startWorkById(ChattingGroupTask.TASK_LOAD, params);
    }

    private void dealGroupOutMessage(down_group_out packet) {
        // When the member who left is this waiter and the group is this one, the screen closes.
        // Any other departure only refreshes the member list.
        String pin = packet.from.pin;
        String gid = packet.body.gid;

        if (LogicUtils.comparePins(pin, LogicHelper.getWaiterPinFromKey(info.getMyKey())) && LogicUtils.comparePins(gid, info.getGroup())) {

            mActivity.finish();
            return;
        } else {
            mChattingTask.startWorkById(ChattingGroupTask.TASK_QUERY_GROUP_MEMBER, info.getMyKey(), info.getGroup());
        }

    }

    @Override
    public void onServiceCommand(int commandId, Object arg1, Object arg2) {

        LogUtils.d(TAG, "接收到服务端消息：，消息类型为：" + commandId);

        switch (commandId) {

            case TcpConstant.NOTIFY_STATUS_LOGIN_SUCCESS:
            case TcpConstant.NOTIFY_STATUS_LOGIN_FAILED:
                int serviceState = CoreState.currentState();
                // The loading title stays up while the connection is still in progress, after
                // either a success or a failure notice.
                if (serviceState != CoreState.CONNECTING) {
                    mStateViewHolder.hideLoaingTitle();
                }
                break;
            case TcpConstant.NOTIFY_CHAT_MSG_RECV_NOTIFY_UI:

                TbChatMessages msg = (TbChatMessages) arg1;
                // Messages for another account or another group are dropped. A matching one sets
                // title state 1, goes through TASK_PROGRESS_MSG, and hides the typing indicator.
                if (!WaiterManager.getInstance().comparePins(info.getMyKey(), msg.myKey))
                    return;

                if (!LogicUtils.comparePins(info.getGroup(), msg.gid)) {
                    return;
                }
                mStateViewHolder.setTitleState(1);

                mChattingTask.startWorkById(ChattingGroupTask.TASK_PROGRESS_MSG, msg);

                if (mStateViewHolder.isShowWritting()) {
                    mStateViewHolder.hideWrittingTitle();
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void sendTxtMessage(String message, boolean isFill, List<TbChatMessages.AtUser> atList) {
        // Empty or whitespace-only text is dropped without a toast. Offline gives a toast. needTo
        // is false, so a missing mTo does not block group sends.
        if (!isOnline(false, message))
            return;
        // The group id is passed in both target positions of the send helper.
        BaseMessage msg = ChatMessageSendUtils.sendTextMessage2(message, info.getGroup(), info.getGroup(), null, info.getMyKey(), atList);
        afterSendBaseMessage(msg, isFill);
    }


    // 发送文本或文图混排
    private void sendClick(List<TbChatMessages.AtUser> atList) {
        // 发送前获取到Editable的内容

        Editable mEtEditable = iChattingView.getEditContent();

        // Text and inline images are sent as separate messages in the order they appear. With no
        // image spans, the whole text goes as one message.
        if (TextUtils.isEmpty(mEtEditable)) {
            return;
        }

        ImageSpanEx[] allImageSpan = mEtEditable.getSpans(0, mEtEditable.length(), ImageSpanEx.class);
        if ((allImageSpan != null) && (allImageSpan.length > 0)) {
            sendWordMessage(mEtEditable, allImageSpan, atList);
        } else {
            String currentEditContent = mEtEditable.toString();
            clickSendTxtMessage(currentEditContent, atList);

        }
    }

    /**
     * Taking the spans in array order, "ab[img1]cd[img2]ef" sends "ab", img1, "cd", img2 and "ef".
     * Each pass sends the text before the span, then the image, then keeps only the text after the
     * span end, which becomes the next pass's input.
     */
    private void sendWordMessage(Editable mEtEditable, ImageSpanEx[] allImageSpan, List<TbChatMessages.AtUser> atList) {
        Editable currentEditContent = mEtEditable;
        int start;
        int end;

        for (int i = 0; i < allImageSpan.length; i++) {
            ImageSpanEx span = allImageSpan[i];
            start = currentEditContent.getSpanStart(span);

            // A span not found in the remaining text has start -1. It is logged and skipped, and
            // the remaining text is kept as it was.
            if (start < 0) {
                // 异常情况
                LogUtils.e(TAG, "异常保护，第" + i + "次, ERROR: start :" + start + ",text:" + currentEditContent);
                continue;
            }

            CharSequence txtContent = currentEditContent.subSequence(0, start);
            if (!TextUtils.isEmpty(txtContent)) {
                LogUtils.d(TAG, "发送图文混排消息，第" + i + "条,发送文本消息：" + txtContent);
                clickSendTxtMessage(txtContent.toString(), atList);
            }

            if (!TextUtils.isEmpty(span.getLocalPath())) {
                LogUtils.d(TAG, "发送图文混排消息，第" + i + "条,发送图片：" + span.getLocalPath());
                clickSendImgMessage(span.getLocalPath());
            }

            end = currentEditContent.getSpanEnd(span);

            // 截取图片后面的内容
            currentEditContent = (Editable) currentEditContent.subSequence(end, currentEditContent.length());
        }

        // 截取最后一张图片后面的内容
        if (!TextUtils.isEmpty(currentEditContent)) {
            LogUtils.d(TAG, "发送图文混排消息，最后一条,发送文本消息：" + currentEditContent);
            clickSendTxtMessage(currentEditContent.toString(), atList);
        }
    }

    private void clickSendImgMessage(String localPath) {
        if (!TextUtils.isEmpty(localPath)) {
            // Inline images always go as originals, with the workmate flag taken from info.
            sendImgMessage(localPath, info.ismIsWorkmate(), true);
        }
    }

    public void sendImgMessage(String path, boolean woMate, boolean oriPic) {
        // Needs a target and an adapter. Offline shows a toast. The single path is used as both
        // the full and the thumbnail path, and the result returns as TASK_SEND_IMAGE.
        if (TextUtils.isEmpty(info.getmTo()) || mChattingMsgAdapter == null) {
            return;
        }
        if (LogicHelper.isOfflineByPin(info.getMyKey())) {
            ToastUtils.showToast(R.string.tip_dd_offline);
            return;
        }

        if (mChattingTask == null) {
            return;
        }


        List<Image> images = new ArrayList<>();
        Image image = new Image();
        image.path = path;
        image.thumbnailPath = path;
        images.add(image);

        mChattingTask.startWorkById(ChattingGroupTask.TASK_SEND_IMAGE, woMate, oriPic, images);


    }

    @Override
    public void sendImage(boolean isOri, ArrayList<Image> images) {
        // 发送图片
        mChattingTask.startWorkById(ChattingGroupTask.TASK_SEND_IMAGE, info.ismIsWorkmate(), isOri, images);
    }

    @Override
    public void sendVideo(String path) {
        mChattingTask.startWorkById(ChattingGroupTask.TASK_SEND_VIDEO, info.ismIsWorkmate(), path);
    }

    @Override
    public void roam(TbGroupChatMessage mHeaderItem) {
        LogUtils.d(TAG, "roam()  msg = [" + (mHeaderItem != null ? mHeaderItem.msgid : null) + "]");
        // The current read mid goes along so the history request knows how far reading has got.
        mChatHistory.roam(mHeaderItem, mReadMaxMid);
    }

    private void afterSendBaseMessage(final BaseMessage msg, boolean isFill) {
        if (mChattingMsgAdapter != null) {
            // Shows the message at once. A link without preview data starts TASK_GET_URL_INFO. The
            // input is cleared when isFill is set, and the @ list is always cleared.
            TbChatMessages chatMessages = mChattingMsgAdapter.addChatMsg(msg);
            mChattingMsgAdapter.notifyDataSetChanged();

            if (chatMessages != null && !TextUtils.isEmpty(chatMessages.url) && chatMessages.mUrlInfo == null) {
                mChattingTask.startWorkById(ChattingGroupTask.TASK_GET_URL_INFO, chatMessages.url, chatMessages.msgid);
            }

            if (isFill) {
                iChattingView.fillText(null);
            }
            // 发完消息后需要清空@列表
            iChattingView.clearAtUsers();
            mView.scrollToBottom();
        }

        // The database write goes to the shared chat database executor. It is queued even when
        // there is no adapter to show the message.
        DDThreadFactory.obtainThreadDispatcher().getGlobalChatDBExecutor().submit(new Runnable() {
            @Override
            public void run() {
                LogUtils.log("郡聊消息已经发出，现在将数据存储到数据库中");
                GroupMessageDbService.saveChatMessage(info.getMyKey(), msg);
            }
        });


    }

    private boolean isOnline(boolean needTo, String str) {
        // Blank text fails before the online check, so no offline toast is shown for it.
        return !(TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) && isOnline(needTo);
    }

    private boolean isOnline(boolean needTo) {
        if (mChattingMsgAdapter == null) {
            return false;
        }
        if (LogicHelper.isOfflineByPin(info.getMyKey())) {
            ToastUtils.showToast(R.string.tip_dd_offline);
            return false;
        }
        // Once the adapter exists and the account is online, a target is required only when needTo
        // is true.
        return !needTo || !TextUtils.isEmpty(info.getmTo());

    }

    /**
     * Order for one incoming message: raise the read mid, append it at the bottom, then send the
     * read ack and the statistics event. The refresh and scroll run even when results is empty.
     */
    private void taskProcessMsg(ArrayList<Object> results) {
        if (mChattingMsgAdapter == null)
            return;
        if (results != null && results.size() > 0) {
            TbGroupChatMessage msg = (TbGroupChatMessage) results.get(0);
            updateReadMaxMid(msg);
            addMsg2List(true, msg);
            sendReadAck(msg);
            receiveMsgShowPoint(msg);
        }
        mChattingMsgAdapter.printAllMessages();
        mChattingMsgAdapter.notifyDataSetChanged();
        mChattingMsgAdapter.getRecyclerView().requestLayout();
        mView.scrollToBottom();
    }

    public static void receiveMsgShowPoint(TbGroupChatMessage msg) {
        // 消息展示统计（客户端收到消息）
        TReceiveMsgPointParams point = new TReceiveMsgPointParams();
        point.setParams("clientRecShowChatMsg", msg);
        String pointJson = BaseGson.instance().gson().toJson(point);
        String pagName;
        // A message with msgRecType "3" is counted under the pull event name; every other message
        // uses the receive event name. The payload is the point params as JSON.
        if (TextUtils.equals(msg.msgRecType, "3")) {
            pagName = "DongdongChat_ClientPullMsg";
        } else {
            pagName = "DongdongChat_ClientRecShowChatMsg";
        }
        LogUtils.v("DongdongChat_Client", pointJson);
        StaticUtil.onEvent(DDApp.getApplication(), pagName, pointJson, "DongdongChat_Main");
    }

    private void updateReadMaxMid(TbGroupChatMessage msg) {
        if (msg == null)
            return;
        if (msg.from == null) {
            return;
        }
        long mid = msg.mid;
        // Only messages with a sender count, and the value only rises; mid 0 is ignored. With 100
        // stored, a mid of 105 sets 105, while 90 leaves 100.
        if (mReadMaxMid < mid && mid != 0) {
            mReadMaxMid = mid;
            mChattingMsgAdapter.updateReadMaxMid(mReadMaxMid);
        }
    }

    /**
     * Applies a server read mid to both sides' bubbles, refreshes, and persists it through the
     * task keyed by the app pin. Nothing happens for 0.
     */
    private void updateReadByMid() {
        if (mReadMaxMid != 0) {
            // 更新未读消息
            LogUtils.d(TAG, "MESSAGE_DOWN_CHECK_SESSION_READ 最大mid ：" + mReadMaxMid);
            //服务端反向推送的处理对方的状态
            mChattingMsgAdapter.updateReadMaxMid(mReadMaxMid);
            //服务端反向推送的处理自己的状态
            mChattingMsgAdapter.updateReadByMid(mReadMaxMid, info.getMyKey());// 已读
            mChattingMsgAdapter.notifyDataSetChanged();
            mChattingTask.startWorkById(ChattingGroupTask.TASK_UPDATE_READ_BY_MID, info.getmAppPin(), mReadMaxMid);

        }
    }

    private void resetPullToRefreshState() {

        boolean canPullRefresh;
        // Pull is disabled once roaming has started while older history exists. If the waiter or
        // its settings are missing it is enabled; otherwise it follows the msg_roaming setting.
        if (hasBeforeMsg && !mFirstLoadHistory) {
            canPullRefresh = false;
        } else if (WaiterManager.getInstance().getWaiter(info.getMyKey()) == null
                || WaiterManager.getInstance().getWaiter(info.getMyKey()).getMySetting() == null) {
            canPullRefresh = true;
        } else {
            canPullRefresh = WaiterManager.getInstance().getWaiter(info.getMyKey()).getMySetting().msg_roaming;
        }
        mHostPanelView.setCanPullToRefresh(canPullRefresh);

    }

    private void onLoadLocalMessage() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(info.getMyKey());

        // Roaming starts once per screen: with msg_roaming on, not a workmate chat, and no anchor.
        // The flag is cleared before roam, so later loads end the spinner instead of roaming
        // again.
        if (waiter != null && waiter.getMySetting() != null && waiter.getMySetting().msg_roaming && !info.ismIsWorkmate() && mFirstLoadHistory && !info.hasAnchor()) {
            mFirstLoadHistory = false;
            LogUtils.d(TAG, "首次进入页面开始拉取漫游信息...");
            roam(null);
        } else {
            mHostPanelView.onRefreshComplete();
            mStateViewHolder.hideLoaingTitle();
        }
    }

    /**
     * Marks this account's own messages read up to mReadMaxMid, then persists it keyed by the
     * group id.
     */
    private void undateSelfMessageReadStatus() {
        if (mReadMaxMid != 0) {
            // 本地更新已读未读状态
            mChattingMsgAdapter.updateReadByMid(mReadMaxMid, info.getMyKey());  //更新发送方的状态
            mChattingTask.startWorkById(ChattingGroupTask.TASK_UPDATE_READ_BY_MID, info.getGroup(), mReadMaxMid);
        }
    }

    /**
     * Messages arrive newest first and each is inserted at index 0. So [m3, m2, m1] becomes [m1,
     * m2, m3], and 3 is returned.
     */
    private int addMsgs2List(List<TbGroupChatMessage> list) {
        int position = 0;
        for (TbGroupChatMessage msg : list) {
            if (addMsg2List(false, msg)) {
                position++;
            }
        }
        return position;
    }

    private boolean addMsg2List(boolean isOnline, TbGroupChatMessage msg) {
        LogUtils.d(TAG, "addMsg2List()  refresh = [" + isOnline + "], msg = [" + msg + "]");
        LogUtils.i(TAG, msg.toString());

        // A state 8 entry is the saved draft. Its text is put back into the input box and it is
        // not added to the list.
        if (8 == msg.state) {
            String content = msg.content;
            if (!TextUtils.isEmpty(content)) {
                CharSequence sequence = SmilyParser.getInstance().addSmileySpans(content);
                iChattingView.fillText(sequence.toString());
            }
            return false;
        }
        // Duplicates by msgid are skipped, so a page overlapping the list adds only new messages.
        if (isMsgExist(msg))
            return false;
        if (!TextUtils.isEmpty(msg.url) && msg.mUrlInfo == null) {
            mChattingTask.startWorkById(ChattingGroupTask.TASK_GET_URL_INFO, msg.url, msg.msgid);
        }
        // 聊天文本处理，如果需要翻译
        TranslateUtils.doChatTranslate(info.getMyKey(), msg, AppConfig.getInst().mLang);

        TbGroupChatMessage orderMessage = addOrderOrProductMessage(msg);

        LogUtils.d(TAG, "addMsg2List() called with: refresh = [" + isOnline + "], msg = [" + msg + "]");

        // Live messages go to the bottom and history goes to the top. The adapter is notified
        // after every single message.
        if (isOnline) { //  在线消息追加到末尾
            if (orderMessage != null) {
                setContentUrl(orderMessage);
                mChattingMsgAdapter.addNoNotifyUI(orderMessage);
            }
            mChattingMsgAdapter.addNoNotifyUI(msg);
        } else { //  历史消息插入到顶部
            if (orderMessage != null) {
                // Both are inserted at index 0 and the companion goes second, so it ends up
                // directly above msg.
                mChattingMsgAdapter.insertNoNotifyUI(0, msg);
                setContentUrl(orderMessage);
                mChattingMsgAdapter.insertNoNotifyUI(0, orderMessage);
            } else {
                mChattingMsgAdapter.insertNoNotifyUI(0, msg);
            }
        }
        // 数据刷新
        mChattingMsgAdapter.notifyDataSetChanged();

        return true;
    }

    /**
     * Returns null when msg is null, is not a template message, or carries neither a product id
     * nor an order id.
     */
    private TbGroupChatMessage addOrderOrProductMessage(TbGroupChatMessage msg) {

        if (msg == null)
            return null; //  消息为空
        LogUtils.i(TAG, msg.toString());
        if (!isTemplateMessage(msg)) {
            // 普通消息
            return null;
        }

        long pid = msg.pid;
        long oid = msg.orderId;

        if (pid == 0 && oid == 0) // 模板消息没有oid 或者pid
            return null;

        TbChatInfo msgOrderOrProduct = new TbChatInfo();
        msgOrderOrProduct.pid = pid;
        msgOrderOrProduct.orderId = oid;

        DateUtils.convertDateTime2MsecAsLong(msg.datetime);


        return null;
    }

    /**
     * Which messages count as templates is decided by the current UI flavor.
     */
    private static boolean isTemplateMessage(TbChatMessages item) {
        return UiFlavorsManager.getInstance().isTemplateMessage(item);
    }

    public static void setContentUrl(TbGroupChatMessage orderMessage) {
        if (orderMessage == null)
            return;
        if (!TextUtils.isEmpty(orderMessage.url)) {
            if (orderMessage.url.startsWith("http")) {
                orderMessage.content = orderMessage.url;
            } else {
                orderMessage.content = "http:" + orderMessage.url;
                orderMessage.url = orderMessage.content;
            }

        } else if (orderMessage.product != null && !TextUtils.isEmpty(orderMessage.product.url)) {
            if (orderMessage.product.url.startsWith("http")) {
                orderMessage.content = orderMessage.product.url;
            } else {
                orderMessage.content = "http:" + orderMessage.product.url;
                orderMessage.product.url = orderMessage.content;
            }
        }
    }


    /**
     * A linear scan by msgid. TextUtils.equals treats two nulls as equal, so a message with no
     * msgid matches any listed message that also has none.
     */
    private boolean isMsgExist(TbChatMessages msg) {
        if (mChattingMsgAdapter == null || mChattingMsgAdapter.items() == null) {
            return false;
        }
        for (TbChatMessages tbChatMessages : mChattingMsgAdapter.items()) {
            if (TextUtils.equals(msg.msgid, tbChatMessages.msgid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Casts adapter entries to TbGroupChatMessage. Returns null when there is no adapter or it is
     * empty.
     */
    public TbGroupChatMessage getFirstItem() {
        TbGroupChatMessage mTopItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            mTopItem = (TbGroupChatMessage) mChattingMsgAdapter.getItem(0);
        }

        return mTopItem;
    }

    public TbGroupChatMessage getLatestItem() {
        TbGroupChatMessage mBottomItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            // The last adapter position holds the newest message, because live messages are
            // appended there.
            int index = mChattingMsgAdapter.getItemCount() - 1;
            mBottomItem = (TbGroupChatMessage) mChattingMsgAdapter.getItem(index);
        }
        return mBottomItem;
    }

    @Override
    public void onServiceSentPacket(BaseMessage msg) {

        BaseMessage packet = msg;

        if (packet == null)
            return;
        if (packet.from == null)
            return;

        String fromPin = LogicHelper.getWaiterPinFromKey(info.getMyKey());


        // Only chat messages sent from this waiter's own pin, and every staff message, update a
        // bubble. Packet send state 4 sets item state 3 and 3 sets 4; other values change nothing.
        if (TextUtils.equals("chat_message", packet.type) && packet.from.pin.equalsIgnoreCase(fromPin)) {
            // 文本消息
            if (mChattingMsgAdapter == null)
                return;

            if (4 == packet.sendState) {
                mChattingMsgAdapter.updateItemSendState(packet.id, 3);

            } else if (3 == packet.sendState) {
                mChattingMsgAdapter.updateItemSendState(packet.id, 4);
            }
            LogUtils.log("=DDUI= fragmentChatting onServiceSentPacket() 发完消息更新UI");
        } else if (TextUtils.equals("staff_message", packet.type)) {
            // 代发消息
            if (mChattingMsgAdapter == null)
                return;

            if (4 == packet.sendState) {
                mChattingMsgAdapter.updateItemSendState(packet.id, 3);

            } else if (3 == packet.sendState) {
                mChattingMsgAdapter.updateItemSendState(packet.id, 4);

            }
            LogUtils.log("=DDUI= fragmentChatting onServiceSentPacket() 发完消息更新UI");
        }
    }

    /**
     * Captures the newest message and the current input text so updateChatList can save either a
     * draft or the last message.
     */
    public void release() {
        TbGroupChatMessage lastMessages = null;

        if (mChattingMsgAdapter != null && mChattingMsgAdapter.items() != null && !mChattingMsgAdapter.items().isEmpty()) {

            List<TbChatMessages> msgList = mChattingMsgAdapter.items();
            lastMessages = (TbGroupChatMessage) msgList.get(msgList.size() - 1);
            LogUtils.d(TAG, "get last chat message when destroy : " + lastMessages);
        }
        String content = iChattingView.getEditContent().toString();
        updateChatList(content, lastMessages);
    }


    private void updateChatList(String text, TbGroupChatMessage lastMessages) {
        // With an empty list nothing is saved, not even non-empty input text.
        if (lastMessages == null) {
            return;
        }

        // 通知上层当前聊天的内容
        lastMessages.timestamp = String.valueOf(LogicUtils.chatMsgTimestamp(lastMessages));
        // Non-empty input is stored with mode 0 as a draft. Otherwise mode 1 stores the last
        // message.
        if (!TextUtils.isEmpty(text)) {
            ContentDatabaseManager.getInstance().post(info.getMyKey(),
                    new ChattingDataTask(mView.getFragmentActivity(), info.getMyKey(),
                            0, info.getGroup(), text));
        } else {
            ContentDatabaseManager.getInstance().post(info.getMyKey(),
                    new ChattingDataTask(mView.getFragmentActivity(), info.getMyKey(),
                            1, info.getGroup(), null, lastMessages));
        }

        UIBCLocalLightweight.notifyChattingFinished(mView.getFragmentActivity(), info.getMyKey(), lastMessages);
    }


    /**
     * Stores the views this presenter drives and routes the panel's send button, with its @ users,
     * into sendClick.
     */
    public void setViewComponents(AbsChattingMessageAdapter mChattingMsgAdapter, ChattingStatusView mStateViewHolder, IChattingView iChattingView, RecyclerView mRecyclerView, PullToTopLoadListView mHostPanelView) {
        this.mChattingMsgAdapter = mChattingMsgAdapter;
        this.mRecyclerView = mRecyclerView;
        this.mStateViewHolder = mStateViewHolder;
        this.iChattingView = iChattingView;
        this.mHostPanelView = mHostPanelView;

        this.iChattingView.setSendClickListener(new ChattingBottomPanel.SendClickListener() {
            @Override
            public void onSendClick(List<TbChatMessages.AtUser> atUserList) {
                sendClick(atUserList);
            }
        });
    }

    private void clickSendTxtMessage(String currentEditContent, List<TbChatMessages.AtUser> atList) {
        // Empty pieces produced by splitting around images are not sent. Every sent piece also
        // clears the input.
        if (TextUtils.isEmpty(currentEditContent)) {
            return;
        }

        sendTxtMessage(currentEditContent, true, atList);
    }

    private void sendReadAck(TbGroupChatMessage msg) {
    }

    /**
     * Reflects the last TASK_CHECK_HISTORY_CHAT answer. It stays true until the first answer
     * arrives.
     */
    public boolean hasMoreHistory() {
        return hasBeforeMsg;
    }

    /**
     * Destroys the helper and unregisters the task. Both are null-checked, so calling this before
     * initial is harmless.
     */
    public void unregisterReceiver() {
        if (baseHelper != null)
            baseHelper.destroy();
        if (mChattingTask != null) {
            mChattingTask.unregister();
        }
    }

    public void getChatGroupInfo(String myPin, String groupId) {
        // Reads the group from the local database on the calling thread. A missing group leaves
        // groupInfo null and the header unchanged.
        groupInfo = GroupInfoService.queryGroupInfo(myPin, groupId);
        if (groupInfo == null) {
            return;
        }
        LogUtils.d(TAG, "getChatGroupInfo()  myPin = [" + myPin + "], groupName = [" + groupInfo.groupName + "]");
        mStateViewHolder.notifyGroupInfo(groupInfo);
    }

    /**
     * Turns upload callbacks into task work: errors start TASK_MEDIA_UPLOAD_ERROR and completions
     * start TASK_MEDIA_UPLOAD_COMPLETE, both carrying the message id and the current imageMsg.
     */
    private class MediaUploaderListener implements TBitmapUploader.TBitMapUploaderListener {

        private ChattingTask.ImageMsg imageMsg;

        public MediaUploaderListener() {
        }

        public void setMsg(ChattingTask.ImageMsg imageMsg) {
            this.imageMsg = imageMsg;
        }

        @Override
        public void onError(String userTask, String msg, String msgId, boolean isSmall) {

            // Only failures of the full-size upload show the server message; failures of the small
            // upload stay silent.
            if (!isSmall) {
                // 服务器错误消息展示
                ToastUtils.showToast(msg);

            }
            mChattingTask.startWorkById(ChattingGroupTask.TASK_MEDIA_UPLOAD_ERROR, msgId, imageMsg);


        }

        @Override
        public void onCompleted(String bizType, String key, String bucket, String msgId, boolean isSmall) {
            // The storage key, bucket and business type from the uploader are passed on, together
            // with the isSmall flag and a final false.
            mChattingTask.startWorkById(ChattingGroupTask.TASK_MEDIA_UPLOAD_COMPLETE, msgId, bizType, key, bucket, isSmall, imageMsg, false);


        }
    }
}
