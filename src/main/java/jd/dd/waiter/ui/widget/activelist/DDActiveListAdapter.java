/*
 * Fills a ViewGroup with one child per list item, with no view recycling: subclasses create the
 * view for an index in getView and fill it in bindData. Both setData and attachLayout start a
 * pass, and nothing is added until a layout is attached.
 */
package jd.dd.waiter.ui.widget.activelist;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用的listview
 *
 */
public abstract class DDActiveListAdapter<T> {

    private List<T> datas;
    private ViewGroup rootLayout;

    public void setData(List<T> datas){
        this.datas = datas;
        refreshDataList();
    }

    public void attachLayout(ViewGroup layout){
        this.rootLayout = layout;
        refreshDataList();
    }

    /**
     * With no attached layout this returns at once. Otherwise each index goes through getView,
     * then bindData, then addView, and any index whose view is null is skipped.
     */
    public void refreshDataList(){
        if(rootLayout == null) {
            return;
        }

        View tempV;
        List<T> temp;
        for(int i=0;i<getCount();i++){
            tempV = getView(i);
            if(tempV != null) {
                temp = datas;
                bindData(i, tempV, temp != null ? datas.get(i) : null);
                rootLayout.addView(tempV);
            }
        }

    }

    /**
     * A null list and an empty list both give 0, so no views are added.
     */
    public int getCount(){
        return datas != null && datas.size()>0 ? datas.size() : 0;
    }

    public View getChildView(int index) {
        if(rootLayout != null) {
            return rootLayout.getChildAt(index);
        }

        return null;
    }

    public void removeAllViews() {
        if(rootLayout != null) {
            rootLayout.removeAllViews();
        }
    }

    public abstract View getView(int index);

    public abstract void bindData(int position, View view, T data);
}
