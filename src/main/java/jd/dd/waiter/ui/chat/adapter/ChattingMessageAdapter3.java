/*
 * Keeps a list of TbChatMessages in mItems for a chat screen. It turns incoming protocol messages
 * into list entries. It applies later events to the first entry whose msgid matches, then asks the
 * view to redraw: send state, read receipts, revokes, deletions, translations, product and order
 * cards, red packets and media states. Voice playback goes through audioMessagePlay, which either
 * plays a local file or downloads it first. Every download and playback callback moves its work to
 * the UI thread through the context cast to Activity. Playback shares
 * currentAnimationAudioPlayingView with its message id, mVoicePlaying and
 * currentPlayAudioMsgPosition, and each start resets the indicator recorded there before animating
 * a new one.
 */
package jd.dd.waiter.ui.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dd.ddui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.entities.IepOrder;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.audio.AudioTrackController;
import jd.dd.waiter.ui.audio.AudioTrackPlay;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.jss.JSSDownloadAudioFileUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.LeftRedPacketHolder;

public class ChattingMessageAdapter3 extends AbsChattingMessageAdapter {
    private static final String TAG = ChattingMessageAdapter3.class.getSimpleName();

    /**
     * Corner radius in pixels for avatars that have an image url, read once from a dimension
     * resource in the constructor and handed to the image loader.
     */
    private int userAvatarRadius;
    /**
     * Set in the AudioTrackPlay onStart callback and cleared in its onStop callback and in
     * stopAudioPlay; isVoicePlaying reports it.
     */
    private boolean mVoicePlaying = false;

    // 添加录音播放动画状态参数
    public View currentAnimationAudioPlayingView = null;
    /**
     * Written together with the view only in startAudioPlayAnimation; the stopping code passes
     * this id to updateItemAudioPlayStatus so that the earlier message's isAudioTrackPlaying flag
     * is cleared along with its animation.
     */
    public String currentAnimationAudioPlayingMsgId = null;

    /**
     * Index in mItems used by the onStop handler to look for the next voice message to play; only
     * that handler moves it, and from the starting value -1 its first check looks at item 0.
     */
    public int currentPlayAudioMsgPosition = -1;

    public ChattingMessageAdapter3(Context context, ChattingUserInfo chattingUserInfo, boolean showCheckBox, ChatMenuDialogManager chatMenuDialogManager) {
        super(context, chattingUserInfo, showCheckBox, chatMenuDialogManager);
        userAvatarRadius = (int) context.getResources().getDimension(R.dimen.chat_item_avatar_conner_radius);
        // A chat counts as a group chat whenever its info carries a non-empty group id.
        isGroup = !TextUtils.isEmpty(chattingUserInfo.getGroup());
    }

