/*
 * Drives an order screen with one ListView that shows either goods or tracking entries, plus a
 * header whose buttons switch a goods-picking mode. geteControllerAtView builds the controller
 * from an activity's views. Data arrives through onReceivedGoods and onReceivedTracks, and
 * toggleAdapter swaps the adapter and sizes the list to its rows. Pick-mode changes and the finish
 * action are reported to a weakly held listener, and scrolling keeps the header pinned at the top.
 */
package jd.dd.waiter.ui.controller;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.entities.IepProduct;
import jd.dd.network.http.entities.IepOrderTrack;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.adapter.GoodsDetailInOrderAdapter;
import jd.dd.waiter.ui.adapter.GoodsTrackInOrderAdapter;
import jd.dd.waiter.ui.widget.scrollview.ObservableScrollView;
import jd.dd.waiter.ui.widget.scrollview.ObservableScrollViewCallbacks;
import jd.dd.waiter.ui.widget.scrollview.ScrollState;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;

/**
 * 订单选择
 */
public class OrderPickController implements View.OnClickListener, AdapterView.OnItemClickListener
	, AdapterView.OnItemLongClickListener, ObservableScrollViewCallbacks {

	private View btLeft;
	private View btRight;
	private View btBottom;
	private ListView mListViewGoods;

	private GoodsDetailInOrderAdapter mGoodsAdatper;
	private GoodsTrackInOrderAdapter mTrackAadapter;
	private boolean isPickMode;
	/**
	 * Held weakly so the controller does not keep the listener alive; every use checks get() for
	 * null first.
	 */
	private WeakReference<IOrderPickListener> mListenerRef;

	/**
	 * Selects which adapter the list shows and whether taps (goods) or long presses (tracks) are
	 * handled.
	 */
	private boolean mTabLeftSelected = true;
	private View mHeader;
	private ObservableScrollView mScrollView;
	/**
	 * Header position inside the scroll view, computed on the first scroll event and not refreshed
	 * afterwards.
	 */
	private Rect mHeaderRectInScrollView;

	/**
	 * 获取控制器
	 */
	public static OrderPickController geteControllerAtView(Activity activity, IOrderPickListener listener){
		OrderPickController controller = new OrderPickController();
		// The list must be assigned before initViewStaus, which sets its adapter and listeners.
		controller.mListViewGoods = (ListView) activity.findViewById(R.id.list);
		if(listener != null){
			controller.mListenerRef = new WeakReference<>(listener);
		}

		controller.initViewStaus(activity);

		return controller;
	}

	public void initViewStaus(Activity activity){
		isPickMode = false;

		mScrollView = (ObservableScrollView) activity.findViewById(R.id.scrollview);
		mScrollView.addScrollViewCallbacks(this);

		mHeader = activity.findViewById(R.id.header);
		// The header stays hidden until toggleAdapter shows it for the goods tab.
		ViewUtils.setViewVisible(mHeader, false);
		btLeft = mHeader.findViewById(R.id.bt_left);
		btBottom = mHeader.findViewById(R.id.bt_bottom);
		btRight = mHeader.findViewById(R.id.bt_right);

		btLeft.setOnClickListener(this);
		btRight.setOnClickListener(this);
		btBottom.setOnClickListener(this);

		mGoodsAdatper = new GoodsDetailInOrderAdapter(activity);
		mListViewGoods.setAdapter(mGoodsAdatper);
		mListViewGoods.setOnItemClickListener(this);
		mListViewGoods.setOnItemLongClickListener(this);

		mTrackAadapter = new GoodsTrackInOrderAdapter(activity);

		// Starts outside pick mode, so only the bottom button is visible and the listener receives
		// false once.
		togglePickStatus(isPickMode);
	}

	/**
	 * 显示内容
	 */
	public void showContent(boolean show) {
		ViewUtils.setViewVisible(mListViewGoods, show);
	}

	public void onReceivedGoods(List<IepProduct> goods){
		// An empty list is ignored, leaving the adapter's previous items in place.
		if(CollectionUtils.isListEmpty(goods)){
			return;
		}
		ArrayList<IepProduct> listData = new ArrayList<>(goods);

		//listview 的item不用focus
		mListViewGoods.setFocusableInTouchMode(false);
		mListViewGoods.setFocusable(false);

		mGoodsAdatper.setItems((ArrayList) listData);
		// Re-applying the current tab recomputes the list height for the new item count.
		toggleAdapter(mTabLeftSelected);

	}

	public void onReceivedTracks(List<IepOrderTrack> goods){
		if(CollectionUtils.isListEmpty(goods)){
			return;
		}
		ArrayList<IepOrderTrack> listData = new ArrayList<>(goods);

		mTrackAadapter.setItems((ArrayList) listData);
		toggleAdapter(mTabLeftSelected);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.bt_left){
			// The left button cancels picking, the right one reports completion without leaving
			// pick mode, and the bottom one enters pick mode.
			togglePickStatus(false);
		}else if(id == R.id.bt_right){
			if(mListenerRef != null && mListenerRef.get() != null){
				mListenerRef.get().onFinishPick();
			}
		}else if(id == R.id.bt_bottom){
			togglePickStatus(true);
		}
	}

	/**
	 * 选择
	 * @param toPickMode 是否是切换到选择模式
	 */
	private void togglePickStatus(boolean toPickMode) {
		isPickMode = toPickMode;

		// The bottom button and the left/right pair are never visible at the same time.
		ViewUtils.setViewVisible(btBottom, !isPickMode);
		ViewUtils.setViewVisible(btLeft, isPickMode);
		ViewUtils.setViewVisible(btRight, isPickMode);

		if(mListenerRef != null && mListenerRef.get() != null){
			mListenerRef.get().onEnterPickMode(isPickMode);
		}

		mGoodsAdatper.togglePickMode(isPickMode);

	}


	public void toggleAdapter(boolean isLeftSelect) {

		ListAdapter adatper;
		int height;
		int topMargin = 0;

		if(isLeftSelect){
			adatper = mGoodsAdatper;
			// The list is sized to show every row: for example, 3 goods with a row height of 80
			// make it 240 tall.
			height = (int) (adatper.getCount() * DensityUtil.px(R.dimen.height_goods_in_order));

			mListViewGoods.setAdapter(adatper);
			// Only the goods tab leaves a top margin for its title; the track tab uses none.
			topMargin = (int) DensityUtil.px(R.dimen.height_title_goods_in_order);
		}else {
			adatper = mTrackAadapter;
			height = (int) (adatper.getCount() * DensityUtil.px(R.dimen.height_track_in_order));

			mListViewGoods.setAdapter(adatper);
			topMargin = 0;
		}
		mTabLeftSelected = isLeftSelect;
		//listview 的高度
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mListViewGoods.getLayoutParams();
		lp.height = height;
		lp.topMargin = topMargin;

		ViewUtils.setViewVisible(mHeader, isLeftSelect);

		mListViewGoods.setLayoutParams(lp);
	}

	/**
	 * 跟踪信息长按弹复制框
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		if((parent instanceof ListView) && !mTabLeftSelected){
			//跟踪信息弹复制框
			int realPosition = ((ListView) parent).getHeaderViewsCount();
			IepOrderTrack track = (IepOrderTrack) mTrackAadapter.getItem(position-realPosition);
			if(track != null){
				StringBuilder tip = new StringBuilder();
				tip.append(track.time).append(" ").append(track.content);

				DialogUtil.showCopyDialog(parent.getContext(), StringUtils.string(R.string.tab_order_trace)
						, tip.toString(), null);
			}
		}

		// Returning true consumes every long press on either tab, so no item click follows it.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps change the picked goods only while the goods tab is shown.
		if((parent instanceof ListView) && mTabLeftSelected){
			int realPosition = ((ListView) parent).getHeaderViewsCount();
			mGoodsAdatper.toggleItemPicked(position-realPosition);
		}
	}

	/**
	 * 获取选中商品信息
	 */
	public String getPickGoodsContent(){
		return mGoodsAdatper.getPickContent();
	}


	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		if (mHeader != null) {

			if (mHeaderRectInScrollView == null) {
				mHeaderRectInScrollView = new Rect();
				mScrollView.offsetDescendantRectToMyCoords(mHeader, mHeaderRectInScrollView);
			}

			// For example, with the header at 300 and scrollY 450 it shifts down 150 to stay at
			// the top of the viewport; at scrollY 100 the negative offset is clamped to 0.
			int scrollTopInViewGroup = scrollY - mHeaderRectInScrollView.top;
			if (scrollTopInViewGroup < 0) {
				scrollTopInViewGroup = 0;
			}

			ViewCompat.setTranslationY(mHeader, scrollTopInViewGroup);
		}
	}

	/**
	 * Only the scroll position moves the header, so the touch callbacks do nothing.
	 */
	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

	}
}
