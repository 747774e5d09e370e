/*
 * Renders the ordinary (non owner or admin) members in a ListView, with a letter header shown
 * above the first row of each initial group. Sections are identified by the upper-cased first
 * character of a member's initials, taken as an int. getSectionForPosition and
 * getPositionForSection together find the first row of a group; the fragment's slide bar also uses
 * getPositionForSection to jump. When group info is given and marks the group as muted, it
 * overrides each member's own muted flag.
 */
package jd.dd.waiter.ui.groupmemberslist;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.util.ImageLoader;

public class GroupMembersListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Caches the row's child views in the row tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView groupMemberAvatarIv;
        TextView groupMemberNickTv;
        TextView groupMemberCatalogTv;
        ImageView groupBanned;
    }

    private Context               mContext;
    /**
     * Holds the same list instance that the fragment fills and later prunes on deletes, so changes
     * show after notifyDataSetChanged.
     */
    private List<TbGroupUserInfo> mGroupUserInfoList = null;
    /**
     * May be null; getView then shows only each member's own muted flag.
     */
    private final TbGroupInfo     mGroupInfo;

    public GroupMembersListAdapter(Context context,
                                   final TbGroupInfo groupInfo,
                                   List<TbGroupUserInfo> users) {
        mContext = context;
        mGroupUserInfoList = users;
        mGroupInfo = groupInfo;
    }

    @Override
    public int getCount() {
        return mGroupUserInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroupUserInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TbGroupUserInfo groupUserInfo = mGroupUserInfoList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_members_list_item, parent, false);
            holder = new ViewHolder();
            holder.groupMemberAvatarIv = (ImageView) convertView.findViewById(R.id.group_member_avatar);
            holder.groupMemberNickTv = (TextView) convertView.findViewById(R.id.group_member_nick);
            holder.groupMemberCatalogTv = (TextView) convertView.findViewById(R.id.group_member_catalog);
            holder.groupBanned = (ImageView) convertView.findViewById(R.id.group_banned);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Stored under its own key, apart from the holder tag, so the fragment's item click can
        // read the member straight from the clicked row.
        convertView.setTag(R.id.group_member_item, groupUserInfo);

        //首字母分类展示的count信息
        int sectionForPosition = getSectionForPosition(position);
        // Example: a row at position 3 with initials "b" has section 'B' (66); if the first row
        // whose initials start with B is also 3, this row shows the header, otherwise it is
        // hidden. So only the first row found for each letter carries a header.
        int positionForSection = getPositionForSection(sectionForPosition);
        if(position == positionForSection) {
            Resources resources = mContext.getResources();
            // The header text combines the initial with the number of members that have exactly
            // those initials.
            holder.groupMemberCatalogTv.setText(String.format(resources.getString(R.string.dd_title_initial_count),
                                                              groupUserInfo.initials,
                                                              getInitialsCount(groupUserInfo.initials)));
            holder.groupMemberCatalogTv.setVisibility(View.VISIBLE);
        } else {
            holder.groupMemberCatalogTv.setVisibility(View.GONE);
        }

        // Falls back to the default avatar drawable while loading or when no avatar is available.
        ImageLoader.getInstance().displayCircleImage(holder.groupMemberAvatarIv,
                                                     groupUserInfo.userEntity.getAvatar(),
                                                     R.drawable.ic_dd_default_avatar);

        // An empty nick falls back to the member's pin.
        if (!TextUtils.isEmpty(groupUserInfo.nick)) {
            holder.groupMemberNickTv.setText(groupUserInfo.nick);
        } else {
            holder.groupMemberNickTv.setText(groupUserInfo.userEntity.getUserPin());
        }

        //优先取群的禁言状态，其次取成员自身的禁言状态
        if (mGroupInfo != null && mGroupInfo.isBanned()) {
            holder.groupBanned.setVisibility(View.VISIBLE);
        } else {
            // Every branch sets the badge's visibility explicitly, because a recycled row may
            // still show the previous member's state.
            if (groupUserInfo.isBanned()) {
                holder.groupBanned.setVisibility(View.VISIBLE);
            } else {
                holder.groupBanned.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top and returns the first row whose upper-cased initials start with the
        // char equal to sectionIndex, e.g. 'C' (67). Callers pass a char, which widens to this
        // int.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mGroupUserInfoList.get(i).initials;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        // -1 means no row has that letter; onSlideBarSelected checks for it before scrolling.
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first char of the upper-cased initials, matching getPositionForSection.
        return mGroupUserInfoList.get(position).initials.toUpperCase().charAt(0);
    }

    // 获取首字母对应的人数
    private String getInitialsCount(String initials) {
        // Counts members whose initials equal the given string exactly (case-sensitive) and whose
        // role is neither "0" nor "1". Example: initials "z" shared by three such members gives
        // "3".
        int count = 0;
        for (TbGroupUserInfo userInfo : mGroupUserInfoList) {
            if( !TextUtils.equals("0", userInfo.role) && !TextUtils.equals("1", userInfo.role) ) {
                if (TextUtils.equals(initials, userInfo.initials)) {
                    count ++;
                }
            }
        }
        // Returned as text because it is fed straight into the header's format string.
        return Integer.toString(count);
    }
}
