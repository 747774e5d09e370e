/*
 * Base for search result rows managed by an ExpandLinearLayoutManager. It finds each row's views
 * once into a Holder, then for every item checks the inputs, loads the avatar and hands the row to
 * a subclass's bindData. Callers must set the keyword first, since rows are not bound while it is
 * empty.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayoutManager;

/**
 * 搜索结果处理类
 */
public abstract class SearchExpandLayoutManager extends ExpandLinearLayoutManager<SearchResultPojo, SearchExpandLayoutManager.Holder> {
    private String mKeyword;

    SearchExpandLayoutManager(Context context, ExpandLinearLayout parentLayout, int limit) {
        super(context, parentLayout, limit);
    }



    /**
     * 设置关键字
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public String getKeyword() {
        return mKeyword;
    }

    @Override
    protected Holder bindViewHolder(View contentView) {
        Holder holder = new Holder();
        holder.name = contentView.findViewById(R.id.search_item_name);
        holder.desc = contentView.findViewById(R.id.search_item_desc);
        holder.preDesc = contentView.findViewById(R.id.search_item_pre_desc);
        holder.datetime = contentView.findViewById(R.id.search_item_datetime);
        holder.avatar = contentView.findViewById(R.id.search_item_avatar);
        return holder;
    }

    @Override
    protected void bindDataAndView(Holder holder, SearchResultPojo item) {
        // A null item, an empty keyword or an empty pin skips the row entirely, so its views keep
        // whatever they showed before.
        if (item == null || TextUtils.isEmpty(getKeyword())) {
            return;
        }

        String pin = item.getContactsPin();
        if (TextUtils.isEmpty(pin)) {
            return;
        }

        String avatar = item.getAvatar();
        // The avatar is shown as a circle, with the default avatar drawable as placeholder.
        ImageLoader.getInstance().displayCircleImage(holder.avatar, avatar, R.drawable.ic_dd_default_avatar);

        bindData(holder, item, pin);
    }

    /**
     * Called only with a non-null item, a non-empty keyword and a non-empty pin.
     */
    protected abstract void bindData(Holder holder, SearchResultPojo item, String pin);

    static class Holder extends ViewHolder {
        TextView name;//姓名
        ImageView avatar;//头像
        TextView desc;//描述
        /**
         * Label placed before desc; only the contacts subclass shows or hides it.
         */
        TextView preDesc;
        TextView datetime;//时间
    }
}
