/*
 * Renders a right-side chat message whose JSON payload is a list of entries: one is the question,
 * the others are options. The question text goes into a TextView, and each option becomes a
 * generated TextView added to a vertical container. The question string and built option views are
 * cached in the adapter under a per-conversation, per-message key, so rebinding the same message
 * reuses those View objects instead of parsing again. Any exception during binding falls back to a
 * "not supported" text with the options hidden.
 */
package jd.dd.waiter.chatting.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dd.ddui.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseRightChatItemHolder;
import jd.dd.waiter.v2.utils.DisplayUtils;

public class JSLCardAnswerHolder extends BaseRightChatItemHolder {

  private TextView mTipsTextView;

  private LinearLayout mAnswerContainer;

  /**
   * Used only to parse msg._data into CardAnswerPojo entries.
   */
  private Gson mGson = new Gson();

  public JSLCardAnswerHolder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
    super(context, itemView, adapter, chattingUserInfo);
    TAG = JSLCardAnswerHolder.class.getSimpleName();
  }

  @Override
  public int getLayoutId() {
    return R.layout.jsl_item_chat_card_answer;
  }

  @Override
  public void onViewHolderCreated(View view) {
    super.onViewHolderCreated(view);
    mTipsTextView = (TextView) view.findViewById(R.id.chat_item_card_answer_tv);
    mAnswerContainer = (LinearLayout) view.findViewById(R.id.chat_item_card_answer_container);
  }

  /**
   * The key joins my key, the current chat UID and the message id, so identical message ids in
   * different conversations do not share a cache slot; e.g. "a", "b" and "42" give
   * "a_b_card_answer_42".
   */
  private String obtainKey(String msgId) {
    return getChattingUserInfo().getMyKey() + "_" + getChattingUserInfo().getmCurrentChattingUID() + "_card_answer_" + msgId;
  }

  @Override
  public void onBindViewHolder(TbChatMessages tbChatMessages, int curTimeBegin) {
    super.onBindViewHolder(tbChatMessages, curTimeBegin);
    // Malformed JSON, a null parse result or a missing view all raise here and end in showError
    // instead of crashing the list.
    try {
      realBindData(tbChatMessages);
    } catch (Exception e) {
      showError();
      LogUtils.e(TAG, e.toString());
    }
  }

  private void showError() {
    // Reuses the question view for the error text, so no separate error view is needed in this
    // layout.
    ViewUtils.setText(mTipsTextView, getString(R.string.msg_not_support));
    ViewUtils.setViewVisible(mAnswerContainer, false);
  }

  /**
   * 真正绑定数据
   * @param msg
   */
  private void realBindData(TbChatMessages msg) {
    final String msgid = msg.msgid;
    // On a cache hit the stored views are shown again with needCache false, so the same entry is
    // not written back.
    if (getAdapter().getCache(obtainKey(msgid)) != null) {
      // The cast holds because fillData is the only writer for keys built by obtainKey, and it
      // always stores a Pair of question and option views.
      Pair<String, List<View>> cache = (Pair<String, List<View>>) getAdapter().getCache(obtainKey(msgid));
      fillData(msg, cache.second, cache.first,false);
      return;
    }
    if (TextUtils.isEmpty(msg._data)) {
      showError();
      return;
    }
    // Gson fills CardAnswerPojo by field name, so each entry needs "content" and "type" keys; a
    // literal "null" payload yields null, and the size() call below then throws into the catch in
    // onBindViewHolder.
    List<CardAnswerPojo> cardAnswerPojoList = mGson.fromJson(msg._data, new TypeToken<List<CardAnswerPojo>>() {
    }.getType());
    // Stays empty when no entry has the question type; if several do, the last one wins.
    String question = "";
    if (cardAnswerPojoList.size() != 0) {
      List<CardAnswerPojo> options = new ArrayList<CardAnswerPojo>();
      for (CardAnswerPojo cardAnswerPojo : cardAnswerPojoList) {
        // Entries with any other type are skipped.
        if (cardAnswerPojo.type == CardAnswerPojo.TYPE_QUESTION) {
          question = cardAnswerPojo.content;
        } else if (cardAnswerPojo.type == CardAnswerPojo.TYPE_OPTION) {
          options.add(cardAnswerPojo);
        }
      }
      fillData(msg, buildOptions(options), question, true);
    } else {
      // An empty list still caches an empty question with null options, so later binds of this
      // message skip parsing too.
      fillData(msg, null, question, true);
    }
  }

  private void fillData(TbChatMessages msg, List<View> options, String question, boolean needCache) {
    ViewUtils.setText(mTipsTextView, question);
    showOptions(options);
    if (needCache) {
      // The View objects themselves are cached, not their data, so one view may later be added
      // while still attached to another recycled holder's container.
      Pair<String, List<View>> pair = new Pair<String, List<View>>(question, options);
      getAdapter().putCache(obtainKey(msg.msgid), pair);
    }
  }

  /**
   * 根据data，构建选项视图列表
   * @param options 选项列表
   * @return View list
   */
  private List<View> buildOptions(List<CardAnswerPojo> options) {
    // Returning null rather than an empty list is what showOptions reads as "hide the container".
    if (options == null || options.size() == 0) {
      return null;
    }
    List<View> views = new ArrayList<>();
    for (CardAnswerPojo cardAnswerPojo : options) {
      TextView textView = new TextView(getContext());
      textView.setText(cardAnswerPojo.content);
      textView.setTextSize(16);
      textView.setTextColor(getColor(R.color.jm_D9000000));
      // 10dp above and below each option gives the rows their tap height.
      textView.setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, DensityUtil.dip2px(getContext(), 10));
      Drawable drawable = getDrawable(R.drawable.jsl_icon_right_arrow);
      // setCompoundDrawables draws nothing without bounds; the 4-pixel top offset moves the arrow
      // down by that amount within the row.
      drawable.setBounds(0, 4, drawable.getMinimumWidth(), 4 + drawable.getMinimumHeight());
      textView.setCompoundDrawables(null, null, drawable, null);
      textView.setGravity(Gravity.CENTER_VERTICAL);
      textView.setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 10));
      views.add(textView);
    }
    return views;
  }

  private void showOptions(List<View> options) {
    if (options == null || options.size() == 0) {
      ViewUtils.setViewVisible(mAnswerContainer, false);
    } else {
      // The holder is recycled, so views from the previous message are cleared before the new ones
      // are added.
      mAnswerContainer.removeAllViews();
      ViewUtils.setViewVisible(mAnswerContainer, true);
      for (View view : options) {
        try {
          mAnswerContainer.addView(view);
        } catch (IllegalStateException e) {
          if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
          }
          mAnswerContainer.addView(view);
        } catch (Exception e) {
          // Any other failure is only logged, and that option is left out of the container.
          LogUtils.e(TAG, "ERROR：" + e.toString());
        }
      }
    }
  }

  @Override
  public boolean isEnableEdit() {
    return true;
  }

  /**
   * data body就是当前实体类
   */
  private static class CardAnswerPojo implements Serializable {
    // 题目类型
    static final int TYPE_QUESTION = 3;
    // 选项
    static final int TYPE_OPTION = 7;

    /**
     * Filled from the JSON key of the same name; holds the question text or the option label.
     */
    String content;
    int type;
  }
}
