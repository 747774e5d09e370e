/*
 * Renders a left-side card message from a JSON array whose first element is a CardBean. The card
 * has up to three parts: a remark area, a goods block (image, title, subtitle, brief, status), and
 * a two-column form table. Each bind first shows the card and hides the error text, then parses
 * the payload. Null data, an empty array, a missing content object or any exception switches to
 * the error text. Each part hides itself when its data is absent, and the nested bean classes
 * mirror the JSON shape Gson fills by field name.
 */
package jd.dd.waiter.chatting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dd.ddui.R;

import java.io.Serializable;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseLeftChatItemHolder;

public class JSLLeftCommonCardHolder extends BaseLeftChatItemHolder {

  private View mCardLayout;
  private View mRemarkLayout;
  private TextView mRemark1;
  private TextView mRemark2;

  private View mContentLayout;
  private ImageView mGoodsPic;
  private TextView mTitle;
  private TextView mSubTitle;
  private TextView mBrief;
  private TextView mState;
  private TableLayout mFromLayout;

  private View mBottomLayout;
  private TextView mSendBtn;

  private TextView mNotSupportTextView;

  /**
   * Used only by obtainData to turn msg._data into CardBean objects.
   */
  private Gson mGson = new Gson();

  public JSLLeftCommonCardHolder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
    super(context, itemView, adapter, chattingUserInfo);
  }


  @Override
  public int getLayoutId() {
    return R.layout.jsl_item_chat_left_common_card;
  }

  @Override
  public void onViewHolderCreated(View view) {
    super.onViewHolderCreated(view);
    mCardLayout = view.findViewById(R.id.chat_item_left_common_card_layout);
    mRemarkLayout = view.findViewById(R.id.chat_item_left_common_card_remark_layout);
    mContentLayout = view.findViewById(R.id.chat_item_left_common_card_content_layout);
    mBottomLayout = view.findViewById(R.id.chat_item_left_common_card_bottom_layout);
    mRemark1 = (TextView) view.findViewById(R.id.chat_item_left_common_card_remark1);
    mRemark2 = (TextView) view.findViewById(R.id.chat_item_left_common_card_remark2);
    mTitle = (TextView) view.findViewById(R.id.chat_item_left_common_card_goods_title_tv);
    mSubTitle = (TextView) view.findViewById(R.id.chat_item_left_common_card_goods_sub_title_tv);
    mBrief = (TextView) view.findViewById(R.id.chat_item_left_common_card_brief_tv);
    mState = (TextView) view.findViewById(R.id.chat_item_left_common_card_state_tv);
    mSendBtn = (TextView) view.findViewById(R.id.chat_item_left_common_card_btn);
    mNotSupportTextView = (TextView) view.findViewById(R.id.chat_item_left_common_card_error_tv);
    mGoodsPic = view.findViewById(R.id.chat_item_left_common_card_goods_img);
    mFromLayout = (TableLayout) view.findViewById(R.id.chat_item_left_common_card_form_layout);
  }

  @Override
  public void onBindViewHolder(TbChatMessages msg, int curTimeBegin) {
    // The base holder binds first, so this holder's views are filled after any shared row state is
    // set.
    super.onBindViewHolder(msg, curTimeBegin);
    // Catches Gson syntax errors and null dereferences from partial payloads, turning them into
    // the error state.
    try {
      realBindData(msg);
    } catch (Exception e) {
      showError();
      LogUtils.e(e.toString());
    }
  }

  private void showError() {
    ViewUtils.setViewVisible(mCardLayout, false);
    ViewUtils.setViewVisible(mNotSupportTextView, true);
  }

  /**
   * 真正绑定数据
   * @param msg
   */
  private void realBindData(TbChatMessages msg) {
    // The holder is recycled, so a previous failed bind may have left the card hidden; visibility
    // is reset before parsing.
    ViewUtils.setViewVisible(mCardLayout, true);
    ViewUtils.setViewVisible(mNotSupportTextView, false);
    CardBean cardBean = obtainData(msg);
    // A missing bean or content shows the error state and returns here.
    if (cardBean == null) {
      showError();
      return;
    }

    ContentBean contentBean = cardBean.content;
    if (contentBean == null) {
      showError();
      return;
    }
    // 设置备注的显示
    fillRemark(contentBean);
    // 设置商品信息
    fillGoods(contentBean);
    // table
    fillForm(contentBean);
  }

  /**
   * Only the first array element is used; e.g. "[{content:{...}},{...}]" binds the first card and
   * ignores the rest.
   */
  private CardBean obtainData(TbChatMessages msg) {
    if (TextUtils.isEmpty(msg._data)) {
      return null;
    }
    List<CardBean> msgBody = mGson.fromJson(msg._data, new TypeToken<List<CardBean>>() {
    }.getType());
    // Gson can return null for a literal "null" payload, so null is checked as well as an empty
    // list.
    if (msgBody == null || msgBody.size() == 0) {
      return null;
    }
    return msgBody.get(0);
  }

  /**
   * Shows the bottom bar with the button's text, or hides the bar when the payload has no button.
   */
  private void fillBottom(ContentBean contentBean) {
    TextBean buttonBean = contentBean.button;
    if (buttonBean == null) {
      ViewUtils.setViewVisible(mBottomLayout, false);
      return;
    }
    ViewUtils.setViewVisible(mBottomLayout, true);
    ViewUtils.setText(mSendBtn, buttonBean.text);
  }

  private void fillForm(ContentBean contentBean) {
    List<FormsBean> formsBeans = contentBean.forms;
    // With no form rows the whole table is hidden rather than left empty.
    if (CollectionUtils.isListEmpty(formsBeans)) {
      ViewUtils.setViewVisible(mFromLayout, false);
    } else {
      // Rows from the previously bound message are removed before new rows are added.
      mFromLayout.removeAllViewsInLayout();
      ViewUtils.setViewVisible(mFromLayout, true);
      for (FormsBean formsBean : formsBeans) {
        TableRow tableRow = new TableRow(getContext());
        ViewUtils.setPadding(tableRow, 0, 4, 0, 4);
        // Each form entry becomes one row: a fixed-width title cell, then a detail cell that takes
        // the remaining width.
        tableRow.addView(createFormTitle(formsBean.title));
        tableRow.addView(createFormDetail(formsBean.detail));
        mFromLayout.addView(tableRow);
      }
    }
  }

  private TextView createFormTitle(String title) {
    TextView formTitle = new TextView(getContext());
    ViewUtils.setPaddingRight(formTitle, 8);
    ViewUtils.setText(formTitle, title);
    // Titles and details use different fixed text colors so the two columns read apart.
    ViewUtils.setTextColor(formTitle, Color.parseColor("#FF999999"));
    ViewUtils.setTextSize(formTitle, 11);
    return formTitle;
  }

  private TextView createFormDetail(String detail) {
    TextView tvDetail = new TextView(getContext());
    // Weight 1 in the table row lets the detail cell stretch while the title keeps its natural
    // width.
    ViewUtils.setTabRowWeight(tvDetail, 1);
    ViewUtils.setTextColor(tvDetail, Color.parseColor("#FF666666"));
    ViewUtils.setTextSize(tvDetail, 11);
    ViewUtils.setText(tvDetail, detail);
    return tvDetail;
  }

  private void fillGoods(ContentBean contentBean) {
    String goodPicUrl = contentBean.imageUrl;
    // The image view is hidden when there is no URL, so the text block takes its place.
    if (TextUtils.isEmpty(goodPicUrl)) {
      ViewUtils.setViewVisible(mGoodsPic, false);
    } else {
      ViewUtils.setViewVisible(mGoodsPic, true);
      ImageLoader.getInstance().displayImage(mGoodsPic, goodPicUrl);
    }
    String subTitle = contentBean.subTitle;
    // Without a subtitle the title may use two lines; with one, the title is limited to a single
    // line and the subtitle takes the second.
    if (TextUtils.isEmpty(subTitle)) {
      ViewUtils.setViewVisible(mSubTitle, false);
      mTitle.setMaxLines(2);
    } else {
      ViewUtils.setViewVisible(mSubTitle, true);
      ViewUtils.setText(mSubTitle, subTitle);
      mTitle.setMaxLines(1);
    }
    String title = contentBean.title;
    ViewUtils.setText(mTitle, title);
    // brief
    handleTextBean(contentBean.brief, mBrief);
    // status
    handleTextBean(contentBean.status, mState);
  }

  /**
   * The color string from the payload is passed straight to ViewUtils.setTextColor; a bad value
   * throws into onBindViewHolder's catch.
   */
  private void handleTextBean(TextBean textBean, TextView brief) {
    if (textBean == null) {
      ViewUtils.setViewVisible(brief, false);
    } else {
      ViewUtils.setViewVisible(brief, true);
      ViewUtils.setText(brief, textBean.text);
      ViewUtils.setTextColor(brief, textBean.color);
    }
  }

  private void fillRemark(ContentBean contentBean) {
    String remark1 = contentBean.remark1;
    String remark2 = contentBean.remark2;
    // The remark area is hidden only when both remarks are empty; otherwise each line is shown
    // only if its own text is non-empty.
    if (TextUtils.isEmpty(remark1) && TextUtils.isEmpty(remark2)) {
      ViewUtils.setViewVisible(mRemarkLayout, false);
    } else {
      ViewUtils.setViewVisible(mRemarkLayout, true);
      ViewUtils.setText(mRemark1, remark1);
      ViewUtils.setViewVisible(mRemark1, !TextUtils.isEmpty(remark1));
      ViewUtils.setText(mRemark2, remark2);
      ViewUtils.setViewVisible(mRemark2, !TextUtils.isEmpty(remark2));
    }
  }

  @Override
  public boolean isEnableEdit() {
    return true;
  }

  /**
   * One form entry, shown as one table row of title and detail.
   */
  private static class FormsBean implements Serializable {

    public String title;
    public String detail;

  }

  /**
   * A text with its own color string, used for brief, status and button.
   */
  private static class TextBean implements Serializable {

    public String color;
    public String text;
  }

  /**
   * The card's visible content. Every field may be absent, and each fill method checks its own
   * field.
   */
  private static class ContentBean implements Serializable {

    public String remark1;
    public String remark2;
    public String imageUrl;
    public String subTitle;
    public String title;
    public TextBean brief;
    public TextBean status;
    public TextBean button;
    public List<FormsBean> forms;
  }

  /**
   * Shape of the action's wxplugin object in the payload.
   */
  private static class WxpluginBean implements Serializable {

    public int type;
    public String content;
    public int navType;
  }

  private static class ActionBean implements Serializable {

    public WxpluginBean wxplugin;
  }

  /**
   * Top-level element of the message array; ext is typed Object, so Gson accepts any JSON shape
   * there as generic maps, lists or primitives.
   */
  private static class CardBean implements Serializable {

    public ActionBean action;
    public Object ext;
    public ContentBean content;
  }
}
