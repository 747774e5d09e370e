/*
 * Lists the products of an order and lets the user pick some of them to copy out as text. Outside
 * pick mode a tap on a product opens its web page; in pick mode a tap toggles a check for that
 * position, kept in mPickArray, and getPickContent joins the picked products into lines. setItems
 * resets the picks, togglePickMode shows or hides the checks, and fillViewItem draws each
 * IepProduct row with its image, name, price, description and check.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.entities.IepProduct;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;

public class GoodsDetailInOrderAdapter extends VHAdapter {

	private static final byte PICK_FLAG_CHECKED = 0x01;
	/**
	 * Keyed by row position, so picks follow the current list order; a missing key counts as
	 * unpicked.
	 */
	private SparseArray<Byte> mPickArray = new SparseArray<>();
	private boolean isPickMode = false;

	public GoodsDetailInOrderAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public void setItems(ArrayList<Object> arrayList) {
		// New items start with only the first row picked, or none when the list is empty.
		mPickArray.clear();
		if (CollectionUtils.isListNotEmpty(arrayList)) {
			mPickArray.put(0, PICK_FLAG_CHECKED);
		}
		super.setItems(arrayList);
	}

	public void toggleItemPicked(int position) {
		if (!isPickMode) {
			// 非拣货模式，单击商品可以跳转
			if (getItem(position) instanceof IepProduct) {
				IepProduct item = (IepProduct) getItem(position);
				// The product's own url wins; only an empty one falls back to a page built from
				// its pid.
				String jump = item.url;
				if(TextUtils.isEmpty(jump)){
					jump = StringUtils.getJdItemUrl(item.pid);
				}
				DDUIHelper.openSafeWebViewActivity(mContext, item.name, jump);
			}
			return;
		}
		Byte flag = mPickArray.get(position);
		if (flag == null) {
			mPickArray.put(position, PICK_FLAG_CHECKED);
		} else {
			// Flips the lowest bit: 0x01 becomes 0x01 & 0xFE = 0, and 0 becomes 0x01 & 0xFF =
			// 0x01.
			flag = (byte) (PICK_FLAG_CHECKED & ~flag);
			mPickArray.put(position, flag);
		}
		notifyDataSetChanged();

	}

	public String getPickContent() {
		int count = getCount();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			Byte flag = mPickArray.get(i);
			// A picked row that is not an IepProduct is still skipped by the check below.
			if (flag == null || flag == 0) {
				continue;
			}
			Object item = getItem(i);
			if (item instanceof IepProduct) {
				IepProduct iepProduct = (IepProduct) item;

				sb.append(StringUtils.stringWithFormat(R.string.fmt_goods_in_order, iepProduct.name, iepProduct.getDesc()));
				sb.append('\n');
			}

		}

		// Drops the newline after the last line; with picks at rows 0 and 2 the result is two
		// lines joined by one newline, and with no picks it is an empty string.
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	public void togglePickMode(boolean isPickMode) {

		// Picks survive leaving and re-entering pick mode; only setItems clears them.
		this.isPickMode = isPickMode;
		notifyDataSetChanged();
	}

	@Override
	protected View createItemView(int position, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.dd_layout_product_list_item, parent, false);
		return view;
	}

	@Override
	protected VH createViewHolder(int position) {

		return new CategoryViewHolder();
	}

	class CategoryViewHolder extends VH {

		private ImageView icon;
		private TextView mTitle;
		private TextView mDesc;
		private TextView mPrice;
		private ImageView pickFlag;

		@Override
		public void setupViewItem(View itemView, int position) {
			icon = (ImageView) itemView.findViewById(R.id.thumbnail);
			mTitle = (TextView) itemView.findViewById(R.id.name);
			mDesc = (TextView) itemView.findViewById(R.id.tv_right);
			mPrice = (TextView) itemView.findViewById(R.id.price);
			pickFlag = (ImageView) itemView.findViewById(R.id.icon_setting);
		}

		@Override
		public void fillViewItem(Object data, int position) {
			if (getItem(position) instanceof IepProduct) {
				IepProduct product = (IepProduct) getItem(position);
				ViewUtils.setViewVisible(pickFlag, isPickMode);
				if (isPickMode) {
					Byte flag = mPickArray.get(position);
					if (flag == null) {
						flag = 0;
					}
					// The Byte is unboxed for the comparison, so only a stored 0x01 shows as
					// checked.
					if (flag == PICK_FLAG_CHECKED) {
						pickFlag.setImageResource(R.drawable.jm_cb_checked);
					} else {
						pickFlag.setImageResource(R.drawable.jm_cb_unchecked);
					}
				}

				ImageLoader.getInstance().displayImage(icon, product.imgurl);
				mTitle.setText(product.name);
				// The price is turned into text with String.valueOf before it is placed into the
				// price label format.
				mPrice.setText(StringUtils.stringWithFormat(R.string.label_price_with_prefix, String.valueOf(product.price)));
				mDesc.setText(product.getDesc());
			}

		}

	}

}
