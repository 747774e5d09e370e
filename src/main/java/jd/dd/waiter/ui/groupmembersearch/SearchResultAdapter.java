/*
 * Renders each member found by a search as a row with a round avatar, a display name and an
 * account line, coloring the first place the search keyword appears. getView reuses recycled rows
 * through a ViewHolder stored as the row's tag, and getSpannedChar turns a string into colored
 * text around the keyword.
 */
package jd.dd.waiter.ui.groupmembersearch;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.util.ImageLoader;

public class SearchResultAdapter extends ArrayAdapter<TbGroupUserInfo> {

    private Context mContext;
    private List<TbGroupUserInfo> mGroupUserInfoList = null;
    private String mKeyword;

    public SearchResultAdapter(Context context, List<TbGroupUserInfo> objects, String keyword) {
        super(context, R.layout.dd_item_groupmember_search_result, objects);
        mContext = context;
        mGroupUserInfoList = objects;
        mKeyword = keyword;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reads from the list passed to the constructor; the fragment sorts that list before
        // building the adapter, so rows follow the sorted order.
        final TbGroupUserInfo iterator = mGroupUserInfoList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dd_item_groupmember_search_result, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.avatar = convertView.findViewById(R.id.search_result_group_member_avatar_iv);
            viewHolder.nick = convertView.findViewById(R.id.search_result_group_nick_tv);
            viewHolder.pin = convertView.findViewById(R.id.search_result_group_pin_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //头像
        ImageLoader.getInstance().displayCircleImage(viewHolder.avatar, iterator.userEntity.getAvatar(), R.drawable.ic_dd_default_avatar);
        //昵称
        if(TextUtils.isEmpty(iterator.nick)) {
            // Without a nickname the pin is shown as the name; the match check is case-sensitive,
            // so "Ab" is not colored for keyword "ab".
            if (iterator.userEntity.getUserPin().contains(this.mKeyword)) {
                viewHolder.nick.setText(getSpannedChar(iterator.userEntity.getUserPin()));
            } else {
                viewHolder.nick.setText(iterator.userEntity.getUserPin());
            }
        }else{
            if (iterator.nick.contains(this.mKeyword)) {
                viewHolder.nick.setText(getSpannedChar(iterator.nick));
            } else {
                viewHolder.nick.setText(iterator.nick);
            }
        }

        //账号
        Resources resources = mContext.getResources();
        // Each branch checks contains before calling getSpannedChar because that method needs the
        // keyword to be present in the text it gets.
        if (iterator.userEntity.getUserPin().contains(this.mKeyword)) {
            viewHolder.pin.setText(getSpannedChar(String.format(resources.getString(R.string.dd_title_account_number), iterator.userEntity.getUserPin())));
        } else {
            viewHolder.pin.setText(String.format(resources.getString(R.string.dd_title_account_number), iterator.userEntity.getUserPin()));
        }

        return convertView;
    }

    class ViewHolder {
        ImageView avatar;
        TextView nick;
        TextView pin;
    }

    //根据搜索关键字，改变其中部分文字颜色
    private Spanned getSpannedChar(String srcStr) {
        // Precondition: srcStr must contain mKeyword, since an indexOf of -1 would make substring
        // throw; only the first occurrence is colored.
        int indexOf = srcStr.indexOf(this.mKeyword);
        // Example: "alice" with keyword "li" gives indexOf 1 and indexCount 3, splitting into "a",
        // "li" and "ce".
        int indexCount = indexOf + this.mKeyword.length();

        // Each part is HTML-escaped before the font tag wraps the middle one, so markup characters
        // in names show literally. Example: "a<b" with keyword "b" gives "a&lt;" + tagged "b" +
        // "".
        String str1 = TextUtils.htmlEncode(srcStr.substring(0, indexOf));
        String str2 = TextUtils.htmlEncode(srcStr.substring(indexOf, indexCount));
        String str3 = TextUtils.htmlEncode(srcStr.substring(indexCount, srcStr.length()));

        // Html.fromHtml turns the font tag into a color span over the middle part and the escaped
        // entities back into plain characters.
        return Html.fromHtml(str1 + "<font color=#4F7CF8>" + str2 + "</font>" + str3);
    }
}
