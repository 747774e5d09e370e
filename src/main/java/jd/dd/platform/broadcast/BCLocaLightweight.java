package jd.dd.platform.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.util.TimeTracker;

/**
 * 本地轻量级事件广播
 */
public final class BCLocaLightweight extends BroadcastReceiver {

    /**
     * All events share this single action string and are told apart only by the KEY_EVENT extra.
     * Delivery goes through LocalBroadcastManager, so these intents stay inside this app's
     * process.
     */
    public static final String ACTION = "local.notify";
    public static final String KEY_RESULT = "key.result";
    /**
     * Every notify method puts the event name under this key. Its value is one of the EVENT_
     * constants below.
     */
    public static final String KEY_EVENT = "key";
    public static final String KEY_EVENT_ID = "key.id";
    /**
     * 事件携带的数据
     */
    public static final String KEY_VALUE = "value";
    /**
     * The numbered slots have no fixed meaning of their own. Each event decides what it puts in
     * each slot and with which type, so sender and receiver must agree per event.
     */
    public static final String KEY_VALUE2 = "value2";
    public static final String KEY_VALUE3 = "value3";
    public static final String KEY_VALUE4 = "value4";
    public static final String KEY_VALUE5 = "value5";
    public static final String KEY_VALUE6 = "value6";
    public static final String KEY_VALUE7 = "value7";
    public static final String KEY_VALUE8 = "value8";
    public static final String KEY_VALUE9 = "value9";

    public static final String KEY_MSG = "key.msg";

    public static final int RESULT_DEFAULT = 0;
    public static final int RESULT_OK = 1;
    public static final int RESULT_FAILURE = 2;
    public static final int RESULT_NO_DATA = 4;

    /**
     * 刷新--小邻居，最近联系人，工作台的未读消息数目
     */
    public static final String EVENT_REFRESH_ALL_UNREAD_MSG_COUNT = "refresh_all_unread";
    /**
     * 刷新小邻居会话列表
     */
    public static final String EVENT_UPDATE_CHATLIST_WITH_DRAFT = "update_chatlist_with_draft";
    /**
     * 更新会话列表上的未读消息数
     */
    public static final String EVENT_UPDATE_CHATLIST_UNREAD_COUNT = "update_chatlist_unread_count";
    /**
     * 完成添加联系人操作
     */
    public static final String EVENT_ADD_CONTACT = "add_contact";
    /**
     * 图片上传完成
     */
    public static final String EVENT_IMAGEUPLOAD_COMPLETE = "image_upload_complete";
    /**
     * 视频上传完成
     */
    public static final String EVENT_VIDEOUPLOAD_COMPLETE = "video_upload_complete";
    /**
     * 上传图片出错
     */
    public static final String EVENT_IMAGEUPLOAD_ERR = "image_upload_err";
    /**
     * 上传视频出错
     */
    public static final String EVENT_VIDEOUPLOAD_ERROR = "video_upload_error";
    /**
     * 开始上传图片
     */
    public static final String EVENT_IMAGEUPLOAD_CREATE = "image_upload_create";
    /**
     * 清空所有消息
     */
    public static final String EVENT_EMPTY_ALL_MSG = "empty_all_msg";
    /**
     * 退出应用
     */
    public static final String EVENT_FINISH_ACTIVITY = "finish";
    /**
     * 分享图片
     */
    public static final String EVENT_SHARE_PHOTO = "share_photo";
    /**
     * 账号信息已经加载完成
     */
    public static final String EVENT_ACCOUNT_INFO_LOADED = "account_info_loaded";
    /**
     * 清空消息
     */
    public static final String EVENT_CHAT_MESSAGE_CLEARED = "chat_message_cleared";
    /**
     * 清空会话列表
     */
    public static final String EVENT_CHAT_LIST_CLEARED = "chat_list_cleared";
    /**
     * 返回时，回复后断开重连刷新消息
     */
    public static final String EVENT_BACKTOFONT_LIFECYCLE_AND_GET_SESSION_LOG = "chat_getchatsessionlog_for_back";
    /**
     * 通告已经转换
     */
    public static final String EVENT_NOTICE_CHANGED = "notice_changed";
    /**
     * 更新联系人
     */
    public static final String EVENT_UPDATE_CONTACT_INFO = "update_contact_info";
    /**
     * 加入黑名单
     */
    public static final String EVENT_ADD_TO_BLACKLIST = "add_to_black_list";
    /**
     * 黑名单更新
     */
    public static final String EVENT_BLACKLIST_UPDATE = "blacklist_update";
    /**
     * 获取标签
     */
    public static final String EVENT_GET_LABELS = "getLabels";
    /**
     * 设置标签
     */
    public static final String EVENT_SET_LABEL = "setLabel";
    /**
     * 清空标签联系人列表
     */
    public static final String EVENT_REMOVE_ROSTER = "removeRoster";
    /**
     * 删除标签
     */
    public static final String EVENT_REMOVE_LABEL = "removeLabel";
    /**
     * 同步花名册回调
     */
    public static final String EVENT_GET_ROSTERS = "getRosters";
    /**
     * 登陆刷新
     */
    public static final String EVENT_LOGIN_SUCCESS = "login_success";
    /**
     * 开始或停止所有进度
     */
    public static final String EVENT_TOGGLE_PROGRESS = "toggle_progress";
    /**
     * 人机快捷回复
     */
    public static final String EVENT_AUTO_REPLY = "unlockGesture";
    public static final String EVENT_UNLOCK_GESTURE = "unlockGesture";
    /**
     * 组织信息更新
     */
    public static final String EVENT_ORGANIZATION_UPDATE = "organizationUpdate";
    /**
     * 找回app密码成功
     */
    public static final String EVENT_FIND_PWD_SUCCESS = "find_bac_pwd";
    /**
     * 注册app成功
     */
    public static final String EVENT_REGIST_SUCCESS = "regist_success";
    /**
     * 绑定手机成功
     */
    public static final String EVENT_BIND_PHONE_SUCCESS = "bind_phone_success";
    /**
     * ieq 框架 检测最新版本必要参数配置 方便ui直接跳转
     */
    public static final String EVENT_UPDATE = "ieq_version_control";
    /**
     * 转接之后 ui不在聊天页面 无需跳转
     */
    public static final String EVENT_TRANSFER_CLICK = "transfer_waiter";

