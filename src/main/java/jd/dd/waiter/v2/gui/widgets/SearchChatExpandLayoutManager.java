/*
 * Binds a chat-message search result row. It shows the contact's display name and, depending on
 * how many messages matched, either a count summary or the single message with its time and the
 * keyword highlighted.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.text.SpannableString;

import dd.ddui.R;

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.ui.utils.DateUtils;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;

public class SearchChatExpandLayoutManager extends SearchExpandLayoutManager {

    public SearchChatExpandLayoutManager(Context context, ExpandLinearLayout parentLayout, int limit) {
        super(context, parentLayout, limit);
    }

    @Override
    protected void bindData(Holder holder, SearchResultPojo item, String pin) {
        String name = LogicHelper.getNameByAppType(item.getMyKey(), item.getContactsApp(),
                item.getNote(), item.getNickname(), item.getDdAccount(), pin);
        holder.name.setText(name);

        // Example: 3 matches clear the time and show the count string formatted with 3; a count of
        // 1 or 0 takes the else branch and shows the message text.
        if (item.getMsgCount() > 1) {//多条消息，显示匹配的消息条数
            holder.datetime.setText("");
            String records = getString(R.string.dd_search_chat_more,
                    item.getMsgCount());
            holder.desc.setText(records);
        } else {
            holder.datetime.setText(DateUtils.getTimeStr(mContext, item.getDatetime()));
            SpannableString desc = DDTextUtils.highLightText(item.getMsgContent(),
                    getKeyword(), getColor(R.color.dd_search_hight_light));
            holder.desc.setText(desc);
        }

    }

}
