/*
 * Binds an outgoing image message row in the chat list and turns taps on the image into chat item
 * handler messages. onViewHolderCreated looks up the image and progress views once and saves the
 * image's inflated layout params. Each onBindViewHolder first restores those params, then picks
 * one of several displays: a large smiley, a local file for unsent messages, a not-found image, a
 * GIF, or a thumbnail-sized cached image. The bound message is kept so the click and long-click
 * handlers, which fire later, report the row's current message. A click builds an image-preview
 * list on a background dispatcher before posting.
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
import android.widget.ProgressBar;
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
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.utils.DisplayUtils;

/**
 * 聊天右图片
 */
public class RightImageHolder extends BaseRightChatItemHolder implements View.OnClickListener, View.OnLongClickListener{

  /**
   * 图片圆角半径(dp)
   */
  private static final int CORNER_MSG_IMAGE_DP = 5;

  /**
   * Overwritten on every bind; the listeners read it, so they act on the message now shown in this
   * row and not on the one shown when it was created.
   */
  private TbChatMessages             mTbChatMessages; //记录当前绑定的消息
  private ProgressBar                mPb;
  private ImageView mImg;
  /**
   * Captured before any bind replaces the params with thumbnail-sized ones. Restoring it at the
   * start of each bind stops a recycled row from keeping the previous message's size.
   */
  private ViewGroup.LayoutParams mDefaultImgParams;

