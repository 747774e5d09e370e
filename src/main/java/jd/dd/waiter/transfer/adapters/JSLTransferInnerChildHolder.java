/*
 * Shows one member row with the nickname and, when nonzero, the receiving count, and reports taps
 * on it. The row's root view carries the click handler, which sends whatever item was bound last.
 * Collapsed members keep their list slot but are shrunk to nothing by setVisibility.
 */
package jd.dd.waiter.transfer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import jd.dd.waiter.transfer.pojo.JSLTranBasePojo;
import jd.dd.waiter.transfer.pojo.JSLTranChildPojo;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.utils.DisplayUtils;

public class JSLTransferInnerChildHolder extends BaseViewHolder<JSLTranBasePojo> {

    public interface OnChildClickListener {
        /**
         * 点击回调
         *
         * @param pojo 选中的客服
         */
        void transferInnerClick(JSLTranChildPojo pojo);
    }

    /**
     * 客服头像
     */
    private ImageView mAvatarImageView;

    /**
     * 客服昵称
     */
    private TextView mNameTextView;

    /**
     * 客服接待人数
     */
    private TextView mReceivingTextView;

    private View mLayout;

    /**
     * Item from the last bind; it is null until the first bind, and a tap before then reports
     * null.
     */
    private JSLTranChildPojo mEntity;

    private OnChildClickListener mOnChildClickListener;

    public JSLTransferInnerChildHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    @Override
    public void onViewHolderCreated(View v) {
        mLayout = v;
        mAvatarImageView = (ImageView) v.findViewById(R.id.transfer_inner_avatar_iv);
        mNameTextView = (TextView) v.findViewById(R.id.transfer_inner_name_tv);
        mReceivingTextView = (TextView) v.findViewById(R.id.transfer_inner_receiving_tv);
        // Reads the listener at tap time, so setOnChildClickListener may also be called after
        // this.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.transferInnerClick(mEntity);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(JSLTranBasePojo item, int position) {
        // The cast holds only for member items, and the adapters send this holder only items whose
        // type maps to the member row.
        mEntity = (JSLTranChildPojo) item;
        setVisibility(item.isExpand());
        ViewUtils.setText(mNameTextView, mEntity.getNickname());
        // A count of 0 hides the line; for a count of 3 the text is dd_text_transfer_receiving
        // formatted with 3.
        if (mEntity.getReceivingCount() == 0) {
            ViewUtils.setViewVisible(mReceivingTextView, false);
        } else {
            ViewUtils.setViewVisible(mReceivingTextView, true);
            CharSequence text = getString(R.string.dd_text_transfer_receiving, mEntity.getReceivingCount());
            ViewUtils.setText(mReceivingTextView, text);
        }
    }

    // 展开时显示条目，收起时隐藏并把尺寸置零
    public void setVisibility(boolean isExpand) {
        // The cast holds because the row was inflated against the RecyclerView parent, which
        // supplied RecyclerView.LayoutParams. An expanded row is 72dp high; a collapsed one is 0
        // by 0 and GONE so it takes no space. setLayoutParams is needed for the new size to be
        // laid out again.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isExpand) {
            param.height = DisplayUtils.dp2px(getContext(), 72);
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        itemView.setLayoutParams(param);
    }
}
