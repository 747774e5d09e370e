/*
 * Shows a category's second-level titles in a horizontal strip and their third-level items in a
 * three-column grid, and keeps the two in step. Arguments supply the left id and titles. initData
 * asks the view model to load that id, and subscribeUi feeds its live data into both adapters. A
 * title tap writes selectSecondTitlePosition, whose observer centers the strip and scrolls the
 * grid through secondTitlePositionMap. Scrolling the grid by hand writes the first visible item's
 * fatherPosition back into that same position.
 */
package com.ralrarix.smart.category.ui

import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.category.CategoryBindingIds
import com.ralrarix.smart.category.R
import com.ralrarix.smart.category.adapter.SecondTitleAdapter
import com.ralrarix.smart.category.adapter.ThirdTitleAdapter
import com.ralrarix.smart.category.data.Constants
import com.ralrarix.smart.category.data.FrontCategoryResult
import com.ralrarix.smart.category.data.SecondTitleBean
import com.ralrarix.smart.category.data.SelectPositionData
import com.ralrarix.smart.category.layoutmanager.CenterLayoutManager
import com.ralrarix.smart.category.layoutmanager.TopLayoutManager
import com.ralrarix.smart.category.viewmodel.CategoryRightViewModel
import com.ralrarix.smart.category.viewmodel.CategoryViewModelFactories
import com.weltetia.amon.router.JDRouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.category_right_fragment.*
import java.io.Serializable

/**
 * 二级标题Fragment
 */
