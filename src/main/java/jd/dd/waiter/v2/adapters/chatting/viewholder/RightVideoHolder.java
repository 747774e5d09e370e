/*
 * Binds an outgoing short-video message row: a thumbnail, a duration label, a size label, a play
 * button and a send progress bar. Views are looked up once in onViewHolderCreated. Each bind fills
 * both labels and sizes the thumbnail and its container first, then sets listeners and visibility
 * by send state. Only a sent message with a URL gets click and long-click listeners. A click posts
 * what 5 with no bundle; a long press posts 101 in group chats or 100 otherwise.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import java.text.DecimalFormat;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.glide.CompositeImageTransformation;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.ViewUtils;

/**
 * 右边的短视频
 */
public class RightVideoHolder extends BaseRightChatItemHolder implements View.OnClickListener, View.OnLongClickListener{

    private ImageView mImg;
    private RelativeLayout mVideoLayout;
    private TextView mVideoTimeTextView;
    private TextView mVideoLengthTextView;
    private TextView mVideoPlayButton;

    /**
     * Message from the latest bind; the click and long-click handlers report it.
     */
    private TbChatMessages             mTbChatMessages; //记录当前绑定的消息
    private ProgressBar                mPb;

    RightVideoHolder(Context context, View view, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        super(context, view, adapter, chattingUserInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_video;
    }

    @Override
    public void onViewHolderCreated(final View itemView) {
        super.onViewHolderCreated(itemView);
        mImg = (ImageView) itemView.findViewById(R.id.chat_item_right_video_iv);
        mVideoTimeTextView = (TextView) itemView.findViewById(R.id.chat_item_right_video_time_tv);
        mVideoLengthTextView = (TextView) itemView.findViewById(R.id.chat_item_right_video_length_tv);
        mVideoLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_right_video_rl);
        mVideoPlayButton = (TextView) itemView.findViewById(R.id.chat_item_right_video_play_btn);
        mPb = (ProgressBar) itemView.findViewById(R.id.chat_item_right_video_send_pb);
    }

    @Override
    public void onBindViewHolder(TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);
        this.mTbChatMessages = msg;

        // Visible by default; hidden again for every state except sending (2).
        ViewUtils.setViewVisible(mPb, true);
        setVideoTime(msg.duration);
        setVideoLength(msg.size);
        setLayoutParams(msg.thumbWidth,msg.thumbHeight);

        // 2: 发送中, 4: 发送失败
        if (msg.state != 2
                && msg.state != 4) {
            ViewUtils.setViewVisible(mPb, false);
            mVideoPlayButton.setVisibility(View.VISIBLE);
            // A sent message with no URL gets the not-found image and no listeners, and the method
            // returns before the thumbnail load below.
            if (TextUtils.isEmpty(msg.url)) {
                mImg.setOnClickListener(null);
                mImg.setOnLongClickListener(null);
                ImageLoader.getInstance().displayImage(mImg, R.drawable.chatting_file_msg_jpg_notfound);
                return;
            }
            ImageLoader.getInstance().displayImageByUrl(mImg, msg,
                    R.drawable.chatting_file_msg_jpg_undownload, R.drawable.chatting_file_msg_jpg_notfound,
                    new CompositeImageTransformation(getContext(),false));
            mImg.setOnClickListener(this);
            mImg.setOnLongClickListener(this);
        } else {
            // For sending or failed messages, the play button is hidden and the listeners removed,
            // so the video cannot be opened or long-pressed, but the thumbnail still loads. Only
            // sending keeps the spinner.
            mVideoPlayButton.setVisibility(View.GONE);
            mImg.setOnClickListener(null);
            mImg.setOnLongClickListener(null);
            ImageLoader.getInstance().displayImageByUrl(mImg, msg,
                    R.drawable.chatting_file_msg_jpg_undownload, R.drawable.chatting_file_msg_jpg_notfound,
                    new CompositeImageTransformation(getContext(),false));
            ViewUtils.setViewVisible(mPb, msg.state == 2);
        }
    }

    private void setLayoutParams(int width, int height){
        // Casts to RelativeLayout.LayoutParams, so the image must sit in a RelativeLayout. The
        // existing params of the image and its container are edited in place and set back, so both
        // match the thumbnail size.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
        params.width = width;
        params.height = height;
        mImg.setLayoutParams(params);

        ViewGroup.LayoutParams rr = mVideoLayout.getLayoutParams();
        rr.width = width;
        rr.height = height;
        mVideoLayout.setLayoutParams(rr);
    }

    //设置视频时长显示格式
    private void setVideoTime(long duration) {
        // Duration is treated as seconds. For 125, minutes is 2 and 5 seconds remain, shown as
        // 2:05. Minutes are neither zero-padded nor split into hours, so 3725 shows 62:05.
        int minutes = (int) (duration / 60);
        String remainSecond = String.format("%02d", (duration - minutes * 60));
        String video_duration = minutes+":"+remainSecond;
        mVideoTimeTextView.setText(video_duration);
    }

    //设置视频大小显示格式
    private void setVideoLength(long size) {
        // Size is treated as bytes, divided by 1024*1024 and shown with at most one decimal.
        // 1572864 gives 1.5M, and 3145728 gives 3M because the pattern drops a zero fraction.
        float sizeMB = (float) (size * 1.0 / (1024 * 1024));
        DecimalFormat fnum = new DecimalFormat("#0.#");
        String size_string = fnum.format(sizeMB);
        mVideoLengthTextView.setText(new StringBuilder(size_string).append("M"));
    }
      
    @Override
    public boolean isEnableEdit(){
        return true;
    }

    @Override
    public void onClick(View v) {
        // Without a handler, the tap is ignored.
        if (getChatItemHandler() == null) {
            return ;
        }
        Message message = getChatItemHandler().obtain(5,mTbChatMessages,"RIGHT_VIDEO_CLICK",null);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public boolean onLongClick(View v) {
        if(getChatItemHandler() == null){
            return false;
        }

        if(isGroupChat(mTbChatMessages)){
            onGroupChatLongClick();
        }else{
            onChatLongClick();
        }
        return true;
    }

    /**
     * Builds the same bundle as onChatLongClick; only the what code (101 vs 100) and the tag text
     * differ.
     */
    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey",getChattingUserInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());

        Message message = getChatItemHandler().obtain(
                101, mTbChatMessages, "GROUPRIGHT_VIDEO_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey",getChattingUserInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());

        Message message = getChatItemHandler().obtain(100,mTbChatMessages,"RIGHT_VIDEO_LONG_CLICK",bundle);
        getChatItemHandler().sendMessage(message);
    }
}
