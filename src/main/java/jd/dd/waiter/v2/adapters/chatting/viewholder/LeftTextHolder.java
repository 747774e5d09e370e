/*
 * Binds a customer's text message and its optional extras. Each bind fills the text, highlights
 * the search keyword when the message is an anchor, turns URLs into links that open a web view,
 * shows a keyword prompt when the message has one, and shows a translation block driven by the
 * message's translate status. A long press on the text posts code 100 or 101 to the chat item
 * handler, depending on whether the chat is a group. Tapping retry in the translation block starts
 * a new translation. The bound message is kept in a field so these handlers act on the row as
 * currently bound.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;

/**
 * 顾客发送的文本类型消息
 */
public class LeftTextHolder extends BaseLeftChatItemHolder implements View.OnClickListener, View.OnLongClickListener {
    private TextView mContentTextView;
    private TextView mPromptContentTv;
    private View mPromptLayout;
    private TextView mTranslateContentTv;
    private RelativeLayout mTranslateLayout;
    private ProgressBar mTranslatePb;
    private TextView mTranslateRetryTv;
    private TextView mTranslateSucceedTv;
    private TextView mTranslateTipsTv;
    private TextView mTranslateTv;

    private TbChatMessages mTbChatMessages;

    public LeftTextHolder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
        TAG = LeftTextHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_left_text;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        // Views are looked up once here; each bind only updates them.
        initContent(itemView);
        initPrompt(itemView);
        initTranslate(itemView);
    }

    @Override
    public void onBindViewHolder(TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);
        mTbChatMessages = msg;

        setupText(msg);
        setupPrompt(msg);
        setupTranslate(msg);
        // Runs on every bind and reattaches the long press to the content view.
        setupListener();
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    private void initContent(View itemView) {
        mContentTextView = itemView.findViewById(R.id.chat_item_left_text_content_tv);
    }

    private void initPrompt(View itemView) {
        mPromptLayout = itemView.findViewById(R.id.chat_item_left_text_prompt_layout);
        mPromptContentTv = itemView.findViewById(R.id.chat_item_left_text_prompt_tv);
    }

    private void initTranslate(View itemView) {
        mTranslateLayout = itemView.findViewById(R.id.chat_item_left_text_translate_layout);
        mTranslatePb = itemView.findViewById(R.id.chat_item_left_text_translate_loading_pb);
        mTranslateTipsTv = itemView.findViewById(R.id.chat_item_left_text_translate_tips_tv);
        mTranslateTv = itemView.findViewById(R.id.chat_item_left_text_translate_tv);
        mTranslateRetryTv = itemView.findViewById(R.id.chat_item_left_text_translate_retry_tv);
        mTranslateContentTv = itemView.findViewById(R.id.chat_item_left_translate_content_left_tv);
        mTranslateSucceedTv = itemView.findViewById(R.id.chat_item_left_translate_succeed_tip_left_tv);
    }

    private void setupText(TbChatMessages msg) {
        // Order matters. highLight reads back the text fillTextContent put in the view, keeping its
        // spans. matcherLink runs last, on whatever text is shown then.
        fillTextContent(msg);
        highLight(msg);
        matcherLink();
    }

    /**
     * 填充聊天内容
     */
    private void fillTextContent(TbChatMessages msg) {
        // Prefers the smiley-parsed text. For example, a null or empty smileyMsg falls back to the
        // raw content.
        CharSequence smileyMsg = msg.smileyMsg;
        CharSequence content = TextUtils.isEmpty(smileyMsg) ? msg.content : smileyMsg;
        ViewUtils.setText(mContentTextView, content);
    }

    private void matcherLink() {
        // Scans the view's current text, so it sees the highlighting already applied. Links use
        // the link_left color, and a tapped URL opens in the web view with an empty title.
        TextViewUtils.setContentHttpPattern(mContentTextView, mContentTextView.getText(),
                getColor(R.color.link_left), new TextViewUtils.OnUrlClickListener() {
                    @Override
                    public void onClick(String url) {
                        DDUIHelper.openSafeWebViewActivity(getContext(), "", url);
                    }
                });
    }

    private void highLight(TbChatMessages msg) {
        // Only anchor messages get highlighting; all others keep the text exactly as filled.
        if (!msg.isAnchorMsg) {
            return; // 不需要高亮显示
        }
        // Defaults to an empty keyword when no user info is available.
        String searchKey = "";
        if (getChattingUserInfo() != null) {
            searchKey = getChattingUserInfo().getSearchKeyword();
        }
        int fontColor = getColor(R.color.dd_search_hight_light_left);
        int bgColor = getColor(R.color.dd_search_hight_light_left_bg);
        // Foreground and background colors come from the left-side highlight resources.
        SpannableString string = DDTextUtils.highLightTextAndBackground(mContentTextView.getText(), searchKey, fontColor, bgColor);
        ViewUtils.setText(mContentTextView, string);
    }

    /**
     * 是否显示提示信息
     */
    private void setupPrompt(TbChatMessages msg) {
        // Hide both views first so a recycled row never shows the previous message's prompt. They
        // reappear only for a non-empty keyWordPrompt.
        mPromptLayout.setVisibility(View.GONE);
        mPromptContentTv.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(msg.keyWordPrompt)) {
            mPromptContentTv.setText(msg.keyWordPrompt);
            mPromptLayout.setVisibility(View.VISIBLE);
            mPromptContentTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否显示翻译消息布局
     */
    private void setupTranslate(TbChatMessages msg) {
        // Whether to translate depends on the message and the app language. When no translation is
        // needed, the whole block is hidden and nothing else in it is touched.
        if (!TranslateUtils.isNeedTranslate(msg, AppConfig.getInst().mLang)) {
            ViewUtils.setViewVisible(mTranslateLayout, false);
            return;
        }
        ViewUtils.setViewVisible(mTranslateLayout, true);
        // The status decides which child views show before the translated text is filled in.
        changeTranslateView(msg);
        // An empty translation clears the text, so a recycled row keeps no old translation.
        if (TextUtils.isEmpty(msg.chatTranslateContent)) {
            mTranslateContentTv.setText("");
            return;
        }
        // Emoji markers are replaced and smileys parsed before display; a null result clears the
        // text.
        CharSequence translateContent = StringUtils.parseSmily(TranslateUtils.replaceEM(msg.chatTranslateContent));
        if (translateContent != null) {
            mTranslateContentTv.setText(translateContent);
        } else {
            mTranslateContentTv.setText("");
        }
    }

    private void setupListener() {
        // Only the content view gets a long-click listener here; the retry listener is set in
        // changeTranslateView.
        mContentTextView.setOnLongClickListener(this);
    }

    /**
     * 1: 翻译中, 2: 翻译完成, 3: 显示重试
     */
    private void changeTranslateView(TbChatMessages msg) {
        if (msg == null) {
            return;
        }
        int status = msg.translateStatus;
        // Status 1 shows the spinner and the loading tip, 2 shows the result and the success tip,
        // and 3 shows the translate label and the retry button. Any other status leaves the
        // visibilities as the last bind set them.
        switch (status) {
            case 1:
                mTranslatePb.setVisibility(View.VISIBLE);
                mTranslateTipsTv.setVisibility(View.VISIBLE);
                mTranslateTipsTv.setText(R.string.opim_msg_translate_loading);
                // The text is cleared while loading. setupTranslate may refill it afterwards from
                // chatTranslateContent, but the view stays hidden in this state.
                mTranslateContentTv.setText("");
                mTranslateContentTv.setVisibility(View.GONE);
                mTranslateSucceedTv.setVisibility(View.GONE);
                mTranslateTv.setVisibility(View.GONE);
                mTranslateRetryTv.setVisibility(View.GONE);
                break;

            case 2:
                mTranslatePb.setVisibility(View.GONE);
                mTranslateTipsTv.setVisibility(View.GONE);
                mTranslateRetryTv.setVisibility(View.GONE);
                mTranslateContentTv.setVisibility(View.VISIBLE);
                mTranslateSucceedTv.setVisibility(View.VISIBLE);
                mTranslateTv.setVisibility(View.GONE);
                break;

            case 3:
                mTranslatePb.setVisibility(View.GONE);
                mTranslateTipsTv.setVisibility(View.GONE);
                mTranslateTv.setVisibility(View.VISIBLE);
                mTranslateContentTv.setVisibility(View.GONE);
                mTranslateSucceedTv.setVisibility(View.GONE);
                mTranslateRetryTv.setVisibility(View.VISIBLE);
                // The retry button is the only view wired to this holder's onClick.
                mTranslateRetryTv.setOnClickListener(this);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a handler, the long press is not consumed.
        if (getChatItemHandler() == null) {
            return false;
        }
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        // Returns false even after posting, so the framework treats the long press as unhandled.
        return false;
    }

    /**
     * Builds the same bundle as the one-to-one path; only code 101 and the label differ.
     */
    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey", getChattingUserInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message msg = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_LEFT_TEXT_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey", getChattingUserInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "LEFT_TEXT_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.chat_item_left_text_translate_retry_tv) {
            translateRetry();
        }
    }

    private void translateRetry() {
        // The request needs the user's key, so retry is skipped when there is no user info.
        if (getChattingUserInfo() == null) {
            return;
        }
        TranslateUtils.doChatTranslate(getChattingUserInfo().getMyKey(), mTbChatMessages, AppConfig.getInst().mLang);
        // Re-renders the text content after starting the translation; the translation block is not
        // redrawn here.
        setupText(mTbChatMessages);
    }

}
