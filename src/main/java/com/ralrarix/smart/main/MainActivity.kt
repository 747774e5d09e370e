package com.ralrarix.smart.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.listener.UnreadMessageListener
import com.ralrarix.smart.adapter.router.RouteNavigator
import com.ralrarix.smart.adapter.router.RouterInfo
import com.ralrarix.smart.adapter.router.UserProgressLauncher
import com.ralrarix.smart.accountbinding.data.AccountBindInfoProvider
import com.ralrarix.smart.base.container.eventbus.BaseEvent
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.base.container.router.RouterConfig
import com.ralrarix.smart.main.data.TabBean
import com.ralrarix.smart.main.databinding.MainActivityBinding
import com.ralrarix.smart.main.databinding.MainNavigationItemLayoutBinding
import com.ralrarix.smart.main.databinding.MainNavigationItemScanLayoutBinding
import com.ralrarix.smart.main.viewmodel.MainViewModel
import com.weltetia.amon.router.JDRouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页：底部为买家或卖家的tab，每个tab是其路由对应的Fragment。
 *
 * Extras: "tab_position" names the route of the page to show (a tab's fragment, or another
 * fragment route such as the bill web page); "url" opens a web page and "router_info" a route once
 * the main screen is up. The extras are the arguments of the pages created for this intent.
 */
class MainActivity : BaseVMActivity<MainActivityBinding, MainViewModel>(), UnreadMessageListener {

    private val tabAdapter = TabAdapter()

    /**
     * Routes of the pages added to the container, so that only they are hidden on a switch.
     */
    private val pageRoutes = LinkedHashSet<String>()

    /**
     * The role whose tabs are shown; null before the first intent.
     */
    private var buyerTabs: Boolean? = null

    override fun getLayoutResId() = R.layout.main_activity