    /**
     * 管理后台点转接后，js回调订阅ui
     */
    public static final String EVENT_TRANSFER_GROUP = "transfer_group";

    /**
     * 邻居消息推送相关:开启 or 免打扰 的事件
     */
    public static final String EVENT_CHAT_DND = "event_chat_dnd";
    /**
     * 应用类型
     */
    public static final String EVENT_REMOVE_APP_TYPE = "appType";
    /**
     * refresh quick-replay-list on the UI.
     */
    public static final String EVENT_REFRESH_QUICK_REPLAY = "refresh_quick_reply";
    /**
     * pin
     */
    public static final String EVENT_REMOVE_PIN = "pin";

    public static final String EVENT_CHATTING_START = "start_chatting";
    /**
     * key for start the conversion detected by shopId and uid.
     */
    public static final String EVENT_START_CHAT_BY_UID = "start_chat_by_uid";
    /**
     * Used as an extra key as well as a name. notifyRemoveRoster and notifyRemoveLabel store the
     * label uid under this string.
     */
    public static final String EVENT_REMOVE_LABEL_ID = "removeLabelID";
    public static final String EVENT_REVOKE_MESSAGE = "left_revoke_message";
    public static final String EVENT_DOWNLOAD_TASKER_FINISHED = "download_finished";
    public static final String EVENT_MODIFY_ROSTER = "event_modify_roster";
    public static final String EVENT_CHATTING_FINISH = "chat_finished";
    /**
     * 系统通知
     */
    public static final String EVENT_SYSTEM_NOTICE = "event_system_notice";
    /**
     * 右侧
     */
    public static final String EVENT_RIGHT_MSG_READ = "event_right_msg_read";

    public static final String EVENT_IEP_MESSAGE_HIDDEN = "iep_message_hidden";
    public static final String EVENT_IEP_ERP_SET = "iep_erp_set";
    public static final String EVENT_IEP_ERP_GET = "iep_erp_get";
    public static final String EVENT_IEP_SET_SIGNATURE = "iep_set_signature";
    public static final String EVENT_UPDATE_CHAT_LIST = "event_update_chat_list";

    public static final String EVENT_CHAT_SESSION_LOG_END = "event_chat_session_log_end";
    public static final String EVENT_GROUP_CHAT_SESSION_LOG_END = "event_group_chat_session_log_end";
    public static final String EVENT_CHAT_UI_CHANGE = "chat_ui_change";

    public static final String EVENT_NEW_MSG_NOTIFY = "new_msg_notify";

    public static final String EVENT_CHAT_TRANSLATE_RESULT = "event_chat_translate_result";

    BaseHelper mHelper;

