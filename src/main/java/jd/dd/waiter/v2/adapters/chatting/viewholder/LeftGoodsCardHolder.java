/*
 * Renders a goods card received from the other side of the chat, filled from the link preview in
 * msg.mUrlInfo (image, title, price). A progress bar shows until that preview exists. A tap posts
 * handler code 7 with a goods URL taken from a fallback chain. A long press posts code 101 in
 * group chats and 100 otherwise, each with a tag string and a bundle holding the user's key and
 * this item's view type.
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
 * Unlike the consult cards, this card takes part in edit mode.
 */
public class LeftGoodsCardHolder extends BaseLeftChatItemHolder implements View.OnClickListener, View.OnLongClickListener {
    private static final int CORNER_MSG_GOODS_IMAGE_DP = 4;
    private TbChatMessages mTbChatMessages;
    private ProgressBar mPb;
    private ImageView mGoodsPicImageView;
    private TextView mGoodsNameTextView;
    private TextView mGoodsPriceTextView;
    private RelativeLayout mGoodsCardLayout;

    LeftGoodsCardHolder(Context context, View view, AbsChattingMessageAdapter maker, ChattingUserInfo chattingUserInfo) {
        super(context, view, maker, chattingUserInfo);
        TAG = LeftGoodsCardHolder.class.getSimpleName();
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_left_goods_card;
    }

    @Override
    public void onViewHolderCreated(View rootView) {
        super.onViewHolderCreated(rootView);
        mPb = (ProgressBar) rootView.findViewById(R.id.chat_item_left_goods_pb);
        mGoodsPicImageView = (ImageView) rootView.findViewById(R.id.chat_item_left_goods_img_iv);
        mGoodsNameTextView = (TextView) rootView.findViewById(R.id.chat_item_left_goods_name_tv);
        mGoodsPriceTextView = (TextView) rootView.findViewById(R.id.chat_item_left_goods_price_tv);
        mGoodsCardLayout = (RelativeLayout) rootView.findViewById(R.id.chat_item_left_goods_rl);

    }

    @Override
    public void onBindViewHolder(TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);
        mTbChatMessages = msg;

        TbUrlInfo urlInfo = msg.mUrlInfo;
        // Shows the raw URL first; once the preview has loaded, its title replaces it further
        // down.
        ViewUtils.setText(mGoodsNameTextView, msg.url);
        // Without the preview, the spinner shows and the card is hidden, and no listeners are
        // attached in this bind.
        if (urlInfo == null) {
            ViewUtils.setViewVisible(mPb, true);
            ViewUtils.setViewVisible(mGoodsCardLayout, false);
            return;
        }
        ViewUtils.setViewVisible(mPb, false);
        ViewUtils.setViewVisible(mGoodsCardLayout, true);

        ImageLoader.getInstance().displayRoundCornersImage(mGoodsPicImageView, urlInfo.image,
                R.drawable.ic_dd_goods_default, DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP));

        ViewUtils.setText(mGoodsNameTextView, urlInfo.title);

        // The price is formatted through LogicHelper rather than shown raw.
        String price = LogicHelper.getOptPrice(getContext(), urlInfo.price);
        ViewUtils.setText(mGoodsPriceTextView, price);

        // Set on every bind that shows the card, all pointing at this holder.
        mGoodsCardLayout.setOnClickListener(this);
        mGoodsCardLayout.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (getChatItemHandler() == null) {
            return;
        }

        // The URL falls back from the preview URL to msg.url and then to msg.content, but the
        // title comes only from the preview. With no preview and content "x", "x" is sent with a
        // null title.
        String goodsUrl = null;
        String goodsTitle = null;
        TbUrlInfo urlInfo = mTbChatMessages.mUrlInfo;
        if (urlInfo != null) {
            goodsUrl = mTbChatMessages.mUrlInfo.url;
            goodsTitle = mTbChatMessages.mUrlInfo.title;
        }
        if (TextUtils.isEmpty(goodsUrl)) {
            goodsUrl = mTbChatMessages.url;
        }
        if (TextUtils.isEmpty(goodsUrl)) {
            goodsUrl = mTbChatMessages.content;
        }

        // No URL at any level: log it and send nothing.
        if (TextUtils.isEmpty(goodsUrl)) {
            LogUtils.e(TAG, "ERROR: url 为空！");
            return;
        }
        goodsClick(getChatItemHandler(), goodsUrl, goodsTitle);
    }

    private void goodsClick(AbstractChatClickHandler handler, String goodsUrl, String goodsTitle) {
        Bundle data = new Bundle();
        data.putSerializable("bundle_key_goods_url", goodsUrl);
        data.putString("bundle_key_goods_title", goodsTitle);
        // Code 7 carries the bound message together with the URL and title.
        handler.sendMessage(handler.obtain(7, mTbChatMessages, data));
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed when there is no handler to post to.
        if (getChatItemHandler() == null) {
            return false;
        }

        // isGroupChat decides which of the two message codes and tag strings is posted.
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        // Returning true marks the long press as consumed by this listener.
        return true;
    }


    private void onGroupChatLongClick() {
        Bundle data = new Bundle();
        data.putString("key_myKey", getChattingUserInfo().getMyKey());
        // The view type lets the receiver know which kind of item was pressed.
        data.putInt("bundle_key_item_type", getItemViewType());
        // Code 101 is posted together with the message, a tag string and the bundle.
        Message msg = getChatItemHandler().obtain(101, mTbChatMessages,
                "GROUP_LEFT_GOODS_CARD_LONG_CLICK", data);
        getChatItemHandler().sendMessage(msg);
    }

    private void onChatLongClick() {
        Bundle data = new Bundle();
        data.putString("key_myKey", getChattingUserInfo().getMyKey());
        data.putInt("bundle_key_item_type", getItemViewType());
        // Code 100 is posted with its own tag string; the bundle is the same as in the group case.
        Message msg = getChatItemHandler().obtain(100, mTbChatMessages,
                "LEFT_GOODS_CARD_LONG_CLICK", data);
        getChatItemHandler().sendMessage(msg);
    }
}