    override fun initVM(): MainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)

    override fun getVmId() = BindingIds.viewModel

    override fun initView() {
        mBinding.recyclerView.itemAnimator = null
        mBinding.recyclerView.adapter = tabAdapter
    }

    override fun subscribeUi() {
        mViewModel.tabs.observe(this) {
            mBinding.recyclerView.layoutManager = GridLayoutManager(this, it.size.coerceAtLeast(1))
            tabAdapter.notifyDataSetChanged()
        }
        mViewModel.currentRoute.observe(this) {
            tabAdapter.notifyDataSetChanged()
        }
        // Settings' 退出登录 sets logoutStatus and closes; the user is signed out here, as
        // AccountBindingActivity does: the login page logs out (logout = true).
        LoginProvider.getInstance(this).logoutStatus.observe(this) {
            if (it) {
                LoginProvider.getInstance(this).logoutStatus.value = false
                AccountBindInfoProvider.getInstance(this).clearAccountBindInfo()
                JDRouter.build(this, "/login/LoginActivity").putExtras(Bundle().apply { putBoolean("logout", true) }).navigation()
                finish()
            }
        }
    }

    override fun isRegisterEventBus() = true

    /**
     * Code 1000 switches to the other role (the role screen's way: UserProgressLauncher); data is
     * the index of that role's tab to open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent<Any>) {
        if (event.eventCode == 1000) {
            val toBuyer = !LoginProvider.getInstance(this).isBuyerRole
            val route = mViewModel.tabsOf(toBuyer).getOrNull(event.data as? Int ?: 0)?.route
            UserProgressLauncher(this).switchRole(toBuyer)
                .showProgress(Bundle().apply { putString("tab_position", route) })
        }
    }

    override fun initData() {
        LoginProvider.getInstance(this).entranceMainTab.value = true
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val isBuyerRole = LoginProvider.getInstance(this).isBuyerRole
        // A role switch (toBuyerMain / toSellerMain) brings the other role's tabs.
        if (buyerTabs != isBuyerRole) {
            val transaction = supportFragmentManager.beginTransaction()
            pageRoutes.forEach { route -> supportFragmentManager.findFragmentByTag(route)?.let { transaction.remove(it) } }
            transaction.commitNowAllowingStateLoss()
            pageRoutes.clear()
            buyerTabs = isBuyerRole
            mViewModel.loadTabs(isBuyerRole)
            if (!isBuyerRole) {
                manageIm(1)
            }
        }
        openPage(intent.getStringExtra("tab_position"))
        // The other tab pages are added too, hidden (their onHiddenChanged handlers load them on
        // show), so that the message page reports its unread count from the start.
        val transaction = supportFragmentManager.beginTransaction()
        mViewModel.tabs.value.orEmpty().filter { !it.scan && supportFragmentManager.findFragmentByTag(it.route) == null }.forEach { tab ->
            JDRouter.getService(Fragment::class.java, tab.route)?.let { page ->
                page.arguments = Bundle(intent.extras ?: Bundle())
                transaction.add(R.id.fl_container, page, tab.route).hide(page)
                pageRoutes.add(tab.route)
            }
        }
        transaction.commitNowAllowingStateLoss()
        intent.getStringExtra("url")?.let { url ->
            JDRouter.build(this, RouterConfig.COMMON_WEB_VIEW_ACTIVITY)
                .putExtras(Bundle().apply { putString("url", url) })
                .navigation()
        }
        (intent.getSerializableExtra("router_info") as? RouterInfo)?.let {
            RouteNavigator.navigate(this, it)
        }
    }

    /**
     * The seller's main screen logs in to the chat service (im = 1); a switch to the buyer side logs
     * out (im = 2) in UserProgressLauncher.switchRole, as the web pages' toBuyerMain does.
     */
    private fun manageIm(im: Int) {
        JDRouter.getService(Fragment::class.java, RouterConfig.IM_MANAGER_FRAGMENT_PATH)?.let {
            it.arguments = Bundle().apply { putInt("im", im) }
            supportFragmentManager.beginTransaction().add(it, "managerim").commitAllowingStateLoss()
        }
    }

    /**
     * Shows the page of route, or the first tab when route is null or names nothing in the build.
     * A tab whose part is not in the build shows an empty page.
     */
    private fun openPage(route: String?) {
        val tabRoutes = mViewModel.tabs.value.orEmpty().filter { !it.scan }.map { it.route }
        val fragmentManager = supportFragmentManager
        var target: Fragment? = route?.let { fragmentManager.findFragmentByTag(it) }
        var targetRoute = route
        if (target == null && route != null && route !in tabRoutes) {
            target = JDRouter.getService(Fragment::class.java, route)
            if (target == null) {
                targetRoute = null
            }
        }
        targetRoute = targetRoute ?: tabRoutes.firstOrNull() ?: return
        if (target == null) {
            target = fragmentManager.findFragmentByTag(targetRoute)
                ?: JDRouter.getService(Fragment::class.java, targetRoute) ?: Fragment()
        }
        val transaction = fragmentManager.beginTransaction()
        if (!target.isAdded) {
            target.arguments = Bundle(intent.extras ?: Bundle())
            transaction.add(R.id.fl_container, target, targetRoute)
        }
        pageRoutes.add(targetRoute)
        pageRoutes.forEach {
            if (it != targetRoute) {
                fragmentManager.findFragmentByTag(it)?.let { page -> transaction.hide(page) }
            }
        }
        transaction.show(target).commitNowAllowingStateLoss()
        mViewModel.currentRoute.value = targetRoute
    }

    /**
     * Pages open other screens from this activity (JDRouter starts them with the activity as
     * context), so their results are handed on to the page on show.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mViewModel.currentRoute.value?.let { supportFragmentManager.findFragmentByTag(it) }
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        LoginProvider.getInstance(this).entranceMainTab.value = false
    }

    /**
     * The buyer's message page reports its unread count here; the message tab's badge shows it.
     */
    override fun unreadMessageCount(messageCount: Int) {
        mViewModel.unReadCount.number = messageCount
        tabAdapter.notifyDataSetChanged()
    }

    private fun onTabClick(tab: TabBean) {
        if (tab.scan) {
            JDRouter.build(this, tab.route).navigation()
        } else {
            openPage(tab.route)
        }
    }

    private class TabHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class TabAdapter : RecyclerView.Adapter<TabHolder>() {

        private val tabs get() = mViewModel.tabs.value.orEmpty()

        override fun getItemCount() = tabs.size

        override fun getItemViewType(position: Int) = if (tabs[position].scan) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
            val inflater = LayoutInflater.from(parent.context)
            return TabHolder(
                if (viewType == 1) {
                    MainNavigationItemScanLayoutBinding.inflate(inflater, parent, false)
                } else {
                    MainNavigationItemLayoutBinding.inflate(inflater, parent, false)
                }
            )
        }

        override fun onBindViewHolder(holder: TabHolder, position: Int) {
            val tab = tabs[position]
            val selected = tab.route == mViewModel.currentRoute.value
            val listener = View.OnClickListener { onTabClick(tab) }
            holder.binding.setVariable(BindingIds.tab, tab)
            if (tab.scan) {
                holder.binding.setVariable(BindingIds.itemClickListener, listener)
            } else {
                holder.binding.setVariable(BindingIds.onClickListener, listener)
                val item = holder.binding as MainNavigationItemLayoutBinding
                item.messageCount.setMessageCount(tab.unReadCount?.number)
                item.title.setTextColor(
                    ContextCompat.getColor(
                        this@MainActivity,
                        if (selected) R.color.main_tab_text_selected else R.color.main_tab_text
                    )
                )
            }
            holder.binding.root.isSelected = selected
            holder.binding.executePendingBindings()
        }
    }
}
