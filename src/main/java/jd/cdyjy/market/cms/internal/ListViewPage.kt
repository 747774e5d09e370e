/*
 * Hosts a scrolling list page whose look comes from viewConfig: a placeholder, a loading view, a
 * pull-to-refresh header and an optional back-to-top button are built once in onCreateView. Loads
 * start through getPageData with a LoadType, from retry and pull refresh, and the load callbacks
 * pass state on to the loading and placeholder views. bindFloors splits floors by positionType:
 * middle floors go to the RecyclerView adapter, while top and bottom floors become views in
 * contentLayout placed before and after the SmartRefreshLayout. setCustomViewConfig must run
 * before onCreateView, because setupViews reads viewConfig only then.
 */
package jd.cdyjy.market.cms.internal

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jd.cdyjy.market.cms.IRetryListener
import jd.cdyjy.market.cms.R
import jd.cdyjy.market.cms.ViewConfig
import jd.cdyjy.market.cms.api.AbsPage
import jd.cdyjy.market.cms.api.LoadType
import jd.cdyjy.market.cms.api.ResultType
import jd.cdyjy.market.cms.databinding.CmsSdkLayoutListviewPageBinding
import jd.cdyjy.market.cms.entity.FloorEntity
import jd.cdyjy.market.cms.widget.removeSelfFromParent
import jd.cdyjy.market.utils.android.visible

internal open class ListViewPage : AbsPage(), View.OnClickListener {

    companion object {

        const val TAG = "ListViewPage"

        const val EXTRA_KEY_PAGE_CODE = "extra_key_page_code"

        fun newInstance(pageCode: String): ListViewPage {
            return ListViewPage().apply {
                arguments = bundleOf(EXTRA_KEY_PAGE_CODE to pageCode)
            }
        }
    }

    private var _binding: CmsSdkLayoutListviewPageBinding? = null

    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    protected val binding get() = _binding!!

    protected var viewConfig: ViewConfig = ViewConfig()

    /**
     * Filled by addRecyclerViewScrollListener and read by the single scroll listener from
     * setupViews, so a listener added before or after view creation still gets events.
     */
    protected val listeners: MutableList<RecyclerView.OnScrollListener> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View {
        _binding = CmsSdkLayoutListviewPageBinding.inflate(inflater, container, false)
        setupViews(inflater)
        // On API 23 (M) and lower, the whole root is drawn in a software layer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            binding.root.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        return binding.root
    }

