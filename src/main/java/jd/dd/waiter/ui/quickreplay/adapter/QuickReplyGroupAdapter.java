/*
 * Lists quick-reply groups in a BaseMultiItemQuickAdapter with one item type. Each row shows its
 * group name, and a marker icon is visible only on the row at selectIndex.
 */
package jd.dd.waiter.ui.quickreplay.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import dd.ddui.R;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.ui.quickreplay.model.DDMultipleItem;

public class QuickReplyGroupAdapter extends BaseMultiItemQuickAdapter<DDMultipleItem, BaseViewHolder> {
    /**
     * -1 means no row is selected, because no adapter position equals it.
     */
    private int selectIndex = -1;

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Every row is rebound so that the previously marked row loses its icon and the new one
        // gains it.
        notifyDataSetChanged();
    }

    public QuickReplyGroupAdapter(Context context, List<DDMultipleItem> data) {
        super(data);
        // Item type 0 is the only layout registered, so items are expected to report type 0.
        addItemType(0, R.layout.dd_chatting_quick_reply_group);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, DDMultipleItem item) {
        Object obj = item.getItemObj();
        if (obj instanceof DDMallShortCutsGroup) {
            DDMallShortCutsGroup shortCutsGroup = ((DDMallShortCutsGroup) obj);
            helper.setText(R.id.title, shortCutsGroup.groupName);
        }
        // With selectIndex 2, only the row at adapter position 2 shows the icon; all others hide
        // it.
        boolean isSelect = helper.getAdapterPosition() == getSelectIndex();
        helper.setVisible(R.id.icon, isSelect);
    }
}
