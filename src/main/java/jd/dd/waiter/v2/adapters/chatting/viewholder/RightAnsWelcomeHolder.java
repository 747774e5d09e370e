/*
 * Renders an outgoing template (welcome) message whose _data holds JSON. The JSON is parsed with
 * Gson into TplData; its message text goes into the content view, and each option becomes a white
 * 14sp TextView appended to the container. Empty, unparseable or template-less data falls back to
 * fillNotSupportMsg, which picks the best plain text the message has.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.TplData;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.v2.gui.widgets.LinkMovementClickMethod;
import jd.dd.waiter.util.LogImpl;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class RightAnsWelcomeHolder extends BaseRightChatItemHolder {

    private LinearLayout mContainer;
    private TextView mContent;
    RightAnsWelcomeHolder(Context context, View itemView, AbsChattingMessageAdapter adapter, ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_ans_welcome;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mContent = (TextView) itemView.findViewById(R.id.chat_item_right_ans_tv);
        mContainer = (LinearLayout) itemView.findViewById(R.id.chat_item_right_ans_container);
    }

    @Override
    public void onBindViewHolder(TbChatMessages tbChatMessages, int position) {
        super.onBindViewHolder(tbChatMessages, position);
        // With no JSON at all the options container is hidden and only fallback text is shown.
        if (TextUtils.isEmpty(tbChatMessages._data)) {
            fillNotSupportMsg(tbChatMessages);
            mContainer.setVisibility(View.GONE);
        } else {
            try {
                // Hiding first matters because holders are reused; setUpTemplate2Item shows the
                // container again only when this message has options.
                mContainer.setVisibility(View.GONE);
                Gson gson = new Gson();
                TplData tpl = gson.fromJson(tbChatMessages._data, TplData.class);
                // Valid JSON without a template body is treated like an unsupported message.
                if (tpl != null && tpl.getTplData() != null) {
                    TplData.TplDataBean tplData = tpl.getTplData();
                    mContent.setText(tplData.getMessage());//正文
                    setUpTemplate2Item(tplData);
                }else{
                    fillNotSupportMsg(tbChatMessages);
                }
            } catch (Exception e) {
                // Any failure, including malformed JSON, is logged with the raw _data to both
                // loggers before falling back.
                LogUtils.e(TAG, "ERROR: 解析失败,_data:" + tbChatMessages._data);
                LogImpl.getInstance().e("DDUI_CRASH", "ERROR: 模板消息解析失败，_data:" + tbChatMessages._data);
                fillNotSupportMsg(tbChatMessages);
            }
        }
    }

    private void setUpTemplate2Item(TplData.TplDataBean tplDataBean) {

        List<TplData.TplDataBean.OptionsBean> options = tplDataBean.getOptions();
        if (options != null && options.size() > 0) {
            // Old option views from a previous bind are removed before rebuilding; with no options
            // nothing is removed, but the container stays hidden.
            mContainer.removeAllViews();
            mContainer.setVisibility(View.VISIBLE);
            for (TplData.TplDataBean.OptionsBean option : options) {
                TextView tView = new TextView(getContext());
                tView.setText(option.getOptionName());
                tView.setTextSize(14f);
                tView.setTextColor(getColor(R.color.white));
                // Ten dp of vertical padding is converted to pixels for each option row.
                tView.setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, DensityUtil.dip2px(getContext(), 10));
                mContainer.addView(tView);
            }
        }
    }

    /**
     * Picks text in this order: smileyMsg, content, the not-supported string for file messages,
     * name, then the not-supported string. For example, a message with empty smileyMsg and
     * content, type "file" and name "a.pdf" shows the not-supported string, not the name.
     */
    private void fillNotSupportMsg(TbChatMessages msg) {
        if (mContent != null) {
            if (!TextUtils.isEmpty(msg.smileyMsg)) {
                mContent.setText(msg.smileyMsg);
            } else if (!TextUtils.isEmpty(msg.content)) {
                mContent.setText(msg.content);
            } else if(TextUtils.equals(msg.type, "file")){
                mContent.setText(StringUtils.string(R.string.msg_not_support));//不支持的消息，包括发文件
            } else if (!TextUtils.isEmpty(msg.name)) {
                mContent.setText(msg.name);
            } else {
                mContent.setText(StringUtils.string(R.string.msg_not_support));
            }
            // Lets links in the chosen text respond to taps.
            mContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }
}