    /**
     * Views are appended in order, so the loading view sits above the placeholder in z-order.
     */
    private fun setupViews(inflater: LayoutInflater) {
        //page place holder
        viewConfig.pagePlaceHolder.createView(inflater, binding.root, object : IRetryListener {
            override fun onRetry() {
                getPageData(LoadType.RETRY)
            }
        }).apply {
            // createView may return the root itself, and then nothing is attached; any other view
            // is detached from a previous parent first so addView does not throw.
            if (this != binding.root) {
                removeSelfFromParent()
                binding.root.addView(this)
            }
        }
        //page loading
        viewConfig.pageLoading.createView(inflater, binding.root).apply {
            if (this != binding.root) {
                removeSelfFromParent()
                binding.root.addView(this)
            }
        }
        //pull to refresh header
        val ptrHeader = viewConfig.ptrHeader.createPtrHeader(inflater.context)
        binding.smartRefreshLayout.setRefreshHeader(ptrHeader)
        binding.smartRefreshLayout.setEnableOverScrollBounce(false)
        binding.smartRefreshLayout.setEnableOverScrollDrag(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            getPageData(loadType = LoadType.PULL_REFRESH)
        }
        //recycler view
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = ListViewAdapter(this)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                // Checked only when the scroll state changes. With a list 1000 px high and an
                // offset of 1200, the button shows; at 800 it hides.
                if (viewConfig.backTopIcon > 0) {
                    binding.backTop.visible = computeVerticalScrollOffset > recyclerView.height
                }
                listeners.forEach {
                    it.onScrollStateChanged(recyclerView, newState)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                listeners.forEach {
                    it.onScrolled(recyclerView, dx, dy)
                }
            }
        })
        //backTop
        if (viewConfig.backTopIcon > 0) {
            binding.backTop.setImageResource(viewConfig.backTopIcon)
            binding.backTop.setOnClickListener(this@ListViewPage)
            binding.backTop.layoutParams = viewConfig.backTopIconLayoutParams
        }
        // On API 25 (N_MR1) and lower, children of contentLayout cannot take focus.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            binding.contentLayout.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    /**
     * 设置自定义配置
     */
    fun setCustomViewConfig(viewConfig: ViewConfig) {
        // Has no effect on views already built by onCreateView; later load callbacks would go to
        // the new config's views.
        this.viewConfig = viewConfig
    }

    /**
     * Adds a listener that receives the scroll events of [binding.recyclerView].
     */
    fun addRecyclerViewScrollListener(listener: RecyclerView.OnScrollListener) {
        listeners.add(listener)
    }

    override fun onLoadStarted(type: LoadType, hasData: Boolean) {
        viewConfig.pageLoading.onLoadStarted(type, hasData)
        viewConfig.pagePlaceHolder.onLoadStarted(type, hasData)
    }

    /**
     * Ends any pull-refresh animation. Any non-success result hides the list, even when it already
     * holds data.
     */
    override fun onLoadFinished(type: ResultType, msg: String?, hasData: Boolean) {
        binding.smartRefreshLayout.finishRefresh()
        binding.recyclerView.visible = type == ResultType.SUCCESS
        viewConfig.pageLoading.onLoadFinished(type, msg, hasData)
        viewConfig.pagePlaceHolder.onLoadFinished(type, msg, hasData)
    }

    /**
     * properties is ignored; a null viewConfig.background leaves the current background.
     */
    override fun setBackground(properties: Map<String, Any?>?) {
        viewConfig.background?.apply {
            binding.root.background = this
        }
    }

    override fun pageCode(): String {
        // Throws when there are no arguments or the code is missing or blank, such as "  ".
        return arguments?.getString(EXTRA_KEY_PAGE_CODE)?.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("pageCode can not be null or blank!")
    }

    /**
     * For floors [A(2), B(1), C(3), D(2)] this gives head [A, D], tail [C] and adapter items [B].
     */
    override fun bindFloors(floors: List<FloorEntity>) {
        val headFloors = mutableListOf<FloorEntity>()
        val tailFloors = mutableListOf<FloorEntity>()
        val items = floors.toMutableList()
        items.iterator().let { iterator ->
            while (iterator.hasNext()) {
                val item = iterator.next()
                // positionType 3: bottom floor, 2: top floor
                if (item.positionType == 3) {
                    tailFloors.add(item)
                    iterator.remove()
                } else if (item.positionType == 2) {
                    headFloors.add(item)
                    iterator.remove()
                }
            }
        }
        //绑定中间楼层
        (binding.recyclerView.adapter as? ListViewAdapter)?.setItems(items)

        //清除之前的头部、尾部楼层
        binding.contentLayout.childCount.let {
            // contentLayout holds head views, then the SmartRefreshLayout, then tail views. With 5
            // children and the refresh layout at 2, views 3–4 are removed and then views 0–1.
            if (it > 1) {
                val recyclerViewIndex = getRecyclerViewIndex(it)
                binding.contentLayout.removeViews(recyclerViewIndex + 1, it - recyclerViewIndex - 1)
                if (recyclerViewIndex > 0) {
                    binding.contentLayout.removeViews(0, recyclerViewIndex)
                }
            }
        }
        //绑定头部楼层
        headFloors.reversed().forEach {
            BaseFloor(binding.recyclerView).apply {
                binding.contentLayout.addView(this, 0)
            }.bindData(this, it, binding.recyclerView.width)
        }
        //绑定尾部楼层
        tailFloors.reversed().forEach {
            BaseFloor(binding.recyclerView).apply {
                binding.contentLayout.addView(this, headFloors.size + 1)
            }.bindData(this, it, binding.recyclerView.width)
        }
    }

    /**
     * Index of the first SmartRefreshLayout child, or 0 when there is none.
     */
    private fun getRecyclerViewIndex(childCount: Int): Int {
        for (i in 0 until childCount) {
            if (binding.contentLayout.getChildAt(i) is SmartRefreshLayout) {
                return i
            }
        }
        return 0
    }

    /**
     * Only the back-to-top button is handled; it smooth-scrolls the list to its first item.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backTop -> binding.recyclerView.smoothScrollToPosition(0)
        }
    }
}
