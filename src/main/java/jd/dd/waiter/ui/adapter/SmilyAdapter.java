/*
 * Grid adapter for emoticon icons. It picks the small or large item layout from the size type
 * given at construction. Each cell's image comes from a SmilyParser.SmilyEntry in the inherited
 * item list.
 */
package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dd.ddui.R;

import jd.dd.waiter.util.SmilyParser;

public class SmilyAdapter extends SmilyBaseAdapter {

    static final String TAG = SmilyAdapter.class.getName();

    // 0: 小表情布局, 1: 大表情布局
    private int mSizeType;

    public SmilyAdapter(Context context, int sizeType) {
        super(context);
        mSizeType = sizeType;
    }

    @Override
    protected View createItemView(int position, ViewGroup parent) {
        View v = null;
        // A size type other than 0 or 1 inflates nothing and returns null.
        if (mSizeType == 0) {
            v = mInflater.inflate(R.layout.chatting_smily_small_item, null, false);
        } else if (mSizeType == 1) {
            v = mInflater.inflate(R.layout.chatting_smily_big_item, null, false);
        }
        return v;
    }

    @Override
    protected VH createViewHolder(int type) {
        return new GridHolder();
    }

    private class GridHolder extends VH {
        ImageView icon;

        @Override
        public void setupViewItem(View view, int type) {
            // 将holder保存到view的tag中
            icon = (ImageView) view.findViewById(R.id.chatting_smily_icon);
            view.setTag(this);
        }

        @Override
        public void fillViewItem(Object object, int type) {
            // The entry is looked up in mItems by the type argument rather than taken from object;
            // a null entry leaves the icon unchanged.
            SmilyParser.SmilyEntry item = (SmilyParser.SmilyEntry) mItems.get(type);
            if (item != null) {
                int drawableId = item.mIcon;
                // icon is null when the inflated layout lacks the chatting_smily_icon view.
                if (null != icon) {
                    icon.setImageResource(drawableId);
                }
            }
        }

    }
}
