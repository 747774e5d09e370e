/*
 * Binds each chat search result to a list row: circular avatar, contact display name, and either
 * the single matching message with the keyword highlighted plus its time, or a count summary when
 * several messages matched. The keyword comes from setKeyword and is read on every bind, so it has
 * to be set before rows are drawn. A row with no data, an empty keyword or an empty contact pin is
 * logged and nothing on it is set.
 */
package jd.dd.waiter.v2.adapters;

import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import dd.ddui.R;

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.ui.utils.DateUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

public class SearchChatAdapter extends BaseQuickAdapter<SearchResultPojo, BaseViewHolder> {
    private static final String TAG = SearchChatAdapter.class.getSimpleName();

    /**
     * Shared by every row; a new value only shows on rows bound after it is set.
     */
    private String mKeyword;

    public SearchChatAdapter(int layoutResId) {
        super(layoutResId);
    }


    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public String getKeyword() {
        return mKeyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultPojo data) {
        if (data == null) {
            LogUtils.e(TAG, "ERROR: 参数不全。data is null");
            return;
        }

        if (TextUtils.isEmpty(mKeyword)) {
            LogUtils.e(TAG, "ERROR: 参数不全。mKeyword is null");
            return;
        }

        String pin = data.getContactsPin();
        if (TextUtils.isEmpty(pin)) {
            LogUtils.e(TAG, "ERROR: 参数不全。pin is null");
            return;
        }

        // 获取头像
        String avatar = data.getAvatar();
        ImageLoader.getInstance().displayCircleImage((ImageView) helper.getView(R.id.search_item_avatar),
                avatar, R.drawable.ic_dd_default_avatar);

        // The display name is picked by LogicHelper from the app type, note, nickname, account and
        // pin.
        String name = LogicHelper.getNameByAppType(data.getMyKey(), data.getContactsApp(),
                data.getNote(), data.getNickname(), data.getDdAccount(), pin);
        helper.setText(R.id.search_item_name, name);

        int count = data.getMsgCount();
        // Exactly one hit shows its time and the message with the keyword coloured; any other
        // count goes to the else branch, e.g. 3 hits show dd_search_chat_more formatted with 3.
        if (count == 1) {
            String timeTips = DateUtils.getTimeStr(getContext(), data.getDatetime());
            helper.setText(R.id.search_item_datetime, timeTips);
            SpannableString spannable = DDTextUtils.highLightText(data.getMsgContent(), mKeyword,
                    getColor(R.color.dd_search_hight_light));
            helper.setText(R.id.search_item_desc, spannable);
        } else {
            // Cleared because rows are reused and may still hold a time from an earlier single-hit
            // row.
            helper.setText(R.id.search_item_datetime, "");

            String desc = getString(R.string.dd_search_chat_more, data.getMsgCount());
            helper.setText(R.id.search_item_desc, desc);
        }
    }

    private int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    private String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    private String getString(int resId, Object... formatArgs) {
        return getContext().getResources().getString(resId, formatArgs);
    }
}
