/*
 * Renders an order card for two message kinds, chosen by nativeId: "client_consult_order" reads
 * msg.order, while "40100021" parses JSON from msg._data and copies the image, order id, price and
 * time out of the first template's card. A progress bar replaces the card until that data exists.
 * Tapping the card posts handler code 8 with the user's key, the order id, the chat uid and the
 * app, all taken from ChattingUserInfo.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dd.ddui.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.bodybean.TemplateData;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;

/**
 * Only the card layout listens for clicks; this card has no send button.
 */
public class ConsultOrderHolder extends BaseChatItemHolder implements View.OnClickListener {
	private static final int CORNER_MSG_GOODS_IMAGE_DP = 4;
	private View mOrderLayout;
	private ProgressBar mPb;
	private ImageView mOrderPicImageView;
	private TextView mOrderIdTextView;
	private TextView mOrderPriceTextView;
	private TextView mOrderTimeTextView;
	/**
	 * Saved at bind so onClick can tell which of the two message kinds was shown.
	 */
	private TbChatMessages mTbChatMessages;

	private String mOrderPic;
	/**
	 * Holds only digits after parsing, so the click path can pass it to Long.parseLong.
	 */
	private String mOrderId;
	private String mOrderPrice;
	private String mOrderTime;

	ConsultOrderHolder(Context context, View view, AbsChattingMessageAdapter maker, ChattingUserInfo chattingUserInfo) {
		super(context, view, maker, chattingUserInfo);
	}

