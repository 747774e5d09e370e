/*
 * Shows each selected user as a circular avatar and reports taps by position. The list is held by
 * reference, so addData and removeData change the caller's list as well, and each sends the
 * matching insert or remove notification. The click listener is captured when a holder is created,
 * so it must be set before the first holders are built.
 */
package jd.dd.waiter.ui.groupmemberadd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.List;

import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.data.pojo.UserPojo;

/**
 * Description: 已选择成员的adapter
 */

public class SelectedMembersAdapter extends RecyclerView.Adapter<SelectedMembersAdapter.ViewHolder> {

    private List<UserPojo> mUserList;
    private ItemClickListener mListener;

    public SelectedMembersAdapter(List<UserPojo> userList) {
        mUserList = userList;
    }

    public interface ItemClickListener {
        void OnItemClickListener(View view, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dd_item_selected_members, parent, false);
        // Passes the listener as it is at this moment; holders created earlier keep the value they
        // were given.
        return new ViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserPojo userPojo = mUserList.get(position);
        // 头像
        ImageLoader.getInstance().displayCircleImage(holder.avatar, userPojo.getAvatar(), R.drawable.ic_dd_default_avatar);
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView avatar;

        private ItemClickListener mClickListener;

        public ViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView);
            mClickListener = clickListener;
            avatar = itemView.findViewById(R.id.select_member_avatar_iv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null ) {
                // Reports the holder's current adapter position, which follows earlier removals
                // rather than the position at bind time.
                mClickListener.OnItemClickListener(v, getAdapterPosition());
            }
        }
    }

    public void addData(UserPojo userPojo) {
        mUserList.add(userPojo);
        // The new item is always last, so its index is size minus one; after the third add that is
        // index 2.
        notifyItemInserted(mUserList.size() - 1);
    }

    public void removeData(int position) {
        // Position is an index into the shared list, and removal shifts every later item down by
        // one.
        mUserList.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

}