    /**
     * Attaches link preview info to the first message with this msgid and redraws only that row
     * with notifyItemChanged. For a "text" message the preview also becomes its product card
     * through TbProduct.fillByUrlInfo. A null msgid returns at once, and entries with empty ids
     * are skipped.
     */
    @Override
    public void updateUrlInfo(String msgid, TbUrlInfo mUrlInfo) {
        if (msgid == null) {
            return;
        }
        int count = mItems.size();
        for (int i = 0; i < count; i++) {
            TbChatMessages item = mItems.get(i);
            if (!TextUtils.isEmpty(item.msgid)) {
                if (item.msgid.equals(msgid)) {
                    item.mUrlInfo = mUrlInfo;
                    //商品处理
                    if (!TextUtils.isEmpty(item.type) && item.type.equals("text")) {
                        item.product = TbProduct.fillByUrlInfo(mUrlInfo);
                    }
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Puts the product card on the first message with this msgid, normalizes its url with
     * setProductUrl and sets state 5, then redraws the whole list; entries with null ids are
     * skipped.
     */
    @Override
    public void updateItemProduct(String msgid, TbProduct product) {
        for (TbChatMessages item : mItems) {
            if (item.msgid != null) {
                if (item.msgid.equals(msgid)) {
                    item.product = product;
                    setProductUrl(item.product);
                    item.state = 5;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Copies the url (taken from content), thumbnail url, state and file status from the given
     * item onto the list entry with the same msgid. The list row then reflects an upload or
     * download result even when the given item is a different object from the one in mItems.
     */
    @Override
    public void updateVideoState(TbChatMessages item, String content) {
        for (TbChatMessages messages : mItems) {
            if (messages.msgid != null) {
                if (messages.msgid.equals(item.msgid)) {
                    messages.url = content;
                    messages.thumbnail_url = item.thumbnail_url;
                    messages.state = item.state;
                    messages.fileStatus = item.fileStatus;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Same copy as updateVideoState for image messages, with the arguments logged first.
     */
    @Override
    public void updateImageState(TbChatMessages item, String content) {
        LogUtils.d(TAG, "updateImageState() called with: " + "messages = [" + item + "], content = [" + content + "]");
        for (TbChatMessages messages : mItems) {
            if (messages.msgid != null) {
                if (messages.msgid.equals(item.msgid)) {
                    messages.url = content;
                    messages.state = item.state;
                    messages.fileStatus = item.fileStatus;
                    messages.thumbnail_url = item.thumbnail_url;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Turns a batch of protocol messages into list entries and returns them. Only chat_message_43,
     * staff_message and chat_message wrappers yield a body; other types are dropped. Each body
     * gets the current myKey and is formatted when checkAndFormatMsg accepts it. It is then added
     * through addNoNotifyUI whether or not the check passed, so the list redraws only once at the
     * end. Example: three inputs, one of another BaseMessage type, give a returned list of two
     * entries and a single notifyDataSetChanged.
     */
    @Override
    public List<TbChatMessages> insertChatMsgBatch(List<BaseMessage> inputList) {
        List<TbChatMessages> retList = new ArrayList<>();
        if (CollectionUtils.isListEmpty(inputList)) {
            return retList;
        }
        int size = CollectionUtils.size(inputList);
        for (int i = 0; i < size; i++) {
            BaseMessage msg = inputList.get(i);
            TbChatMessages msg_body = null;
            if (msg instanceof chat_message_43) {
                msg_body = ((chat_message_43) msg).body;
            } else if (msg instanceof staff_message) {
                msg_body = ((staff_message) msg).body;
            } else if (msg instanceof chat_message) {
                msg_body = ((chat_message) msg).body;
            }

            if (msg_body != null) {
                msg_body.myKey = chattingUserInfo.getMyKey();

                // 这里可以先不画ui， 这样可以上面只滚动一次。
                if (CommonUtil.checkAndFormatMsg(chattingUserInfo.getMyKey(), msg_body)) {
                    CommonUtil.formatChatUserInfo(chattingUserInfo.getMyKey(), msg_body);
                }
                addNoNotifyUI(msg_body);
                retList.add(msg_body);
            }
        }

        // 当增加了多条message，这里统一刷新下界面。
        if (CollectionUtils.isListNotEmpty(retList)) {
            this.notifyDataSetChanged();
        }
        return retList;
    }

    /**
     * Single-message counterpart of insertChatMsgBatch. Unlike the batch path, the body is added
     * only when checkAndFormatMsg accepts it. The body is returned either way, and the result is
     * null for a null or unsupported wrapper.
     */
    @Override
    public TbChatMessages addChatMsg(BaseMessage msg) {
        if (msg == null) {
            return null;
        }
        TbChatMessages msg_body = null;
        if (msg instanceof chat_message_43) {
            msg_body = ((chat_message_43) msg).body;
        } else if (msg instanceof staff_message) {
            msg_body = ((staff_message) msg).body;
        } else if (msg instanceof chat_message) {
            msg_body = ((chat_message) msg).body;
        }
        if (msg_body != null) {
            msg_body.myKey = chattingUserInfo.getMyKey();
        }
        if (CommonUtil.checkAndFormatMsg(chattingUserInfo.getMyKey(), msg_body)) {
            CommonUtil.formatChatUserInfo(chattingUserInfo.getMyKey(), msg_body);
            // 收到的新消息，要注意更新adapter.
            add(msg_body);
        }
        if (msg_body != null) {
            LogUtils.log("=DDUI= Adapter2 addChatMsg() 成功 ,myKey = "
                    + msg_body.myKey + ", content：" + msg_body.content + ", thread name : " + Thread.currentThread().getName());
        } else {
            LogUtils.log("=DDUI= Adapter2 addChatMsg() entity = null ");
        }
        return msg_body;
    }

    /**
     * 已读未读消息推送时，刷新消息已读未读状态
     */
    @Override
    public void updateReadByMid(long mid, String type) {
        // A read receipt covers every message up to the given mid. Each entry whose mid is at or
        // below it and whose state is neither 4 nor 2 gets readStatus 1. Example: with mid 100, an
        // entry at mid 90 in state 1 is marked, while one at mid 90 in state 4 and one at mid 120
        // are left as they are. A non-positive mid or an empty list does nothing.
        if (mid <= 0 || mItems == null || mItems.size() <= 0) {
            return;
        }
        int count = 0;
        for (TbChatMessages item : mItems) {
            if (item.mid <= mid) {
                if (item.state != 4 && item.state != 2) {
                    item.readStatus = 1;
                    count++;
                    LogUtils.v("update:" + item.content + ",mid:" + item.mid + ",maxMid:" + mid);
                }
            }
        }
        LogUtils.d(TAG, "刷新adapter，标记已读未读条数:" + count);
    }

    /**
     * 获取作者消息所在位置
     */
    @Override
    public int getAuthorPosition() {
        // Position of the first entry flagged isAnchorMsg, or -1 when no entry is flagged.
        for (int i = 0; i < mItems.size(); i++) {
            TbChatMessages message = mItems.get(i);
            if (message.isAnchorMsg) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 清除作者消息
     */
    @Override
    public boolean clearAuthorMsg() {
        // Clears the anchor flag on every entry and returns true if at least one had it; no redraw
        // is requested here.
        boolean flag = false;
        for (TbChatMessages message : mItems) {
            if (message.isAnchorMsg) {
                message.isAnchorMsg = false;
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void updateRedPacketMsg(String msgId, int state) {
        // An empty msgId returns at once. Otherwise the first matching entry is updated, and any
        // exception thrown while parsing or updating ends the update silently.
        if (TextUtils.isEmpty(msgId)) {
            return;
        }

        for (Object object : mItems) {
            if (object instanceof TbChatMessages && ((TbChatMessages) object).msgid.equals(msgId)) {
                try {
                    realUpdateRedPacketMsg((TbChatMessages) object, state);
                } catch (Exception e) {
                }
                break;
            }
        }
    }

    /**
     * The message's _data holds a JSON array of RedPacketData, and only its first element is used.
     * Its redpacket state is set, and the parsed object is stored with putCache under the key
     * LeftRedPacketHolder derives for this message. The new state lives only in that cached
     * object; _data itself is not rewritten.
     */
    private void realUpdateRedPacketMsg(TbChatMessages itemObject, int state) {
        Gson gson = new Gson();
        List<RedPacketData> redPacketDatas = gson.fromJson(itemObject._data, new TypeToken<List<RedPacketData>>() {
        }.getType());
        RedPacketData redPacketData = null;
        if (CollectionUtils.isListNotEmpty(redPacketDatas)) {
            redPacketData = redPacketDatas.get(0);
        }
        // A null or empty array leaves nothing to update, so no cache write and no redraw happen.
        if (redPacketData == null) {
            return;
        }
        redPacketData.getRedpacket().setState(state);
        putCache(LeftRedPacketHolder.getRedPacketCacheKey(itemObject), redPacketData);
        notifyDataSetChanged();
    }

    /**
     * Same pattern as updateItemProduct for order cards: attach the order, set state 5, redraw,
     * stop at the first match.
     */
    @Override
    public void updateItemOrder(String msgid, IepOrder order) {
        for (TbChatMessages item : mItems) {
            if (item.msgid != null) {
                if (item.msgid.equals(msgid)) {
                    item.order = order;
                    item.state = 5;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Attaches the prompt text to the first message with this id and redraws.
     */
    @Override
    public void updateFailureMessage(String msgId, String keyWordPrompt) {
        for (TbChatMessages item : mItems) {
            if (item.msgid != null && item.msgid.equals(msgId)) {
                item.keyWordPrompt = keyWordPrompt;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Applies a send state to the first matching message unless that message is already in state
     * 3, which this method never overwrites. It returns true only when the state was written, and
     * every path, including no match, redraws. Example: an entry in state 1 given msgStatus 2
     * becomes 2 and returns true; an entry in state 3 stays 3 and returns false.
     */
    @Override
    public boolean updateItemSendState(String msgid, int msgStatus) {
        LogUtils.d(TAG, "updateItemSendState() called with: " + "msgId = [" + msgid + "], msgStatus = [" + msgStatus + "]");
        for (TbChatMessages item : mItems) {
            if (item.msgid != null) {
                if (item.msgid.equals(msgid)) {

                    if (item.state != 3) {
                        item.state = msgStatus;
                        notifyDataSetChanged();
                        return true;
                    } else {
                        notifyDataSetChanged();
                        return false;
                    }

                }
            }
        }
        notifyDataSetChanged();
        return false;
    }

    /**
     * Adds an already built entry after the same check and formatting as the protocol path; null
     * is ignored, and an entry rejected by checkAndFormatMsg is not added.
     */
    @Override
    public void addChatMsg(TbChatMessages msg_body) {
        if (msg_body == null) {
            return;
        }
        // 这里要注意 message的符合操作。
        if (CommonUtil.checkAndFormatMsg(chattingUserInfo.getMyKey(), msg_body)) {
            CommonUtil.formatChatUserInfo(chattingUserInfo.getMyKey(), msg_body);
            // 收到的新消息，要注意更新adapter.
            add(msg_body);
        }
    }


    /**
     * Marks the first matching message as revoked by setting revokeStatus to "1", then redraws;
     * the returned value is false in every case.
     */
    @Override
    public boolean updateRevokeMessage(String msgId) {
        for (TbChatMessages message : mItems) {
            if (message.msgid != null) {
                if (message.msgid.equals(msgId)) {
                    message.revokeStatus = "1";
                    notifyDataSetChanged();
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Removes the first matching entry from mItems only and redraws; unlike deleteMessage, no
     * database row is touched.
     */
    @Override
    public void updateDeleteMessage(String msgId) {
        for (TbChatMessages message : mItems) {
            if (message.msgid != null) {
                if (TextUtils.equals(message.msgid, msgId)) {
                    // The break right after the removal keeps the for-each iterator from advancing
                    // over the list it was just changed.
                    mItems.remove(message);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Stores the server mid on the first matching message without a redraw; this mid is the value
     * updateReadByMid compares against.
     */
    @Override
    public void updateMid(String msid, long mid) {
        for (TbChatMessages message : mItems) {
            if (message.msgid != null) {
                if (message.msgid.equals(msid)) {
                    message.mid = mid;
                    break;
                }
            }
        }
    }

    /**
     * Sets readStatus on the first message with this msgid when the list is non-empty, without a
     * redraw.
     */
    @Override
    public void updateReadStatus(String msgid, int readStatus) {
        if (mItems != null && mItems.size() > 0) {
            for (TbChatMessages item : mItems) {
                if (item.msgid.equals(msgid)) {
                    item.readStatus = readStatus;
                    break;
                }
            }
        }
    }

    /**
     * For each translated message in body.data, looks for the list entry with the same id. The
     * code applies to the whole batch: 1 stores the translated text with translateStatus 2, and
     * any other code sets translateStatus 3 on every matched entry. A redraw follows each matched
     * entry.
     */
    @Override
    public void updateChatTranslateResult(chat_translate_result.Body body) {
        if (body == null || mItems == null || body.data == null) {
            return;
        }
        int code = body.code;
        for (chat_translate_result.Msg msgBean : body.data) {
            for (TbChatMessages item : mItems) {
                if (!TextUtils.isEmpty(item.msgid) && item.msgid.equals(msgBean.id)) {
                    if (code == 1) {
                        item.chatTranslateContent = msgBean.content;
                        item.translateStatus = 2;
                    } else {
                        item.translateStatus = 3;
                    }
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Linear search for the first entry with an equal msgid; null when there is none.
     */
    @Override
    public TbChatMessages findMsgbyMsgId(String msgid) {
        for (TbChatMessages item : mItems) {
            if (item.msgid.equals(msgid)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Scans positions through getItem and returns the first matching index; when nothing matches,
     * the result stays 0.
     */
    @Override
    public int findMsgIndex(String msgid) {
        int find_index = 0;

        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            TbChatMessages item = (TbChatMessages) getItem(i);
            if (item.msgid.equals(msgid)) {
                find_index = i;
                break;
            }
        }

        return find_index;
    }

    @Override
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    @Override
    public boolean isVoicePlaying() {
        return mVoicePlaying;
    }

    /**
     * Stops all voice playback. It releases the shared AudioTrackController, then runs
     * stopAudioPlay for every entry, which resets the recorded animation, clears each entry's
     * playing flag and mVoicePlaying, and redraws once per entry.
     */
    @Override
    public void updateItemAudioPlayState() {
        AudioTrackController.getInst().releaseAudioTrackController();
        for (TbChatMessages itemObject : mItems) {
            stopAudioPlay(itemObject);
        }
    }

    /**
     * Resets the indicator recorded in currentAnimationAudioPlayingView, if any, and clears the
     * playing flag of its message. It then clears this message's own flag and the adapter-wide
     * mVoicePlaying.
     */
    private void stopAudioPlay(TbChatMessages messages) {
        boolean isReceiveMsg = !LogicHelper.isRightMsg(messages);
        if (currentAnimationAudioPlayingView != null) {
            stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
            updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
        }
        messages.isAudioTrackPlaying = false;
        mVoicePlaying = false;
        notifyDataSetChanged();
    }

    /**
     * 关闭录音播放动画
     */
    protected void stopAudioPlayAnimation(View animationAudioPlayingView, Boolean isReceiveMsg) {
        // The view must be an ImageView. A drawable that is not an AnimationDrawable is already a
        // static image, so the view is left as it is.
        ImageView animationView = ((ImageView) animationAudioPlayingView);
        if (!(animationView.getDrawable() instanceof AnimationDrawable)) {
            return;
        }
        // The static indicator resource is chosen by side: left for received messages, right for
        // the user's own.
        int audio_anim_img_id = isReceiveMsg ? R.drawable.chat_message_audio_play_indicator_left_3 : R.drawable.chat_message_audio_play_indicator_right_3;
        AnimationDrawable animationDrawable = ((AnimationDrawable) animationView.getDrawable());
        animationDrawable.stop();
        animationView.clearAnimation();
        animationView.setImageResource(audio_anim_img_id);
    }

    /**
     * Binds an avatar. With a userInfo avatar url, the image is loaded with rounded corners;
     * otherwise the default avatar is shown as a circle. The click listener is set again on every
     * bind, so it always holds the message last bound to this view.
     */
    @Override
    public void refreshUserAvatar(final TbChatMessages msg, ImageView avatarImageView) {
        if (avatarImageView == null) {
            return;
        }
        int res_id = R.drawable.ic_dd_default_avatar;
        if (msg.userInfo != null && !TextUtils.isEmpty(msg.userInfo.avatar)) {
            ImageLoader.getInstance().displayRoundCornersImage(avatarImageView, msg.userInfo.avatar, res_id, userAvatarRadius);
        } else {
            ImageLoader.getInstance().displayCircleImage(avatarImageView, res_id);
        }

        avatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the right-side avatar (own messages) do nothing; only the left-side
                // avatar forwards the click.
                if (v.getId() == R.id.chat_message_user_avatar_right_iv) {
                    return;
                }
                if (v.getId() == R.id.chat_message_user_avatar_left_iv) {
                    onAvatarClick(msg);
                }
            }
        });
    }

    /**
     * Forwards an avatar click to the chat click handler as code 1, carrying the clicked message
     * and a bundle with myKey, the current chat uid and app. Nothing is sent when the handler or
     * chattingUserInfo is missing.
     */
    private void onAvatarClick(final TbChatMessages msg) {
        if (getChatClickHandler() == null) {
            return;
        }
        if (chattingUserInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey", chattingUserInfo.getMyKey());
        bundle.putString("bundle_key_uid", chattingUserInfo.getmCurrentChattingUID());
        bundle.putString("bundle_key_user_app", chattingUserInfo.getmCurrentChattingApp());
        Message message = getChatClickHandler().obtain(1, msg, bundle);
        getChatClickHandler().sendMessage(message);
    }

    /**
     * Builds the preview gallery for a tapped image. Group chats (non-empty gid) read that group's
     * image messages, and other chats read the image messages for the same app_pin, both under the
     * current myKey. Entries of type "image" become ImageInfo objects in list order, and
     * mCurrentShowPicIndex is set to the tapped message's position in that list. Example: images
     * A, B (tapped) and C give index 1.
     */
    @Override
    public ArrayList<ActivityImagePreview.ImageInfo> getImagesByUid(TbChatMessages messages) {
        String appPin = messages.app_pin;
        String msgId = messages.msgid;
        String gid = messages.gid;
        List<TbChatMessages> list;
        ArrayList<ActivityImagePreview.ImageInfo> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(gid)) {
            List<TbGroupChatMessage> groupMessagesList = GroupMessageDbService.getChatMessages(chattingUserInfo.getMyKey(), gid, "image");
            List<TbChatMessages> temp = new ArrayList<>();
            // Group rows are copied into a TbChatMessages list so that the loop below treats both
            // sources the same way.
            temp.addAll(groupMessagesList);
            list = temp;
        } else {
            List<TbChatMessages> chatMessages = ChatDbHelper.getChatMessages(chattingUserInfo.getMyKey(), appPin, "image");
            list = chatMessages;
        }
        for (int i = 0; i < list.size(); i++) {
            TbChatMessages msg = list.get(i);
            if ("image".equals(msg.type)) {
                if (msgId.equals(msg.msgid)) {
                    mCurrentShowPicIndex = picList.size();
                }

                ActivityImagePreview.ImageInfo info;
                // The only difference between the two branches is the original flag, passed as 1
                // or 0.
                if (msg.original) {
                    info = new ActivityImagePreview.ImageInfo(msg.url, msg.localFilePath, msg.msgid, msg.datetime, msg.ThumbnailPath, 0, 1, msg.app, gid);
                } else {
                    info = new ActivityImagePreview.ImageInfo(msg.url, msg.localFilePath, msg.msgid, msg.datetime, msg.ThumbnailPath, 0, 0, msg.app, gid);
                }
                picList.add(info);
            }
        }
        return picList;
    }

    @Override
    public void setProductUrl(TbProduct product) {
        if (product != null && !TextUtils.isEmpty(product.url) && !product.url.startsWith("http")) {
            product.url = (product.url.startsWith("//") ? "http:" : "http://") + product.url;
        }
    }

    /**
     * A revoke needs the network, plus a waiter for myKey that is not offline. Otherwise a toast
     * is shown and no request is sent. The request carries the msgid, to2, app and mid; the list
     * entry itself changes later through updateRevokeMessage.
     */
    @Override
    public void revoke(final TbChatMessages message) {
        if (!CommonUtil.isNetworkAvailable() ||
                WaiterManager.getInstance().getWaiter(chattingUserInfo.getMyKey()) == null ||
                WaiterManager.getInstance().getWaiter(chattingUserInfo.getMyKey()).getState().isOffLine()) {
            ToastUtils.showToast(R.string.tips_chat_revoke_failed_please_try);
            return;
        }
        LogUtils.e("撤回消息-meessage:" + message.toString());
        ServiceManager.getInstance().sendRevokeRequest(chattingUserInfo.getMyKey(), message.msgid, message.to2, message.app, message.msgid, message.mid);
    }

    /**
     * Deletes the row from the group table or the single-chat table depending on gid, then removes
     * the position from the adapter; position must be a valid index in mItems.
     */
    @Override
    public void deleteMessage(int position) {
        TbChatMessages message = mItems.get(position);
        if (TextUtils.isEmpty(message.gid)) {
            ChatDbHelper.deleteChatMessages(chattingUserInfo.getMyKey(), message.msgid);
        } else {
            GroupMessageDbService.deleteChatMessages(chattingUserInfo.getMyKey(), message.msgid);
        }
        remove(position);
    }

    /**
     * Sets the playing flag on the first matching message and redraws; entries with null ids are
     * skipped.
     */
    @Override
    public void updateItemAudioPlayStatus(String msgid, boolean isAudioTrackPlaying) {
        for (TbChatMessages item : mItems) {
            if (item.msgid != null) {
                if (item.msgid.equals(msgid)) {
                    item.isAudioTrackPlaying = isAudioTrackPlaying;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 播放或关闭串流录音
     *
     * @param releaseCurrent 是否立即播放丢弃当前播放语音
     */
    @Override
    public void audioMessagePlay(View audioAnimation, TbChatMessages itemObject,
                                 final boolean isNextAudioMsg, boolean releaseCurrent) {
        // Plays straight from disk when localFilePath is set and the file exists; an empty path or
        // a missing file leads to a download first. releaseCurrent takes effect only on the direct
        // path, because the download-then-play path passes false.
        final boolean isReceiveMsg = !LogicHelper.isRightMsg(itemObject);
        if ((TextUtils.isEmpty(itemObject.localFilePath))) {
            // 如果路径为空，继续下载
            downloadAudioAndPlay(itemObject, isReceiveMsg, audioAnimation);
        } else {
            File viceFile = new File(itemObject.localFilePath);
            if (viceFile.exists()) {
                playAudio(itemObject, isReceiveMsg, audioAnimation, itemObject.localFilePath, releaseCurrent);
            } else {
                // 如果文件不存在，继续下载
                downloadAudioAndPlay(itemObject, isReceiveMsg, audioAnimation);
            }
        }
    }

    /**
     * Downloads the clip and plays it when the download completes. Each callback posts its work to
     * the UI thread through the context cast to Activity, so the adapter has to be built with an
     * Activity context.
     */
    private void downloadAudioAndPlay(final TbChatMessages itemObject, final boolean isReceiveMsg,
                                      View audioAnimation) {
        JSSDownloadAudioFileUtils downloadAudioFileUtils = new JSSDownloadAudioFileUtils();
        downloadAudioFileUtils.setDownloadListener(new JSSDownloadAudioFileUtils.OnDownloadAudioListener() {
            @Override
            public void onSuccess(final String viceFile, final ImageView animationView) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The downloaded path is saved on the entry and in the database, so a
                        // later tap takes the local-file path.
                        itemObject.localFilePath = viceFile;
                        ChatDbHelper.updateChatMessageLocalFilePathByMsdId(chattingUserInfo.getMyKey(), itemObject.msgid, viceFile);
                        playAudio(itemObject, isReceiveMsg, animationView, viceFile, false);
                    }
                });
            }

            @Override
            public void onStart(final ImageView animationView) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Download start already shows the playing animation and records
                        // audioStatu 1, in memory and in the database. From this point the message
                        // counts as played for the onStop auto-advance check.
                        if (currentAnimationAudioPlayingView != null) {
                            stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
                            updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
                        }
                        startAudioPlayAnimation(animationView, isReceiveMsg, itemObject.msgid);
                        itemObject.isAudioTrackPlaying = true;
                        itemObject.audioStatu = 1;
                        ChatDbHelper.updateChatMessageAudioState(chattingUserInfo.getMyKey(), itemObject.msgid, 1);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (currentAnimationAudioPlayingView != null) {
                            stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
                            updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
                        }
                        itemObject.isAudioTrackPlaying = false;
                        // A failed download resets the animation view stored on the message rather
                        // than a view passed to the callback.
                        stopAudioPlayAnimation(itemObject.audioAnimation, isReceiveMsg);
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onCancel(final ImageView animationView) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (currentAnimationAudioPlayingView != null) {
                            stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
                            updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
                        }
                        itemObject.isAudioTrackPlaying = false;
                        stopAudioPlayAnimation(animationView, isReceiveMsg);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // The message url is the download source; the animation view and the "spx" argument are
        // passed along, and the view comes back through the listener callbacks.
        downloadAudioFileUtils.download(itemObject.url, (ImageView) audioAnimation, "spx");
    }

    /**
     * 开启录音播放动画
     */
    protected void startAudioPlayAnimation(View audioAnimation, Boolean isReceiveMsg, String msgId) {
        // Swaps in the side's animation-list drawable and starts it; the cast assumes that
        // resource inflates to an AnimationDrawable. The view and msgId are recorded as current so
        // the next start or stop can reset them.
        int audio_anim_img_id = isReceiveMsg ? R.drawable.animation_audio_play_left : R.drawable.animation_audio_play_right;
        audioAnimation.clearAnimation();
        ((ImageView) audioAnimation).setImageResource(audio_anim_img_id);
        AnimationDrawable animationDrawable = ((AnimationDrawable) ((ImageView) audioAnimation).getDrawable());
        animationDrawable.start();
        currentAnimationAudioPlayingView = audioAnimation;
        currentAnimationAudioPlayingMsgId = msgId;
    }

    private void playAudio(final TbChatMessages itemObject, final boolean isReceiveMsg, View audioAnimation,
                           String localPath, boolean releaseCurrent) {
        // With releaseCurrent, the shared controller is released before the new clip is created,
        // which ends whatever it was playing.
        if (releaseCurrent) {
            AudioTrackController.getInst().releaseAudioTrackController();
        }
        AudioTrackPlay audioTrackPlay = new AudioTrackPlay(audioAnimation.getContext(), audioAnimation,
                localPath, AudioTrackPlay.SPEAKER_MODE);
        audioTrackPlay.setOnAudioTrackPlayListener(new AudioTrackPlay.OnAudioTrackPlayListener() {
            @Override
            public void onStart(final View animationView) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Playback start resets the previous indicator, animates this one, marks
                        // the message as played in memory and in the database, and sets
                        // mVoicePlaying.
                        if (currentAnimationAudioPlayingView != null) {
                            stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
                            updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
                        }
                        startAudioPlayAnimation(animationView, isReceiveMsg, itemObject.msgid);
                        itemObject.isAudioTrackPlaying = true;
                        itemObject.audioStatu = 1;
                        ChatDbHelper.updateChatMessageAudioState(chattingUserInfo.getMyKey(), itemObject.msgid, 1);
                        notifyDataSetChanged();
                        mVoicePlaying = true;
                    }
                });
            }

            @Override
            public void onStop(final View animationView) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (currentAnimationAudioPlayingView != null) {
                            stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
                            updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
                        }
                        stopAudioPlayAnimation(animationView, isReceiveMsg);
                        itemObject.isAudioTrackPlaying = false;
                        mVoicePlaying = false;
                        notifyDataSetChanged();

                        // Auto-advance: the position moves one step, and the next entry plays only
                        // if it is an incoming voice message with audioStatu 0. Example: position
                        // 4 of 10 moves to 5. If item 5 is an unplayed received voice message it
                        // starts; if it is text, the position returns to 4. If it is a voice
                        // message already played, the position stays at 5 and nothing plays.
                        if (currentPlayAudioMsgPosition < (mItems.size() - 1)) {
                            currentPlayAudioMsgPosition++;
                            TbChatMessages message = mItems.get(currentPlayAudioMsgPosition);
                            boolean isNextAudioMsg = isNextAudioMsg(message);
                            if (isNextAudioMsg) {
                                if (message.audioStatu == 0) {
                                    audioMessagePlay(message.audioAnimation, message, isNextAudioMsg, false);
                                }
                            } else {
                                currentPlayAudioMsgPosition = currentPlayAudioMsgPosition - 1;
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(final View animationView) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Playback error resets both the recorded and the callback's animation and
                        // clears the message's playing flag.
                        if (currentAnimationAudioPlayingView != null) {
                            stopAudioPlayAnimation(currentAnimationAudioPlayingView, isReceiveMsg);
                            updateItemAudioPlayStatus(currentAnimationAudioPlayingMsgId, false);
                        }
                        stopAudioPlayAnimation(animationView, isReceiveMsg);
                        itemObject.isAudioTrackPlaying = false;
                        notifyDataSetChanged();
                    }
                });
            }
        });
        audioTrackPlay.startPlay();
    }

    /**
     * Qualifies an entry for auto-continue: non-null, a chat message, not on the right (own) side,
     * and of type "voice".
     */
    private boolean isNextAudioMsg(TbChatMessages message) {
        return message != null && CommonUtil.isChatMsg(message) && (!LogicHelper.isRightMsg(message))
                && "voice".equals(message.type);
    }
}
