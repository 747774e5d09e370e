/*
 * Renders an outgoing goods card. mMsgPb is shown while the message state is 2. Until the message
 * carries mUrlInfo, the card is hidden behind a loading spinner; once it does, the card shows the
 * image with rounded corners, the title and the formatted price, and gets click and long-press
 * listeners. A click picks a URL by fallback and sends code 7 with the URL and title. A long press
 * sends code 101 for group chats or 100 otherwise, each with the user's key and the item type.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;

/**
 * 发送商品卡片
 */
public class RightGoodsCardHolder extends BaseRightChatItemHolder implements View.OnClickListener,View.OnLongClickListener {



    /**
     * Corner radius in dp, converted to pixels when the image is loaded.
     */
    private static final int CORNER_MSG_GOODS_IMAGE_DP = 4;

    private ProgressBar mMsgPb;//发送中
    private ProgressBar mCardPb;//卡片加载中
    private RelativeLayout mGoodsCardLayout;
    private TextView mGoodsNameTextView;
    private TextView mGoodsPriceTextView;
    private ImageView mGoodsPicImageView;
    private TbChatMessages mTbChatMessages;

    RightGoodsCardHolder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
        TAG = RightGoodsCardHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_goods_card;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        //1,初始化控件
        mGoodsCardLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_right_goods_rl);
        mMsgPb = (ProgressBar) itemView.findViewById(R.id.chat_item_right_goods_msg_pb);
        mCardPb = (ProgressBar) itemView.findViewById(R.id.chat_item_right_goods_card_pb);
        mGoodsNameTextView = (TextView) itemView.findViewById(R.id.chat_item_right_goods_name_tv);
        mGoodsPriceTextView = (TextView) itemView.findViewById(R.id.chat_item_right_goods_price_tv);
        mGoodsPicImageView = (ImageView)  itemView.findViewById(R.id.chat_item_right_goods_img_iv);

    }

    @Override
    public void onBindViewHolder(TbChatMessages tbChatMessages, int position) {
        super.onBindViewHolder(tbChatMessages, position);
        mTbChatMessages = tbChatMessages;
        // The sending spinner is shown only while the state is 2.
        ViewUtils.setViewVisible(mMsgPb, tbChatMessages.state == 2);
        //5、填充卡片内容：UrlInfo showUrlInfo
        TbUrlInfo showUrlInfo = tbChatMessages.mUrlInfo;
        // The raw URL is shown as the name first and is replaced by the title once URL info
        // exists.
        ViewUtils.setText(mGoodsNameTextView, tbChatMessages.url);

        //6,没有获取到UrlInfo，显示加载中的Loading
        if(showUrlInfo == null){
            // Without URL info the card stays hidden and only the loading spinner shows.
            ViewUtils.setViewVisible(mCardPb, true);
            ViewUtils.setViewVisible(mGoodsCardLayout, false);
        }else{
            ViewUtils.setViewVisible(mCardPb, false);
            ViewUtils.setViewVisible(mGoodsCardLayout, true);

            // The default goods drawable is shown when the image is missing or fails to load; the
            // radius is 4dp in pixels.
            ImageLoader.getInstance().displayRoundCornersImage(mGoodsPicImageView, showUrlInfo.image, R.drawable.ic_dd_goods_default,
                    DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP));

            ViewUtils.setText(mGoodsNameTextView, showUrlInfo.title);

            // The raw price is formatted by LogicHelper before display.
            String price = LogicHelper.getOptPrice(getContext(), showUrlInfo.price);
            ViewUtils.setText(mGoodsPriceTextView, price);

            // Listeners are attached only in this branch, where card details are available.
            mGoodsCardLayout.setOnClickListener(this);
            mGoodsCardLayout.setOnLongClickListener(this);
        }
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (getChatItemHandler() == null) {
            return;
        }

        // The URL is taken from mUrlInfo, then the message url, then the message content; the
        // title comes only from mUrlInfo and may stay null. For example, with no URL info, an
        // empty url and content "x", "x" is sent.
        String url = null;
        String title = null;
        TbUrlInfo urlInfo = mTbChatMessages.mUrlInfo;
        if (urlInfo != null) {
            url = mTbChatMessages.mUrlInfo.url;
            title = mTbChatMessages.mUrlInfo.title;
        }

        if (TextUtils.isEmpty(url)) {
            url = mTbChatMessages.url;
        }

        if (TextUtils.isEmpty(url)) {
            url = mTbChatMessages.content;
        }

        // When all three sources are empty, an error is logged and no message is sent.
        if (TextUtils.isEmpty(url)) {
            LogUtils.e(TAG, "ERROR: url 为空！");
            return;
        }
        goodsClick(getChatItemHandler(), url, title);
    }
    /**
     * 商品点击事件
     * @param goodsUrl 商品链接
     */
    private void goodsClick(AbstractChatClickHandler handler, String goodsUrl, String title) {
        Bundle data = new Bundle();
        data.putSerializable("bundle_key_goods_url", goodsUrl);
        data.putString("bundle_key_goods_title", title);
        // Code 7 is obtained without a tag string, unlike the long-press messages.
        handler.sendMessage(handler.obtain(7, mTbChatMessages, data));
    }

    /**
     * A handled long press is consumed so no click follows. Group chats send code 101 and single chats
     * send code 100.
     */
    @Override
    public boolean onLongClick(View view) {
        if(getChatItemHandler() == null ){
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
        Bundle data = new Bundle();
        data.putString("key_myKey", getChattingUserInfo().getMyKey());
        data.putInt("bundle_key_item_type", getItemViewType());


        // The group variant uses code 101 with its tag, and the single-chat variant below uses
        // 100; both send the same bundle.
        final Message msg = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_RIGHT_GOODS_CARD_LONG_CLICK", data);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * 单聊长按监听
     */
    private void onChatLongClick() {
        Bundle data = new Bundle();
        data.putString("key_myKey", getChattingUserInfo().getMyKey());
        data.putInt("bundle_key_item_type", getItemViewType());

        final Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_GOODS_CARD_LONG_CLICK", data);
        getChatItemHandler().sendMessage(msg);
    }
}