  /**
   * Used only for GIF loads. Both methods return false, so Glide still puts the drawable or error
   * image on the view itself.
   */
  private RequestListener<Drawable> mImageLoadedCallback = new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          // A GIF fetched from disk or network can change the row's size, so the whole list is
          // refreshed. A memory-cache hit, which the rebind after that refresh can produce, does
          // not refresh again.
          if(!dataSource.equals(DataSource.MEMORY_CACHE)){
              getAdapter().notifyDataSetChanged();
          }
          return false;
      }
  };

  RightImageHolder(Context context, View view, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
    super(context, view, adapter, chattingUserInfo);
    TAG = RightImageHolder.class.getSimpleName();
  }

  @Override
  public int getLayoutId() {
    return R.layout.dd_item_chat_right_image;
  }

  @Override
  public void onViewHolderCreated(final View itemView) {
    super.onViewHolderCreated(itemView);
    mImg = (ImageView) itemView.findViewById(R.id.chat_item_right_image_iv);
    mDefaultImgParams = mImg.getLayoutParams();
    mPb = (ProgressBar) itemView.findViewById(R.id.chat_itm_right_image_send_pb);
  }

  @Override
  public void onBindViewHolder(TbChatMessages msg, int position) {
    super.onBindViewHolder(msg, position);
    mTbChatMessages = msg;
    mImg.setLayoutParams(mDefaultImgParams);
    // Shown by default; every branch below hides it again, except the sending state (2).
    ViewUtils.setViewVisible(mPb, true);
    // Content made up only of a large smiley is drawn as that smiley, with no corner clipping and
    // no preview on click. A long press still works.
    if (!TextUtils.isEmpty(msg.content)
        && SmilyParser.getInstance().isOnlyBigSmily(msg.content)) {
      ViewUtils.setViewVisible(mPb, false);
      ImageLoader.getInstance().displayLocalBigSmily(mImg, msg.content);
        mImg.setOnClickListener(null);
        mImg.setOnLongClickListener(this);
    } else {
        // The radius is 5 dp, converted to pixels for the current screen density.
        ViewUtils.clipViewCorner(mImg, DisplayUtils.dp2px(getContext(), CORNER_MSG_IMAGE_DP));
      // 2: 发送中, 4: 发送失败
      if (msg.state == 2
          || msg.state == 4) {
        // Failed (4) hides the spinner; sending (2) keeps it.
        if(msg.state == 4){
            ViewUtils.setViewVisible(mPb, false);
        }
        // The local file is shown at the stored thumbnail size, with rounded corners of the same 5
        // dp radius.
        mImg.setLayoutParams(new RelativeLayout.LayoutParams
            (msg.thumbWidth,msg.thumbHeight));
          ImageLoader.getInstance().displayLocalImage(mImg, msg, R.drawable.chatting_file_msg_jpg_undownload,
                  new GlideRoundTransform(getContext(),CORNER_MSG_IMAGE_DP));
      } else {
          ViewUtils.setViewVisible(mPb, false);
          // A sent message without a URL gets the not-found image, and both listeners are cleared
          // so a recycled row keeps none from an earlier message.
          if(TextUtils.isEmpty(msg.url)) {
              mImg.setOnLongClickListener(null);
              mImg.setOnClickListener(null);
              ImageLoader.getInstance().displayImage(mImg, R.drawable.chatting_file_msg_jpg_notfound);
          }else if(msg.url.endsWith(".gif")) {
              mImg.setOnLongClickListener(this);
              mImg.setOnClickListener(this);
              ImageLoader.getInstance().displayGifIamge(mImg, msg.url,
                      true, mImageLoadedCallback);
          }else{
              // Other sent images are sized to thumbWidth by thumbHeight before loading, so the
              // row takes its final size before the bitmap arrives.
              mImg.setLayoutParams(new RelativeLayout.LayoutParams
                      (msg.thumbWidth,msg.thumbHeight));
              ImageLoader.getInstance().displayImageByCache(mImg, msg,
                      R.drawable.chatting_file_msg_jpg_undownload, R.drawable.chatting_file_msg_jpg_notfound,
                      new GlideRoundTransform(getContext(),CORNER_MSG_IMAGE_DP));
              mImg.setOnLongClickListener(this);
              mImg.setOnClickListener(this);
          }
      }
    }
  }
      
  @Override
  public boolean isEnableEdit(){
    return true;
  }

    /**
     * Returns true once a message is sent, so no click follows. Group chats send what 101 and single chats
     * send 100.
     */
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
     * Builds the same bundle as onChatLongClick (owner key and item view type). Only the what code
     * and the tag text differ.
     */
    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey",getChattingUserInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());

        Message message = getChatItemHandler().obtain(101,mTbChatMessages,"GROUP_RIGHT_IMAGE_LONG_CLICK",bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey",getChattingUserInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());

        Message message = getChatItemHandler().obtain(100,mTbChatMessages,"RIGHT_IMAGE_LONG_CLICK",bundle);
        getChatItemHandler().sendMessage(message);
    }

    @Override
    public void onClick(View v) {

        // Runs on a dispatcher thread, so the adapter, user info and handler are each checked when
        // it runs. The bundle carries every image from getImagesByUid plus the adapter's current
        // index. It goes out as what 3. The message is read at click time, so the task uses the
        // message the holder was bound to when tapped.
        final TbChatMessages clicked = mTbChatMessages;
        DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                AbsChattingMessageAdapter adapter = getAdapter();
                if(adapter == null){
                    return;
                }
                ChattingUserInfo chattingUserInfo = getChattingUserInfo();
                if(chattingUserInfo == null){
                    return;
                }
                if(getChatItemHandler() == null){
                    return;
                }
                // Runs on the dispatcher thread, so building the list does not block the tap.
                ArrayList<ActivityImagePreview.ImageInfo> data = adapter.getImagesByUid(clicked);

                Bundle bundle = new Bundle();
                bundle.putString("key_myKey",chattingUserInfo.getMyKey());
                bundle.putSerializable("bundle_key_image_list",data);
                // Read after getImagesByUid has returned, on the same background thread.
                bundle.putSerializable("bundle_key_show_index",adapter.mCurrentShowPicIndex);

                Message message = getChatItemHandler().obtain(3,clicked,"RIGHT_IMAGE_CLICK",bundle);
                getChatItemHandler().sendMessage(message);
            }
        });
    }
}
