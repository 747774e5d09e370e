/*
 * Renders a goods card for two kinds of chat message, chosen by nativeId: "client_consult_goods"
 * reads the ready-made msg.product, while "40100021" parses the JSON array in msg._data into
 * TemplateData and builds its own TbProduct from the first element. Binding stores the message in
 * mTbChatMessages, and onClick reads that same message to route the click by the same nativeId.
 * Until the source data is present, a progress bar shows in place of the card. The send button
 * posts handler code 6 with the product, and a tap on the card posts code 7 with the goods URL and
 * title.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.network.tcp.protocol.bodybean.TemplateData;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;

/**
 * Both message kinds share one layout and one set of views, so every bind sets the visibility of
 * each view it uses.
 */
public class ConsultGoodsHolder extends BaseChatItemHolder implements View.OnClickListener {
	/**
	 * Corner radius in dp, converted to pixels for the current screen on every image load.
	 */
	private static final int CORNER_MSG_GOODS_IMAGE_DP = 4;
	private View mGoodsLayout;
	private ProgressBar mPb;
	private Button mSendButton;
	private ImageView mGoodsPicImageView;
	private TextView mGoodsNameTextView;
	private TextView mGoodsPriceTextView;

	/**
	 * Message from the most recent bind; onClick and the click helpers read it, so they depend on
	 * onBindViewHolder having run first.
	 */
	private TbChatMessages mTbChatMessages;
	private String mGoodsPic;
	private String mGoodsName;

	private String mGoodsUrl;
	/**
	 * Built only by parseNewAccessMsg and used as the payload for both click paths of "40100021"
	 * messages.
	 */
	private TbProduct mProduct;

	ConsultGoodsHolder(Context context, View view, AbsChattingMessageAdapter maker, ChattingUserInfo chattingUserInfo) {
		super(context, view, maker, chattingUserInfo);
		// Used as the log tag when a click finds no URL.
		TAG = ConsultGoodsHolder.class.getSimpleName();
	}

