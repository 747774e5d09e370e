/*
 * Lists shop orders and binds each IepShopOrder to a row with a thumbnail, number, time, amount,
 * remark, product count, status and payment type. The orders live in one list: setOrders replaces
 * it, addOrders appends to it, and each call refreshes the view. getOrders hands out that same
 * list. Each row's holder looks up its views once in setupViewItem and fills them from an order in
 * fillViewItem.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.network.http.entities.IepShopOrder;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StatusUtils;

public class OrderListAdapter extends VHAdapter {

    /**
     * Backing list. It is never null, and getCount and getItem read it directly.
     */
    private ArrayList<IepShopOrder> mData = new ArrayList<IepShopOrder>();

    public OrderListAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.dd_layout_order_list_item, parent, false);
    }

    @Override
    protected VH createViewHolder(int type) {
        return new ViewHolder();
    }

    public ArrayList<IepShopOrder> getOrders() {
        // Returns the live backing list, so changes made through it change what the adapter shows.
        return mData;
    }

    public void setOrders(java.util.List<IepShopOrder> orders) {
        // Clearing and then delegating to addOrders means a null argument still empties the list
        // and refreshes the view.
        mData.clear();
        addOrders(orders);
    }

    public void addOrders(java.util.List<IepShopOrder> orders) {
        // A null list adds nothing, but the refresh below still runs.
        if (orders != null) {
            mData.addAll(orders);
        }
        notifyDataSetChanged();
    }

    private class ViewHolder extends VH {
        ImageView thumbnail;
        TextView orderNumber;
        TextView orderTime;
        TextView orderAmount;
        TextView orderRemark;
        TextView orderProductCount;
        TextView orderStatus;
        TextView orderPay;
        View mDivRemark;

        @Override
        public void setupViewItem(View view, int type) {
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            orderNumber = (TextView) view.findViewById(R.id.orderNumber);
            orderTime = (TextView) view.findViewById(R.id.orderTime);
            orderAmount = (TextView) view.findViewById(R.id.orderAmount);
            orderRemark = (TextView) view.findViewById(R.id.orderRemark);
            orderProductCount = (TextView) view.findViewById(R.id.orderProductCount);
            orderStatus = (TextView) view.findViewById(R.id.orderStatus);
            orderPay = (TextView) view.findViewById(R.id.orderPay);
            mDivRemark = view.findViewById(R.id.div_compact);
        }

        @Override
        public void fillViewItem(Object object, int type) {
            IepShopOrder order = (IepShopOrder) object;
            if (null != order.products) {
                // The plural form is chosen by the product count, e.g. 1 and 3 products can pick
                // different plural strings, and each is given the count as its format argument.
                orderProductCount.setText(OrderListAdapter.this.mContext.getResources().getQuantityString(R.plurals.label_order_product_count, order.products.size(), order.products.size()));
                // The thumbnail comes from the first product. When products is null or empty, the
                // default thumbnail is shown.
                if (order.products.size() > 0) {
                    ImageLoader.getInstance().displayImage(thumbnail, order.products.get(0).imageUrl, R.drawable.default_product_thumbnail);
                } else {
                    ImageLoader.getInstance().displayImage(thumbnail, null, R.drawable.default_product_thumbnail);
                }
            } else {
                // With no products list the count text is blanked and the default thumbnail is
                // shown.
                orderProductCount.setText("");
                ImageLoader.getInstance().displayImage(thumbnail, null, R.drawable.default_product_thumbnail);
            }
            orderNumber.setText(String.valueOf(order.orderId));
            orderTime.setText(DateUtils.formatLongTime2String(order.time));
            // orderPrice is formatted into the price-with-postfix string resource.
            orderAmount.setText(OrderListAdapter.this.mContext.getString(R.string.label_price_with_postfix, order.orderPrice));
            // Only a null remark hides the remark section; an empty string still shows it, with no
            // text.
            if (null == order.remark) {
                mDivRemark.setVisibility(View.GONE);
            } else {
                orderRemark.setText(order.remark);
                mDivRemark.setVisibility(View.VISIBLE);
            }
            // StatusUtils sets the status view from the whole order.
            StatusUtils.setOrderStatusColor(orderStatus, order);
            orderPay.setText(order.payType);
        }
    }

}
