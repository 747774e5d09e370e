/*
 * Finds a page's grid cells, titles and images by id when a page is first inflated, and attaches
 * one click listener to every cell. bindData then fills the cell at a given position from a model,
 * or hides it when the model is null.
 */
package jd.dd.waiter.ui.plugin.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StatusUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;

public class DDPluginHolder {
    public List<View> mRows;
    public List<ImageView> mImages;
    public List<TextView> mTitles;
    private List<View> mGrids;

    public DDPluginHolder(View view, View.OnClickListener listener) {
        // The lists are used in parallel, so cell i is shown by mGrids, mTitles and mImages at the
        // same index i.
        mGrids = ViewUtils.getChildrenAtId(view, R.id.content);
        mTitles = ViewUtils.getChildrenAtId(view, R.id.txt_title);
        mImages = ViewUtils.getChildrenAtId(view, R.id.image);
        mRows = ViewUtils.getViewGoupAtId(view, R.id.row);
        int size = CollectionUtils.size(mGrids);
        for (int i = 0; i < size; i++) {
            mGrids.get(i).setOnClickListener(listener);
        }
    }

    public void bindData(DDPluginGroupModel model, int position) {
        TextView txtTitle = CollectionUtils.objectAtIndex(mTitles, position);
        ImageView image = CollectionUtils.objectAtIndex(mImages, position);
        View child = CollectionUtils.objectAtIndex(mGrids, position);
        boolean isEmpty = model == null;
        if (child != null) {
            // The tag is written even when the model is null, which clears a stale model left on a
            // reused cell.
            child.setTag(R.id.tag_first, model);
        }
        if (!isEmpty) {
            boolean isAvailable = model.isLocal || model.hasDefaultPlugin();
            // Local plugins and those with a default plugin get status colour filter 1; all others
            // get 0.
            image.setColorFilter(StatusUtils.getStatusColorFitler(isAvailable ? 1 : 0));
            TextViewUtils.setTextViewVisibleIfPossiable(txtTitle, model.mTitle, model.mTitleRes);
            // A resource icon wins over a URL icon; with neither, the image keeps whatever it
            // showed before.
            if (model.mIconRes != 0) {
                image.setImageResource(model.mIconRes);
            } else {
                String icon = model.mIcon;
                if (!TextUtils.isEmpty(icon)) {
                    ImageLoader.getInstance().displayImage(image, icon, false);
                }
            }
        }
        // The cell is hidden exactly when there is no model for this position.
        ViewUtils.setViewInVisible(child, isEmpty);
    }

}
