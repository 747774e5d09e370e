/*
 * Static helpers for the chat UI: they pick display names for users, sessions and messages, sort
 * messages and accounts into kinds, and build text for the UI such as revoke notices, search tips
 * and card labels. Every name path (database row, cursor, user entity, chat-list entry) ends in
 * getNameByAppType, which asks the UiFlavorsManager singleton first and only then applies its own
 * note/nickname/pin order. Waiter keys are split and built through LogicUtils, and CommonUtil
 * turns a pin and app into a combined app pin. The class holds no mutable state, so its methods
 * can be called in any order.
 */
package jd.dd.waiter.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import dd.ddui.R;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.ChatListUserRelatedEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class LogicHelper {

    /**
     * Log tag for the error and info lines written by isOfflineByPin, getCardNameByNativeId and
     * copyText.
     */
    private static final String TAG = LogicHelper.class.getSimpleName();

    public static boolean isCustomer(String pin) {
        return UiFlavorsManager.getInstance().isCustomer(null, pin);
    }

    public static boolean isWorkmate(String pin) {
        return UiFlavorsManager.getInstance().isWorkmate(null, pin);
    }

    public static boolean isEEUser(String app) {
        // Only these three exact app strings count; a null or any other value gives false.
        return TextUtils.equals(app, "ee") || TextUtils.equals(app, "th.ee") || TextUtils.equals(app, "id.ee");
    }

    public static boolean isJDWaier(String pin) {
        return TextUtils.equals(pin, "jd.waiter");
    }

    /**
     * 从数据库中获取 名称, 这个名称是 根据 客服/顾客 决定,
     * ::备注->昵称->账户::::或::::备注->账户
     *
     * @param context 上下文
     * @param myKey 数据归属的当前客服
     * @param appPin 会话的pin
     * @return 名称, 如果找不到,返回 ""
     */
    public static String getNameFromDB(Context context, String myKey, String appPin) {
        // A null context or an empty key or pin skips the database query and gives "", the same as
        // when no user row matches.
        if (null != context && !TextUtils.isEmpty(myKey) && !TextUtils.isEmpty(appPin)) {
            UserEntity userEntity = UserService.queryByAppPin(context, myKey, appPin);
            return null == userEntity ? "" :
                    getNameByAppType(myKey, userEntity.getAppType(), userEntity.getNote(), userEntity.getNickname(),
                            userEntity.getDdAccount(), userEntity.getUserPin());
        }
        return "";
    }

    /**
     * 根据用户对象 获取用户名称 :备注->昵称->账号
     *
     * @return 用户 名称
     */
    public static String getNameWithChatList(ChatListUserRelatedEntity sessionEntity) {
        // Checks are made in order: system-notice account, group system message, message sent by
        // us, and only then the peer's display name.
        if (null == sessionEntity) {
            return "";
        }
        // Any exception while reading the configured server is swallowed, so the method goes on to
        // the later checks instead of failing.
        try {
            if (isSystemNotice(sessionEntity.getTargetUserPin())) {
                return DDApp.getApplication().getResources().getString(R.string.dd_system_notice);
            }
        } catch (Exception e) {
        }

        if (TextUtils.equals(sessionEntity.getMsgKind(), "group_sys_msg")) {
            return DDApp.getApplication().getString(R.string.dd_title_group_system_message);
        }

        // When the last message was sent by this waiter, the name shown is the waiter's own pin
        // taken from myKey.
        if(sessionEntity.getIsSent() == 1){
           return getWaiterPinFromKey(sessionEntity.getMyKey());
        }

        // When the peer sent the last message, the name comes from note, nickname and account; a
        // message from a third party shows that sender's raw pin instead.
        return  TextUtils.equals(sessionEntity.getTargetUserPin(), sessionEntity.getMsgFromPin()) ? getNameByAppType(sessionEntity.getMyKey(),
                sessionEntity.getTargetUserApp(), sessionEntity.getNote(), sessionEntity.getNickname(),
                sessionEntity.getDdAccount(), sessionEntity.getTargetUserPin()) : sessionEntity.getMsgFromPin();
    }

    /**
     * 根据用户对象 获取用户名称 :备注->昵称->账号
     *
     * @param messageEntity 消息对象
     * @return 用户 名称
     */
    public static String getNameWithChatList(Context context, TbChatMessages messageEntity) {
        // A missing key returns early, because the waiter pin below is derived from it.
        if (null == messageEntity || null == messageEntity.myKey) {
            return "";
        }
        String waiterPin = getWaiterPinFromKey(messageEntity.myKey);
        String pin = messageEntity.from2;
        // A message sent by the waiter themself, with case ignored, shows the waiter pin and needs
        // no database lookup.
        if(waiterPin.equalsIgnoreCase(pin)){
            return waiterPin;
        }
        //发送方是会话对方
        if (TextUtils.equals(CommonUtil.getPinFromAppPin(messageEntity.app_pin, messageEntity.app), pin)) {
            return getNameFromDB(context, messageEntity.myKey, messageEntity.app_pin);
        } else if (TextUtils.equals("@im.jd.com", pin)
                || TextUtils.equals("jdserver.com", pin)) {
            return DDApp.getApplication().getResources().getString(R.string.dd_system_message);
        } else {
            return pin;
        }
    }

    /**
     * 根据用户对象 获取用户名称 :备注->昵称->账号
     *
     * @param userEntity 用户对象
     * @return 用户 名称
     */
    public static String getNameByUserEntity(UserEntity userEntity) {
        return null == userEntity ? "" : getNameByAppType(userEntity.getMyKey(), userEntity.getAppType(), userEntity.getNote(),
                userEntity.getNickname(), userEntity.getDdAccount(), userEntity.getUserPin());
    }

    /**
     * 根据用户类型 获取用户名称 :备注->昵称->账号
     *
     * @param appType 用户类型
     * @param note 用户备注
     * @param nickName 用户昵称
     * @param ddId 用户账号
     * @param userPin 用户账号pin
     * @return 用户 名称
     */
    public static String getNameByAppType(String vid, String appType, String note, String nickName, String ddId, String userPin) {
        // A non-empty name from the flavor manager always wins, so the switch below is only a
        // fallback.
        String name = UiFlavorsManager.getInstance().getCustomerShowName(vid, appType, note, nickName, ddId, userPin, null);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // With a flavor name missing and no app type, the result is "" even when note or pin are
        // set.
        if (TextUtils.isEmpty(appType)) {
            return "";
        }
        switch (appType) {
            case "ee":
            case "th.ee":
            case "id.ee":
                // For the three "ee" types the order is note then nickname, and the account pin is
                // never used. With both empty the result is "".
                return !TextUtils.isEmpty(note) ? note :
                        !TextUtils.isEmpty(nickName) ? nickName : "";

            case "im.customer":
            case "im.waiter":
            case "th.customer":
            case "th.waiter":
            case "id.customer":
            case "id.waiter":
                // For the customer and waiter app types the pin comes before the nickname. For
                // example, note "", userPin "u1" gives "u1"; with both empty the nickname is
                // returned, which may itself be empty or null.
                return !TextUtils.isEmpty(note) ? note :
                        !TextUtils.isEmpty(userPin) ? userPin : nickName;

            default:
                // For any other type the order is note, nickname, pin. Here the pin is the last
                // fallback and can be returned as null.
                return !TextUtils.isEmpty(note) ? note :
                        !TextUtils.isEmpty(nickName) ? nickName : userPin;
        }
    }

    /**
     *  获取用户  性别
     * @param context 上下文
     * @param type 用户 类型
     * @return 性别
     */
    public static String genderText(Context context, String type) {
        // Codes "0" and "1" map to the two gender strings, and any other non-empty code maps to
        // the unknown string.
        if (TextUtils.isEmpty(type) || null == context) {
            return "";
        }
        if (TextUtils.equals("0", type)) {
            return context.getString(R.string.dd_user_man);
        } else if (TextUtils.equals("1", type)) {
            return context.getString(R.string.dd_user_woman);
        } else {
            return context.getString(R.string.dd_user_unknown);
        }
    }

    /**
     * 判断是不是系统通知 账号
     */
    public static boolean isSystemNotice(String userPin) {
        // A pin is a system notice when it equals the server name from ConfigCenter exactly; null
        // only matches when the server is also null.
        return TextUtils.equals(userPin, ConfigCenter.getServer());
    }

    /**
     * 获取系统消息服务器 pin
     */
    public static String getServerAppPin(String appType) {
        // Joins the configured server name with the client app for the given type into one app
        // pin.
        return CommonUtil.formatAppPin(ConfigCenter.getServer(), ConfigCenter.getClientApp(appType));
    }

    /**
     * 从cursor中获得名称
     */
    public static String getNameByCursor(Cursor cursor, String myKey, String appType, String userPin) {
        // Column lookups by name may throw if the cursor lacks a column. The catch turns that, or
        // any other read error, into "".
        try {

            if (null != cursor) {
                String nickname = cursor.getString(cursor.getColumnIndex("contact_user_nickname"));
                String ddAccount = cursor.getString(cursor.getColumnIndex("contact_user_dd_account"));
                String note = cursor.getString(cursor.getColumnIndex("contact_user_remarks_note"));
                return getNameByAppType(myKey, appType, note, nickname, ddAccount, userPin);
            }

        } catch (Exception e) {
        }

        return "";
    }

    /*
     * 获取用户标记图片
     */
    public static int getUserMarkDrawableResId(int isPlus, int isExclusive) {
        // The exclusive flag has priority: 1 and 2 pick their own icons whatever isPlus is. Only
        // other exclusive values fall through to the plus check.
        switch (isExclusive) {
            case 1://  己方专属
                return R.drawable.dd_icon_exclusive_self;
            case 2://  对方专属
                return R.drawable.dd_icon_exclusive_other;
            default:
                // isPlus 1 and 2 share the plus icon. 0 and any unknown value return 0, which
                // means no icon.
                switch (isPlus) {
                    case 0:  //普通用户
                        return 0;
                    case 2://  加V用户
                    case 1://  加V用户
                        return R.drawable.dd_icon_plus;
                    default:
                        return 0;
                }

        }
    }

    /**
     * Answers true (offline) whenever the check cannot be done, so callers treat an unknown state
     * as offline.
     */
    public static boolean isOfflineByPin(String key) {
        if (TextUtils.isEmpty(key)) {
            LogUtils.e(TAG, "ERROR: isOfflineByPin key is null!!! TCP状态:" + LogUtils.currentState());
            return true;
        }

        // A key with no waiter registered in WaiterManager counts as offline.
        Waiter waiter = WaiterManager.getInstance().getWaiter(key);
        if (null == waiter) {
            LogUtils.e(TAG, "ERROR: isOfflineByPin waiter is null!!! TCP状态:" + LogUtils.currentState());
            return true;
        }

        // The network check comes before the waiter state, so a waiter still marked online shows
        // as offline when the device has no network.
        if (!CommonUtil.isNetworkAvailable()) {
            LogUtils.e(TAG, "ERROR: isOfflineByPin network unavailable!!! TCP状态:" + LogUtils.currentState());
            return true;
        }

        boolean isOffline = waiter.getState().isOffLine();

        if (isOffline) {
            LogUtils.i(TAG, "ERROR: isOfflineByPin waiter state is offline.  TCP状态:" + LogUtils.currentState());
        }
        return isOffline;
    }

    /**
     * 是否是聊天消息
     */
    public static boolean isChatMessage(BaseMessage baseMessage) {
        // Only the exact type strings "chat_message" and "staff_message" count as chat.
        return baseMessage.type.equals("chat_message")
                || baseMessage.type.equals("staff_message");
    }

    /**
     * 获取消息对象对象
     */
    public static TbChatMessages pickChatMessageBody(BaseMessage baseMessage) {
        // Types are tested in the order chat_message_43, staff_message, chat_message, and the body
        // of the first match is returned. Any other message type gives null.
        return baseMessage instanceof chat_message_43 ?
                ((chat_message_43) baseMessage).body :
                baseMessage instanceof staff_message ?
                        ((staff_message) baseMessage).body :
                        baseMessage instanceof chat_message ?
                                ((chat_message) baseMessage).body :
                                null;
    }

    /**
     * 撤回单聊消息显示内容
     *
     * @param context 上下文
     * @param isSelf 是否自己撤回的
     * @param appPin 消息所属的 会话pin
     * @param fromPin 真正消息内容的 发送pin
     * @return 需要显示的 内容
     */
    public static String getRevokeContent(Context context, int isSelf, String appPin, String fromPin) {
        // isSelf 1 gives the self-revoke text. Otherwise, if the sender is the session peer
        // (appPin equals fromPin), the peer text is used; a third sender's pin is formatted into
        // the third-party template.
        return booleanInt(isSelf)  ? context.getResources().getString(R.string.dd_revoke_self) :
                TextUtils.equals(appPin, fromPin) ? context.getResources().getString(R.string.dd_revoke_other) :
                        context.getResources().getString(R.string.dd_revoke_third, fromPin);
    }


    /**
     * 撤回群消息显示内容
     *
     * @param context 上下文
     * @param isSelf 是否自己撤回的
     * @param pin 撤回消息的发送pin
     * @return 需要显示的 内容
     */
    public static String getGroupRevokeContent(Context context, int isSelf, String pin) {

        // In groups there is no peer case: anyone other than ourselves gets the third-party
        // template with their pin.
        return booleanInt(isSelf)  ? context.getResources().getString(R.string.dd_revoke_self) :
                context.getResources().getString(R.string.dd_revoke_third, pin);

    }

    /**
     * 跳转到聊天界面
     */
    public static void searchToChatting(Context mContext, String myKey, String keywords, SearchResultPojo dataBean) {
        // A null result or an empty key does nothing at all. Missing pin or app data only writes
        // an error log.
        if (dataBean != null && !TextUtils.isEmpty(myKey)) {
            String contactsPin = dataBean.getContactsPin();
            String contactsApp = dataBean.getContactsApp();
            if (!TextUtils.isEmpty(contactsApp) && !TextUtils.isEmpty(contactsPin)) {
                //不能选择自己
                if (CommonUtil.formatAppPin(contactsPin, contactsApp).equalsIgnoreCase(CommonUtil.formatAppPin(getWaiterPinFromKey(myKey), getWaiterAppIdFromKey(myKey)))) {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.dd_tips_can_not_choose_myself), Toast.LENGTH_SHORT);
                    return;
                }
                //打开聊天界面
                Bundle args = null;
                // Arguments are built only when the hit has a message id. A contact hit opens the
                // chat with null args, and the keyword is then not passed.
                if (!TextUtils.isEmpty(dataBean.getMsgId())) {
                    args = new Bundle();
                    //设置消息id，跳转到聊天界面后，自动定位消息上屏
                    args.putSerializable("bundle_key_msg_id", dataBean.getMsgId());
                    //搜索关键字,跳转到聊天界面后，需要关键字进行高亮显示
                    args.putSerializable("bundle_key_search_keyword", keywords);
                }

                UIHelper.showChatActivity(mContext, myKey, contactsPin, contactsApp, isWorkmate(contactsApp), args);

            } else {
                LogUtils.e("ERROR：toChattingFragment 参数不全，app:" + contactsApp + ",pin:" + contactsPin);
            }

        }
    }

    /**
     * 获取 搜索 提示语
     */
    public static SpannableString getSearchResultTips(Context context, int sizeCount, String inputStr, boolean isChat) {


        // The chosen template gets sizeCount and inputStr as format arguments.
        int templateResId = isChat ? R.string.dd_search_chat_result_tips : R.string.dd_search_contacts_result_tips;

        Resources resources = context.getResources();
        String tips = resources.getString(templateResId, sizeCount, inputStr);

        // The highlight covers the text between the first and last double quote. For example, in
        // Found 3 results for "abc" the span goes from just after the first quote to just before
        // the last one, so only abc is colored.
        int start = tips.indexOf("\"") + 1;
        int end = tips.lastIndexOf("\"");

        SpannableString spannableString = new SpannableString(tips);
        ForegroundColorSpan colorSpanColur = new ForegroundColorSpan(context.getResources().getColor(R.color.dd_search_hight_light));
        spannableString.setSpan(colorSpanColur, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * 商卡特殊处理
     */
    public static String getCardNameByNativeId(Context context, String cardType) {
        // A null context returns "" here too, before the default template is read, so callers get
        // "" rather than the template text.
        if (context == null) {
            return "";
        }
        return getCardNameByNativeId(context, cardType, context.getResources().getString(R.string
                .dd_last_text_template2));
    }

    /**
     * 商卡特殊处理
     */
    public static String getCardNameByNativeId(Context context, String cardType, String defaultText) {
        try {
            if (context == null) {
                return "";
            }
            // An empty card type returns the caller's default text. An unknown type falls out of
            // the switch to the same default.
            if (TextUtils.isEmpty(cardType)) {
                return defaultText;
            }
            //商卡类型
            switch (cardType) {
                case "40100081":
                    return context.getResources().getString(R.string.exclusive_coupon);
                case "40100085":
                    return context.getResources().getString(R.string.exclusive_good);
                case "40100082":
                    return context.getResources().getString(R.string.exclusive_active);
                case "40100101":
                    return context.getResources().getString(R.string.exclusive_order_confirm);
                case "00020010":
                    return context.getResources().getString(R.string.exclusive_late_delivery);
                case "40100072":
                    return context.getResources().getString(R.string.exclusive_logistics_track);
                case "red_packet":
                    return context.getResources().getString(R.string.dd_chat_list_kind_red_packet);
            }
        }catch (Exception e){
            // A resource lookup failure is logged, and the method then returns the default text.
            LogUtils.e(TAG,e);
        }

        return defaultText;
    }

    /**
     * 系统消息,消息列表显示特殊处理
     */
    public static String getContentWithSys(Context context, String msgSubType, String defaultText) {
        if (context == null) {
            return "";
        }

        // Only sub-type "2" is replaced; every other sub-type keeps the given text.
        if (TextUtils.equals(msgSubType, "2")) { //红包消息
            return context.getResources().getString(R.string.dd_red_packet_sys_chat_list);
        }

        return defaultText;
    }

    /**
     * 消息列表最后一条消息 的价格显示处理
     */
    public static String getOptPrice(Context context, String defaultPrice) {
        return UiFlavorsManager.getInstance().getOptPrice(context, defaultPrice);
    }

    /**
     * 判断是不是正确的消息
     *
     * @param tbChatMessages 消息
     * @return true 接收方是当前可见 会话
     */
    public static boolean isRightMsg(TbChatMessages tbChatMessages) {
        // Group messages are right when we sent them. Single-chat messages are right when they are
        // addressed to the session peer.
        if (null == tbChatMessages) {
            return false;
        }

        if (MessageUtil.isGroupMessage(tbChatMessages)) {  //群聊消息
            return isRightMsgGroup(tbChatMessages);
        }

        if (TextUtils.isEmpty(tbChatMessages.to2)) { // 无接收方
            return false;
        }
        // 接收方是 会话对方
        return LogicUtils.comparePins(CommonUtil.getPinFromAppPin(tbChatMessages.app_pin, tbChatMessages.app), tbChatMessages.to2);
    }

    public static boolean isRightMsgGroup(TbChatMessages tbChatMessages) {
        if(null == tbChatMessages){
            return false;
        }
        // The pin of the waiter who owns the message is checked against the sender pin.
        return LogicUtils.comparePins(getWaiterPinFromKey(tbChatMessages.myKey), tbChatMessages.from2);
    }

    public static boolean isGroupChat(TbChatMessages tbChatMessages){
        return MessageUtil.isGroupMessage(tbChatMessages);
    }

    /**
     * 是否是留言消息
     */
    public static int isLeaveMsg(String msgKind) {
        // Returns 1 or 0 rather than a boolean; both "chat_leave_msg" and "leave_msg" count.
        return TextUtils.equals(msgKind, "chat_leave_msg") || TextUtils.equals(msgKind, "leave_msg") ? 1 : 0;
    }


    public static boolean isGroupChatSwitchOpen(String vid) {
        try {
            // Any exception from the switch lookup is read as "switch off".
            return MessageUtil.isGroupSwitchOpen(vid);
        } catch (Exception e) {
            // 获取失败时按未开启处理
            return false;
        }
    }

    /**
     * 获取默认 头像资源Id
     * @param myKey 自己
     * @param pin 消息 pin
     * @param userPin 头像 pin
     * @return 默认 头像
     */
    public static int getDefaultAvatarResId(String myKey, String pin, String userPin) {
        // The system-notice check uses the message pin. The customer check uses the avatar pin
        // together with myKey, and everyone else gets the waiter avatar.
        if (isSystemNotice(pin)) {
            return R.drawable.dd_icon_system_msg;
        } else {
            if(UiFlavorsManager.getInstance().isCustomer(myKey, userPin)){
                return R.drawable.ic_dd_default_avatar;
            }
            return R.drawable.ic_dd_default_waiter_avatar;
        }
    }

    /**
     *
     * @param pin 客服pin
     * @param appId  客服 appid
     * @return 客服 key
     */
    public static String formatWaiterKey(String pin, String appId) {
        return LogicUtils.formatWaiterKey(pin, appId);
    }

    /**
     *
     * @param key 客服key
     * @return 客服 pin
     */
    public static String getWaiterPinFromKey(String key) {
        return LogicUtils.getWaiterPinFromKey(key);
    }

    public static String getWaiterAppIdFromKey(String key) {
        return LogicUtils.getWaiterAppIdFromKey(key);
    }

    /**
     * 获取客服 显示用名称
     * @param key 客服key
     * @return 显示名称
     */
    public static String getWaiterShowName(String key) {
        // A non-empty flavor name is used first; otherwise the bare pin taken from the key is
        // shown.
        String showName = UiFlavorsManager.getInstance().getWaiterShowName(key);
        if(!TextUtils.isEmpty(showName)){
            return showName;
        }
        return getWaiterPinFromKey(key);
    }


    /**
     *  剪切板工具类
     * @return 是否成功
     */
    public static boolean copyText(Context context, String content) {
        if (null == context) {
            return false;
        }
        try {
            // Any failure, including a null clipboard service that throws when used, is logged and
            // reported as false.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries an empty label and only the plain text.
            ClipData clip = ClipData.newPlainText("", content);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return false;
        }
    }


    public static boolean booleanInt(int param) {
        // Only exactly 1 is true; 0, 2 or negative values are all false.
        return param == 1;
    }

    public static int intBoolean(boolean param) {
        return param ? 1 : 0;
    }

    /**
     * 自动回复
     *
     * @param auto 是否为自动回复
     * @return true 是自动回复
     */
    public static boolean isAutoReply(int auto) {
        // Only the value 3 marks an auto reply; every other value gives false.
        return auto == 3;
    }


    /**
     * 群聊
     *
     * @param isGroup 是否为群组消息
     * @return true 为群聊
     */
    public static boolean isGroupChat(int isGroup) {
        // Only 1 counts as a group; this overload reads a stored flag, while the TbChatMessages
        // overload asks MessageUtil.
        return isGroup == 1;
    }

}
