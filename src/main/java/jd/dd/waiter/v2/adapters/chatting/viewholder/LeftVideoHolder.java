/*
 * Renders an incoming short-video chat message. Each bind fills the duration and size labels and
 * sizes the preview and its frame to the thumbnail's width and height. It then loads the preview
 * from the message URL, or shows a not-found image when the URL is empty. The bound message is
 * kept in a field so that later taps and long presses refer to it. Clicks and long presses on the
 * preview are forwarded to the chat item handler as messages; a missing handler makes them do
 * nothing.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import java.text.DecimalFormat;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.glide.CompositeImageTransformation;
import jd.dd.waiter.util.ImageLoader;

public class LeftVideoHolder extends BaseLeftChatItemHolder implements View.OnClickListener , View.OnLongClickListener {

    private ImageView mImg;
    private TextView mVideoPlayButton;
    private TextView mVideoTimeTextView;
    private TextView mVideoLengthTextView;
    private TbChatMessages mTbChatMessages;
    private RelativeLayout mVideoLayout;

    LeftVideoHolder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
        TAG = LeftVideoHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_left_video;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mImg = (ImageView) itemView.findViewById(R.id.chat_item_left_video_iv);
        mVideoTimeTextView = (TextView) itemView.findViewById(R.id.chat_item_left_video_time_tv);
        mVideoLengthTextView = (TextView) itemView.findViewById(R.id.chat_item_left_video_length_tv);
        mVideoLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_left_video_rl);
        mVideoPlayButton = (TextView) itemView.findViewById(R.id.chat_item_left_video_play_btn);
    }

    @Override
    public void onBindViewHolder(final TbChatMessages tbChatMessages, int position) {
        super.onBindViewHolder(tbChatMessages, position);
        // Holders are reused for other rows, so the click handlers must read the message from the
        // latest bind, not one captured earlier.
        mTbChatMessages = tbChatMessages;
        //1,设置小视频时长
        setVideoTime(mTbChatMessages.duration);
        //2,设置小视频大小
        setVideoLength(mTbChatMessages.size);
        //3,设置图片宽高
        setLayoutParams(tbChatMessages.thumbWidth, tbChatMessages.thumbHeight);
        //4,设置播放按钮显示
        mVideoPlayButton.setVisibility(View.VISIBLE);
        //5,设置小视频预览图
        if (TextUtils.isEmpty(mTbChatMessages.url)) {
            // Listeners set by an earlier bind of this reused holder are cleared, so a message
            // without a URL cannot be clicked or long-pressed.
            mImg.setOnLongClickListener(null);
            mImg.setOnClickListener(null);
            ImageLoader.getInstance().displayImage(mImg, R.drawable.chatting_file_msg_jpg_notfound);
            // Returning here skips attaching the listeners below.
            return;
        } else {
            // The first drawable is shown while the image loads and the second if loading fails.
            ImageLoader.getInstance().displayImageByUrl(mImg, tbChatMessages,
                    R.drawable.chatting_file_msg_jpg_undownload, R.drawable.chatting_file_msg_jpg_notfound, new CompositeImageTransformation(getContext(), true));
        }
        mImg.setOnClickListener(this);
        mImg.setOnLongClickListener(this);
    }

    /**
     * Both the image and its surrounding RelativeLayout get the same size, so the play button and
     * labels are laid out over an area that matches the thumbnail. The cast assumes the image's
     * parent is a RelativeLayout.
     */
    private void setLayoutParams(int width, int height) {
        //更改图片大小
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mImg.setLayoutParams(lp);
        ViewGroup.LayoutParams viewGroupLayoutParams = mVideoLayout.getLayoutParams();
        viewGroupLayoutParams.width= width;
        viewGroupLayoutParams.height = height;
        mVideoLayout.setLayoutParams(viewGroupLayoutParams);
    }

    /**
     * Splits the value into whole minutes and a zero-padded remainder, with no hour field: 125
     * gives "2:05" and 3725 gives "62:05".
     */
    private void setVideoTime(long duration) {
        long time1 = duration/60;
        long time2 = duration-time1*60;
        String value = time1+":"+String.format("%02d", time2);
        mVideoTimeTextView.setText(value);
    }

    /**
     * Divides by 1048576 and keeps at most one decimal digit, dropping a trailing zero: 1572864
     * gives "1.5M", 1048576 gives "1M", and 0 gives "0M".
     */
    private void setVideoLength(long size) {
        float length = size * 1.0F / (1024 * 1024);
        DecimalFormat df = new DecimalFormat("#0.#");
        mVideoLengthTextView.setText(new StringBuilder(df.format(length)).append("M"));

    }

    /**
     * A handled long press is consumed so no click follows. Without a handler nothing is sent.
     */
    @Override
    public boolean onLongClick(View view) {
        if(getChatItemHandler() == null){
            return false;
        }
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }

        return true;
    }

    /**
     * 群聊长按监听
     */
    private void onGroupChatLongClick() {
        // Both long-press variants send the same bundle and differ only in the code and tag string
        // passed to obtain.
        Bundle data = new Bundle();
        data.putString("key_myKey", getChattingUserInfo().getMyKey());
        data.putInt("bundle_key_item_type", getItemViewType());

        // Group chats send code 101 with the group-specific tag.
        final Message msg = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_LEFT_VIDEO_LONG_CLICK", data);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * 单聊长按监听
     */
    private void onChatLongClick() {
        Bundle data = new Bundle();
        data.putString("key_myKey", getChattingUserInfo().getMyKey());
        data.putInt("bundle_key_item_type", getItemViewType());

        // Single chats send code 100.
        final Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "LEFT_VIDEO_LONG_CLICK", data);
        getChatItemHandler().sendMessage(msg);
    }

    @Override
    public void onClick(View view) {
        if(getChatItemHandler() == null){
            return ;
        }
        // A plain click sends code 5 with no bundle, only the bound message and its tag.
        Message msg = getChatItemHandler().obtain(5, mTbChatMessages, "LEFT_VIDEO_CLICK", null);
        getChatItemHandler().sendMessage(msg);
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }
}
