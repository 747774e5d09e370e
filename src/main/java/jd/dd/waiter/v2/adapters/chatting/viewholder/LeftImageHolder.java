/*
 * Binds a customer's image message in the chat list and routes taps on it. Each bind picks one
 * display path from the message: a local big smiley when the content is only that, a not-found
 * drawable when there is no URL, or a network image loaded either as a GIF or as a rounded
 * thumbnail sized from the message. A tap builds the image list off the main thread and posts code
 * 3 to the chat item handler. A long press posts code 100 or 101, depending on whether the chat is
 * a group.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.glide.GlideRoundTransform;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * 顾客发送的图片类型消息
 */
public class LeftImageHolder extends BaseLeftChatItemHolder implements View.OnClickListener, View.OnLongClickListener {
    private ImageView mImg;

    /**
     * The message from the latest bind; the click and long-click handlers read it so they act on
     * the row as currently bound.
     */
    private TbChatMessages mTbChatMessages;

    /**
     * Layout params the inflated layout gave the image, captured once so that each bind can undo a
     * thumbnail size set for an earlier message.
     */
    private ViewGroup.LayoutParams mDefaultImgParams;

    private static final int CORNER_MSG_IMAGE_DP = 5;
    /**
     * Glide listener used only for GIF loads. When a GIF arrives from any source other than the
     * memory cache, the whole adapter is notified. A memory-cache hit skips this, so a rebind
     * served from memory does not notify again.
     */
    private RequestListener<Drawable> mImageLoadedCallback = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false leaves failure handling to Glide's target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (!dataSource.equals(DataSource.MEMORY_CACHE)) {
                getAdapter().notifyDataSetChanged();
            }
            // False lets Glide still put the drawable into the ImageView.
            return false;
        }
    };

    LeftImageHolder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
        TAG = LeftImageHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_left_image;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);

        mImg = itemView.findViewById(R.id.chat_item_left_image_iv);
        // Read before any bind changes the params, so this is the layout's own size.
        mDefaultImgParams = mImg.getLayoutParams();
    }

    @Override
    public void onBindViewHolder(TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);
        mTbChatMessages = msg;
        // Restore the default size first. Only the static-image branch below sets its own size,
        // and without this reset a recycled holder would keep the previous message's thumbnail
        // size.
        mImg.setLayoutParams(mDefaultImgParams);

        // Content that is a single big smiley is drawn from a local resource and needs no URL. The
        // tap is cleared, but the long press still reaches the handler.
        if (!TextUtils.isEmpty(msg.content) && SmilyParser.getInstance().isOnlyBigSmily(msg.content)) {
            // 大表情
            ImageLoader.getInstance().displayLocalBigSmily(mImg, msg.content);
            mImg.setOnClickListener(null);
            mImg.setOnLongClickListener(this);
            return;
        }

        // With no URL, show the not-found drawable and clear both listeners so that a recycled
        // holder cannot fire for this message.
        if (TextUtils.isEmpty(msg.url)) {
            mImg.setOnLongClickListener(null);
            mImg.setOnClickListener(null);
            ImageLoader.getInstance().displayImage(mImg, R.drawable.chatting_file_msg_jpg_notfound);
        } else {
            mImg.setOnLongClickListener(this);
            mImg.setOnClickListener(this);
            // This is a plain suffix test on the URL. For example, "x/y.gif" takes the GIF path,
            // and every other ending takes the thumbnail path.
            if (msg.url.endsWith(".gif")) {
                ImageLoader.getInstance().displayGifIamge(mImg, msg.url, true, mImageLoadedCallback);
            } else {
                // Size the view from the message's thumbnail dimensions, then load it, passing the
                // undownloaded and not-found drawables and a rounding transform built from
                // CORNER_MSG_IMAGE_DP.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(msg
                        .thumbWidth, msg.thumbHeight);
                mImg.setLayoutParams(params);
                ImageLoader.getInstance().displayImageByCache(mImg, msg, R.drawable.chatting_file_msg_jpg_undownload,
                        R.drawable.chatting_file_msg_jpg_notfound,
                        new GlideRoundTransform(getContext(), CORNER_MSG_IMAGE_DP));
            }

        }
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a handler there is nowhere to post, so the long press is left unconsumed.
        if (getChatItemHandler() == null) {
            return false;
        }
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        // Returning true consumes the long click. Message code 101 is sent for group
        // chats and 100 for one-to-one chats.
        return true;
    }

    /**
     * The bundle carries the user's key and this row's view type alongside the bound message.
     */
    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey", getChattingUserInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message msg = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_LEFT_IMAGE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey", getChattingUserInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "LEFT_IMAGE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // The image list is built on a dispatcher thread. mTbChatMessages is read at click time,
        // so the task uses the message the holder was bound to when tapped.
        final TbChatMessages message = mTbChatMessages;
        // Runs on the dispatcher, not the main thread. The adapter, user info and handler are
        // rechecked inside because the task runs later and any of them may be null by then.
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                AbsChattingMessageAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                if (getChattingUserInfo() == null) {
                    return;
                }
                if (getChatItemHandler() == null) {
                    return;
                }
                // Images are gathered from the adapter for the tapped message, then sent under
                // code 3 together with the adapter's current show index.
                ArrayList<ActivityImagePreview.ImageInfo> list = adapter.getImagesByUid(message);
                Bundle bundle = new Bundle();
                bundle.putString("key_myKey", getChattingUserInfo().getMyKey());
                bundle.putSerializable("bundle_key_image_list", list);
                bundle.putSerializable("bundle_key_show_index", adapter.mCurrentShowPicIndex);
                Message msg = getChatItemHandler().obtain(3, message, "LEFT_IMAGE_CLICK", bundle);
                getChatItemHandler().sendMessage(msg);
            }
        });
    }
}
