/*
 * Binds a contact search result row. It highlights the keyword in the display name, or in the pin
 * when the name is empty, and adds a secondary matched field only when the name itself lacks the
 * keyword.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import dd.ddui.R;

import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;

public class SearchContactsExpandLayoutManager extends SearchExpandLayoutManager {

    public SearchContactsExpandLayoutManager(Context context, ExpandLinearLayout parentLayout, int limit) {
        super(context, parentLayout, limit);
    }

    @Override
    protected void bindData(Holder holder, SearchResultPojo item, String pin) {
        String name = item.getNameByAppType();
        SpannableString nameStr = DDTextUtils.highLightText(name,
                getKeyword(), getColor(R.color.dd_search_hight_light));

        // An empty name falls back to the pin and returns early, leaving desc and preDesc
        // untouched.
        if (TextUtils.isEmpty(nameStr)) {//显示pin
            SpannableString nameStrPin = DDTextUtils.highLightText(pin,
                    getKeyword(), getColor(R.color.dd_search_hight_light));
            holder.name.setText(nameStrPin);
            return;
        }

        holder.name.setText(nameStr);

        //如果昵称含有，则不显示第三方昵称
        if (name.contains(getKeyword())) {
            holder.desc.setText("");
            return;
        }

        //显示第三方昵称
        Pair<String, String> pair = item.getMatchedValue(mContext, getKeyword());
        if (pair == null) {
            holder.preDesc.setVisibility(View.GONE);
            holder.desc.setText("");
        } else {
            String preDesc = pair.first;
            holder.preDesc.setVisibility(View.VISIBLE);
            holder.preDesc.setText(preDesc);
            SpannableString descStr = DDTextUtils.highLightText(pair.second,
                    getKeyword(), getColor(R.color.dd_search_hight_light));
            holder.desc.setText(descStr);
        }
    }

}
