/*
 * Provides an abstract fragment that shows a paged, pull-to-refresh, multi-type list and hands the
 * loading work to LoadMoreListFragmentViewModel. The root view is inflated once and reused. While
 * binding it, the fragment reads the subclass's FragmentConfig, registers the item binders and
 * wires the scroll, refresh and load-more callbacks. Every load goes through requestData, which
 * takes an observable from the subclass's loadPage and passes it to the view model. Results come
 * back through the view model's items and events LiveData, observed from onActivityCreated: item
 * lists choose between the list, empty and failed layouts, and events drive the footer load state.
 */
package jd.cdyjy.market.commonui.scaffold.multitab

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.o
import jd.cdyjy.market.commonui.R
import jd.cdyjy.market.commonui.baseview.CommonFragment
import jd.cdyjy.market.commonui.loadmore.CommonLoadMoreViewBinder
import jd.cdyjy.market.commonui.loadmore.LoadMoreDelegate
import jd.cdyjy.market.commonui.loadmore.MultiTypeLoadMoreAdapter
import jd.cdyjy.market.commonui.scaffold.multitab.adapter.EmptyItemBinder
import jd.cdyjy.market.commonui.scaffold.multitab.config.AdapterConfig
import jd.cdyjy.market.commonui.scaffold.multitab.config.FragmentConfig
import jd.cdyjy.market.commonui.scaffold.multitab.event.LoadEvent
import jd.cdyjy.market.commonui.scaffold.multitab.parser.PageResultParser
import jd.cdyjy.market.commonui.scaffold.multitab.viewmodel.FragmentFactoryLambda
import jd.cdyjy.market.commonui.scaffold.multitab.viewmodel.LoadMoreListFragmentViewModel
import jd.cdyjy.market.commonui.scaffold.multitab.viewmodel.ViewModelStoreLambda
import jd.cdyjy.market.commonui.scaffold.multitab.viewmodel.createViewModelLazy

/**
 * 滑动加载页面，支持分页加载、下拉刷新、多类型Item
 *
 * 里面使用的设计思想是：事件及数据分离
 * @see LoadMoreListFragmentViewModel
 */
abstract class BaseRefreshLoadListFragment<T> : CommonFragment(), View.OnClickListener, PageResultParser<T> {
    /*
	Base View
	 */
    private var rootView: View? = null
    private var customViewArea: FrameLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var backToTopButton: ImageButton? = null
    private var backToTopDrawable: Drawable? = null
    private var adapterConfig: AdapterConfig? = null
    /**
     * True between onCreateView and onDestroyView; setUserVisibleHint loads only while it is set,
     * because earlier hints arrive before the lateinit fragmentGlobalConfig exists.
     */
    private var viewCreated: Boolean = false

    /**
     * 是否已收到过列表数据，已收到且未配置可见时刷新，则再次可见时不再请求
     */
    private var pendingVisibleRefresh: Boolean = false

    /**
     * 全局配置
     */
    private lateinit var fragmentGlobalConfig: FragmentConfig

    private var pageSize: Int = 6

    /**
     * Created with the fragment, not the view, so like rootView it keeps its items and registered
     * binders when the view is recreated.
     */
    private val adapter = MultiTypeLoadMoreAdapter()

    private val viewModel: LoadMoreListFragmentViewModel<T> by createViewModelLazy(
        this,
        LoadMoreListFragmentViewModel::class,
        ViewModelStoreLambda(this),
        FragmentFactoryLambda(this))

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates and binds only on the first call; later calls return the same view, so
        // listeners and adapter registrations are set up once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_ui_fragment_base_refresh_load_list, container, false)

