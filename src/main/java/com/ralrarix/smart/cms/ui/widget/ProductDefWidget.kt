/*
 * Shows a home-page module with counts of orders waiting for settlement audit and waiting for
 * pickup, plus a horizontal list of orders for the selected status. create inflates the view
 * hidden, and bind must follow because it uses the binding and context set there. bind sizes the
 * list items from the published style and calls refreshFragment. refreshFragment finds or creates
 * the fragment tagged "cms-order", passes it the status and this widget as callback, then adds and
 * shows it. The fragment loads orders and calls onOrderPageLoaded, which updates the badges,
 * visibility and list. Tapping a status view switches orderStatus and repeats refreshFragment.
 */
package com.ralrarix.smart.cms.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.adapter.listener.OrderNavigator
import com.ralrarix.smart.base.common.toast.dpToPx
import com.ralrarix.smart.base.widget.view.menurecyclerview.widget.DefaultItemDecoration
import com.ralrarix.smart.cms.BindingVariableIds
import com.ralrarix.smart.cms.R
import com.ralrarix.smart.cms.adapter.ProdAttributeAdapter
import com.ralrarix.smart.cms.data.OrderNewVO
import com.ralrarix.smart.cms.data.Page
import com.ralrarix.smart.cms.databinding.CmsOrderWidgetBinding
import com.ralrarix.smart.cms.order.OrderPageCallback
import com.ralrarix.smart.cms.order.OrderStatusApi
import com.ralrarix.smart.cms.ui.CmsQueryOrderFragment
import com.ralrarix.smart.statistics.StatisticsTracker
import com.weltetia.amon.router.JDRouter
import com.weltetia.wireless.cms.widget.product.ProductStyle
import jd.cdyjy.market.cms.api.AbsWidget
import jd.cdyjy.market.cms.entity.WidgetEntity
import jd.cdyjy.market.utils.android.DimenUtils
import kotlin.math.roundToInt

class ProductDefWidget : AbsWidget(), OrderPageCallback {
    companion object {
        /**
         * Tapping the already selected status does nothing. Otherwise it switches the status, sets
         * the binding's badgeCount, reloads through the fragment and records a tracking event.
         */
        private fun onWaitCheckClick(w: ProductDefWidget, b: CmsOrderWidgetBinding, it: View) {
            if (w.orderStatus != CmsQueryOrderFragment.WAIT_SETTLEMENT_AUDIT) {
                w.orderStatus = CmsQueryOrderFragment.WAIT_SETTLEMENT_AUDIT
                b.badgeCount = 0
                w.refreshFragment()
                StatisticsTracker.trackEvent("wait_check", "待审核查看")
            }
        }

        private fun onWaitOutClick(w: ProductDefWidget, b: CmsOrderWidgetBinding, it: View) {
            if (w.orderStatus != CmsQueryOrderFragment.WAIT_PICKUP) {
                w.orderStatus = CmsQueryOrderFragment.WAIT_PICKUP
                // This view sets badgeCount to 1, where the settlement audit view sets it to 0.
                b.badgeCount = 1
                w.refreshFragment()
                StatisticsTracker.trackEvent("wait_out", "待出厅查看")
            }
        }
    }

    private lateinit var productStyle: ProductStyle
    private lateinit var binding: CmsOrderWidgetBinding
    private lateinit var context: Context
    /**
     * Status requested by refreshFragment; changed only by the two click handlers.
     */
    private var orderStatus = CmsQueryOrderFragment.WAIT_SETTLEMENT_AUDIT

    /**
     * Built on first access in setupRecycler. Each order click looks up an OrderNavigator through
     * the router and opens that order's detail page; if no navigator is found, the click does
     * nothing.
     */
    private val adapterLazy = lazy { ProdAttributeAdapter(ArrayList()) { order ->
        val jumpNavigator: OrderNavigator? = JDRouter.getService(OrderNavigator::class.java,
            "/apollo/uiJump")
        jumpNavigator?.jumpToOrderDetail(context, order.orderId.toString(), "C_Homepage")
    } }

    private val attributeAdapter: ProdAttributeAdapter by adapterLazy

    override fun id(): String {
        return "p_order_info"
    }

    /**
     * 每个模块都需要实现bind方法，用于绑定数据
     *
     * @param entity    数据模型
     * @param viewWidth 父容器可用宽度
     */
    override fun bind(entity: WidgetEntity, viewWidth: Int) {
        // Without a published style, no layout is set and no orders are fetched.
        if (!loadProductStyle(entity)) return

        setupRecycler(viewWidth)
    }

