/*
 * Shows a CMS floor with two switchable product tabs, often-bought goods at position 0 and
 * recommendations at position 1, each in its own two-column grid. create inflates the layout and
 * wires up the grids and tab listeners. bind then reads the style and items from the widget
 * entity, collects their SKU ids and asks a routed fragment through showTabFragment to query goods
 * for the current tab. The fragment reports back through onGoodsLoaded, which caches each tab's
 * goods, picks a tab and fills the matching adapter. The shared tabFloor LiveData holds the
 * selected position and title visibility the layout binds to, and create must run before bind
 * because bind reads context and the binding.
 */
package com.ralrarix.smart.cms.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralrarix.smart.adapter.data.GoodsInfo
import com.ralrarix.smart.adapter.listener.OrderNavigator
import com.ralrarix.smart.adapter.router.RouteNavigator
import com.ralrarix.smart.adapter.router.RouterInfo
import com.ralrarix.smart.adapter.dataprovider.ImmediateBuyScene
import com.ralrarix.smart.base.common.toast.dpToPx
import com.ralrarix.smart.base.widget.view.menurecyclerview.widget.DefaultItemDecoration
import com.ralrarix.smart.cms.BindingVariableIds
import com.ralrarix.smart.cms.R
import com.ralrarix.smart.cms.adapter.ProdBuyAdapter
import com.ralrarix.smart.cms.order.GoodsInfoCallback
import com.ralrarix.smart.cms.order.GoodsQueryApi
import com.ralrarix.smart.cms.data.TabFloorBean
import com.ralrarix.smart.cms.databinding.CmsOftenBuyProductWidgetBinding
import com.ralrarix.smart.statistics.StatisticsTracker
import com.weltetia.amon.router.JDRouter
import com.weltetia.wireless.cms.widget.product.ProductItemEntity
import com.weltetia.wireless.cms.widget.product.ProductStyle
import java.io.Serializable
import jd.cdyjy.market.cms.api.AbsWidget
import jd.cdyjy.market.cms.entity.WidgetEntity
import kotlin.math.roundToInt

class ProductTempWidget : AbsWidget(), GoodsInfoCallback {

    companion object {
        /**
         * Fragment manager tag of the query fragment, so showTabFragment finds and reuses the same
         * instance on later calls.
         */
        const val TAG = "cms-order-buy"
    }

    private lateinit var style: ProductStyle
    /**
     * Items of the last accepted entity; updateTabs also treats them as the sign that
     * recommendations exist.
     */
    private val productItems by lazy { ArrayList<ProductItemEntity>() }
    private lateinit var context: Context

    private lateinit var mBinding: ViewDataBinding
    /**
     * Rebuilt on each refresh from the items' SKU ids, skipping items without one, and passed to
     * the query fragment.
     */
    val skuIds by lazy { ArrayList<String>() }
    private var dataReady = false
    /**
     * Next position handed to a recommended product; the first stamped product gets 99999, the
     * next one 100000.
     */
    private var positionCounter = 99999

    /**
     * Its leftTabCurrentPosition decides which tab is active and is read by the click listeners,
     * showGoods and refreshProducts.
     */
    private val tabFloor by lazy { MutableLiveData(TabFloorBean()) }

    private fun selectOftenBuyTab() {
        tabFloor.value?.leftTabCurrentPosition?.set(0)
    }

    private fun selectRecommendTab() {
        tabFloor.value?.leftTabCurrentPosition?.set(1)
    }

    private val oftenBuyGoods by lazy { ArrayList<GoodsInfo>() }
    private val recommendGoods by lazy { ArrayList<GoodsInfo>() }

