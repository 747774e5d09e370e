/*
 * One page of transfer targets, whose mode comes from the "viewType" argument. Inner mode loads
 * the organisation list once through the presenter, with refresh and paging turned off. Outside
 * mode loads vendor groups 20 at a time; pull-to-refresh restarts at page 1, load-more asks for
 * the current mPageIndex, and PageLoaderHelper works out the next index. Choosing a target, either
 * directly or from the activity's search result, closes the host activity and broadcasts the
 * transfer.
 */
package jd.dd.waiter.transfer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import lorvivia.smart.refresh.layout.headers.LorviViaHeader;
import lorvivia.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.transfer.adapters.JSLTransferBaseAdapter;
import jd.dd.waiter.transfer.adapters.JSLTransferInnerAdapter;
import jd.dd.waiter.transfer.adapters.JSLTransferInnerChildHolder;
import jd.dd.waiter.transfer.adapters.JSLTransferOutsideAdapter;
import jd.dd.waiter.transfer.pojo.JSLTranBasePojo;
import jd.dd.waiter.transfer.pojo.JSLTranChildPojo;
import jd.dd.waiter.transfer.pojo.JSLTranOutsidePojo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.utils.PageLoaderHelper;

public class JSLTransferFragment extends AbstractFragment<JSLTransferPresenter>
		implements JSLTransferContract.View, JSLTransferInnerChildHolder.OnChildClickListener
		, JSLTransferOutsideAdapter.OnItemClickListener
{
	private SmartRefreshLayout mRefreshLayout;
	private RecyclerView mRecyclerView;
	// 当前类型 内部/外部
	private int mCurrType;

	private JSLTransferBaseAdapter mAdapter;
	private String myKey;

	// 分页
	private int mPageIndex = 1;
	private int mPageSize = 20;

	/**
	 * The argument keys written here must match the ones read in initArguments.
	 */
	public static JSLTransferFragment newInstance(String myKey, int type)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("viewType", type);
		bundle.putString("key_myKey", myKey);
		JSLTransferFragment fragment = new JSLTransferFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initArguments(Bundle args)
	{
		super.initArguments(args);
		mCurrType = args.getInt("viewType");
		myKey = args.getString("key_myKey");
	}

	@Override
	protected JSLTransferPresenter bindPresenter()
	{
		return new JSLTransferPresenter(this);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.dd_fragment_transfer_jsl;
	}

	@Override
	protected void setBlankLayout()
	{
		View blankLayout = ViewUtils.createBlankView(mActivity, (ViewGroup) mNoDataLayout.getParent(), R.string.dd_text_no_data);
		mNoDataLayout.addView(blankLayout);
	}

	@Override
	protected void initView()
	{
		findView();
		initAdapter();
		initRefreshLayout();
	}

	private void initRefreshLayout()
	{
		switch(mCurrType)
		{
			case JSLTransferContract.TYPE_INNER_WAITER:
				// The inner list is loaded once and in full, so both gestures are turned off.
				mRefreshLayout.setEnableRefresh(false);
				mRefreshLayout.setEnableLoadMore(false);
				break;
			case JSLTransferContract.TYPE_OUTSIDE_WAITER:
				mRefreshLayout.setRefreshHeader(new LorviViaHeader(mActivity));
				mRefreshLayout.setRefreshFooter(new RefreshFooterWrapper(new View(mActivity)));
				// Header and footer heights are given as 40 through the refresh layout's setters.
				mRefreshLayout.setHeaderHeight(40);
				mRefreshLayout.setFooterHeight(40);
				mRefreshLayout.setEnableAutoLoadMore(true);
				mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
				{
					@Override
					public void onRefresh(RefreshLayout refreshLayout)
					{
						// Refresh starts again at page 1 and shows no loading view; the refresh
						// header shows the progress instead.
						mPageIndex = 1;
						getOutVenderList(false);
					}
				});

				mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
				{
					@Override
					public void onLoadMore(RefreshLayout refreshLayout)
					{
						// Load-more asks for whatever page index the last success or failure left
						// behind.
						getOutVenderList(false);
					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	protected void loadData()
	{
		switch(mCurrType)
		{
			case JSLTransferContract.TYPE_INNER_WAITER:
				getOrgOnline();
				break;
			case JSLTransferContract.TYPE_OUTSIDE_WAITER:
				// The first load resets paging and shows the full loading view.
				mPageIndex = 1;
				getOutVenderList(true);
				break;
			default:
				break;
		}
	}

	/**
	 * 获取组织信息
	 */
	private void getOrgOnline()
	{
		if(mPresenter == null)
		{
			return;
		}
		// Nothing is loaded when the key matches no logged-in waiter, so the loading view is never
		// shown in that case.
		Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
		if(waiter == null)
		{
			return;
		}
		String myPin = waiter.getMallId();
		showLoading();
		// The arguments are the account key, the waiter's mall id and the client type, in that
		// order.
		mPresenter.getOrgOnline(myKey, myPin, ConfigCenter.getClientType());
	}

	/**
	 * 获取外部转接组
	 */
	private void getOutVenderList(boolean isShowingLoading)
	{
		if(mPresenter == null)
		{
			return;
		}
		if(isShowingLoading)
		{
			showLoading();
		}
		mPresenter.getOutVender(myKey, mPageIndex, mPageSize);
	}

	private void initAdapter()
	{
		switch(mCurrType)
		{
			case JSLTransferContract.TYPE_INNER_WAITER:
				mAdapter = new JSLTransferInnerAdapter(getContext());
				((JSLTransferInnerAdapter) mAdapter).setOnChildClickListener(this);
				break;
			case JSLTransferContract.TYPE_OUTSIDE_WAITER:
				mAdapter = new JSLTransferOutsideAdapter(getContext());
				((JSLTransferOutsideAdapter) mAdapter).setOnItemClickListener(this);
				break;
			default:
				break;
		}
		// For an unknown type mAdapter stays null and the list gets no adapter.
		mRecyclerView.setAdapter(mAdapter);
	}

	private void findView()
	{
		mRefreshLayout = findViewById(R.id.transfer_fragment_srl);
		mRecyclerView = findViewById(R.id.transfer_fragment_rv);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	@Override
	public void onSucceed(List<Object> jsonObjects)
	{
		hideLoading();
		switch(mCurrType)
		{
			case JSLTransferContract.TYPE_INNER_WAITER:
				addInnerWaiterList(jsonObjects);
				break;
			case JSLTransferContract.TYPE_OUTSIDE_WAITER:
				// The refresh or load-more animation is ended before the new page is merged.
				refreshCompleted();
				handleOutWaiterList(jsonObjects);
				break;
			default:
				break;
		}
	}


	private void addInnerWaiterList(List<Object> jsonObjects)
	{
		// An empty inner result shows the blank view instead of the list.
		if(CollectionUtils.isListEmpty(jsonObjects))
		{
			showBlankLayout();
			return;
		}
		try
		{
			hideBlankLayout();
			// Items are appended to whatever the adapter already holds.
			mAdapter.addBatch(jsonObjects);
			mAdapter.notifyDataSetChanged();
		}
		catch(Exception e)
		{
			LogUtils.e(TAG, e.toString());
		}
	}

	private void handleOutWaiterList(List<Object> jsonObjects)
	{
		// The helper returns the page index to use for the next load-more.
		mPageIndex = PageLoaderHelper.onSuccess(mPageIndex, mAdapter.getDataList(), jsonObjects, mAdapter, this);
	}

	@Override
	public void onFailed(String msg)
	{
		hideLoading();
		switch(mCurrType)
		{
			case JSLTransferContract.TYPE_OUTSIDE_WAITER:
				refreshCompleted();
				// Only the outside mode has paging state to adjust; every mode shows the toast
				// below.
				mPageIndex = PageLoaderHelper.onFailure(mPageIndex, this);
				break;
			default:
				break;
		}
		// The server message is used when present, otherwise the generic network error text.
		ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.dd_smile_network_error) : msg);
	}

	private void refreshCompleted()
	{
		PageLoaderHelper.onCompleted(mRefreshLayout);
	}

	@Override
	public void transferInnerClick(JSLTranChildPojo childPojo)
	{
		if(getActivity() == null || getActivity().isDestroyed())
		{
			return;
		}
		if(childPojo == null || TextUtils.isEmpty(childPojo.getPin()))
		{
			return;
		}
		// Transferring to yourself is refused with a toast.
		if(LogicUtils.comparePins(childPojo.getPin(), LogicHelper.getWaiterPinFromKey(myKey)))
		{
			ToastUtils.showToast(R.string.toast_transfer_failed_self);
			return;
		}
		LogUtils.d("【转接】客服pin：" + childPojo.getPin() + ",客服昵称：" + childPojo.getNickname());
		// finish() only schedules closing, so getActivity() is still usable for the broadcast on
		// the next line.
		getActivity().finish();
		BCLocaLightweight.notifyTransfer(getActivity(), childPojo.getPin());
	}

	@Override
	public void transferOutsideClick(JSLTranOutsidePojo outsidePojo)
	{
		if(getActivity() == null || getActivity().isDestroyed())
		{
			return;
		}
		if(outsidePojo == null)
		{
			return;
		}
		LogUtils.d("【转接】venderId：" + outsidePojo.getVenderId() + ",venderName称：" + outsidePojo.getVenderName() + "，groupId:" + outsidePojo.getDefGid());
		getActivity().finish();
		// The outside transfer broadcasts the vendor's default group id, its name and its id.
		BCLocaLightweight.notifyTransferGroup(getActivity(), outsidePojo.getDefGid(), outsidePojo.getVenderName(), outsidePojo.getVenderId());
	}

	/**
	 * 获取内部转接数据
	 */
	public List<JSLTranBasePojo> getInnerWaiterList()
	{
		List<JSLTranBasePojo> dataList = new ArrayList<>();
		// Only the inner page has waiter data; other modes get a new empty list.
		if (mCurrType != JSLTransferContract.TYPE_INNER_WAITER){
			return dataList;
		}
		return mAdapter.getDataList();
	}
}