    /**
     * 每个新模块都需要实现create方法，用于创建视图
     *
     * @param parent   父容器
     * @param lifecycleOwner 用于绑定页面生命周期
     * @return 每个widget必须在create方法构造view并返回
     */
    override fun create(parent: View, lifecycleOwner: LifecycleOwner): View {
        val layoutInflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.cms_order_widget, parent as ViewGroup?, false
        )
        // Assumes the parent's context is a FragmentActivity; refreshFragment relies on the same
        // cast for its fragment manager.
        binding.lifecycleOwner = parent.context as FragmentActivity
        context = parent.context
        binding.setVariable(BindingVariableIds.badgeCount, binding.badgeCount)

        binding.auditRecycler.addItemDecoration(
            DefaultItemDecoration(
                context.resources.getColor(R.color.transparent),
                dpToPx(5f, context),
                1
            )
        )
        binding.waitSettlementAuditView.setOnClickListener { onWaitCheckClick(this, binding, it) }
        binding.waitPickupView.setOnClickListener { onWaitOutClick(this, binding, it) }
        // Stays hidden until onOrderPageLoaded sees at least one nonzero count.
        binding.root.visibility = View.GONE
        return binding.root
    }

    private fun loadProductStyle(entity: WidgetEntity): Boolean {
        val style: ProductStyle = entity.getPublishStyleObj(ProductStyle::class.java) ?: return false
        this.productStyle = style
        return true
    }

    private fun setupRecycler(viewWidth: Int) {
        // Each style value is halved before dp conversion.
        val leftPd = DimenUtils.dp2px(productStyle.moduleAttr.sideSpace / 2f)
        val interval = DimenUtils.dp2px(productStyle.moduleAttr.marginLeft / 2f)
        val end = DimenUtils.dp2px(productStyle.moduleAttr.marginRight / 2f)

        binding.auditRecycler.layoutManager =
            LinearLayoutManager(binding.auditRecycler.context, RecyclerView.HORIZONTAL, false)

        // 一屏显示 cols + 0.5 个条目
        productStyle.itemWidth =
            ((1.0 * (viewWidth - leftPd - (interval + end) * productStyle.moduleAttr.cols - interval)
                    / (productStyle.moduleAttr.cols + 0.5)).roundToInt())
        binding.auditRecycler.adapter = attributeAdapter
        // Triggers the first load.
        refreshFragment()
    }

    private fun refreshFragment() {
        var cmsOrderFragment: Fragment? =
            (context as FragmentActivity).supportFragmentManager.findFragmentByTag("cms-order")
        // A router-created instance is passed isNewFragment = true, so it waits for its own
        // onStart instead of querying before it is attached.
        if (cmsOrderFragment == null) {
            val orderStatusApi =
                JDRouter.getService(OrderStatusApi::class.java, "/buyer/CmsQueryOrderFragment")
            orderStatusApi.setOrderStatus(orderStatus, true, this)
            cmsOrderFragment = orderStatusApi as Fragment
        } else {
            (cmsOrderFragment as OrderStatusApi).setOrderStatus(orderStatus, false, this)
        }
        val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        if (!cmsOrderFragment.isAdded) {
            // Added without a container view, under the tag the fragment checks before querying.
            fragmentTransaction.add(cmsOrderFragment, "cms-order")
        }
        fragmentTransaction.show(cmsOrderFragment)
        // Lets the commit go through even after the activity has saved its state.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * position carries the queried status and is not used here. Both badge counts come from the
     * page's element, whatever status was selected, while content holds the orders for the
     * selected status.
     */
    override fun onOrderPageLoaded(position: Int, orderInfo: Page<OrderNewVO>) {
        val waitSettlementAuditNum = orderInfo.element.waitSettlementAuditNum
        binding.waitSettlementAuditBadge.setMessageCount(waitSettlementAuditNum)
        val waitPickupNum = orderInfo.element.waitPickupNum
        binding.waitPickupBadge.setMessageCount(waitPickupNum)
        // The module hides only when both counts are zero; 0 and 3, for example, keep it visible.
        if (waitSettlementAuditNum == 0 && waitPickupNum == 0) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
        }
        attributeAdapter.updateItems(orderInfo.content)
    }
}
