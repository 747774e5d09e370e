/*
 * Binds chat message rows to views in a list adapter and handles taps, long presses and voice
 * playback for them. createView inflates a layout chosen by view type, setupViewItem looks up that
 * layout's child views into fields, and fillViewItem fills them from the message at the same
 * position in the adapter's item list. Because the fields are filled by lookup, setupViewItem must
 * run on a view before fillViewItem. Selection state for reporting lives in the ReportHelper
 * singleton, and playback and deletion are handed to the AbsChattingMessageAdapter passed in.
 */
package jd.dd.waiter.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.utils.FileUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.utils.LocaleThemeManager;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.v2.gui.widgets.LinkMovementClickMethod;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

@Deprecated
public class ChattingViewHolder extends BaseViewHolder<TbChatMessages> implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = ChattingViewHolder.class.getSimpleName();
    /**
     * Supplies the keys read once in the constructor: the account key, and the peer uid, group id
     * and app of the open chat.
     */
    private final ChattingUserInfo chattingUserInfo;
    protected Activity mContext;
    protected List<TbChatMessages> mItems;
    protected LayoutInflater mInflater;
    private AbsChattingMessageAdapter newAdapter;
    private String myKey;
    /**
     * mGid being non-null is what lets sender names show on received voice messages in
     * fillViewItem.
     */
    private String mUid, mGid, mApp;
    /**
     * Shared playback state: the click handler in fillVoiceMsg stops the animation on this view,
     * if any, and records the tapped position before starting a new clip.
     */
    View currentAnimationAudioPlayingView = null;
    String currentAnimationAudioPlayingMsgId = null;
    int currentPlayAudioMsgPosition = -1;
    ImageView msgSendFailStatus;
    ProgressBar chat_message_image_send_pb, msgSendStatePb;
    TextView mShakeText;
    CheckBox rightMsgSelectCb;
    CheckBox leftMsgSelectCb;
    TextView chat_message_prompt;
    View chat_message_prompt_line;
    /**
     * 聊天内容的主体部分
     */
    TextView chat_message;
    /**
     * 消息时间
     */
    TextView message_time;
    /**
     * 头像
     */
    ImageView contact_avatar;
    /**
     * 语音长度
     **/
    TextView audioPlayTime;
    /**
     * 播放语音
     */
    ImageView audio_massage;
    // 语音未读提示
    ImageView audio_massage_unread_tip;
    /**
     * 接收用户名称
     **/
    TextView message_user_nameR;
    /**
     * 语音播放背景
     */
    View audio_massage_bg;
    /**
     * Used by the long-press menu to switch between earpiece-style MODE_IN_CALL and MODE_NORMAL.
     */
    AudioManager audioManager;
    /**
     * 左边文本消息容器
     */
    View chat_message_content_text_ll;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     * mItems is taken from newAdapter.items(), and every position handed to the setup, fill and
     * click methods indexes that list.
     */
    public ChattingViewHolder(View convertView, ChattingUserInfo chattingUserInfo, Context context, AbsChattingMessageAdapter newAdapter) {
        super(context, convertView);
        this.chattingUserInfo = chattingUserInfo;
        mContext = (Activity) context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        myKey = chattingUserInfo.getMyKey();
        mUid = chattingUserInfo.getmCurrentChattingUID();
        mGid = chattingUserInfo.getmCurrentChattingGID();
        mApp = chattingUserInfo.getmCurrentChattingApp();
        this.newAdapter = newAdapter;
        mItems = newAdapter.items();
    }

    /**
     * Picks one of five layouts by view type: 13 shake, 2 right voice, 8 left voice, 9 or 18 left
     * text, anything else the not-supported layout. This mapping must stay in step with the switch
     * in setupViewItem, or the view lookups there return null for the wrong layout.
     */
    public static View createView(LayoutInflater inflater, int viewType, ViewGroup parent) {
        View convertView;
        if (13 == viewType) {
            convertView = inflater.inflate(R.layout.dd_chatting_msg_item_shake, parent, false);
        } else if (2 == viewType) {
            convertView = inflater.inflate(R.layout.dd_chatting_msg_item_right_voice_msg, parent, false);
            View chatMessageLl = convertView.findViewById(R.id.chat_message_audio_right_ll);
            LocaleThemeManager.changeBackRes(chatMessageLl, R.drawable.dd_chat_message_bg_to_selector);
        } else if (8 == viewType) {
            convertView = inflater.inflate(R.layout.dd_chatting_msg_item_left_voice_msg, parent, false);

            View chatMessageLl = convertView.findViewById(R.id.chat_message_audio_left_ll);
            LocaleThemeManager.changeBackRes(chatMessageLl, R.drawable.dd_chat_message_bg_from_selector);
        } else if (18 == viewType || 9 == viewType) {
            // Types 9 and 18 share the left text layout; its text color and both bubble
            // backgrounds are reset through LocaleThemeManager so they follow the current theme.
            convertView = inflater.inflate(R.layout.dd_chatting_msg_item_left_text_msg, parent, false);
            View chatMessage = convertView.findViewById(R.id.chat_message_content_left_tv);
            ((TextView) chatMessage).setTextColor(DDApp.getApplication().getResources().getColor(R.color.dd_chat_message_from_text));
            LocaleThemeManager.changeBackRes(chatMessage, R.drawable.dd_chat_message_bg_from_selector);
            View chatMessageLl = convertView.findViewById(R.id.chat_message_left_translate_rl);
            LocaleThemeManager.changeBackRes(chatMessageLl, R.drawable.dd_chat_message_bg_from_selector);
        } else {
            convertView = inflater.inflate(R.layout.dd_chatting_msg_item_not_support, parent, false);
        }
        return convertView;
    }

    /**
     * Looks up child views for the message type at this position and stores them in fields; types
     * that have no checkbox leave those fields null, which initCheckbox relies on.
     */
    public void setupViewItem(View convertView, int position) {
        TbChatMessages msg = mItems.get(position);
        LogUtils.v(TAG, "setupViewItem() called with: msg = [" + msg.msgid + "] content = [" + msg.content + "]");
        switch (msg.msg_type) {
            case 13:
                initShake(convertView);
                break;
            case 9:
            case 18:
                initLeftText(convertView);
                break;
            case 2:
                initRightVoice(convertView);
                break;
            case 8:
                initLeftVoice(convertView);
                break;
            default:
                initNotSupportMsg(convertView);
                break;
        }
        // Runs after the type switch so that only the checkboxes just found, if any, get their
        // visibility set.
        initCheckbox();
    }

    /**
     * Binds the left text layout, including the container that fillLeftNotSupport makes clickable.
     */
    private void initLeftText(View view) {
        leftMsgSelectCb = (CheckBox) view.findViewById(R.id.chat_message_left_checkbox);
        message_time = (TextView) view.findViewById(R.id.chat_message_item_text_sendtime_left_tv);
        message_user_nameR = (TextView) view.findViewById(R.id.chat_message_user_name_left_tv);
        contact_avatar = (ImageView) view.findViewById(R.id.chat_message_user_avatar_left_iv);
        chat_message = (TextView) view.findViewById(R.id.chat_message_content_left_tv);
        chat_message_prompt_line = view.findViewById(R.id.chat_message_item_text_prompt_line);
        chat_message_prompt = (TextView) view.findViewById(R.id.chat_message_content_left_prompt);
        chat_message_content_text_ll = view.findViewById(R.id.chat_message_content_text_left_ll);
    }

    /**
     * The right voice layout is the only one that binds the send progress bar and failure icon
     * read by setItemPbStatus.
     */
    private void initRightVoice(View view) {
        rightMsgSelectCb = (CheckBox) view.findViewById(R.id.chat_message_right_checkbox);
        message_time = (TextView) view.findViewById(R.id.chat_message_item_voice_sendtime_right_tv);
        contact_avatar = (ImageView) view.findViewById(R.id.chat_message_user_avatar_right_iv);
        audio_massage_bg = view.findViewById(R.id.chat_message_audio_right_ll);
        audio_massage = (ImageView) view.findViewById(R.id.chat_message_audio_right_iv);
        audioPlayTime = (TextView) view.findViewById(R.id.chat_message_audio_playtime_right_tv);
        msgSendFailStatus = (ImageView) view.findViewById(R.id.chat_message_right_send_fail_iv);
        msgSendStatePb = (ProgressBar) view.findViewById(R.id.chat_message_right_send_pb);
    }

    /**
     * Binds the left voice layout, including the unread tip that setLeftVoiceLength shows or
     * hides.
     */
    private void initLeftVoice(View view) {
        leftMsgSelectCb = (CheckBox) view.findViewById(R.id.chat_message_left_checkbox);
        message_time = (TextView) view.findViewById(R.id.chat_message_item_voice_sendtime_left_tv);
        message_user_nameR = (TextView) view.findViewById(R.id.chat_message_user_name);
        contact_avatar = (ImageView) view.findViewById(R.id.chat_message_user_avatar_left_iv);
        audio_massage_bg = view.findViewById(R.id.chat_message_audio_left_ll);
        audio_massage = (ImageView) view.findViewById(R.id.chat_message_audio_left_iv);
        audio_massage_unread_tip = (ImageView) view.findViewById(R.id.chat_message_audio_unread_tip_left_iv);
        audioPlayTime = (TextView) view.findViewById(R.id.chat_message_audio_playtime_left_tv);
    }

    private void initShake(View view) {
        mShakeText = (TextView) view.findViewById(R.id.chatting_msg_item_shake);
    }

    /**
     * Reuses chat_message for the not-supported layout's description text, so fillNotSupportMsg
     * can write to it.
     */
    private void initNotSupportMsg(View view) {
        chat_message = (TextView) view.findViewById(R.id.txt_desc);
    }

    /**
     * 初始化复选框
     */
    private void initCheckbox() {
        // 未进入编辑状态的话，就不显示复选框
        int visibility = newAdapter.showCheckBox ? View.VISIBLE : View.GONE;
        // Null checks matter because only the voice and left text layouts contain checkboxes.
        if (rightMsgSelectCb != null) {
            rightMsgSelectCb.setVisibility(visibility);
        }
        if (leftMsgSelectCb != null) {
            leftMsgSelectCb.setVisibility(visibility);
        }
    }

    /**
     * Returns early on an empty list or a null entry. Types 13, 9 and 18, and type 3 or anything
     * above 20, are filled and timestamped without touching avatar, send state or checkbox. The
     * remaining types go through avatar refresh, send state, checkbox, body and sender name; of
     * these only 2 and 8 get voice bodies and the rest fall to fillNotSupportMsg.
     */
    public void fillViewItem(Object val, int position) {
        if (CollectionUtils.isListEmpty(mItems)) {
            return;
        }
        TbChatMessages msg = mItems.get(position);
        if (msg == null) {
            return;
        }
        int type = msg.msg_type;
        if (type == 13) {
            fillShake(msg);
            return;
        } else if (type == 9 || type == 18) {
            fillLeftNotSupport(msg, position);
            timeFill(msg, position);
            return;
        }

        // type 3 及大于 20 的类型按不支持的消息处理
        if (type == 3 || type > 20) {
            fillNotSupportMsg(msg, position);
            timeFill(msg, position);
            return;
        }

        // contact_avatar may be null for layouts without an avatar; the adapter receives it as is.
        newAdapter.refreshUserAvatar(msg, contact_avatar);

        setItemPbStatus(msg);
        fillCheckbox(msg);

        switch (msg.msg_type) {
            case 2:
                fillVoiceMsg(false, msg, position);
                break;
            case 8:
                fillVoiceMsg(true, msg, position);
                break;
            default:
                fillNotSupportMsg(msg, position);
                break;
        }

        // Only received voice messages (type 8) show a sender name, and only in a group chat with
        // the adapter's mShowName flag on.
        if (message_user_nameR != null && 8 == msg.msg_type) {
            boolean visible = mGid != null && newAdapter.mShowName;
            if (visible) {
                message_user_nameR.setVisibility(View.VISIBLE);
                message_user_nameR.setText(msg.from2);
            } else {
                message_user_nameR.setVisibility(View.GONE);
            }
        }
        timeFill(msg, position);
    }

    /**
     * 设置消息发送cell的发送状态
     */
    private void setItemPbStatus(TbChatMessages chatMessage) {
        // Only type 2 rows have the send status views. State 2 shows the spinner, state 4 shows
        // the failure icon, and every other state hides both.
        if (2 == chatMessage.msg_type) {
            // 根据不同的消息状态显示不同的
            switch (chatMessage.state) {
                case 2:
                    ViewUtils.setViewVisible(msgSendStatePb, true);
                    ViewUtils.setViewVisible(chat_message_image_send_pb, false);
                    ViewUtils.setViewVisible(msgSendFailStatus, false);
                    break;
                case 4:
                    ViewUtils.setViewVisible(msgSendStatePb, false);
                    ViewUtils.setViewVisible(msgSendFailStatus, true);
                    break;
                default:
                    ViewUtils.setViewVisible(msgSendStatePb, false);
                    ViewUtils.setViewVisible(msgSendFailStatus, false);
                    break;
            }
        }
    }

    /**
     * Hides the timestamp when the previous timed message is within three minutes, otherwise shows
     * it. For position 0, or when no earlier message has a time, the previous time is this
     * message's own string, so the identity check below passes and the time is shown. Example:
     * previous 10:00:00, current 10:02:30, hidden; current 10:04:00, shown. An empty datetime
     * clears the text without changing visibility.
     */
    private void timeFill(TbChatMessages chatMessage, int position) {
        if (message_time != null) {
            String fromNote = null;
            if (!TextUtils.isEmpty(chatMessage.datetime)) {
                String curTime = chatMessage.datetime;
                String pervTime = position != 0 ? getPrevMsgTime(position,
                        chatMessage) : chatMessage.datetime;
                // 会话或者工作组的首条消息
                if (null != pervTime && pervTime == curTime) {
                    message_time.setVisibility(View.VISIBLE);
                } else if (null != pervTime
                        && DateUtils.compareDatetimeBetween3Minutes(
                        pervTime, curTime)) {
                    // 上一条消息时间,与本条消息时间相差在 3 分钟之内
                    message_time.setVisibility(View.GONE);
                } else {
                    message_time.setVisibility(View.VISIBLE);
                }
                // The text is set even when the view is hidden, so a later visibility change shows
                // the right value.
                fromNote = jd.dd.waiter.ui.utils.DateUtils.getTimeStr(getContext(),
                        chatMessage.datetime);
                message_time.setText(fromNote);
            } else {
                message_time.setText(null);
            }
        }
    }

    /**
     * 填充勾选框的数据
     */
    private void fillCheckbox(TbChatMessages msg) {
        // Outside edit mode the checkboxes are gone, so no listener or checked state is set.
        if (!newAdapter.showCheckBox) {
            return;
        }
        final String msgId = msg.msgid;
        // isRight decides which side's checkbox is bound; the other side's box is left untouched.
        boolean isRight = ReportHelper.getInstance().isRight(msg);
        if (leftMsgSelectCb != null && !isRight) {
            // A new listener replaces any left from a previous binding of this view. It is
            // attached before setChecked, so the call below fires it with the id's current
            // membership in the temporary selection.
            leftMsgSelectCb
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(
                                CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                ReportHelper.getInstance().addSelectMsgIdTemp(msgId);
                            } else {
                                ReportHelper.getInstance().removeSelectMsgIdTemp(msgId);
                            }
                        }
                    });

            leftMsgSelectCb.setChecked(ReportHelper
                    .getInstance().getSelectMsgIdsTemp().contains(msg.msgid));
        }
        LogUtils.d("rightMsg",isRight+" "+msg.id);
        if (rightMsgSelectCb != null && isRight) {
            rightMsgSelectCb
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(
                                CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                ReportHelper.getInstance().addSelectMsgIdTemp(msgId);
                            } else {
                                ReportHelper.getInstance().removeSelectMsgIdTemp(msgId);
                            }
                        }
                    });

            rightMsgSelectCb.setChecked(ReportHelper
                    .getInstance().getSelectMsgIdsTemp().contains(msg.msgid));
        }
    }

    /**
     * @param chatMessage 消息体
     */
    private void fillShake(TbChatMessages chatMessage) {
        CommonUtil.getPinFromAppPin(chatMessage.app_pin,
                chatMessage.app);
        // Looks up the cached user for the sender's app_pin to build a display name from its app
        // type, note, nickname, account and pin.
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        UserEntity ddUser = waiter.getCacheUser(chatMessage.app_pin);
        String chatName = null;
        if (ddUser != null) {
            String appType = ddUser.getAppType();
            String userNote = ddUser.getNote();
            String userName = ddUser.getNickname();
            String ddAccount = ddUser.getDdAccount();
            String erp = ddUser.getUserPin();
            chatName = LogicHelper.getNameByAppType(chatMessage.myKey, appType, userNote,
                    userName, ddAccount, erp);
        }
        // A missing user gives an empty name, so the text still reads with just the fixed suffix.
        mShakeText.setText((chatName == null ? "" : chatName) + "发送了一个震屏");
    }

    /**
     * Types 9 and 18 always show the not-supported string. The tag on the container lets onClick
     * find the message and open its local file if one exists.
     */
    private void fillLeftNotSupport(TbChatMessages msg, int position) {
        chat_message.setText(mContext
                .getText(R.string.msg_not_support));
        ItemTag tag = new ItemTag();
        tag.index = position;
        tag.msg = msg;

        chat_message.setTag(tag);
        chat_message_content_text_ll.setTag(tag);
        chat_message_content_text_ll.setOnClickListener(this);
    }

    /**
     * Picks the first non-empty source in order: smiley text, raw content, a fixed string for type
     * "file", the file name, then the same fixed string. The movement method makes links in the
     * chosen text respond to taps.
     */
    private void fillNotSupportMsg(TbChatMessages chatMessage, int position) {
        if (chat_message != null) {
            if (!TextUtils.isEmpty(chatMessage.smileyMsg)) {
                chat_message.setText(chatMessage.smileyMsg);
            } else if (!TextUtils.isEmpty(chatMessage.content)) {
                chat_message.setText(chatMessage.content);
            } else if (TextUtils.equals(chatMessage.type, "file")) {
                chat_message.setText(StringUtils
                        .string(R.string.msg_not_support));
            } else if (!TextUtils.isEmpty(chatMessage.name)) {
                chat_message.setText(chatMessage.name);
            } else {
                chat_message.setText(StringUtils
                        .string(R.string.msg_not_support));
            }
            chat_message.setMovementMethod(LinkMovementClickMethod.getInstance());
        }

    }

    /**
     * @param logistics 是否为左侧（接收）的语音消息
     */
    private void fillVoiceMsg(boolean logistics, final TbChatMessages msg,
                              final int position) {
        // Sizes the bubble before the click handler is set; for left messages this also stores the
        // icon view in msg.audioAnimation, which the handler below passes to the adapter.
        setVoiceLength(logistics, msg);
        audioPlayTime.setText(msg.duration + "\"");
        // A tap first stops any animation recorded in the shared playback fields and tells the
        // adapter that message is no longer playing, then hands the tapped message to the adapter
        // for playback.
        audio_massage_bg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (currentAnimationAudioPlayingView != null) {
                    stopAudioPlayAnimation(
                            currentAnimationAudioPlayingView, !isCurrentAudioPlayDirection(currentAnimationAudioPlayingMsgId));

                    newAdapter.updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
                }
                ItemTag tag = (ItemTag) v.getTag();
                currentPlayAudioMsgPosition = tag.index;
                if (logistics) {
                    newAdapter.audioMessagePlay(msg.audioAnimation, msg, false, false);
                } else {
                    if (!TextUtils.isEmpty(msg.localFilePath)) {
                        newAdapter.audioMessagePlay(audio_massage, msg,
                                false,  false);
                    } else {
                        newAdapter.audioMessagePlay(audio_massage, msg,
                                false, false);
                    }
                }
            }
        });
        // The tag is set after the listener, but the handler only reads it at tap time, when it is
        // present.
        ItemTag tag = new ItemTag();
        tag.index = position;
        tag.msg = msg;
        audio_massage_bg.setTag(tag);
    }

    /**
     * 停止播放动画
     */
    protected void stopAudioPlayAnimation(View view, Boolean isLeft) {
        // The view is cast to ImageView, so callers must pass the icon view. Only an animating
        // drawable is reset, to the left or right still icon chosen by isLeft.
        ImageView imageView = (ImageView) view;
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            // 停止动画并恢复为静止图标
            int toFirstFrameDid = isLeft ? R.drawable.chat_message_audio_play_indicator_left_3
                    : R.drawable.chat_message_audio_play_indicator_right_3;
            ((AnimationDrawable) imageView.getDrawable()).stop();
            imageView.clearAnimation();
            imageView.setImageResource(toFirstFrameDid);
        }
    }

    /**
     * 设置语音播报的长度
     *
     * @param isLeft 是否为左侧（接收）的语音消息
     */
    private void setVoiceLength(boolean isLeft, TbChatMessages msg) {
        if (isLeft) {
            setLeftVoiceLength(msg);
        } else {
            setRightVoiceLength(msg);
        }
    }

    /**
     * 设置左边语音宽度 (屏幕宽度*0.4 + 按时长计算的额外宽度)
     */
    private void setLeftVoiceLength(TbChatMessages msg) {
        // Any audioStatu other than 1 shows the unread tip, including values never set by
        // playback.
        if (msg.audioStatu != 1) {
            audio_massage_unread_tip.setVisibility(View.VISIBLE);
        } else {
            audio_massage_unread_tip.setVisibility(View.GONE);
        }
        // If getVoiceLayoutWith throws, lay stays 0 and the bubble gets only the base width of 40%
        // of the screen.
        float lay = 0.0f;
        try {
            lay = CommonUtil.getVoiceLayoutWith(
                    DensityUtil.getWidthPixels(), msg.duration, 60.0f);
        } catch (Exception e) {
        }

        // Base width is 40% of screen width in pixels, converted to dip; for a 1080 px screen that
        // is 432 px before conversion. The duration-based extra from getVoiceLayoutWith, with 60
        // as its last argument, is converted the same way and added.
        float padding = 0.4f;
        float widthDIP = DensityUtil.px2dip(mContext,
                DensityUtil.getWidthPixels() * padding);
        float layout = DensityUtil.px2dip(mContext, lay);
        layout += widthDIP;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) layout, LinearLayout.LayoutParams.WRAP_CONTENT);
        audio_massage_bg.setLayoutParams(params);
        // Saves the icon so the click handler can animate it for received voice messages.
        msg.audioAnimation = audio_massage;
    }

    /**
     * 设置右边语音宽度 (屏幕宽度*0.4 + 按时长计算的额外宽度)
     */
    private void setRightVoiceLength(TbChatMessages msg) {
        // Same sizing as the left side, but any exception from getVoiceLayoutWith propagates
        // instead of falling back to the base width.
        float lay = CommonUtil.getVoiceLayoutWith(
                DensityUtil.getWidthPixels(), msg.duration, 60.0f);

        float padding = 0.4f;

        float widthDIP = DensityUtil.px2dip(mContext, DensityUtil.getWidthPixels()
                * padding);
        float layout = DensityUtil.px2dip(mContext, lay);
        layout += widthDIP;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) layout, LinearLayout.LayoutParams.WRAP_CONTENT);
        audio_massage_bg.setLayoutParams(params);
    }

    /**
     * 判断当前自动播放语音的是自己还是对方，是自己返回true
     */
    protected boolean isCurrentAudioPlayDirection(String msgid) {
        // Scans mItems for the first message with a matching non-null msgid; no match, or a null
        // argument, returns false. A match also calls notifyDataSetChanged on the adapter before
        // returning isRightMsg for that message.
        boolean fromOrTo = false;
        Iterator<TbChatMessages> tb = mItems.iterator();
        while (tb.hasNext()) {
            TbChatMessages chatMsg = tb.next();
            if (chatMsg.msgid != null && chatMsg.msgid.equals(msgid)) {
                newAdapter.notifyDataSetChanged();
                fromOrTo = LogicHelper.isRightMsg(chatMsg);
                break;
            }
        }
        return fromOrTo;
    }

    /**
     * 获取上一条消息时间
     */
    private String getPrevMsgTime(int position, TbChatMessages msg) {

        // Walks backwards from position - 1 and returns the first non-empty datetime, skipping
        // untimed entries. Example: positions 4 and 3 empty, 2 timed, so a call for position 5
        // returns the datetime at 2.
        String pervTime = null;
        while (position > 0) {
            pervTime = mItems.get(position - 1).datetime;
            if (!TextUtils.isEmpty(pervTime)) {
                return pervTime;
            }
            position--;
        }
        // Falls back to this message's own datetime string; timeFill's identity check relies on it
        // being the same reference.
        pervTime = msg.datetime;
        return pervTime;
    }

    /**
     * viewholder 标识数据对象。
     *
     */
    public static class ItemTag {
        /**
         * Adapter position of the message when the tag was set; onClick and onLongClick index
         * mItems with it.
         */
        public int index;
        public TbChatMessages msg;

    }


    /**
     * Always returns true, so the long press is consumed even when the view has no ItemTag.
     */
    @Override
    public boolean onLongClick(View v) {
        ItemTag tag = (ItemTag) v.getTag();
        if (tag == null) {
            return true;
        }
        showListDialog(v, tag.index);
        return true;
    }

    /**
     * 长按消息后弹出菜单 初始化、单条弹框
     */
    private void showListDialog(View view, final int position) {
        // 编辑模式下，长按无事件响应
        if (newAdapter.showCheckBox) {
            return;
        }
        // Guards against a stale position after the list shrank since the view was bound.
        if (position >= CollectionUtils.size(mItems)) {
            return;
        }
        final TbChatMessages chatMessage = mItems.get(position);
        String[] list = mContext.getResources().getStringArray(
                R.array.list_dialog_message);
        // The dialog is offset down by screen height / 2.9; on a 1920 px screen that is 662 after
        // truncation.
        int top = (int) ((DensityUtil.getHeightPixels() / 2.9));
        ListDialog listDialog = new ListDialog(mContext, -1, top,
                new ListDialog.ListItemClick() {

                    @Override
                    public void onItemClick(int index) {
                        // For own messages in state 4 the chosen index is lowered by one before
                        // dispatch, so item 1 runs case 0, item 2 runs case 1, and so on.
                        if (LogicHelper.isRightMsg(chatMessage)) {
                            if (4 == chatMessage.state) {
                                index--;
                            }
                        }
                        switch (index) {
                            case 0:
                                // Toggles between MODE_IN_CALL and MODE_NORMAL and saves the
                                // matching listen mode; any other audio mode is left unchanged and
                                // nothing is saved.
                                int audioMode = audioManager.getMode();
                                if (AudioManager.MODE_IN_CALL == audioMode) {
                                    audioManager.setMode(AudioManager.MODE_NORMAL);
                                    setVoicePlayType(false);
                                } else if (audioManager.getMode() == AudioManager.MODE_NORMAL) {
                                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                                    setVoicePlayType(true);
                                }
                                break;
                            case 1:
                                // Deletion goes through the adapter, which owns the list that
                                // mItems points to.
                                newAdapter.deleteMessage(position);
                                break;
                            case 2:
                                // Reporting clears earlier selections, then starts a fresh
                                // selection holding just this message for the current peer uid
                                // before opening the report screen.
                                ReportHelper.getInstance().clear();
                                ReportHelper.getInstance().setUid(mUid)
                                        .addSelectMsgId(chatMessage.msgid);
                                ReportHelper.getInstance().startReportInfoActivity(mContext, myKey);
                                break;
                            default:
                                break;
                        }
                    }
                });
        // Copied into an ArrayList because setListData takes one.
        ArrayList<String> list2 = new ArrayList<String>();
        list2.addAll(Arrays.asList(list));
        // 隐藏弹框的标题
        listDialog.getTitleTextView().setVisibility(View.GONE);

        // 设置列表内容居中显示
        listDialog.setListDataCellLayout(R.layout.dd_item_list_dialog_text_center);
        listDialog.setListData((ArrayList) list2);
        listDialog.show();
    }

    /**
     * 保存语音的收听模式
     */
    private void setVoicePlayType(boolean value) {
        // A missing waiter is only logged, so the audio mode may already be switched while the
        // listen mode is not saved.
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null) {
            LogUtils.e("setVoicePlayType waiter is null.");
            return;
        }
        // true (switched to MODE_IN_CALL) stores listen mode 1, false stores 2.
        if (value) {
            waiter.getMySetting().listenMode = 1;
        } else {
            waiter.getMySetting().listenMode = 2;
        }
    }

    /**
     * Expects the clicked view to carry an ItemTag, which fillLeftNotSupport sets. Uses tag.index
     * rather than tag.msg, so it reads whatever mItems now holds at that position.
     */
    @Override
    public void onClick(View v) {
        ItemTag tag = (ItemTag) v.getTag();
        TbChatMessages msg = mItems.get(tag.index);
        // Acts only when a local file path is set and the file exists; own messages open the file
        // through Android, received ones open the preview screen without a path.
        if (!TextUtils.isEmpty(msg.localFilePath) && FileUtils.isFileExist(msg.localFilePath)) {
            //如果是自己发送的文件
            if (LogicHelper.isRightMsg(msg)) {
                FileUtils.openFileViaAndroid(v.getContext(), msg.localFilePath);
            } else {
                // 别人发来的文件
                // 打开文件预览界面
                DDUIHelper.showActivityFilePreview(mContext);
            }
        }
    }

    /**
     * Left empty: binding runs through setupViewItem and fillViewItem instead of this base-class
     * hook.
     */
    @Override
    public void onBindViewHolder(TbChatMessages item, int i) {

    }

    /**
     * Left empty as well; view lookups happen per bind in setupViewItem.
     */
    @Override
    public void onViewHolderCreated(View view) {

    }

}