    public BCLocaLightweight(BaseHelper helper) {
        // The helper is set only here and is used on every receive, so it must not be null.
        mHelper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every intent this receiver gets is handed to the helper unfiltered. Choosing the action
        // by KEY_EVENT and reading the matching KEY_VALUE slots is the helper's job.
        mHelper.onLocalLightweightNotify(intent);
    }

    /**
     * 刷新所有tab上的未读消息数
     */
    public static void notifyRefreshAllUnreadMsgCount(Context context, final String uid, final String appType) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_REFRESH_ALL_UNREAD_MSG_COUNT);
        intent.putExtra(KEY_VALUE, uid);
        // KEY_VALUE9 carries appType for this event and for the empty-all, message-cleared,
        // list-cleared and session-log-end events.
        intent.putExtra(KEY_VALUE9, appType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 刷新某个uid会话列表上的草稿
     *
     * @param context
     * @param uid              要刷新的用户
     * @param draft            草稿
     * @param originalWaiterId 1,未读消息如果是小二1发的，小二2就不应该刷新.
     *                         2,后台消息不应该刷新.
     */
    public static void notifyRefreshMsgListWithDraft(Context context, final String uid,
                                                     final String draft, final String originalWaiterId) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_UPDATE_CHATLIST_WITH_DRAFT);
        intent.putExtra(KEY_VALUE, uid);
        // originalWaiterId is sent as a String in KEY_VALUE2, ahead of the draft in KEY_VALUE3.
        // This differs from the parameter order.
        intent.putExtra(KEY_VALUE2, originalWaiterId);
        intent.putExtra(KEY_VALUE3, draft);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 1,刷新当前用户的、某个服务号或者uid会话列表上的尚未阅读的信息条数
     *
     * @param context
     * @param uid              要刷新的用户
     * @param originalWaiterId 1,未读消息如果是小二1发的，小二2就不应该刷新.
     *                         2,后台消息不应该刷新.
     */
    public static void notifyRefreshMsgListUnreadCount(Context context, final String uid, final String draft,
                                                       final int inc, final int originalWaiterId) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_UPDATE_CHATLIST_UNREAD_COUNT);
        intent.putExtra(KEY_VALUE, uid);
        // inc and originalWaiterId are int extras here and must be read with getIntExtra. In
        // notifyRefreshMsgListWithDraft, originalWaiterId is a String in KEY_VALUE2 and the draft
        // sits in KEY_VALUE3, so the slots are not interchangeable between the two events.
        intent.putExtra(KEY_VALUE2, inc);
        intent.putExtra(KEY_VALUE3, originalWaiterId);
        // The draft goes last, in KEY_VALUE4, after the two int values.
        intent.putExtra(KEY_VALUE4, draft);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通知添加联系人
     *
     * @param context
     * @param uid
     * @param orgId
     */
    public static void notifyAddContact(Context context, final String uid, long orgId) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_ADD_CONTACT);
        intent.putExtra(KEY_VALUE, uid);
        // orgId is a primitive long extra, so receivers read it with getLongExtra.
        intent.putExtra(KEY_VALUE2, orgId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通知图片上传结果
     *
     * @param context
     * @param uid
     * @param quality
     * @param file
     */
    public static void notifyImageUpLoadComplete(Context context, String uid, String quality, String file) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_IMAGEUPLOAD_COMPLETE);
        intent.putExtra(KEY_VALUE, uid);
        intent.putExtra(KEY_VALUE2, quality);
        intent.putExtra(KEY_VALUE3, file);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通知图片上传出错
     *
     * @param context
     * @param uid
     * @param file
     */
    public static void notifyImageUpLoadErr(Context context, String uid, String file) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_IMAGEUPLOAD_ERR);
        intent.putExtra(KEY_VALUE, uid);
        intent.putExtra(KEY_VALUE2, file);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通知开始上传图片
     *
     * @param context
     * @param uid
     */
    public static void notifyImageCreat(Context context, String uid) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_IMAGEUPLOAD_CREATE);
        intent.putExtra(KEY_VALUE, uid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通知清空所有消息
     */
    @Deprecated
    public static void notifyEmptyAllMsg(Context context, String appType) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_EMPTY_ALL_MSG);
        intent.putExtra(KEY_VALUE9, appType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 分享图片
     *
     * @param context
     * @param model
     */
    public static void notifyPhotoShare(Context context, TbChatMessages model) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_SHARE_PHOTO);
        intent.putExtra(KEY_VALUE, model);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通知ui账号信息加载
     *
     * @param context
     * @param model
     */
    public static void notifyAccountInfoLoaded(Context context, TbAccountInfo model) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_ACCOUNT_INFO_LOADED);
        intent.putExtra(KEY_VALUE, model);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通知聊天页面消息清空
     *
     * @param context
     * @param uid
     * @param originId
     * @param draft
     * @param appType
     */
    public static void notifyChatMessageCleared(Context context, String uid, String originId, String draft, String appType) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_MESSAGE_CLEARED);
        intent.putExtra(KEY_VALUE, uid);
        // Extra order differs from parameter order: draft goes to KEY_VALUE2 and originId to
        // KEY_VALUE3.
        intent.putExtra(KEY_VALUE2, draft);
        intent.putExtra(KEY_VALUE3, originId);
        intent.putExtra(KEY_VALUE9, appType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通知聊天页面列表清空
     *
     * @param context
     */
    public static void notifyChatListCleared(Context context, String appType) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_LIST_CLEARED);
        // appType is written under both KEY_VALUE and KEY_VALUE9, so a receiver reading either key
        // gets the same value.
        intent.putExtra(KEY_VALUE, appType);
        intent.putExtra(KEY_VALUE9, appType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 返回通知  断开重连刷新数据
     *
     * @param context
     */
    public static void notifyBackToFontGetSeesionLog(Context context) {
        Intent intent = new Intent(ACTION);
        // This event carries no data beyond its name, so receivers must not expect any KEY_VALUE
        // extra.
        intent.putExtra(KEY_EVENT, EVENT_BACKTOFONT_LIFECYCLE_AND_GET_SESSION_LOG);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通知通告已经转换
     *
     * @param context
     * @param noticeContent
     */
    public static void notifyNoticeChanged(Context context, String noticeContent) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_NOTICE_CHANGED);
        intent.putExtra(KEY_VALUE, noticeContent);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 更新联系人名片
     *
     * @param context
     */

    public static void notifyContactsUpdate(Context context) {
        Intent intent = new Intent(ACTION);
        // This is an event with no data, like the blacklist and label events that follow.
        intent.putExtra(KEY_EVENT, EVENT_UPDATE_CONTACT_INFO);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 加入黑名单成功
     *
     * @param context
     */
    public static void notifyAddBlackListSuccess(Context context) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_ADD_TO_BLACKLIST);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 更新黑名单
     *
     * @param context
     */
    public static void notifyBlacklistUpdate(Context context) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_BLACKLIST_UPDATE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 获取标签
     *
     * @param context
     */
    public static void notifyGetLabels(Context context) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_GET_LABELS);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 设置标签
     *
     * @param context
     */
    public static void notifySetLabel(Context context) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_SET_LABEL);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 删除标签联系人列表 或 历史联系拉黑
     *
     * @param context
     * @param labelUid
     * @param contactUid
     */
    public static void notifyRemoveRoster(Context context, String labelUid, String contactUid, String appType) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_REMOVE_ROSTER);
        // This event carries its data under the event-name constants EVENT_REMOVE_LABEL_ID,
        // EVENT_REMOVE_PIN and EVENT_REMOVE_APP_TYPE rather than the KEY_VALUE slots, and
        // receivers must read those same keys. contactUid travels under "pin".
        intent.putExtra(EVENT_REMOVE_LABEL_ID, labelUid);
        intent.putExtra(EVENT_REMOVE_PIN, contactUid);
        intent.putExtra(EVENT_REMOVE_APP_TYPE, appType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 删除标签
     *
     * @param context
     * @param uid
     */
    public static void notifyRemoveLabel(Context context, String uid) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_REMOVE_LABEL);
        // As in notifyRemoveRoster, the label uid is stored under EVENT_REMOVE_LABEL_ID, not under
        // KEY_VALUE.
        intent.putExtra(EVENT_REMOVE_LABEL_ID, uid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 同步花名册回调
     *
     * @param context
     * @param lastTs
     * @param body
     */
    public static void notifyGetRosters(Context context, Long lastTs, down_get_rosters.Body body) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_GET_ROSTERS);
        // lastTs is a boxed Long, so Java picks the Serializable overload of putExtra. A null
        // lastTs is stored as a null extra, and getLongExtra on it returns the caller's default.
        intent.putExtra(KEY_VALUE, lastTs);
        intent.putExtra(KEY_VALUE2, body);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 登陆刷新
     */
    public static void notifyLoginSucess(Context context) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_LOGIN_SUCCESS);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 开始停止所有进度
     *
     * @param context
     * @param isStart true:开始 false:停止
     */
    public static void toggleAllProgess(Context context, boolean isStart) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_TOGGLE_PROGRESS);
        // isStart is a boolean extra. When reading it with getBooleanExtra, a missing value falls
        // back to the default given there.
        intent.putExtra(KEY_VALUE, isStart);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 人机快捷回复
     *
     * @param context
     * @param uid
     */
    public static void notifyAddChatAutoReply(Context context, String uid, BaseMessage message) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_AUTO_REPLY);
        intent.putExtra(KEY_VALUE, uid);
        // The message object goes in KEY_VALUE2 after the uid in KEY_VALUE.
        intent.putExtra((KEY_VALUE2), message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 组织信息更新
     *
     * @param context
     * @param orgId
     */
    public static void notifyOrganizationUpdate(Context context, Long orgId) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_ORGANIZATION_UPDATE);
        // orgId is a boxed Long here, so a null is passed through as a null extra. In
        // notifyAddContact orgId is a primitive long and always has a value.
        intent.putExtra(KEY_VALUE, orgId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 找回密码成功
     *
     * @param context
     * @param bacouNo
     * @param pwd
     */
    public static void notifyFindPwdSucess(Context context, String bacouNo, String pwd) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_FIND_PWD_SUCCESS);
        // The account number goes in KEY_VALUE and the password in KEY_VALUE2. notifyRegistSucess
        // uses the same layout.
        intent.putExtra(KEY_VALUE, bacouNo);
        intent.putExtra(KEY_VALUE2, pwd);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 注册app成功
     *
     * @param context
     * @param bacouNo
     * @param pwd
     */
    public static void notifyRegistSucess(Context context, String bacouNo, String pwd) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_REGIST_SUCCESS);
        intent.putExtra(KEY_VALUE, bacouNo);
        intent.putExtra(KEY_VALUE2, pwd);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 绑定手机成功
     *
     * @param context
     * @param phone
     */
    public static void notifyBindPhoneSucess(Context context, String phone) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_BIND_PHONE_SUCCESS);
        intent.putExtra(KEY_VALUE, phone);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 刷新所有快捷回复
     *
     * @param context
     */
    public static void notifyRefreshQuickReplay(Context context) {
        // Delegates with catalog 0, which sends the event without any KEY_VALUE extra.
        notifyRefreshQuickReplay(context, 0);
    }

    /**
     * send a notification to refresh the list of quick-replay-list with the catalog-type.
     *
     * @param context
     * @param catalog 0 means no catalog is attached
     */
    public static void notifyRefreshQuickReplay(Context context, int catalog) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_REFRESH_QUICK_REPLAY);
        // A catalog of 0 is left out entirely, so receivers find no KEY_VALUE. Reading it with
        // getIntExtra and a default of 0 gives back 0 either way, which makes
        // notifyRefreshQuickReplay(ctx) the same as catalog 0.
        if (catalog != 0)
            intent.putExtra(KEY_VALUE, catalog);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyChatUiChange(Context context) {

        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_UI_CHANGE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * 通知转接
     *
     * @param context
     */
    public static void notifyTransfer(Context context, String uid) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_TRANSFER_CLICK);
        intent.putExtra(KEY_VALUE, uid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 通知转接到组
     *
     * @param context
     */
    public static void notifyTransferGroup(Context context, long oldWid, String uid, String waiter_name) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_TRANSFER_GROUP);
        // oldWid is a primitive long extra, while uid and waiter_name are Strings in the next two
        // slots.
        intent.putExtra(KEY_VALUE, oldWid);
        intent.putExtra(KEY_VALUE2, uid);
        intent.putExtra(KEY_VALUE3, waiter_name);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The bundle's extras go in first and KEY_EVENT is written after them, so a "key" entry inside
     * the bundle can never replace the event name. Swapping these two calls would let the bundle
     * override it.
     */
    public static void notifyStartChatting(Context context, Bundle bundle) {
        Intent intent = new Intent(ACTION);
        intent.putExtras(bundle);
        intent.putExtra(KEY_EVENT, EVENT_CHATTING_START);
        // LocalBroadcastManager.sendBroadcast only queues the intent for the main thread.
        // Receivers are not guaranteed to have handled this event when the session timer below
        // starts.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // 开始会话耗时统计
        TimeTracker.start(TimeTracker.TrackEvent.TS_SESSION);
    }

    /**
     * 视频上传异常
     *
     * @param context
     * @param uuid
     * @param err
     */
    public static void notifyVideoUpLoadErr(Context context, String uuid, String err) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_VIDEOUPLOAD_ERROR);
        intent.putExtra(KEY_VALUE, uuid);
        intent.putExtra(KEY_VALUE2, err);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyVideoUpLoadComplete(Context context, String uuid, String url) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_VIDEOUPLOAD_COMPLETE);
        intent.putExtra(KEY_VALUE, uuid);
        intent.putExtra(KEY_VALUE2, url);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 下载完成
     *
     * @param context
     * @param uuid
     * @param path
     */
    public static void notifyDownloadTaskerFinished(Context context, String uuid, String path) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_DOWNLOAD_TASKER_FINISHED);
        intent.putExtra(KEY_VALUE, uuid);
        intent.putExtra(KEY_VALUE2, path);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 收回消息,通知到左侧会话列表,刷新显示
     *
     * @param context
     * @param level      SESSION, ECOLOGICAL_SYSTEM, ALL
     * @param id         SESSION(dialogId), ECOLOGICAL_SYSTEM(appType), ALL(useless)
     * @param dialogGuid 要撤销的消息的uuid
     */
    public static void notifyRevokeMessage(Context context, String level, String id, String dialogGuid) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_REVOKE_MESSAGE);
        // level selects how id is read: a dialog id for SESSION, an appType for ECOLOGICAL_SYSTEM,
        // and unused for ALL. dialogGuid names the revoked message.
        intent.putExtra(KEY_VALUE, level);
        intent.putExtra(KEY_VALUE2, id);
        intent.putExtra(KEY_VALUE3, dialogGuid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送背调，拒绝，转接等消息后，发送该广播，通知到聊天界面和左侧列表，实时更新信息
     *
     * @param context
     * @param body
     */
    public static void notifyModifyRoster(Context context, down_modify_roster.Body body) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_MODIFY_ROSTER);
        intent.putExtra(KEY_VALUE, body);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifySystemNotice(Context context, TbNotice message) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_SYSTEM_NOTICE);
        // The notice travels in KEY_VALUE2, and KEY_VALUE is left unset for this event.
        intent.putExtra(KEY_VALUE2, message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 右侧-发消息 收到服务器回复的，自动读取的事件
     *
     * @param context
     * @param messages 收到的消息列表
     */
    public static void notifyRightMsgRead(Context context, msg_read_ack messages) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_RIGHT_MSG_READ);
        intent.putExtra(KEY_VALUE, messages);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 用发出的消息来更新左侧list--第一条的数据
     *
     * @param context
     * @param message
     * @param toMyself
     */
    public static void notifyUpdateChatList(Context context, TbChatMessages message, boolean toMyself, String append) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_UPDATE_CHAT_LIST);
        intent.putExtra(KEY_VALUE, message);
        // toMyself is a boolean extra in KEY_VALUE2 and is read with getBooleanExtra.
        intent.putExtra(KEY_VALUE2, toMyself);
        // KEY_VALUE9 here holds the append text, not an appType as in the other events that use
        // this slot.
        intent.putExtra(KEY_VALUE9, append);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 一对一 会话消息同步完毕
     */
    public static void notifyChatSessionLogEnd(Context context, final String appType) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_SESSION_LOG_END);
        // As in notifyChatListCleared, appType is stored under both KEY_VALUE and KEY_VALUE9.
        intent.putExtra(KEY_VALUE, appType);
        intent.putExtra(KEY_VALUE9, appType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 消息推送 开启 or 免打扰
     */
    public static void notifyChatDnd(String uid, String uuid) {

        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_DND);
        intent.putExtra(KEY_VALUE, uid);
        intent.putExtra(KEY_VALUE2, uuid);
        // This method takes no Context and always broadcasts through the application object from
        // DDApp, so callers without a Context can use it.
        LocalBroadcastManager.getInstance(DDApp.getApplication()).sendBroadcast(intent);
    }

    /**
     * 群聊 会话消息同步完毕
     */
    public static void notifyGroupChatSessionLogEnd(Context context, final String uid) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_GROUP_CHAT_SESSION_LOG_END);
        intent.putExtra(KEY_VALUE, uid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 轻量级广播，用于翻译回调
     *
     * @param context
     * @param body
     */
    public static void notifyChatTranslateResult(Context context, chat_translate_result.Body body) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_EVENT, EVENT_CHAT_TRANSLATE_RESULT);
        intent.putExtra(KEY_VALUE, body);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