    /**
     * Arguments are replaced on every call. The fragment must implement GoodsQueryApi or the cast
     * throws, and its results come back to onGoodsLoaded. If the router returns no fragment,
     * nothing happens.
     */
    private fun showTabFragment(tabPosition: Int, skuRest: Boolean = false) {
        val activity = context as FragmentActivity
        var mProdCount = activity.supportFragmentManager.findFragmentByTag(TAG)
        if (mProdCount == null) {
            mProdCount = JDRouter.getService(Fragment::class.java, "/buyer/CmsQueryBuyOftenFragment")
        }
        mProdCount?.apply {
            val bundle = Bundle()
            bundle.putInt("tabPosition", tabPosition)
            bundle.putStringArrayList("skuIdList", skuIds)
            bundle.putBoolean("skuRest", skuRest)
            arguments = bundle
            val transaction = activity.supportFragmentManager.beginTransaction()
            // need is true only when the fragment is added in this transaction; queryGoods is
            // called before the commit.
            var need = if (!isAdded) {
                transaction.add(this, TAG)
                true
            } else {
                false
            }
            (this as GoodsQueryApi).queryGoods(
                tabPosition,
                skuIds, need, skuRest, this@ProductTempWidget as GoodsInfoCallback
            )
            transaction.show(this)
            transaction.commitAllowingStateLoss()
        }
    }


    /**
     * Logs the click and opens the order detail for the product's SKU; if the router has no
     * navigator, the click does nothing.
     */
    private val onOftenBuyItemClick: (GoodsInfo) -> Unit = { prod: GoodsInfo ->
        StatisticsTracker.trackEvent("past_index_sku_lick", "商品点击数")
        JDRouter.getService(OrderNavigator::class.java, "/apollo/uiJump")
            ?.jumpToOrderDetail(context, prod.skuId.toString())
    }

