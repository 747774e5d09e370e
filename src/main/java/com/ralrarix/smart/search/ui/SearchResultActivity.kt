/*
 * Shows goods or shop search results for a keyword or category list taken from the launching
 * intent, and rebuilds the request whenever the user changes the search type spinner, the sort
 * tabs, the in-stock toggle or the category tags. Every request goes through goToSearch, which
 * remembers its arguments in the *M fields so that goToSearch(page) can replay the last query for
 * paging, and then hands it to the view model. Results come back through the LiveData observers in
 * subscribeUi, which write them into the adapter of the fragment that showFragment created. The
 * in-stock flag, the sort tab (currentTwoLevelCategory 0 or 1), priceSelectStatus,
 * isCategorySearch and filterThreeLevelCategoryParam together choose the filter string.
 * productCategorySearch, inStock, priceSearch and comprehensiveSearch each rebuild that string
 * from the same state, so a format change in one has to be made in all four.
 */
package com.ralrarix.smart.search.ui

import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.tabs.TabLayout
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.base.widget.font.PingfangTextview
import com.ralrarix.smart.search.BindingVariables
import com.ralrarix.smart.search.R
import com.ralrarix.smart.search.adapter.ProductCategoryAdapter
import com.ralrarix.smart.search.data.Constants
import com.ralrarix.smart.search.data.GoodsListBean
import com.ralrarix.smart.search.data.ProductCategoryDataItemBean
import com.ralrarix.smart.search.data.ShopsListBean
import com.ralrarix.smart.search.databinding.BuyerSearchResultActivityBinding
import com.ralrarix.smart.search.ui.fragment.SearchGoodsDataFragment
import com.ralrarix.smart.search.ui.fragment.SearchShopDataFragment
import com.ralrarix.smart.search.ui.spinner.NiceSpinner
import com.ralrarix.smart.search.ui.spinner.OnSpinnerItemSelectedListener
import com.ralrarix.smart.search.viewmodel.SearchResultModel
import com.ralrarix.smart.search.viewmodel.SearchViewModelFactories
import kotlinx.android.synthetic.main.buyer_search_goods_fragment.refreshLayoutGoods
import kotlinx.android.synthetic.main.buyer_search_result_activity.*
import kotlinx.android.synthetic.main.buyer_search_shop_fragment.refreshLayoutShop
import kotlinx.android.synthetic.main.buyer_search_result_activity.view.*

class SearchResultActivity : BaseVMActivity<ViewDataBinding, SearchResultModel>() {

    // Created by showFragment("1") on first use and cast to SearchGoodsDataFragment in
    // goodsResult; while it is null the goods observer drops results instead of listing them.
    var fragmentGoods: BaseVMFragment<ViewDataBinding, SearchResultModel>? = null
    // Same pattern for shops: showFragment with a type other than "1" creates it as a
    // SearchShopDataFragment, and shopsResult casts it back to that type.
    var fragmentShop: BaseVMFragment<ViewDataBinding, SearchResultModel>? = null
    // Assigned in initView; the productCategoryListData observer in subscribeUi writes into its
    // list, so that observer must not fire before initView has run or the lateinit access throws.
    private lateinit var productCategoryAdapter: ProductCategoryAdapter
    // Holds the category items that tag clicks act on. The first non-empty goods result replaces
    // it with mViewModel.loadThreeLevelCategory(). The click lambda indexes it by adapter
    // position, productCategorySearch reads its checked ids, and onDestroy clears it.
    var isSelectedList = java.util.ArrayList<ProductCategoryDataItemBean>()
    // Read from the "cidList" extra with a safe cast, so it is null when the extra is absent or is
    // not an ArrayList. In category mode the query builders send it in place of a keyword.
    private var catList: java.util.ArrayList<Long>? = null  //类目id列表
    // Null only when the intent carries no extras at all, because Bundle.getString with a default
    // returns "" when extras exist but the key is missing. inStock, priceSearch and
    // comprehensiveSearch do nothing while it is null, and initThreeLevelCategory may replace it
    // with catName.
    private var searchContent: String? = null
    // When true, the next goods result with at least one item triggers one category load and sets
    // this back to false; initData and the spinner's goods branch set it true again.
    var loadThreeLevelCategory: Boolean = true //是否需要加载三级商品类目
    // From the IS_GOODS_SEARCH extra, default true. It picks the goods or shop layout in initData,
    // is passed as isGoods by productCategorySearch, and is forwarded to SearchActivity when the
    // search box is tapped.
    private var isGoodsSearch: Boolean = true
    // Read only in initData, and only on the non-goods path, to choose between the two shop-side
    // pageCode values.
    private var isShopTab: Boolean = false //是否为店铺tab搜索
    // When true, the query builders send catList with a null keyword instead of searchContent, and
    // initData forces the search box style off.
    private var isCategorySearch: Boolean = false
    // Defaults to "" when the extra is missing, so the isNullOrEmpty check in
    // initThreeLevelCategory covers both the absent and the empty case.
    private var catName: String? = null //类目名称，有类目id时作为搜索词
    // Assigned in initData from the search mode and returned by initJdPageMark; it stays null
    // until initData runs.
    var pageCode: String? = null
    /**
     * 价格筛选是否选中    true-升序  false-降序
     */
    private var priceSelectStatus: Boolean = false
    // Scratch list that productCategorySearch clears and refills with the ids of the checked tags
    // before turning them into filterThreeLevelCategoryParam.
    private val threeLevelCategoryList: java.util.ArrayList<Long> = java.util.ArrayList()
    // Empty means no category tags apply, and productCategorySearch, inStock, priceSearch and
    // comprehensiveSearch then leave out the catid clause. Otherwise the value is appended after
    // "catid,," inside the filt_type part.
    var filterThreeLevelCategoryParam = "" //三级类目筛选参数
    // Current page number, starting at 1. goToSearch sets it from its pageSize argument, and
    // goodsResult and shopsResult overwrite it with the page of each response. The filter, sort
    // and mode handlers reset it to 1 before querying.
    var page: Long = 1

