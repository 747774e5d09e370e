/*
 * Renders the owners and administrators shown in the header of the member list. Each row shows an
 * avatar, the nick (or the pin when the nick is empty) and a role badge: the owner icon for role
 * "0" and the administrator icon for role "1". Rows reuse cached views through ViewHolder, and the
 * fragment measures every row up front to size the list.
 */
package jd.dd.waiter.ui.groupmemberslist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.util.ImageLoader;

public class GroupOwnerAdministratorAdapter extends ArrayAdapter<TbGroupUserInfo> {

    class ViewHolder{
        ImageView avatar;
        TextView nick;
        ImageView roleOwner;
        ImageView roleAdministrator;
    }

    private Context                   mContext;
    /**
     * The same list handed to the superclass, so getView and ArrayAdapter's count read one source.
     */
    private List<TbGroupUserInfo>     mGroupOwnerAdministratorList;

    public GroupOwnerAdministratorAdapter(Context context,
                                          List<TbGroupUserInfo> users) {
        // Passing the list to ArrayAdapter supplies getCount, which the fragment's height
        // calculation iterates over.
        super(context, R.layout.group_owner_administrator_list_item, users);
        mContext = context;
        mGroupOwnerAdministratorList = users;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TbGroupUserInfo groupUserInfo = mGroupOwnerAdministratorList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_owner_administrator_list_item, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.group_owner_administrator_avatar_iv);
            holder.nick = (TextView) convertView.findViewById(R.id.group_owner_administrator_nick_tv);
            holder.roleOwner = (ImageView) convertView.findViewById(R.id.group_owner_iv);
            holder.roleAdministrator = (ImageView) convertView.findViewById(R.id.group_administrator_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Uses the default avatar as the placeholder and the fallback.
        ImageLoader.getInstance().displayCircleImage(holder.avatar, groupUserInfo.userEntity.getAvatar(), R.drawable.ic_dd_default_avatar);

        if(TextUtils.isEmpty(groupUserInfo.nick)) {
            holder.nick.setText(groupUserInfo.userEntity.getUserPin());
        } else {
            holder.nick.setText(groupUserInfo.nick);
        }

        // 群主
        if(TextUtils.equals("0", groupUserInfo.role)) {
            // Both badges are set in each branch because a recycled row may still carry the other
            // role's badge.
            holder.roleOwner.setVisibility(View.VISIBLE);
            holder.roleAdministrator.setVisibility(View.GONE);
        }
        // 管理员
        if(TextUtils.equals("1", groupUserInfo.role)) {
            // An administrator row hides the owner badge and shows the administrator badge.
            holder.roleOwner.setVisibility(View.GONE);
            holder.roleAdministrator.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
