/*
 * Binds contact search results to list rows and highlights the keyword set through setKeyword.
 * When the adapter is built with a group member list and a context is available, each row is drawn
 * by setGroupMemberAddState instead: nickname or pin, a formatted account line, and a marker for
 * pins already in the group. Otherwise the row shows the type-based name, falling back to the
 * highlighted pin when the name highlight comes back empty. When the name does not contain the
 * keyword, a label and value from getMatchedValue show which other field matched.
 */
package jd.dd.waiter.v2.adapters;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

public class SearchContactsAdapter extends BaseQuickAdapter<SearchResultPojo, BaseViewHolder> {
    private static final String TAG = SearchContactsAdapter.class.getSimpleName();

    // 群通讯录查找，增加群成员列表的元素
    private ArrayList<String> mGroupMemberList;
    /**
     * Read on every bind; an empty value leaves the row unbound.
     */
    private String mKeyword;

    public SearchContactsAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * A non-null list switches every row to group mode; the reference is kept, so later changes to
     * that list show on the next bind.
     */
    public SearchContactsAdapter(int layoutResId, ArrayList<String> groupMemberList) {
        super(layoutResId);

        this.mGroupMemberList = groupMemberList;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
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

        // Returns early so none of the name and description logic below runs in group mode.
        if (mGroupMemberList != null && getContext() != null) {
            setGroupMemberAddState(helper, data, mKeyword);
            return;
        }

        // 获取头像
        String avatar = data.getAvatar();
        ImageLoader.getInstance().displayCircleImage((ImageView) helper.getView(R.id.search_item_avatar),
                avatar, R.drawable.ic_dd_default_avatar);


        String keyword = mKeyword;

        String name = data.getNameByAppType();
        SpannableString spannable = DDTextUtils.highLightText(name, keyword,
                getColor(R.color.dd_search_hight_light));
        // An empty span (null or zero length) means highlighting the name gave nothing to show, so
        // the pin is shown instead and both description views are hidden or cleared.
        if (TextUtils.isEmpty(spannable)) {
            // 搜索PIN号，不搜索account
            spannable = DDTextUtils.highLightText(pin, keyword,
                    getColor(R.color.dd_search_hight_light));
            helper.setText(R.id.search_item_name, spannable);
            helper.setVisible(R.id.search_item_pre_desc, false);
            helper.setText(R.id.search_item_desc, "");
        } else {
            helper.setText(R.id.search_item_name, spannable);

            // String.contains is case-sensitive: name "Alice" with keyword "lic" hides the
            // description, while "ALI" fails here and goes to getMatchedValue.
            if (name.contains(keyword)) {
                // 名称包含了，就不需要再高亮其他字段啦
                helper.setVisible(R.id.search_item_pre_desc, false);
                helper.setText(R.id.search_item_desc, "");
            } else {
                // The code shows first as the pre-description label and highlights the keyword in
                // second; null hides the label and clears the description.
                Pair<String, String> result = data.getMatchedValue(getContext(), keyword);
                if (result == null) {
                    helper.setVisible(R.id.search_item_pre_desc, false);
                    helper.setText(R.id.search_item_desc, "");
                } else {
                    String preDesc = result.first;
                    SpannableString descSpan = DDTextUtils.highLightText(result.second,
                            keyword, getColor(R.color.dd_search_hight_light));

                    helper.setVisible(R.id.search_item_pre_desc, true);
                    helper.setText(R.id.search_item_pre_desc, preDesc);
                    helper.setText(R.id.search_item_desc, descSpan);

                }

            }
        }
    }

    /**
     * 若已经是群成员，显示已经添加图标
     *
     * @param helper
     * @param data
     * @param keyword
     */
    private void setGroupMemberAddState(BaseViewHolder helper, SearchResultPojo data, String keyword) {
        // The nickname is used here, not the type-based name of the normal path.
        String name = data.getNickname();
        // The pin is put into the dd_title_account_number template with String.format.
        String accountStr = String.format(getString(R.string.dd_title_account_number), data.getContactsPin());
        String pin = data.getContactsPin();

        // Membership is an exact pin match through List.contains.
        if (mGroupMemberList.contains(data.getContactsPin())) {
            //群成员，显示“已添加”标志
            helper.setVisible(R.id.search_item_exist_view, true);
            // Both branches set visibility and colour so a reused row never keeps the previous
            // contact's state: grey for members, opaque black for others.
            helper.setTextColor(R.id.search_item_name, 0xFF888888);
            helper.setVisible(R.id.search_item_state, true);
        } else {
            //不是群成员，不显示，保证单项，避免复用产生问题
            helper.setVisible(R.id.search_item_exist_view, false);
            helper.setTextColor(R.id.search_item_name, 0xFF000000);
            helper.setVisible(R.id.search_item_state, false);
        }

        //高亮文字
        SpannableString nameSpan = DDTextUtils.highLightText(name, mKeyword,
                getColor(R.color.dd_search_hight_light));
        SpannableString accountSpan = DDTextUtils.highLightText(accountStr, keyword,
                getColor(R.color.dd_search_hight_light));
        SpannableString pinSpan = DDTextUtils.highLightText(pin, keyword,
                getColor(R.color.dd_search_hight_light));

        ImageLoader.getInstance().displayCircleImage((ImageView) helper.getView(R.id.search_item_avatar),
                data.getAvatar(), R.drawable.ic_dd_default_avatar);

        helper.setText(R.id.search_item_desc, accountSpan);
        helper.setVisible(R.id.search_item_desc, true);
        helper.setVisible(R.id.search_item_pre_desc, false);

        // The highlighted nickname is preferred; the highlighted pin is shown when it is empty.
        if (!TextUtils.isEmpty(nameSpan)) {
            helper.setText(R.id.search_item_name, nameSpan);
        } else {
            helper.setText(R.id.search_item_name, pinSpan);
        }
    }

    private String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    private int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }
}