class CategoryRightFragment(val selectLeftPosition: SelectPositionData = SelectPositionData()) :
    BaseVMFragment<ViewDataBinding, CategoryRightViewModel>() {
    /**
     * Read in initView before the lazy thirdTitleAdapter is first touched, so the adapter gets the
     * argument value.
     */
    private var nextTitle: String? = null
    private var leftId: Long = 0

    /**
     * True for 300 ms after a title tap, or until the grid goes idle; while set, onScrolled does
     * not overwrite the tapped selection.
     */
    private var isSecondClick = false
    /**
     * True from the first nonzero scroll delta until the grid goes idle; while set, the selection
     * observer leaves the grid alone.
     */
    private var isRightScrolling = false

    /**
     * Only runs the delayed reset posted by handleSecondClick.
     */
    private val handler = Handler()

    private val secondTitleAdapter: SecondTitleAdapter by lazy {
        SecondTitleAdapter(this, mViewModel.selectSecondTitlePosition) { _, position, _ ->
            if (isRightScrolling) {
                isRightScrolling = false
                rightRecyclerView.stopScroll()
            } else {
                // The flag is raised before the position changes, so the grid scroll started by
                // the observer is not read back as a user scroll.
                handleSecondClick()
                mViewModel.selectSecondTitlePosition.value = position
            }
        }
    }

    private val thirdTitleAdapter: ThirdTitleAdapter by lazy {
        ThirdTitleAdapter(
            this,
            nextTitle
        ) {
            val bundle = Bundle()
            // `as?` yields null when the list is not Serializable, so the route then receives a
            // null cidList.
            val backCategoryResultList = it.backCategoryResultList
            bundle.putSerializable(
                "cidList",
                backCategoryResultList as? Serializable
            )
            bundle.putString("catname", it.name)
            bundle.putBoolean("isCategorySearch", true)

            JDRouter.build(requireContext(),"/buyer/SearchResultActivity").withExtras(bundle)
                .navigation()

        }.apply {
            // Shares the view model's actionUp live data with the adapter.
            loadingState = mViewModel.actionUp
        }
    }

    private val secondTitleCenterLayoutManager: CenterLayoutManager by lazy {
        CenterLayoutManager(requireContext(), orientation = RecyclerView.HORIZONTAL)
    }

    private val thirdCenterLayoutManager: TopLayoutManager by lazy {
        TopLayoutManager(requireContext(), 3)
    }

    // Third-level items take one column, group headers span the whole row
    private val spanLookup = object : GridLayoutManager.SpanSizeLookup() {
        // With three columns, a header returns 3 and takes a row alone; the three third-level
        // items after it return 1 each and share the next row.
        override fun getSpanSize(position: Int) = when (thirdTitleAdapter.items[position].level) {
            FrontCategoryResult.THIRD_TITLE -> 1
            else -> 3
        }
    }

    override fun getLayoutResId() = R.layout.category_right_fragment

    override fun initVM() = ViewModelProvider(
        this,
        CategoryViewModelFactories.provideCategoryRightViewModelFactory()
    )[CategoryRightViewModel::class.java]

    override fun getVmId(): Int? = null

    override fun initView() {
        nextTitle = arguments?.getString(Constants.NEXT_TITLE)
        // Throws if the fragment has no arguments; a missing key gives 0.
        leftId = arguments?.getLong(Constants.SELECT_ID, 0)!!
        val preTitle = arguments?.getString(Constants.PRE_TITLE)

        mBinding.setVariable(CategoryBindingIds.preTitle, preTitle)
        mBinding.setVariable(CategoryBindingIds.nextTitle, nextTitle)

        refreshView.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Refresh steps the shared left selection back by one; a null value stays null.
                selectLeftPosition.value = selectLeftPosition.value?.minus(1)
            }
        })
        refreshView.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Load-more steps it forward by one.
                selectLeftPosition.value = selectLeftPosition.value?.plus(1)
            }
        })
        rv_secondtitle.run {
            layoutManager = secondTitleCenterLayoutManager
            adapter = secondTitleAdapter
        }

        rightRecyclerView.run {
            layoutManager = thirdCenterLayoutManager.apply {
                spanSizeLookup = spanLookup
            }
            adapter = thirdTitleAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener(){

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isRightScrolling = false
                    }
                    // Going idle also ends the click window early, before the 300 ms timer fires.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isSecondClick) {
                        isSecondClick = false
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Zero-delta callbacks, such as those after a layout pass, are ignored so they
                    // do not count as user scrolling.
                    if (dx == 0 && dy == 0) return
                    if (!isRightScrolling) {
                        isRightScrolling = true
                    }
                    if (!isSecondClick) {
                        checkFirstPosition()
                    }
                }

            })
        }
    }
    private fun checkFooterVisible(){
        // Returns -1 when nothing is visible, so an empty list never matches.
        val lastPos = thirdCenterLayoutManager.findLastVisibleItemPosition()
        Log.d("checkFooterVisible",lastPos.toString())
        // Advances only when the last visible position equals the item count. For example, with 10
        // items that is position 10, one past the last data index.
        mViewModel.thirldTitleData.value?.takeIf { lastPos==it.size }?.let {
            selectLeftPosition.value = selectLeftPosition.value?.plus(1)
        }
    }
    private fun checkFirstPosition(){
        val firstPosition = (rightRecyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        val thirldTitle = thirdTitleAdapter.items[firstPosition]
        // The header or item at the top of the grid decides which title is highlighted.
        mViewModel.selectSecondTitlePosition.value = thirldTitle.fatherPosition
    }


    override fun subscribeUi() {
        mViewModel.secondTitleData.observe(this, Observer<ObservableArrayList<SecondTitleBean>> {
            (rv_secondtitle.adapter as SecondTitleAdapter).replaceItems(it)
        })
        mViewModel.selectSecondTitlePosition.observe(this, Observer<Int> {
            // Centers the strip from the adapter's previous selection to the new one.
            secondTitleCenterLayoutManager.scrollToCenter(
                rv_secondtitle,
                RecyclerView.State(),
                secondTitleAdapter.selectPosition.lastValue,
                it
            )
            // The grid is not moved during a user scroll, which would fight the finger, or before
            // the map from title to grid position is filled.
            if (isRightScrolling || mViewModel.secondTitlePositionMap.size() == 0) return@Observer
            thirdCenterLayoutManager.scrollToCenter(
                rightRecyclerView,
                RecyclerView.State(),
                secondTitleAdapter.selectPosition.lastValue?.let { last ->
                    mViewModel.secondTitlePositionMap.get(last)
                },
                mViewModel.secondTitlePositionMap.get(it)
            )
        })

        mViewModel.thirldTitleData.observe(this, Observer<ObservableArrayList<FrontCategoryResult>> {
            thirdTitleAdapter.apply {
                setItems(it)
            }
        })
        // Each actionUp emission re-checks whether the grid's end is in view.
        mViewModel.actionUp.observe(this,Observer<Boolean> {
            checkFooterVisible()
        })
    }

    override fun initData() {
        // Bound before loading starts, so the layout observes the data from the first emission.
        mBinding.setVariable(CategoryBindingIds.viewModel, mViewModel)
        mViewModel.loadData(leftId)
    }

    private fun handleSecondClick() {
        // Repeated taps cancel the pending reset, so the 300 ms window restarts from the latest
        // tap.
        handler.removeCallbacksAndMessages(null)
        isSecondClick = true
        handler.postDelayed({
            isSecondClick = false
        }, 300)
    }

}
