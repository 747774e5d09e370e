/*
 * Binds an outgoing text message row and reports long presses on its text to the chat item
 * handler. Each bind stores the message, shows the progress bar only while the message is sending,
 * and rebuilds the shown text through setupText. It then shows or hides the keyword prompt and
 * attaches the long-click listener. A long press posts what 101 for group chats or 100 otherwise,
 * with the owner key and view type in the bundle.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;

public class RightTextHolder extends BaseRightChatItemHolder implements View.OnLongClickListener {
    private TextView mContentTextView;
    private ProgressBar mPb;
    private View mPromptLayout;
    private TextView mPromptContentTv;  //关键词提示
    /**
     * Message from the latest bind, read by the long-click helpers.
     */
    private TbChatMessages mTbChatMessages;

    public RightTextHolder(Context context, View view, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        super(context, view, adapter, chattingUserInfo);
        TAG = RightTextHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_text;
    }

    @Override
    public void onViewHolderCreated(final View itemView) {
        super.onViewHolderCreated(itemView);
        initContent(itemView);
        initPrompt(itemView);
    }

    @Override
    public void onBindViewHolder(TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);
        this.mTbChatMessages = msg;
        // 2: 发送中
        ViewUtils.setViewVisible(mPb,msg.state == 2);
        setupText(msg);
        setupPrompt(msg);
        setupListener();
    }

    /**
     * Order matters. formatVideoTips rewrites smileyMsg before fillTextContent reads it. highLight
     * and matcherLink both work on whatever text is already in the view, so they must come after
     * it.
     */
    private void setupText(TbChatMessages msg){
        formatVideoTips(msg);
        fillTextContent(msg);
        highLight(msg);
        matcherLink();
    }

    private void fillTextContent(TbChatMessages msg) {
        // Prefers smileyMsg, which carries smiley spans, and falls back to the raw content when it
        // is null or empty.
        CharSequence result = TextUtils.isEmpty(msg.smileyMsg)?
                msg.content : msg.smileyMsg;
        ViewUtils.setText(mContentTextView,result);
    }

    private void highLight(TbChatMessages msg) {
        // Only anchor messages get highlighted; any other message keeps the text just set.
        if(!msg.isAnchorMsg){
            return;
        }
        int highlightColor = getColor(R.color.dd_search_hight_light_right);
        int highlightBackground = getColor(R.color.dd_search_hight_light_right_bg);
        // Works on the shown text itself, so its smiley spans are kept under the highlight.
        SpannableString result = DDTextUtils.highLightTextAndBackground(mContentTextView.getText(), getChattingUserInfo().getSearchKeyword(), highlightColor, highlightBackground);
        ViewUtils.setText(mContentTextView,result);
    }

    private void matcherLink() {
        // Marks URLs in the current text using the right-side link color. A tapped URL is passed
        // to DDUIHelper.openSafeWebViewActivity with an empty second argument.
        TextViewUtils.setContentHttpPattern(mContentTextView, mContentTextView.getText(), getColor(R.color.link_right), new TextViewUtils.OnUrlClickListener() {
            @Override
            public void onClick(String url) {
                DDUIHelper.openSafeWebViewActivity(getContext(),"",url);
            }
        });
    }

    private void formatVideoTips(TbChatMessages msg) {
        // Only messages whose from2 equals the waiter pin taken from the owner key are rewritten.
        String waiterPin = LogicHelper.getWaiterPinFromKey(getChattingUserInfo().getMyKey());
        if(!TextUtils.equals(msg.from2, waiterPin)) {
            return;
        }
        // Uses exact matches only. Each of three fixed call-invite texts is replaced by a
        // different fixed text run through addSmileySpans. The second and third texts differ only
        // by a trailing period, so they map to different results. The result is written back into
        // msg.smileyMsg, so it stays on the message object and a later bind no longer matches.
        if(TextUtils.equals(msg.smileyMsg,"[语音通话] 邀请已取消")) {
            msg.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 已取消");
        }else if(TextUtils.equals(msg.smileyMsg,"[语音通话] 邀请失败.")) {
            msg.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 对方未接听");
        }else if(TextUtils.equals(msg.smileyMsg,"[语音通话] 邀请失败")) {
            msg.smileyMsg = SmilyParser.getInstance().addSmileySpans("[语音通话] 对方已拒绝");
        }
    }

    private void initContent(View view) {
        mContentTextView = (TextView) view.findViewById(R.id.chat_item_right_text_content_tv);
        mPb = (ProgressBar) view.findViewById(R.id.chat_item_right_text_pb);
    }

    private void initPrompt(View view) {
        mPromptLayout = view.findViewById(R.id.chat_item_right_text_prompt_layout);
        mPromptContentTv = (TextView) view.findViewById(R.id.chat_item_right_text_prompt_tv);
    }

    private void setupPrompt(TbChatMessages msg) {
        // Both views are hidden first so a recycled row never keeps an earlier message's prompt.
        // They are shown again only when keyWordPrompt is non-empty.
        mPromptLayout.setVisibility(View.GONE);
        mPromptContentTv.setVisibility(View.GONE);
        boolean showPrompt = !TextUtils.isEmpty(msg.keyWordPrompt);
        if(showPrompt){
            mPromptContentTv.setText(msg.keyWordPrompt);
            mPromptLayout.setVisibility(View.VISIBLE);
            mPromptContentTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    private void setupListener() {
        // Set on every bind, on the text view rather than on the whole row.
        mContentTextView.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a handler, nothing is posted.
        if (getChatItemHandler() == null) {
            return false;
        }

        if(isGroupChat(mTbChatMessages)){
            onGroupChatLongClick();
        }else{
            onChatLongClick();
        }
        return false;
    }

    /**
     * Differs from onChatLongClick only in the what code (101 vs 100) and the tag text.
     */
    private void onGroupChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey", getChattingUserInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());

        Message message = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_RIGHT_TEXT_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }

    private void onChatLongClick() {
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey", getChattingUserInfo().getMyKey());
        bundle.putInt("bundle_key_item_type", getItemViewType());

        Message message = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_TEXT_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(message);
    }
}
