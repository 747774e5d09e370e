/*
 * Transfer screen with an inner-waiter page and an optional outside-group page. On create it reads
 * the account key, finds its views and asks the server whether cross transfer is open. The answer
 * decides whether one page or two pages with tabs are shown, and any failure falls back to the
 * inner page alone. Tab taps and swipes both go through onPageSelected, which keeps mCurrentPage
 * and the tab styling in step. Search opens a separate activity, and its result is handed to the
 * matching page's transfer handler.
 */
package jd.dd.waiter.transfer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.business.org.OrgRequest;
import jd.dd.business.org.entities.CrossOpenEntity;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.transfer.pojo.JSLTranBasePojo;
import jd.dd.waiter.transfer.pojo.JSLTranChildPojo;
import jd.dd.waiter.transfer.pojo.JSLTranOutsidePojo;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.FragmentPagerAdapterEx;

/**
 * 转接主界面
 * 内部转接和外部转接 用viewpager和fragment处理 两个独立的页面 每个都有请求
 */
public class JSLTransferActivity extends AbstractActivity
		implements ViewPager.OnPageChangeListener
{
	/**
	 * Request code 0x64 (100) for the search activity; onActivityResult compares the returned
	 * result code with this same value.
	 */
	public static final int REQUEST_CODE_SEARCH = 0x64;
	// loading 请求结束后隐藏
	private RelativeLayout mLoadingLayout;
	// 标签 开启外部转接时显示 否则只有普通的内部转接 就隐藏
	private LinearLayout mTabLayout;
	private ViewPager mViewPager;
	private TextView mInnerTextView;
	private View mInnerTextBar;
	private TextView mOutsideTextView;
	private View mOutsideTextBar;
	/**
	 * Null until the setup request answers and initFragment runs.
	 */
	private FragmentPagerAdapterEx mPagerAdapter;
	/**
	 * Page index: 0 is the inner page and 1 is the outside page, the same values as the contract's
	 * type constants.
	 */
	private int mCurrentPage = 0;
	// 上层传来的用来获取 APP Type PIN
	private String myKey;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_activity_transfer_jsl);
		// init must run before initData because the request reads myKey, and initView must run
		// first because the callbacks touch the views.
		init();
		initView();
		initData();
		initListener();
	}


	private void hideLoading()
	{
		mLoadingLayout.setVisibility(View.GONE);
	}

	private void initData()
	{
		// The account key is split into pin and app id for the cross-open query.
		OrgRequest.getCrossOpen(LogicHelper.getWaiterPinFromKey(myKey), LogicHelper.getWaiterAppIdFromKey(myKey), new HttpCallBack<CrossOpenEntity>()
		{
			@Override
			public void onSucceed(CrossOpenEntity crossOpenEntity)
			{
				hideLoading();
				// Only code 1 with non-null data counts as success; anything else goes to the same
				// fallback as a network failure.
				if(crossOpenEntity != null
						&& crossOpenEntity.getCode() == 1
						&& crossOpenEntity.getData() != null)
				{
					List<Fragment> fragments = new ArrayList<>();
					fragments.add(JSLTransferFragment.newInstance(myKey, JSLTransferContract.TYPE_INNER_WAITER));
					mViewPager.setVisibility(View.VISIBLE);
					// 0 不显示外部组 其他 显示外部组
					if(crossOpenEntity.getData().getCrossOpen() == 0)
					{
						mTabLayout.setVisibility(View.GONE);
					}
					else
					{
						mTabLayout.setVisibility(View.VISIBLE);
						// 0 显示主账号文案 1 显示外部文案
						switch(crossOpenEntity.getData().getSubType())
						{
							case 0:
								ViewUtils.setText(mOutsideTextView, R.string.dd_text_transfer_main);
								break;
							case 1:
								ViewUtils.setText(mOutsideTextView, R.string.dd_text_transfer_outside);
								break;
							default:
								break;
						}
						fragments.add(JSLTransferFragment.newInstance(myKey, JSLTransferContract.TYPE_OUTSIDE_WAITER));
					}
					initFragment(fragments);
				}
				else
				{
					// This calls the callback's own onFailure, so a rejected response also gets
					// the single inner page.
					onFailure(null);
				}
			}

			@Override
			public void onFailure(Exception e)
			{
				hideLoading();
				mTabLayout.setVisibility(View.GONE);
				mViewPager.setVisibility(View.VISIBLE);
				List<Fragment> fragments = new ArrayList<>();
				fragments.add(JSLTransferFragment.newInstance(myKey, JSLTransferContract.TYPE_INNER_WAITER));
				initFragment(fragments);
			}
		});
	}

	private void init()
	{
		if(getIntent() != null)
		{
			myKey = getIntent().getStringExtra("key_myKey");
		}
	}

	private void initListener()
	{
		findViewById(R.id.transfer_back_iv).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});

		findViewById(R.id.transfer_inner_layout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onPageSelected(0);
			}
		});

		findViewById(R.id.transfer_outside_layout).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onPageSelected(1);
			}
		});

		findViewById(R.id.transfer_search_iv).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The pages do not exist until the setup request answers.
				if(mPagerAdapter == null)
				{
					return;
				}
				openSearch();
			}
		});
	}

	private void initView()
	{
		mLoadingLayout = findViewById(R.id.transfer_loading_rl);
		mTabLayout = findViewById(R.id.transfer_tab_layout);
		mViewPager = findViewById(R.id.transfer_vp);
		// 内部转接
		mInnerTextView = findViewById(R.id.transfer_inner_tv);
		mInnerTextBar = findViewById(R.id.transfer_inner_bar);
		// 外部转接
		mOutsideTextView = findViewById(R.id.transfer_outside_tv);
		mOutsideTextBar = findViewById(R.id.transfer_outside_bar);
	}

	private void initFragment(List<Fragment> fragments)
	{
		mPagerAdapter = new FragmentPagerAdapterEx(getSupportFragmentManager());
		mPagerAdapter.addData(fragments);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.addOnPageChangeListener(this);
		// The limit equals the page count (1 or 2), so neither page's views are destroyed while
		// the other is shown.
		mViewPager.setOffscreenPageLimit(fragments.size());
		// Applies the tab styling for the starting page, which is 0 on first setup.
		onPageSelected(mCurrentPage);
	}

	/**
	 * 改变转接头 UI
	 *
	 * @param type type
	 */
	private void changeUI(int type)
	{
		// The unselected bar is made INVISIBLE rather than GONE, so it keeps its space and the tab
		// header does not shift.
		switch(type)
		{
			case 0:
				mInnerTextView.setSelected(true);
				mInnerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				mInnerTextBar.setVisibility(View.VISIBLE);
				mOutsideTextView.setSelected(false);
				mOutsideTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				mOutsideTextBar.setVisibility(View.INVISIBLE);
				break;
			case 1:
				mInnerTextView.setSelected(false);
				mInnerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				mInnerTextBar.setVisibility(View.INVISIBLE);
				mOutsideTextView.setSelected(true);
				mOutsideTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				mOutsideTextBar.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		// Called by the ViewPager on swipes and directly by tab taps, so both paths update
		// mCurrentPage and the styling the same way.
		mCurrentPage = position;
		changeUI(mCurrentPage);
		mViewPager.setCurrentItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	private void openSearch()
	{
		Intent intent = new Intent(this, JSLTransferSearchActivity.class);
		intent.putExtra("key_myKey", myKey);
		// Only the inner search is given a preloaded list; the outside search gets just its type
		// and the account key.
		if(mCurrentPage == 0)
		{
			intent.putExtra("key_search_type", JSLTransferContract.TYPE_INNER_WAITER);
			// ArrayList is Serializable, which is what makes this cast and the extra work.
			intent.putExtra("key_search_inner_data", (Serializable) getInnerWaiterList());
		}
		else
		{
			intent.putExtra("key_search_type", JSLTransferContract.TYPE_OUTSIDE_WAITER);
		}
		startActivityForResult(intent, REQUEST_CODE_SEARCH);
	}

	/**
	 * Collects the inner page's entries whose _getType() is 1 and whose class is JSLTranChildPojo,
	 * skipping items already added (compared by equals).
	 */
	private List<JSLTranChildPojo> getInnerWaiterList()
	{
		List<JSLTranChildPojo> childList = new ArrayList<>();
		// Page 0 is always the inner page, because initFragment always adds it first.
		JSLTransferFragment innerFragment = (JSLTransferFragment) mPagerAdapter.getItem(0);
		List<JSLTranBasePojo> data = innerFragment.getInnerWaiterList();
		// An empty or missing list gives an empty result rather than null.
		if (CollectionUtils.isListEmpty(data)){
			return childList;
		}
		for (JSLTranBasePojo pojo : data) {
			// 只取出普通内部客服
			if (pojo._getType() == 1
					&& pojo instanceof JSLTranChildPojo){
				JSLTranChildPojo temp = (JSLTranChildPojo) pojo;
				if (!childList.contains(temp)){
					childList.add(temp);
				}
			}
		}
		return childList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == REQUEST_CODE_SEARCH && data != null){
			// Defaults to -1 when the search result carries no type, and that case is ignored.
			int searchType = data.getIntExtra("key_search_type", -1);
			if (searchType == -1) {
				return;
			}
			switch (searchType){
				case JSLTransferContract.TYPE_INNER_WAITER:
					handleSearchInnerResult(data);
					break;
				case JSLTransferContract.TYPE_OUTSIDE_WAITER:
					handleSearchOutsideResult(data);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 内部转接结果处理
	 *
	 * @param data data
	 */
	private void handleSearchInnerResult(Intent data)
	{
		try
		{
			// Any exception here, such as a failed cast or a null result, is logged and the
			// transfer is dropped.
			JSLTransferFragment innerFragment = (JSLTransferFragment) mPagerAdapter.getItem(0);
			innerFragment.transferInnerClick((JSLTranChildPojo) data.getSerializableExtra("search_result_inner_waiter"));
		}
		catch(Exception e)
		{
			LogUtils.e(TAG, e.toString());
		}
	}

	/**
	 * 外部转接结果处理
	 *
	 * @param data data
	 */
	private void handleSearchOutsideResult(Intent data)
	{
		try
		{
			// Page 1 is the outside page; failures are caught and logged the same way as for the
			// inner page.
			JSLTransferFragment outsideFragment = (JSLTransferFragment) mPagerAdapter.getItem(1);
			outsideFragment.transferOutsideClick((JSLTranOutsidePojo) data.getSerializableExtra("search_result_outside_vender"));
		}
		catch(Exception e)
		{
			LogUtils.e(TAG, e.toString());
		}
	}
}