    /**
     * Opens the SKU selection dialog with the often-buy intention and the clicked product, which
     * must be Serializable or the cast throws; commitAllowingStateLoss lets the add go through
     * even after the activity has saved its state.
     */
    private val onOftenBuyBtnClick: (GoodsInfo) -> Unit = { prod: GoodsInfo ->
        val scene = ImmediateBuyScene.OFTEN_BUY.code
        StatisticsTracker.trackEvent("past_buy_now_click", "立即购买点击数")
        val mSkuSelectDialog = JDRouter.getService(
            DialogFragment::class.java,
            "/buyer/SkuDetailFragmentDialog"
        )
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putInt("orderIntention", scene)
        bundle.putSerializable("prodList", prod as Serializable)
        mSkuSelectDialog?.apply {
            arguments = bundle
            fragmentTransaction.add(this, "selectSku")
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Same as the often-buy item click except for the tracked event.
     */
    private val onRecommendItemClick: (GoodsInfo) -> Unit = { prod: GoodsInfo ->
        StatisticsTracker.trackEvent("buyer_recommend_sku", "买家端-首页-为你推荐-商品点击")
        JDRouter.getService(OrderNavigator::class.java, "/apollo/uiJump")
            ?.jumpToOrderDetail(context, prod.skuId.toString())
    }

    /**
     * Like the often-buy button but with the recommend intention, and it may stamp a position on
     * the product before it goes into the bundle.
     */
    private val onRecommendBtnClick: (GoodsInfo) -> Unit = { prod: GoodsInfo ->
        val scene = ImmediateBuyScene.RECOMMEND.code
        StatisticsTracker.trackEvent("buyer_recommend_sku_buy", "买家端-首页-为你推荐-立即购买点击")
        // only the first purchase after a refresh gets a position
        if (dataReady) {
            // Post-increment: the product gets the current value and the counter moves up by one.
            prod.position = positionCounter++
            dataReady = false
        }
        val mSkuSelectDialog = JDRouter.getService(
            DialogFragment::class.java,
            "/buyer/SkuDetailFragmentDialog"
        )
        val fragmentTransaction =
            (context as FragmentActivity).supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putInt("orderIntention", scene)
        bundle.putSerializable("prodList", prod as Serializable)
        mSkuSelectDialog?.apply {
            arguments = bundle
            fragmentTransaction.add(this, "selectSku")
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * The adapter is built on first use in create, after the click lambdas above are set; it
     * starts empty and showGoods fills it.
     */
    private val oftenBuyAdapter by lazy {
        ProdBuyAdapter(
            list = ArrayList(),
            productDetailClick = onOftenBuyItemClick,
            buyBtnClick = onOftenBuyBtnClick
        )
    }
    private val recommendAdapter by lazy {
        ProdBuyAdapter(
            list = ArrayList(),
            productDetailClick = onRecommendItemClick,
            buyBtnClick = onRecommendBtnClick
        )
    }


    /**
     * If the entity lacks a style, data or any item, the previous lists and tabs stay as they
     * were.
     */
    override fun bind(entity: WidgetEntity, parentMaxAvailableWidth: Int) {
        if (!applyEntity(entity)) return
        refreshProducts(parentMaxAvailableWidth)
    }

    /**
     * Set once the user switches tabs and never cleared in this class; it stops updateTabs from
     * forcing tab 0 and stops onGoodsLoaded from requesting the often-buy tab again.
     */
    private var tabClicked = false

    override fun create(parent: View, lifecycleOwner: LifecycleOwner): View {
        context = parent.context
        mBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.cms_often_buy_product_widget, parent as ViewGroup?, false
        )
        // The activity is the lifecycle owner, so tabFloor changes reach the layout by data
        // binding.
        mBinding.lifecycleOwner = context as FragmentActivity
        mBinding.root
        mBinding.setVariable(BindingVariableIds.tabFloor, tabFloor)
        with(mBinding as CmsOftenBuyProductWidgetBinding) {
            // Both grids use two staggered columns with a 5 dp transparent gap; productList shows
            // often-buy goods and tabList shows recommendations.
            productList.addItemDecoration(
                DefaultItemDecoration(
                    context.resources.getColor(R.color.transparent),
                    dpToPx(5f, context),
                    1
                )
            )
            productList.adapter = oftenBuyAdapter
            productList.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            tabList.addItemDecoration(
                DefaultItemDecoration(
                    context.resources.getColor(R.color.transparent),
                    dpToPx(5f, context),
                    1
                )
            )
            tabList.adapter = recommendAdapter
            tabList.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            moreText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // Often-buy tab: acts only when another tab is active, and a null position counts as
            // already being on this tab. Cached goods appear at once, then a new query starts.
            setSecondClickListener(View.OnClickListener {
                // 0 为我的常购 1 为为你推荐,没有常购
                val tabPosition = tabFloors!!.value?.leftTabCurrentPosition?.get() ?: 0
                if (tabPosition != 0) {
                    tabClicked = true
                    selectOftenBuyTab()
                    if (oftenBuyGoods.isNotEmpty()) {
                        showGoods(oftenBuyGoods)
                    }
                    showTabFragment(0)
                    StatisticsTracker.trackEvent("recommend1", "首页—常买")
                }
            })
            // Recommend tab, the mirror of the listener above with position 1.
            setThirdClickListener(View.OnClickListener {
                // 0 为我的常购 1 为为你推荐,没有常购
                val tabPosition = tabFloors!!.value?.leftTabCurrentPosition?.get() ?: 1
                if (tabPosition != 1) {
                    tabClicked = true
                    selectRecommendTab()
                    if (recommendGoods.isNotEmpty()) {
                        showGoods(recommendGoods)
                    }
                    showTabFragment(1)
                    StatisticsTracker.trackEvent("recommend2", "首页—为你推荐")
                }
            })
            // The "more" entry opens the regular-buy list whichever tab is selected.
            setFirstClickListener(View.OnClickListener {
                StatisticsTracker.trackEvent("past_View_more", "常购清单入口点击数")
                RouteNavigator.navigate(
                    context,
                    RouterInfo(111, "/buyer/RegularBuyGoodsActivity", null)
                )
            })

        }
        return mBinding.root
    }

    private fun applyEntity(entity: WidgetEntity): Boolean {
        // style is replaced even if the model data that follows turns out to be missing.
        style = entity.getPublishStyleObj(ProductStyle::class.java) ?: return false
        val modelList = entity.getModelDataObj(ProductItemEntity::class.java) ?: return false
        // An empty model list clears the old items, and the method then returns false.
        productItems.clear(); productItems.addAll(modelList)
        return productItems.isNotEmpty()
    }

    /**
     * Marks the data ready and queries the current tab with skuRest true; if no position is set,
     * no query is made.
     */
    private fun refreshProducts(parentMaxAvailableWidth: Int) {
        mBinding?.root?.apply {
            style.setDefaultAdItemHeight(computeItemHeight())
        }
        skuIds.clear()
        productItems.forEach { item ->
            item.skuId?.let {
                skuIds.add(it)
            }
        }
        dataReady = true
        tabFloor.value?.leftTabCurrentPosition?.get()?.let {
            showTabFragment(it, true)
        }
    }

    /**
     * The height follows the first image ratio only when every item's big image has one; otherwise
     * it equals itemWidth. For example, itemWidth 300 and ratio 1.5 give a height of 200.
     */
    private fun computeItemHeight(): Int =
        if (productItems.all { it.bigImg?.aspectRatio() != null }) {
            val ratio = productItems.map { it.bigImg?.aspectRatio() }.firstOrNull { it != null }
            if (ratio != null) {
                (style.itemWidth / (ratio)).roundToInt()
            } else {
                style.itemWidth
            }
        } else {
            style.itemWidth
        }

    /**
     * updateTabs may move the position first, so the adapter is chosen from the new position, and
     * any value other than 0 goes to the recommend adapter.
     */
    private fun showGoods(goods: List<GoodsInfo>) {
        updateTabs()
        if (tabFloor.value?.leftTabCurrentPosition?.get() == 0) {
            oftenBuyAdapter.updateItems(goods)
        } else {
            recommendAdapter.updateItems(goods)
        }
    }


    /**
     * Recommendations count as present when the entity supplied items, not when recommendGoods is
     * filled. With both kinds, both tabs show and tab 0 is forced only if the user has not picked
     * one. With one kind, the position is forced to it and a centred title replaces the tabs. With
     * neither, nothing changes.
     */
    private fun updateTabs() {
        val tabFloor = this.tabFloor.value ?: return
        val haveOftenBuy = oftenBuyGoods.isNotEmpty()
        val haveRecommend = productItems.isNotEmpty()
        when {
            haveRecommend && haveOftenBuy -> {
                if (!tabClicked) {
                    tabFloor.leftTabCurrentPosition.set(0)
                }
                tabFloor.centerTitleVisible.set(false)
                tabFloor.leftTabVisible.set(true)
            }
            haveOftenBuy -> {
                tabFloor.leftTabCurrentPosition.set(0)
                tabFloor.centerTitleVisible.set(true)
                tabFloor.leftTabVisible.set(false)
                tabFloor.centerTitle.set(context.getString(R.string.cms_often_buy))
            }
            haveRecommend -> {
                tabFloor.leftTabCurrentPosition.set(1)
                tabFloor.leftTabVisible.set(false)
                tabFloor.centerTitleVisible.set(true)
                tabFloor.centerTitle.set(context.getString(R.string.cms_recommend))
            }
        }
    }

    /**
     * A null list is ignored and keeps the cached goods; an empty list clears that tab's cache and
     * shows the other tab's cached goods.
     */
    override fun onGoodsLoaded(tabPosition: Int, goods: List<GoodsInfo>?) {
        when (tabPosition) {
            0 -> {
                goods?.apply {
                    oftenBuyGoods.clear()
                    if (isNotEmpty()) {
                        oftenBuyGoods.addAll(this)
                        selectOftenBuyTab()
                        showGoods(this)
                    } else {
                        selectRecommendTab()
                        showGoods(recommendGoods)
                    }

                }
            }
            1 -> {
                goods?.apply {
                    recommendGoods.clear()
                    if (isNotEmpty()) {
                        recommendGoods.addAll(this)
                        selectRecommendTab()
                        showGoods(this)
                    } else {
                        selectOftenBuyTab()
                        showGoods(oftenBuyGoods)
                    }
                    // Unless the user has switched tabs, a recommend result triggers an often-buy
                    // query with skuRest false, so both caches get filled.
                    if (!tabClicked) {
                        showTabFragment(0)
                    }
                }
            }
        }
    }

    override fun id() = "tab_order_info"
}