    //最近一次搜索的参数，用于翻页
    var isGoodsM: Boolean = false
    // The *M fields are overwritten together on every goToSearch call, including calls that end up
    // sending nothing, so goToSearch(page) replays whatever arguments were passed last.
    var searchContentM: String? = null
    var filterParamM: String? = null
    var catListM: java.util.ArrayList<Long>? = null
    var isSearchPageM = false

    override fun getVmId(): Int? {
        return BindingVariables.viewModel
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_search_result_activity
    }

    // Creates the view model through the factory from SearchViewModelFactories; a
    // ViewModelProvider scoped to this activity hands back the same SearchResultModel across
    // configuration changes.
    override fun initVM(): SearchResultModel {
        return ViewModelProvider(this, SearchViewModelFactories.searchResultFactory()).get(
            SearchResultModel::class.java
        )
    }

    // Plain alias for page: reading or writing it reads or writes page, with no other effect.
    var pages: Long
        get() = page
        set(value) {
            page = value
        }

    // initListener runs first, so the binding listeners and the tab listener exist before anything
    // else. Then the category tag row gets its adapter and a horizontal layout, and the spinner
    // listener is attached.
    override fun initView() {
        initListener()
        // The click handler flips isChecked on isSelectedList at the clicked adapter position, so
        // that list must hold the same items in the same order as the adapter's list. After
        // redrawing, it re-queries from page 1 through productCategorySearch.
        productCategoryAdapter = ProductCategoryAdapter(ArrayList<ProductCategoryDataItemBean>()) { _, position ->
            isSelectedList[position].isChecked = !isSelectedList[position].isChecked
            mBinding.root.rvTagLayout.adapter?.notifyDataSetChanged()
            productCategorySearch()
        }
        // Category tags scroll in a single horizontal row.
        val layoutManagerSearchResult = LinearLayoutManager(this)
        layoutManagerSearchResult.orientation = LinearLayoutManager.HORIZONTAL
        rvTagLayout.layoutManager = layoutManagerSearchResult
        rvTagLayout.adapter = productCategoryAdapter

        //搜索类型切换
        spinnerSearchType.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener {
            override fun onItemSelected(parent: NiceSpinner?, view: View, position: Int, id: Long) {
                // Compares labels, not positions: the chosen label is checked against entry 1 of
                // buyer_search_type. Position 1, or any other position with an equal label, takes
                // the shop branch, and the rest take the goods branch.
                if (resources.getStringArray(R.array.buyer_search_type)[1] == resources.getStringArray(R.array.buyer_search_type)[position]) {
                    clTagLayout.visibility = View.GONE //隐藏类目标签
                    // Starts again from page 1, and sends nothing without a keyword. The shop
                    // fragment is shown either way.
                    if (searchContent != null) {
                        // Passing isGoods = false records a shop query in the *M fields, so later
                        // paging through goToSearch(page) keeps asking for shops.
                        goToSearch(
                            false,
                            searchContent,
                            "sort_type=sort_default",
                            null,
                            true,
                            1
                        )
                    }
                    clSearchTitle.visibility = View.GONE  //隐藏搜索bar，切换Fragment
                    showFragment("2")
                } else {
                    // Switching back to goods makes the category tags load again from the next
                    // non-empty result, drops any tag filter and turns the in-stock flag back on.
                    loadThreeLevelCategory = true
                    filterThreeLevelCategoryParam = ""
                    mViewModel.inStockSelectedStatus.value = true //默认选中有货
                    LogUtils.log("set inStockSelectedStatus = ${mViewModel.inStockSelectedStatus.value}")
                    ivRight.visibility = View.VISIBLE
                    // Whether or not tab 0 was already selected, the tab listener calls
                    // changeTabStatus with selected = true, which resets page to 1 and runs
                    // comprehensiveSearch. If initData took the shop path, no tabs were added,
                    // getTabAt(0) returns null and nothing is requested here.
                    tabLayout.getTabAt(0)?.select()
                    clSearchTitle.visibility = View.VISIBLE //显示搜索bar，切换Fragment
                    showFragment("1")
                }
            }
        })
    }

    // Wires the three LiveData sources. Category lists refill the tag adapter. Goods results set
    // the tag row's visibility, may trigger the one-time category load, and then go to
    // goodsResult. Shop results go to shopsResult.
    override fun subscribeUi() {
        //三级商品类目列表
        mViewModel.productCategoryListData.observe(this, { categories ->
            productCategoryAdapter.list.clear()
            // The adapter list is cleared before the null check, so a null category list leaves
            // the tag row empty instead of showing the previous categories.
            if (categories != null) {
                productCategoryAdapter.list.addAll(categories)
            }
            productCategoryAdapter.notifyDataSetChanged()
        })
        //商品列表
        mViewModel.goodsListData.observe(this, { goodsListBean ->
            if (goodsListBean.goodsDataItemBeanList.isNotEmpty()) {
                // Visibility follows the latest response alone, so an empty later page hides the
                // tag row even though earlier items are still listed.
                clTagLayout.visibility = View.VISIBLE
            } else {
                clTagLayout.visibility = View.GONE
            }
            // Runs at most once per reset of loadThreeLevelCategory; the flag is cleared before
            // loading so that later responses for the same query do not load the categories again.
            if (loadThreeLevelCategory && goodsListBean.goodsDataItemBeanList.isNotEmpty()) {
                loadThreeLevelCategory = false
                isSelectedList = mViewModel.loadThreeLevelCategory()
            }
            // Results that arrive before showFragment("1") has created the goods fragment are not
            // stored anywhere.
            if (null != fragmentGoods) {
                goodsResult(goodsListBean)
            }
        })

        // Same guard for shops: nothing is listed until showFragment has created the shop
        // fragment.
        mViewModel.shopsListData.observe(this, { shopsListBean ->
            if (null != fragmentShop) {
                shopsResult(shopsListBean)
            }
        })
    }

    // Merges one goods page into the goods fragment's adapter. Page 1 replaces the list and ends a
    // pull-to-refresh; later pages are appended and end a load-more. The no-more-data state is set
    // once the list reaches totalElements.
    fun goodsResult(goodsBean: GoodsListBean) {
        val adapter = (fragmentGoods as SearchGoodsDataFragment).getAdapter()
        adapter.items.let {
            if (goodsBean.page == 1L) {
                it.clear()
                refreshLayoutGoods.finishRefresh()
                // resetNoMoreData re-enables load-more that an earlier query may have switched
                // off.
                refreshLayoutGoods.resetNoMoreData()
            } else {
                refreshLayoutGoods.finishLoadMore()
            }
            it.addAll(goodsBean.goodsDataItemBeanList)
            // page follows the page number in the response, not the one that was requested.
            page = goodsBean.page
            adapter.notifyDataSetChanged()
            // With totalElements = 45 and 20 items per page, list sizes run 20, 40, 45, so the
            // third response stops further loading; totalElements is narrowed with toInt before
            // the comparison.
            if (it.size >= goodsBean.totalElements.toInt()) {
                refreshLayoutGoods.finishLoadMoreWithNoMoreData()
            }
        }
    }

    // Shop counterpart of goodsResult, using the shop fragment's adapter and refreshLayoutShop. It
    // writes the same page field, so goods and shop paging share one counter.
    fun shopsResult(shopsBean: ShopsListBean) {
        val adapter = (fragmentShop as SearchShopDataFragment).getAdapter()
        adapter.items.let {
            if (shopsBean.page == 1L) {
                it.clear()
                refreshLayoutShop.finishRefresh()
                refreshLayoutShop.resetNoMoreData()
            } else {
                refreshLayoutShop.finishLoadMore()
            }
            it.addAll(shopsBean.shopsDataItemBeanList)
            page = shopsBean.page
            adapter.notifyDataSetChanged()
            // Compares the total number of shops listed so far, not this page's count, against
            // totalElements.
            if (it.size >= shopsBean.totalElements.toInt()) {
                refreshLayoutShop.finishLoadMoreWithNoMoreData()
            }
        }
    }

    // Returns pageCode, so the value is null if read before initData has assigned it.
    override fun initJdPageMark(): String? {
        return pageCode
    }

    // Reads the launch extras, picks the goods or shop layout and pageCode, shows the keyword
    // chip, and lets a category name replace the keyword. It then starts the first query: directly
    // for shops, and through the selection of tab 0 for goods.
    override fun initData() {
        loadThreeLevelCategory = true

        // The in-stock flag starts switched on for every new result screen, before any query is
        // built.
        mViewModel.inStockSelectedStatus.value = true
        searchContent = intent.extras?.getString(Constants.SEARCH_CONTENT, "")
        //是否为文本搜索输入框样式
        var isTextSearch = intent.getBooleanExtra("InputBoxStyle", true)
        isCategorySearch = intent.getBooleanExtra("isCategorySearch", false)
        // A category search uses the non-text search box style, whatever InputBoxStyle says.
        if (isCategorySearch) isTextSearch = false
        // The safe cast yields null for a missing or differently typed extra; the element type is
        // not checked at runtime.
        catList = intent.getSerializableExtra("cidList") as? ArrayList<Long>
        catName = intent.getStringExtra("catname") ?: ""

        isGoodsSearch = intent.getBooleanExtra(Constants.IS_GOODS_SEARCH, true)
        isShopTab = intent.getBooleanExtra(Constants.IS_SHOP_TAB_SEARCH, false)

        //设置tab显示情况
        if (isGoodsSearch) {
            // Goods mode: the search box style follows the intent, the search bar and goods
            // fragment are shown, and pageCode marks the product result page.
            mViewModel.searchInputBoxStyle.value = isTextSearch
            clSearchTitle.visibility = View.VISIBLE  //显示搜索bar，切换Fragment
            showFragment("1")
            pageCode = "SearchPage_ProductResult"
        } else {
            // Any non-goods launch shows the shop fragment with the search bar and tag row hidden;
            // pageCode then depends on isShopTab.
            mViewModel.searchInputBoxStyle.value = false
            clSearchTitle.visibility = View.GONE  //隐藏搜索bar，切换Fragment
            clTagLayout.visibility = View.GONE
            showFragment("2")
            pageCode =
                if (isShopTab) "SearchPage_ShopResult" else "CategoryPage_SearchResultPage"
        }

        // showSearchContent runs before initThreeLevelCategory, so the chip drawn here shows the
        // intent keyword; onResume redraws it from searchContent after catName may have replaced
        // it.
        if (searchContent != null) {
            showSearchContent()
        }
        initThreeLevelCategory()
        // Goods mode sends no direct request: selecting tab 0 in initTabLayout goes through the
        // tab listener, which runs comprehensiveSearch with page 1. Shop mode requests at once
        // with the default sort and the current page, which is 1 on a fresh screen.
        if (isGoodsSearch) {
            initTabLayout()
        } else {
            goToSearch(
                isGoods = isGoodsSearch,
                searchContent = searchContent,
                filterParam = "sort_type=sort_default",
                catList = null,
                isSearchPage = true,
                pageSize = page
            )
        }
    }

    // Paging entry point: stores the page and replays the last goToSearch arguments. Before any
    // full goToSearch call the *M fields hold their defaults (isGoodsM false, searchContentM
    // null), so nothing is sent.
    fun goToSearch(page: Long) {
        this.page = page
        goToSearch(isGoodsM, searchContentM, filterParamM, catListM, isSearchPageM, page)
    }

    //请求商品和店铺接口
    fun goToSearch(
        isGoods: Boolean,
        searchContent: String?,
        filterParam: String?,
        catList: java.util.ArrayList<Long>?,
        isSearchPage: Boolean,
        pageSize: Long
    ) {

        // All arguments are stored before deciding whether to send anything, so a call that sends
        // nothing still becomes the query that goToSearch(page) replays.
        isGoodsM = isGoods
        searchContentM = searchContent
        filterParamM = filterParam
        catListM = catList
        isSearchPageM = isSearchPage
        // pageSize carries the page number, not a page length; it becomes page and is what the
        // view model receives.
        page = pageSize
        // The view model's isSearchPage is updated before the request, even when no request
        // follows.
        mViewModel.isSearchPage.value = isSearchPage
        LogUtils.log("isGoods: $isGoods, searchContent: $searchContent filterParam $filterParam   isSearchPage $isSearchPage")
        // Goods with a non-empty catList go out as a category query with a null keyword and need a
        // filterParam; other goods queries need searchContent, and so do shop queries. For
        // example, isGoods = true, catList [12, 34] and filterParam "sort_type=sort_default" call
        // searchGoods(null, "sort_type=sort_default", [12, 34], page) and ignore searchContent.
        if (isGoods) {
            if (catList != null && catList.size > 0) {
                LogUtils.log("catList size = ${catList.size}")
                if (filterParam != null)
                    mViewModel.searchGoods(null, filterParam, catList, page)
            } else {
                if (searchContent != null)
                    mViewModel.searchGoods(searchContent, filterParam, null, page)
            }

        } else if (searchContent != null) {
            // Shop queries ignore catList, and a null keyword sends nothing.
            mViewModel.searchShop(searchContent, filterParam, page)
        }
    }

    //点击事件
    private fun initListener() {
        (mBinding as BuyerSearchResultActivityBinding).apply {
            actionClickListener = View.OnClickListener {
                finish()
            }
            // Inside apply, this is the binding, so the in-stock listener receives the binding
            // directly and the activity through this@SearchResultActivity.
            titleClickListener = InStockToggleListener(this, this@SearchResultActivity)
            // Tapping the search box reopens SearchActivity with the current keyword and
            // goods/shop mode and closes this screen, so a new search arrives as a new result
            // screen.
            searchClickListener = View.OnClickListener {
                val searchIntent = Intent(this@SearchResultActivity, SearchActivity::class.java)
                searchIntent.putExtra(Constants.SEARCH_CONTENT, this@SearchResultActivity.searchContent)
                searchIntent.putExtra(Constants.IS_GOODS_SEARCH, this@SearchResultActivity.isGoodsSearch)
                startActivity(searchIntent)
                finish()
            }
            // Reselecting passes selected = true just like selecting, so each tap on the price
            // tab, repeated taps included, flips priceSelectStatus and re-queries. Unselecting
            // only restyles the tab and, for the price tab, clears priceSelectStatus.
            mBinding.root.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                    changeTabStatus(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    changeTabStatus(tab, false)
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    changeTabStatus(tab, true)
                }
            })
        }
    }

    // Handles the tab at lastIndex (the custom price tab added by initTabLayout) and all other
    // tabs in separate branches; with two tabs, lastIndex is 1 and tab 0 falls into the second
    // branch.
    private fun changeTabStatus(tab: TabLayout.Tab?, selected: Boolean) {
        val customView = tab?.customView
        val lastIndex = tabLayout.tabCount - 1
        if (tab != null && tab.position == lastIndex) {
            val tvTabItem = customView?.findViewById<PingfangTextview>(R.id.tvTabItem)
            val ivLeftIcon = customView?.findViewById<AppCompatImageView>(R.id.ivLeftIcon)
            val ivRightIcon = customView?.findViewById<AppCompatImageView>(R.id.ivRightIcon)
            // Selecting the price tab flips priceSelectStatus. For example, the first tap after
            // arriving from tab 0 turns false into true, giving the up arrow and ascending sort.
            // The next tap turns true into false, giving the down arrow and descending sort.
            if (selected) {
                //点击右侧了
                priceSelectStatus = !priceSelectStatus
                tvTabItem?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                if (tab.position == 0) {

                    if (ivLeftIcon?.isShown == true) {
                        ivLeftIcon.visibility = View.INVISIBLE
                    } else {
                        ivLeftIcon?.visibility = View.VISIBLE
                    }

                } else if (tab.position == lastIndex) {

                    // Marks the price sort so that productCategorySearch and inStock choose the
                    // price filter strings instead of the default sort.
                    mViewModel.currentTwoLevelCategory.value = 1
                    if (priceSelectStatus) {
                        ivRightIcon?.setImageResource(R.drawable.common_up_green_arrow)
                    } else {
                        ivRightIcon?.setImageResource(R.drawable.common_down_green_arrow)
                    }
                    // A new sort starts over at page 1 before priceSearch builds the query from
                    // the freshly flipped priceSelectStatus.
                    page = 1
                    priceSearch()
                }
            } else {
                // Leaving the price tab clears the direction and restores the plain text style,
                // colour and neutral arrow.
                priceSelectStatus = false
                tvTabItem?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tvTabItem?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.common_c262626
                    )
                )
                ivRightIcon?.setImageResource(R.drawable.common_arrow)
            }


            // The green indicator is hidden while the price tab is involved. When the user moves
            // between tabs, both the unselect and the select callback set the colour, and the one
            // that runs last wins.
            mBinding.root.tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    this,
                    R.color.common_transparent
                )
            )
        } else {
            mBinding.root.tabLayout.setSelectedTabIndicatorColor(
                ContextCompat.getColor(
                    this,
                    R.color.common_c12AD45
                )
            )

            //点击左侧了。。。综合
            if (tab != null && tab.position == 0 && selected) {
                // Back to the default sort: currentTwoLevelCategory 0 routes later filter changes
                // to the sort_default strings, and the query restarts at page 1.
                mViewModel.currentTwoLevelCategory.value = 0
                page = 1
                //请求综合排序接口
                comprehensiveSearch()
            }
        }

    }

    // Rebuilds the category filter from the checked tags and re-queries from page 1. The request
    // depends on five inputs: in-stock on or off, currentTwoLevelCategory 0 or 1,
    // priceSelectStatus (only for 1), isCategorySearch, and whether the tag filter is empty. Any
    // other currentTwoLevelCategory value, null included, sends nothing. Unlike inStock, it passes
    // isGoodsSearch and does not check searchContent.
    private fun productCategorySearch() {
        page = 1
        threeLevelCategoryList.clear()
        for (bean in isSelectedList) {
            if (bean.isChecked) {
                // Checked items whose id is null are left out of the filter.
                bean.id?.let {
                    threeLevelCategoryList.add(it)
                }
            }
        }
        // The view model turns the id list into the text placed after "catid,,"; an empty result
        // drops the catid clause from the query.
        filterThreeLevelCategoryParam = mViewModel
            .synthesisCatList(threeLevelCategoryList)
        LogUtils.log("filterThreeLevelCategoryParam : $filterThreeLevelCategoryParam")
        //这里是根据库存和价格排序两个被扭导致筛选的
        if (mViewModel.inStockSelectedStatus.value == true) {
            // In-stock on: these strings carry filt_type=redisstore,1, and with tags selected the
            // catid clause is chained to it with ";". For example,
            // "sort_type=sort_default&filt_type=redisstore,1;catid,,X", where X is
            // filterThreeLevelCategoryParam.
            if (mViewModel.currentTwoLevelCategory.value == 0) {
                // Category mode sends a null keyword with catList; if catList is null or empty,
                // goToSearch falls back to the keyword route and, with the null keyword, sends
                // nothing.
                if (isCategorySearch) {
                    if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                        goToSearch(
                            isGoods = isGoodsSearch,
                            null,
                            filterParam = "filt_type=redisstore,1&sort_type=sort_default",
                            catList = catList,
                            isSearchPage = true,
                            pageSize = page
                        )
                    } else {
                        // With tags, the in-stock clause and the catid clause share one filt_type
                        // value; sort_type comes first here, while the tagless string puts
                        // filt_type first.
                        goToSearch(
                            isGoods = isGoodsSearch,
                            null,
                            filterParam = "sort_type=sort_default&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                            catList = catList,
                            isSearchPage = true,
                            pageSize = page
                        )
                    }
                } else {
                    if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                        goToSearch(
                            isGoods = isGoodsSearch,
                            searchContent,
                            filterParam = "filt_type=redisstore,1&sort_type=sort_default",
                            catList = null,
                            isSearchPage = true,
                            pageSize = page
                        )
                    } else {
                        goToSearch(
                            isGoods = isGoodsSearch,
                            searchContent,
                            filterParam = "sort_type=sort_default&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                            catList = null,
                            isSearchPage = true,
                            pageSize = page
                        )
                    }
                }
            } else if (mViewModel.currentTwoLevelCategory.value == 1) {
                // Price sort: priceSelectStatus true picks sort_dredisprice_asc and false picks
                // sort_dredisprice_desc; the rest of the string is built as for the default sort.
                if (priceSelectStatus) {
                    if (isCategorySearch) {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                null,
                                filterParam = "filt_type=redisstore,1&sort_type=sort_dredisprice_asc",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                null,
                                filterParam = "sort_type=sort_dredisprice_asc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    } else {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                searchContent,
                                filterParam = "filt_type=redisstore,1&sort_type=sort_dredisprice_asc",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_asc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    }

                } else {
                    if (isCategorySearch) {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                null,
                                filterParam = "filt_type=redisstore,1&sort_type=sort_dredisprice_desc",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                null,
                                filterParam = "sort_type=sort_dredisprice_desc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    } else {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                searchContent,
                                filterParam = "filt_type=redisstore,1&sort_type=sort_dredisprice_desc",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_desc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    }
                }
            }

        } else { //未选中有货
            // In-stock off: the same combinations without redisstore,1, so with tags selected
            // filt_type holds only "catid,,X".
            if (mViewModel.currentTwoLevelCategory.value == 0) {
                if (isCategorySearch) {
                    if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                        goToSearch(
                            isGoods = isGoodsSearch,
                            null,
                            filterParam = "sort_type=sort_default",
                            catList = catList,
                            isSearchPage = true,
                            pageSize = page
                        )
                    } else {
                        goToSearch(
                            isGoods = isGoodsSearch,
                            null,
                            filterParam = "sort_type=sort_default&filt_type=catid,,$filterThreeLevelCategoryParam",
                            catList = catList,
                            isSearchPage = true,
                            pageSize = page
                        )
                    }
                } else {
                    if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                        goToSearch(
                            isGoods = isGoodsSearch,
                            searchContent,
                            filterParam = "sort_type=sort_default",
                            catList = null,
                            isSearchPage = true,
                            pageSize = page
                        )
                    } else {
                        goToSearch(
                            isGoods = isGoodsSearch,
                            searchContent,
                            filterParam = "sort_type=sort_default&filt_type=catid,,$filterThreeLevelCategoryParam",
                            catList = null,
                            isSearchPage = true,
                            pageSize = page
                        )
                    }
                }
            } else if (mViewModel.currentTwoLevelCategory.value == 1) {
                if (priceSelectStatus) {
                    if (isCategorySearch) {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                null,
                                filterParam = "sort_type=sort_dredisprice_asc",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                null,
                                filterParam = "sort_type=sort_dredisprice_asc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    } else {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_asc",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_asc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    }
                } else {
                    if (isCategorySearch) {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                null,
                                filterParam = "sort_type=sort_dredisprice_desc",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                null,
                                filterParam = "sort_type=sort_dredisprice_desc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    } else {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_desc",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = isGoodsSearch,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_desc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    }
                }
            }
        }
    }

    // Re-queries goods from page 1 after the in-stock toggle, reading the flag that
    // InStockToggleListener has just flipped. It does nothing while searchContent is null, even in
    // category mode where the keyword is not sent, and it passes isGoods = true regardless of
    // isGoodsSearch. Here the strings put sort_type before filt_type; the combinations mirror
    // productCategorySearch.
    fun inStock() {
        page = 1
        if (searchContent != null) {
            // With the flag on, redisstore,1 joins filt_type, and any tag filter follows it after
            // ";".
            if (mViewModel.inStockSelectedStatus.value == true) {
                // currentTwoLevelCategory values other than 0 and 1, such as null before any tab
                // was selected, send no request.
                if (mViewModel.currentTwoLevelCategory.value == 0) {
                    if (isCategorySearch) {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "sort_type=sort_default&filt_type=redisstore,1",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "sort_type=sort_default&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    } else {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "sort_type=sort_default&filt_type=redisstore,1",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "sort_type=sort_default&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    }
                } else if (mViewModel.currentTwoLevelCategory.value == 1) {
                    // priceSelectStatus chooses the price direction; for example, true with no
                    // tags gives "sort_type=sort_dredisprice_asc&filt_type=redisstore,1".
                    if (priceSelectStatus) {
                        if (isCategorySearch) {
                            if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                                goToSearch(
                                    isGoods = true,
                                    null,
                                    filterParam = "sort_type=sort_dredisprice_asc&filt_type=redisstore,1",
                                    catList = catList,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            } else {
                                goToSearch(
                                    isGoods = true,
                                    null,
                                    filterParam = "sort_type=sort_dredisprice_asc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                    catList = catList,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            }
                        } else {
                            if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                                goToSearch(
                                    isGoods = true,
                                    searchContent,
                                    filterParam = "sort_type=sort_dredisprice_asc&filt_type=redisstore,1",
                                    catList = null,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            } else {
                                goToSearch(
                                    isGoods = true,
                                    searchContent,
                                    filterParam = "sort_type=sort_dredisprice_asc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                    catList = null,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            }
                        }
                    } else {
                        if (isCategorySearch) {
                            if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                                goToSearch(
                                    isGoods = true,
                                    null,
                                    filterParam = "sort_type=sort_dredisprice_desc&filt_type=redisstore,1",
                                    catList = catList,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            } else {
                                goToSearch(
                                    isGoods = true,
                                    null,
                                    filterParam = "sort_type=sort_dredisprice_desc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                    catList = catList,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            }
                        } else {
                            if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                                goToSearch(
                                    isGoods = true,
                                    searchContent,
                                    filterParam = "sort_type=sort_dredisprice_desc&filt_type=redisstore,1",
                                    catList = null,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            } else {
                                goToSearch(
                                    isGoods = true,
                                    searchContent,
                                    filterParam = "sort_type=sort_dredisprice_desc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                    catList = null,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            }
                        }
                    }
                }

            } else {
                // Flag off: filt_type appears only when tags are selected, as "catid,,X".
                if (mViewModel.currentTwoLevelCategory.value == 0) {
                    if (isCategorySearch) {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "sort_type=sort_default",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "sort_type=sort_default&filt_type=catid,,$filterThreeLevelCategoryParam",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    } else {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "sort_type=sort_default",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "sort_type=sort_default&filt_type=catid,,$filterThreeLevelCategoryParam",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    }
                } else if (mViewModel.currentTwoLevelCategory.value == 1) {
                    // Flag off with price sort: for example, priceSelectStatus false and no tags
                    // give just "sort_type=sort_dredisprice_desc".
                    if (priceSelectStatus) {
                        if (isCategorySearch) {
                            if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                                goToSearch(
                                    isGoods = true,
                                    null,
                                    filterParam = "sort_type=sort_dredisprice_asc",
                                    catList = catList,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            } else {
                                goToSearch(
                                    isGoods = true,
                                    null,
                                    filterParam = "sort_type=sort_dredisprice_asc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                    catList = catList,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            }
                        } else {
                            if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                                goToSearch(
                                    isGoods = true,
                                    searchContent,
                                    filterParam = "sort_type=sort_dredisprice_asc",
                                    catList = null,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            } else {
                                goToSearch(
                                    isGoods = true,
                                    searchContent,
                                    filterParam = "sort_type=sort_dredisprice_asc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                    catList = null,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            }
                        }
                    } else {
                        if (isCategorySearch) {
                            if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                                goToSearch(
                                    isGoods = true,
                                    null,
                                    filterParam = "sort_type=sort_dredisprice_desc",
                                    catList = catList,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            } else {
                                goToSearch(
                                    isGoods = true,
                                    null,
                                    filterParam = "sort_type=sort_dredisprice_desc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                    catList = catList,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            }
                        } else {
                            if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                                goToSearch(
                                    isGoods = true,
                                    searchContent,
                                    filterParam = "sort_type=sort_dredisprice_desc",
                                    catList = null,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            } else {
                                goToSearch(
                                    isGoods = true,
                                    searchContent,
                                    filterParam = "sort_type=sort_dredisprice_desc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                    catList = null,
                                    isSearchPage = true,
                                    pageSize = page
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Runs after changeTabStatus has flipped priceSelectStatus, set currentTwoLevelCategory to 1
    // and reset page to 1, so it does not read currentTwoLevelCategory. It does nothing while
    // searchContent is null, and it passes isGoods = true.
    private fun priceSearch() {
        if (searchContent != null) {
            // In-stock on adds redisstore,1; with tags the result looks like
            // "sort_type=sort_dredisprice_desc&filt_type=redisstore,1;catid,,X".
            if (mViewModel.inStockSelectedStatus.value == true) {
                if (priceSelectStatus) {
                    if (isCategorySearch) {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "filt_type=redisstore,1&sort_type=sort_dredisprice_asc",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "sort_type=sort_dredisprice_asc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    } else {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "filt_type=redisstore,1&sort_type=sort_dredisprice_asc",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_asc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    }
                } else {
                    // false here means descending: sort_dredisprice_desc, with redisstore,1 still
                    // in filt_type.
                    if (isCategorySearch) {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "filt_type=redisstore,1&sort_type=sort_dredisprice_desc",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "sort_type=sort_dredisprice_desc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    } else {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "filt_type=redisstore,1&sort_type=sort_dredisprice_desc",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_desc&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    }
                }
            } else {
                // In-stock off: only the sort and, when tags are selected, the catid clause are
                // sent.
                if (priceSelectStatus) {

                    if (isCategorySearch) {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "sort_type=sort_dredisprice_asc",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "sort_type=sort_dredisprice_asc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    } else {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_asc",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_asc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    }

                } else {
                    if (isCategorySearch) {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "sort_type=sort_dredisprice_desc",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                null,
                                filterParam = "sort_type=sort_dredisprice_desc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                catList = catList,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    } else {
                        if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_desc",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        } else {
                            goToSearch(
                                isGoods = true,
                                searchContent,
                                filterParam = "sort_type=sort_dredisprice_desc&filt_type=catid,,$filterThreeLevelCategoryParam",
                                catList = null,
                                isSearchPage = true,
                                pageSize = page
                            )
                        }
                    }
                }
            }
        }
    }

    // Default-sort query used when tab 0 is selected, after the caller has set
    // currentTwoLevelCategory to 0 and page to 1. It covers in-stock on or off and category mode
    // or not, each with or without the tag filter, and sends nothing while searchContent is null.
    private fun comprehensiveSearch() {
        if (searchContent != null) {
            if (mViewModel.inStockSelectedStatus.value == true) {
                // Category mode passes catList and a null keyword; otherwise searchContent is sent
                // with no category list.
                if (isCategorySearch) {
                    if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                        goToSearch(
                            isGoods = true,
                            null,
                            filterParam = "sort_type=sort_default&filt_type=redisstore,1",
                            catList = catList,
                            isSearchPage = true,
                            pageSize = page
                        )
                    } else {
                        goToSearch(
                            isGoods = true,
                            null,
                            filterParam = "sort_type=sort_default&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                            catList = catList,
                            isSearchPage = true,
                            pageSize = page
                        )
                    }
                } else {
                    if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                        goToSearch(
                            isGoods = true,
                            searchContent,
                            filterParam = "sort_type=sort_default&filt_type=redisstore,1",
                            catList = null,
                            isSearchPage = true,
                            pageSize = page
                        )
                    } else {
                        goToSearch(
                            isGoods = true,
                            searchContent,
                            filterParam = "sort_type=sort_default&filt_type=redisstore,1;catid,,$filterThreeLevelCategoryParam",
                            catList = null,
                            isSearchPage = true,
                            pageSize = page
                        )
                    }
                }
            } else {
                // In-stock off: filt_type is left out unless tags are selected.
                if (isCategorySearch) {
                    if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                        goToSearch(
                            isGoods = true,
                            null,
                            filterParam = "sort_type=sort_default",
                            catList = catList,
                            isSearchPage = true,
                            pageSize = page
                        )
                    } else {
                        goToSearch(
                            isGoods = true,
                            null,
                            filterParam = "sort_type=sort_default&filt_type=catid,,$filterThreeLevelCategoryParam",
                            catList = catList,
                            isSearchPage = true,
                            pageSize = page
                        )
                    }
                } else {
                    if (filterThreeLevelCategoryParam.isNullOrEmpty()) {
                        goToSearch(
                            isGoods = true,
                            searchContent,
                            filterParam = "sort_type=sort_default",
                            catList = null,
                            isSearchPage = true,
                            pageSize = page
                        )
                    } else {
                        goToSearch(
                            isGoods = true,
                            searchContent,
                            filterParam = "sort_type=sort_default&filt_type=catid,,$filterThreeLevelCategoryParam",
                            catList = null,
                            isSearchPage = true,
                            pageSize = page
                        )
                    }
                }
            }
        }
    }

    // Redraws the chip on each resume, so it reflects searchContent after initThreeLevelCategory
    // may have swapped in the category name.
    override fun onResume() {
        super.onResume()
        showSearchContent()
    }

    /**
     * 销毁页面时清空已选三级类目列表
     */
    override fun onDestroy() {
        super.onDestroy()
        isSelectedList.clear()
    }

    // Replaces the search box text with the keyword drawn as one chip; an empty or null keyword
    // leaves the box as it is.
    private fun showSearchContent() {
        if (searchContent.isNullOrEmpty()) {
            return
        }
        val chip = ChipDrawable.createFromResource(this, R.xml.buyer_search_chip)
        chip.text = searchContent as CharSequence
        // The chip is capped at half the screen width and ellipsized at the end; for example, 540
        // px on a screen 1080 px wide.
        chip.maxWidth = (0.5f * resources.displayMetrics.widthPixels).toInt()
        chip.ellipsize = TextUtils.TruncateAt.END
        // An ImageSpan draws its drawable inside these bounds, so they must be set from the chip's
        // intrinsic size before the span is created.
        chip.setBounds(0, 0, chip.intrinsicWidth, chip.intrinsicHeight)
        val span = ImageSpan(chip)
        // The box holds the word itself; the span then draws it as the chip.
        mBinding.root.etSearch.setText(searchContent)
        val editable = mBinding.root.etSearch.text!!
        // The span covers the whole text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either
        // edge outside the chip.
        editable.setSpan(span, 0, editable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // The category name becomes the keyword only when it is non-empty and catList holds at least
    // one id; otherwise searchContent keeps the intent value.
    private fun initThreeLevelCategory() {
        if (!catName.isNullOrEmpty()) {
            if (catList != null && !catList!!.isEmpty()) {
                searchContent = catName
            }
        }
    }

    // Builds the two sort tabs: a plain text tab 0, and a custom view at index 1 from
    // getTabView(1), which changeTabStatus treats as the price tab because it is the last one.
    // Selecting tab 0 starts the first goods query through the tab listener.
    private fun initTabLayout() {
        tabLayout.addTab(
            tabLayout.newTab().setText(getString(R.string.buyer_search_composite))
        )
        tabLayout.addTab(
            tabLayout.newTab().setCustomView(getTabView(1))
        )
        tabLayout.getTabAt(0)?.select()
    }

    // Inflates the custom tab layout without a parent, shows the right-hand arrow only for
    // position 1, and takes the label from buyer_search_tablayout_item at the same index.
    private fun getTabView(position: Int): View {
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.buyer_search_custom_tablayout_item, null)
        val tabItem = view.findViewById<PingfangTextview>(R.id.tvTabItem)
        val rightIcon = view.findViewById<AppCompatImageView>(R.id.ivRightIcon)
        if (position == 1) {
            rightIcon.visibility = View.VISIBLE
        }
        tabItem.text = resources.getStringArray(R.array.buyer_search_tablayout_item)[position]
        return view
    }

    /**
     * 显示Fragment
     * @param type 1-商品   2-店铺
     */
    private fun showFragment(type: String) {
        // Shows one of the two result fragments in the flSearchData container and hides the other,
        // creating the shown one on first use.
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // "1" selects goods; any other string, not just "2", selects shops.
        if (type == "1") {
            if (fragmentGoods == null) {
                fragmentGoods = SearchGoodsDataFragment()
            } else {
                // An existing fragment is hidden here and shown again at the end of the same
                // transaction, so it ends up visible.
                transaction.hide(fragmentGoods!!)
            }
            if (fragmentShop != null) {
                transaction.hide(fragmentShop!!)
            }
            (fragmentGoods as SearchGoodsDataFragment).setSearchType(type, false)
            // Added to the container once; both fragments are added under the same tag, so a tag
            // lookup cannot tell them apart.
            if (!fragmentGoods!!.isAdded) {
                transaction.add(R.id.flSearchData, fragmentGoods!!, "searchDataFragment")
            }
            transaction.show(fragmentGoods!!)
            // commitAllowingStateLoss commits even after the activity state has been saved, at the
            // cost that this change may be lost if that state is restored.
            transaction.commitAllowingStateLoss()
        } else {
            if (fragmentShop == null) {
                fragmentShop = SearchShopDataFragment()
            } else {
                transaction.hide(fragmentShop!!)
            }
            if (fragmentGoods != null) {
                transaction.hide(fragmentGoods!!)
            }
            (fragmentShop as SearchShopDataFragment).setSearchType(type, false)
            if (!fragmentShop!!.isAdded) {
                transaction.add(R.id.flSearchData, fragmentShop!!, "searchDataFragment")
            }
            transaction.show(fragmentShop!!)
            transaction.commitAllowingStateLoss()
        }
    }

}