	@Override
	public boolean isEnableEdit() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dd_item_chat_consult_order;
	}

	@Override
	public void onViewHolderCreated(View rootView) {
		super.onViewHolderCreated(rootView);
		mOrderLayout = rootView.findViewById(R.id.chat_item_consult_order_layout);
		mPb = (ProgressBar) rootView.findViewById(R.id.chat_item_consult_order_pb);
		mOrderPicImageView = (ImageView) rootView.findViewById(R.id.chat_item_consult_order_pic);
		mOrderIdTextView = (TextView) rootView.findViewById(R.id.chat_item_consult_order_id);
		mOrderPriceTextView = (TextView) rootView.findViewById(R.id.chat_item_consult_order_price);
		mOrderTimeTextView = (TextView) rootView.findViewById(R.id.chat_item_consult_order_time);
	}

	@Override
	public void onBindViewHolder(TbChatMessages msg, int position) {
		super.onBindViewHolder(msg, position);

		//save msg
		mTbChatMessages = msg;

		// Any other nativeId leaves the views unchanged.
		if (TextUtils.equals("client_consult_order", msg.nativeId)) {
			dealConsultOrder(msg);
		} else if (TextUtils.equals("40100021", msg.nativeId)) {//newAccess
			dealNewAccess(msg);
		}
	}

	/**
	 * 处理 newAccess 事件
	 *
	 * @param msg
	 */
	private void dealNewAccess(TbChatMessages msg) {
		if (msg._data == null) {
			ViewUtils.setViewVisible(mPb, true);
			ViewUtils.setViewVisible(mOrderLayout, false);
			return;
		}
		ViewUtils.setViewVisible(mPb, false);
		ViewUtils.setViewVisible(mOrderLayout, true);

		//解析 data 属性
		parNewAccessMsg(msg);

		ImageLoader.getInstance().displayRoundCornersImage(mOrderPicImageView, mOrderPic,
				R.drawable.ic_dd_goods_default, DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP));

		ViewUtils.setText(mOrderIdTextView, mOrderId);
		ViewUtils.setText(mOrderPriceTextView, mOrderPrice);
		ViewUtils.setText(mOrderTimeTextView, mOrderTime);
		mOrderLayout.setOnClickListener(this);
	}

	private void parNewAccessMsg(TbChatMessages msg) {
		Gson gson = new Gson();
		List<TemplateData> resultList = gson.fromJson(msg._data, new TypeToken<List<TemplateData>>(){}.getType());
		if (resultList != null && !CollectionUtils.isListEmpty(resultList)){
			TemplateData templateData = resultList.get(0);
			// Strips every character that is not a digit from the top-left label, so "Order 12345"
			// becomes "12345".
			String pattern = "[^0-9]";
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(templateData.getPortalData().getCard().gettlLable());
			mOrderPic = templateData.getPortalData().getCard().getMainImg();
			mOrderId = m.replaceAll("").trim();
			// Price and time come from the bottom-left and top-right labels and are shown
			// unchanged.
			mOrderPrice = templateData.getPortalData().getCard().getblLabel();
			mOrderTime = templateData.getPortalData().getCard().gettrLable();

		}
	}

	/**
	 * 处理 client_consult_order 事件
	 *
	 * @param msg
	 */
	private void dealConsultOrder(TbChatMessages msg) {
		if (msg.order == null) {
			ViewUtils.setViewVisible(mPb, true);
			ViewUtils.setViewVisible(mOrderLayout, false);
			return;
		}
		ViewUtils.setViewVisible(mPb, false);
		ViewUtils.setViewVisible(mOrderLayout, true);

		ImageLoader.getInstance().displayRoundCornersImage(mOrderPicImageView, msg.order.img,
				R.drawable.ic_dd_goods_default, DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP));
		// String.valueOf accepts the order id whatever its type.
		ViewUtils.setText(mOrderIdTextView, String.valueOf(msg.order.orderId));

		// Only the price passes through replaceHtmlChars; the time is shown as stored.
		ViewUtils.setText(mOrderPriceTextView, StringUtils.replaceHtmlChars(msg.order.orderPrice));
		ViewUtils.setText(mOrderTimeTextView, msg.order.time);

		mOrderLayout.setOnClickListener(this);
	}

	@Override
	public void handleEditModeIfEnabled(CheckBox cbSelectEdit, CheckBox cbSelectEditRight, TbChatMessages msg) {

	}

	@Override
	public void onClick(View v) {
		if (getChatItemHandler() == null) {
			return;
		}

		// The key, uid and app sent on click all come from this object, so without it the click is
		// ignored.
		ChattingUserInfo chattingUserInfo = getChattingUserInfo();
		if (chattingUserInfo == null) {
			return;
		}

		// A null message or an empty nativeId sends nothing.
		if (mTbChatMessages != null && !TextUtils.isEmpty(mTbChatMessages.nativeId)) {

			if (TextUtils.equals("client_consult_order", mTbChatMessages.nativeId)) {
				dealConsultOrderClick(chattingUserInfo);
			} else if (TextUtils.equals("40100021", mTbChatMessages.nativeId)) {
				dealNewAccessClick(chattingUserInfo);
			}
		}

	}

	/**
	 * 处理 40100021 newAccess 事件
	 *
	 * @param chattingUserInfo
	 */
	private void dealNewAccessClick(ChattingUserInfo chattingUserInfo) {
		// An empty id, such as a label with no digits, sends nothing.
		if (!TextUtils.isEmpty(mOrderId)) {
			orderClick(getChatItemHandler(),Long.parseLong(mOrderId), chattingUserInfo.getMyKey(), chattingUserInfo.getmCurrentChattingUID(), chattingUserInfo.getmCurrentChattingApp());
		}
	}

	/**
	 * 处理 client_consult_order 事件
	 *
	 * @param chattingUserInfo
	 */
	private void dealConsultOrderClick(ChattingUserInfo chattingUserInfo) {


			// The message's own orderId is used first; 0 means unset, so the id falls back to
			// parsing order.orderId, turning "987" into 987. When order is also null, 0 is sent.
			long orderId = mTbChatMessages.orderId;
			if (orderId == 0 && mTbChatMessages.order != null) {
				orderId = Long.parseLong(mTbChatMessages.order.orderId);
			}

			orderClick(getChatItemHandler(), orderId, chattingUserInfo.getMyKey(), chattingUserInfo.getmCurrentChattingUID(), chattingUserInfo.getmCurrentChattingApp());

	}

	/**
	 * The message slot of obtain is null, so the handler receives everything it needs through the
	 * bundle.
	 */
	private void orderClick(AbstractChatClickHandler handler, long orderId, String myKey, String uid, String app) {
		Bundle data = new Bundle();
		data.putString("key_myKey", myKey);
		data.putLong("bundle_key_order_id", orderId);
		data.putString("bundle_key_uid", uid);
		data.putString("bundle_key_app", app);

		handler.sendMessage(handler.obtain(8, null, data));
	}
}