            //获取需要的控件
            rootView?.apply {
                bindViews(this)
            }
        }

        viewCreated = true
        // A reused root can still be attached to the previous container; it is detached so that
        // adding it again does not throw for a view that already has a parent.
        val parent = rootView?.parent
        if (parent is ViewGroup) {
            parent.removeView(rootView)
        }
        return rootView
    }

    private fun bindViews(view: View) {
        // Views are looked up before initConfig so that its refresh-layout and back-to-top
        // settings have targets; otherwise those null-checked calls would be skipped.
        customViewArea = view.findViewById(R.id.customViewArea)
        refreshLayout = view.findViewById(R.id.brlSmartRefreshLayout)
        recyclerView = view.findViewById(R.id.brlRecyclerview)
        backToTopButton = view.findViewById<ImageButton>(R.id.brlBackToTop)
        backToTopButton?.setOnClickListener(this)

        //配置
        initConfig()

        // Must follow initConfig: setupAdapter reads the lateinit fragmentGlobalConfig, and the
        // empty item binder needs adapterConfig.
        setupAdapter()

        //layoutManager
        recyclerView?.layoutManager = LinearLayoutManager(view.context)

        recyclerView?.adapter = adapter

        //set up scroll listener
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateBackToTopButton()
            }
        })

        refreshLayout?.run {
            setEnableOverScrollBounce(false)
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Pull-to-refresh reloads page 1 without the separate loading view; the header
                    // is closed later by finishRefresh in the items observer.
                    onRefreshTriggered()
                    requestData(true, false)
                }
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.run {
            // Seeds the view model from config before observing and before the first request, so
            // requestData computes later pages from this initial value.
            page = fragmentGlobalConfig.initialPage()
            refreshing = fragmentGlobalConfig.initialRefresh()
        }

        setErrorViewConfig(adapterConfig)

        observeViewModel()

        // Loads at once only when already visible; otherwise the first load waits for
        // setUserVisibleHint.
        if (userVisibleHint) {
            requestData(true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && viewCreated) {
            // Once data has arrived, becoming visible again reloads only if the config asks for a
            // refresh on visible; switching back to a tab with isRefreshOnVisible false keeps the
            // current list.
            if (pendingVisibleRefresh && !fragmentGlobalConfig.isRefreshOnVisible()) {
                return
            }
            requestData(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCreated = false
        // The view model's cancel runs each time the view is destroyed, even though rootView is
        // kept for reuse.
        viewModel.cancel()
    }

    /*
	---------------------------- 公共方法 ----------------------------
	 */

    //子类可重写，下拉刷新触发时回调
    open fun onRefreshTriggered() {}

    /**
     * 数据为空时显示空布局，否则隐藏列表并显示加载失败
     */
    open fun setEmptyState(dataEmpty: Boolean) {
        // True means the request succeeded with no items; false comes from the items observer for
        // a null value and hides the whole list behind the failed view.
        if (dataEmpty) {
            showEmptyPlaceholder()
        } else {
            refreshLayout?.visibility = View.GONE
            showLoadFailed()
        }
    }

    /**
     * 显示空布局
     */
    private fun showEmptyPlaceholder() {
        //如果有配置，显示空布局数据，不显示全局空布局
        if (fragmentGlobalConfig.isEmptyPlaceholderEnabled()) {
            // Replaces the list with a single EmptyItem and puts the footer into load state 3, the
            // same state used when fewer than minPageSize items are loaded.
            adapter.items = arrayListOf(EmptyItemBinder.EmptyItem())
            adapter.notifyDataSetChanged()
            adapter.setLoadState(3)
        } else {//否则，隐藏列表本身，显示全局空布局
            showEmpty()
            refreshLayout?.visibility = View.GONE
        }
    }

    /*
	---------------------------- 内部辅助方法 ----------------------------
	 */

    private fun initConfig() {
        //store global config
        fragmentGlobalConfig = createFragmentConfig()

        //set up back to top drawable
        if (fragmentGlobalConfig.backToTopIconRes() > 0) {
            // Only positive resource ids are looked up; with 0 or less the button keeps its layout
            // image.
            backToTopDrawable = ResourcesCompat.getDrawable(resources, fragmentGlobalConfig.backToTopIconRes(), null)
        }

        adapterConfig = fragmentGlobalConfig.adapterConfig()
        adapter.setFooterEnabled(fragmentGlobalConfig.footerEnabled())
        refreshLayout?.setEnableRefresh(fragmentGlobalConfig.refreshEnabled())
        refreshLayout?.setRefreshHeader(fragmentGlobalConfig.refreshHeader())
        val layoutParams = backToTopButton?.layoutParams as? ViewGroup.MarginLayoutParams
        // A value of -1 keeps the layout's margin; the cast yields null for non-margin params, and
        // both adjustments are then skipped.
        if (fragmentGlobalConfig.backToTopMarginBottom() != -1 && layoutParams != null) {
            layoutParams.bottomMargin = fragmentGlobalConfig.backToTopMarginBottom()
        }
        if (fragmentGlobalConfig.backToTopMarginEnd() != -1 && layoutParams != null) {
            layoutParams.rightMargin = fragmentGlobalConfig.backToTopMarginEnd()
        }
    }

    private fun observeViewModel() {
        // Any emission, even null, marks data as received so that later visibility hints may skip
        // reloading; it also ends the loading view and the refresh header.
        viewModel.items.observe(viewLifecycleOwner, Observer<List<Any>> { items ->
            setPendingVisibleRefresh(true)

            hideLoadingView()

            // A null value is treated as a failed load and an empty list as an empty result.
            if (items != null) {
                refreshLayout?.visibility = View.VISIBLE

                adapter.items = items
                adapter.notifyDataSetChanged()
                if (items.isEmpty()) {
                    setEmptyState(true)
                }
            } else {
                setEmptyState(false)
            }

            refreshLayout?.finishRefresh()
        })

        viewModel.events.observe(viewLifecycleOwner, Observer<LoadEvent> { event ->
            when (event?.eventType) {
                LoadEvent.LoadEventType.LOADING -> adapter.setLoadState(0)
                LoadEvent.LoadEventType.LOAD_FINISH -> {//加载下一页成功
                    // Compares the whole loaded list, not the last page, with minPageSize: with
                    // minPageSize 10, 7 items give state 3 and 12 items give state 1.
                    adapter.setLoadState(if ((getLoadedItems()?.size ?: 0) < fragmentGlobalConfig.minPageSize()) 3 else 1)
                }
                LoadEvent.LoadEventType.LOAD_MORE_FAILED -> adapter.setLoadState(2)
            }
        })
    }

    private fun setupAdapter() {
        // The empty item is registered before the subclass types so showEmptyPlaceholder has a
        // binder for it.
        adapter.register(EmptyItemBinder.EmptyItem::class.java, EmptyItemBinder(adapterConfig))
        registerItemTypes(adapter)
        adapter.setLoadMoreViewBinder(CommonLoadMoreViewBinder(fragmentGlobalConfig.loadingRes(), fragmentGlobalConfig.loadingText(), fragmentGlobalConfig.failedText(), fragmentGlobalConfig.loadFinishText()))
        // Both the load-more observable and the listener request the next page; isLoading passes
        // the view model's flag to the delegate.
        adapter.setLoadMoreObservable(object : LoadMoreDelegate.LoadMoreObservable {
            override fun isLoading(): Boolean = viewModel.isLoading

            override fun loadMore() = requestData(false)
        })
        adapter.setLoadMoreListener(object : MultiTypeLoadMoreAdapter.LoadMoreListener {
            override fun onLoadMore() {
                requestData(false)
            }
        })
    }

    /**
     * 更新回到顶部按钮的显示状态
     */
    private fun updateBackToTopButton() {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // With a threshold of 5, a last visible position of 6 shows the button, and 5 or less
            // hides it.
            backToTopButton?.visibility = if (lastVisibleItem > fragmentGlobalConfig.backToTopThreshold()) View.VISIBLE else View.GONE

            // The configured icon is reapplied on each update; without one the layout's image
            // stays.
            if (null != backToTopDrawable) {
                backToTopButton?.setImageDrawable(backToTopDrawable)
            }
        }
    }

    /**
     * Reads the current LiveData value, which is null before the first emission and whenever the
     * view model posts null.
     */
    protected fun getLoadedItems(): List<Any>? = viewModel.items.value

    protected fun setPendingVisibleRefresh(value: Boolean) {
        pendingVisibleRefresh = value
    }

    protected fun requestData(isFirstPage: Boolean, showLoadingView: Boolean = true) {
        if (isFirstPage) {
            onFirstPageLoading()

            if (showLoadingView) showLoadingView()
        }
        // Page numbers start at 1; a later page is the view model's current page plus one, so
        // after page 2 the request is for page 3. The fragment itself is passed as the
        // PageResultParser.
        val pageNum = if (isFirstPage) 1 else viewModel.page + 1
        viewModel.load(loadPage(pageNum), isFirstPage, this)
    }

    /**
     * 首次加载时触发
     */
    open fun onFirstPageLoading() {}

    /* 子类实现 */
    /**
     * 加载数据
     *
     * @param pageNum 页码，起始页为1
     */
    abstract fun loadPage(pageNum: Int): o<T>

    /**
     * 注册ItemType
     *
     * @param adapter
     */
    abstract fun registerItemTypes(adapter: MultiTypeAdapter)

    /**
     * 创建页面配置
     */
    abstract fun createFragmentConfig(): FragmentConfig
}