	@Override
	public boolean isEnableEdit() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dd_item_chat_consult_goods;
	}

	@Override
	public void onViewHolderCreated(View rootView) {
		super.onViewHolderCreated(rootView);

		mGoodsLayout = rootView.findViewById(R.id.chat_item_consult_goods_layout);
		mPb = (ProgressBar) rootView.findViewById(R.id.chat_item_consult_goods_pb);
		mSendButton = (Button) rootView.findViewById(R.id.chat_item_consult_goods_send_btn);
		mGoodsPicImageView = (ImageView) rootView.findViewById(R.id.chat_item_consult_goods_pic);
		mGoodsNameTextView = (TextView) rootView.findViewById(R.id.chat_item_consult_goods_name);
		mGoodsPriceTextView = (TextView) rootView.findViewById(R.id.chat_item_consult_goods_price);
	}

	@Override
	public void handleEditModeIfEnabled(CheckBox cbSelectEdit, CheckBox cbSelectEditRight, final TbChatMessages msg) {

	}

	@Override
	public void onBindViewHolder(TbChatMessages msg, int position) {
		super.onBindViewHolder(msg, position);
		mTbChatMessages = msg;

		// Any other nativeId leaves the views exactly as the previous bind set them.
		if (TextUtils.equals("client_consult_goods", msg.nativeId)) {//dealConsultGoods
			dealConsultGoodsMsg(msg);
		}else if (TextUtils.equals("40100021",msg.nativeId)){//newAccess
			dealNewAccessMsg(msg);
		}
	}

	private void dealConsultGoodsMsg(TbChatMessages msg) {
		// No product yet: show the spinner and hide the card, and attach no click listeners in
		// this bind.
		if (msg.product == null) {
			ViewUtils.setViewVisible(mPb, true);
			ViewUtils.setViewVisible(mGoodsLayout, false);
			return;
		}
		ViewUtils.setViewVisible(mPb, false);
		ViewUtils.setViewVisible(mGoodsLayout, true);
		// Restored explicitly because dealNewAccessMsg sets this view to GONE and the holder may
		// have been reused for that kind of message.
		ViewUtils.setViewVisible(mGoodsPriceTextView, true);

		ImageLoader.getInstance().displayRoundCornersImage(mGoodsPicImageView, msg.product.imgurl,
                R.drawable.ic_dd_goods_default, DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP));

		ViewUtils.setText(mGoodsNameTextView, StringUtils.replaceHtmlChars(msg.product.name));
		ViewUtils.setText(mGoodsPriceTextView, LogicHelper.getOptPrice(getContext(), msg.product.price));

		mSendButton.setOnClickListener(this);
		mGoodsLayout.setOnClickListener(this);
	}

	private void dealNewAccessMsg(TbChatMessages msg) {
		if (msg._data == null){//data 为空，进行等待
			ViewUtils.setViewVisible(mPb, true);
			ViewUtils.setViewVisible(mGoodsLayout, false);
			return;

		}
		ViewUtils.setViewVisible(mPb, false);
		ViewUtils.setViewVisible(mGoodsLayout, true);

		//解析数据
		parseNewAccessMsg(msg);

		ImageLoader.getInstance().displayRoundCornersImage(mGoodsPicImageView, mGoodsPic,
                R.drawable.ic_dd_goods_default, DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP));

		ViewUtils.setText(mGoodsNameTextView, StringUtils.replaceHtmlChars(mGoodsName));
		// The parsed card gives this path no price, so the price row is removed from the layout.
		mGoodsPriceTextView.setVisibility(View.GONE);

		mSendButton.setOnClickListener(this);
		mGoodsLayout.setOnClickListener(this);


	}

	/**
	 * 解析data 属性
	 * @param msg
	 */
	private void parseNewAccessMsg(TbChatMessages msg) {
		//解析gson
		Gson  gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic List<TemplateData> type at runtime so
		// Gson can build typed elements.
		List<TemplateData> resultList = gson.fromJson(msg._data, new TypeToken<List<TemplateData>>(){}.getType());
		if (resultList !=null && !CollectionUtils.isListEmpty(resultList)){
			// Only the first template is used; the image, title and URL come from its card, and
			// the URL is read through linkAction.customer_web.content.
			TemplateData resultData = resultList.get(0);
			mGoodsPic = resultData.getPortalData().getCard().getMainImg();
			mGoodsName = resultData.getPortalData().getCard().getMainTitle();
			mGoodsUrl = resultData.getPortalData().getCard().getLinkAction().getCustomer_web().getContent();
			mProduct = new TbProduct();
			mProduct.imgurl = mGoodsPic;
			mProduct.name = mGoodsName;
			mProduct.url = mGoodsUrl;
		}
	}

	@Override
	public void onClick(View v) {
		// With no handler there is nowhere to post the click, so it is dropped.
		if (getChatItemHandler() == null) {
			return;
		}

		if (TextUtils.equals("client_consult_goods", mTbChatMessages.nativeId)) {
			dealConsultGoodsClick(v);
		}else if (TextUtils.equals("40100021",mTbChatMessages.nativeId)){//newAccess
			dealNewAccessClick(v);
		}
	}

	/**
	 * 处理 40100021 consult goods 事件
	 * @param v
	 */
	private void dealNewAccessClick(View v) {
		// Same condition as the spinner state in dealNewAccessMsg: clicks do nothing while the
		// card is still loading.
		if (mTbChatMessages._data == null){
			return;
		}
		if (v.getId() == R.id.chat_item_consult_goods_send_btn) {
			// The send button and the card body are told apart by view id; a tap on any other view
			// does nothing.
			sendGoodsCard(getChatItemHandler(), mProduct);
		} else if (v.getId() == R.id.chat_item_consult_goods_layout) {
			//do click item action
			commonCardClick(getChatItemHandler(), mProduct);
		}
	}

	/**
	 * 处理 client_consult_goods consult goods 事件
	 * @param v
	 */
	private void dealConsultGoodsClick(View v) {
		if (mTbChatMessages.product == null) {
			return;
		}
		if (v.getId() == R.id.chat_item_consult_goods_send_btn) {
			sendGoodsCard(getChatItemHandler(), mTbChatMessages.product);
		} else if (v.getId() == R.id.chat_item_consult_goods_layout) {
			goodsClick(getChatItemHandler(), mTbChatMessages);
		}
	}


    /**
     * The URL is taken only from the parsed product, with no fallback; an empty URL is logged and
     * no message is sent.
     */
    private void commonCardClick(AbstractChatClickHandler handler, TbProduct product) {
        String goodsUrl = product.url;
        String goodsTitle = product.name;

        if (TextUtils.isEmpty(goodsUrl)) {
            LogUtils.e(TAG, "ERROR: url 为空！");
            return;
        }
        Bundle data = new Bundle();
        data.putSerializable("bundle_key_goods_url", goodsUrl);
        data.putString("bundle_key_goods_title", goodsTitle);
        handler.sendMessage(handler.obtain(7, mTbChatMessages, data));
    }

	/**
	 * The URL falls back from product.url to msg.url and then to msg.content. For example, an
	 * empty product.url, an empty msg.url and content "x" send "x".
	 */
	private void goodsClick(AbstractChatClickHandler handler, TbChatMessages msg) {
		String goodsUrl = msg.product.url;
		String goodsTitle = msg.product.name;

		if (TextUtils.isEmpty(goodsUrl)){
			goodsUrl = msg.url;
		}
		if (TextUtils.isEmpty(goodsUrl)) {
			goodsUrl = msg.content;
		}

		if (TextUtils.isEmpty(goodsUrl)) {
			LogUtils.e(TAG, "ERROR: url 为空！");
			return;
		}
		Bundle data = new Bundle();
		data.putSerializable("bundle_key_goods_url", goodsUrl);
		// The title always comes from the product, even when the URL came from a fallback.
		data.putString("bundle_key_goods_title", goodsTitle);
		handler.sendMessage(handler.obtain(7, mTbChatMessages, data));
	}

	/**
	 * The whole product goes into the bundle as a Serializable, and code 6 carries it to the
	 * handler together with the bound message.
	 */
	private void sendGoodsCard(AbstractChatClickHandler handler, TbProduct product) {
		Bundle data = new Bundle();
		data.putSerializable("bundle_key_product", product);
		handler.sendMessage(handler.obtain(6, mTbChatMessages, data));
	}

}
