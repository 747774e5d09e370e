/*
 * Renders each group member as one list row from a layout the caller supplies, showing a circular
 * avatar and a display name.
 */
package jd.dd.waiter.ui.groupsetting;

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

/**
 * 群设置adapter（管理员列表adapter）
 */
public class GroupSettingAdapter extends ArrayAdapter<TbGroupUserInfo> {
    private int mResourceId;

    public GroupSettingAdapter(Context context, int textViewResourceId, List<TbGroupUserInfo> objects) {
        super(context, textViewResourceId, objects);
        // The layout id is kept so getView inflates the same layout for every row.
        mResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TbGroupUserInfo groupUserInfo = getItem(position);
        // A fresh row is inflated on every call; convertView is not reused.
        convertView = LayoutInflater.from(getContext()).inflate(mResourceId, parent, false);

        ImageView userAvatar = (ImageView) convertView.findViewById(R.id.group_chat_user_avatar);
        TextView userNick = (TextView) convertView.findViewById(R.id.group_chat_user_nick);
        // Without a userEntity the avatar keeps whatever image the layout gives it.
        if (groupUserInfo.userEntity != null) {
            ImageLoader.getInstance().displayCircleImage(userAvatar, groupUserInfo.userEntity.getAvatar(), R.drawable.ic_dd_default_avatar);
        }
        // The nick takes priority over the user pin; if both are missing the name view keeps its
        // inflated text.
        if (!TextUtils.isEmpty(groupUserInfo.nick)) {
            userNick.setText(groupUserInfo.nick);
        } else if (groupUserInfo.userEntity != null) {
            userNick.setText(groupUserInfo.userEntity.getUserPin());
        }
        return convertView;
    }
}
