/*
 * Lets the user pick a path through a hierarchy one level at a time in a bottom dialog: each tab
 * names a level's choice and the list shows options for the selected tab. Item clicks edit
 * selectList and call loadData. The subclass answers through refreshAdapter, which shows the next
 * level or, given no items, dismisses and returns the path to callBack.
 */
package com.ralrarix.smart.base.container.hierarchy.dialog

import androidx.databinding.ViewDataBinding
import com.google.android.material.tabs.TabLayout
import com.ralrarix.smart.base.common.toast.dpToPx
import com.ralrarix.smart.base.container.R
import com.ralrarix.smart.base.container.dialogfragment.BaseBottomVMDialogFragment
import com.ralrarix.smart.base.container.hierarchy.adapter.HierarchySelectAdapter
import com.ralrarix.smart.base.container.hierarchy.data.HierarchySelectBean
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository
import kotlinx.android.synthetic.main.base_container_select_hierarchy_dialog.*

/**
 * 层级弹框，主要是需要 [convertDataToHierarchyBean] [convertHierarchyBeanToData] [loadData]
 */

abstract class HierarchySelectFragmentDialog<T, K : ViewDataBinding, VM : BaseViewModel<out BaseRepository>>(
        private var initSelectList: ArrayList<T>?,
        private var callBack: (selectList: ArrayList<T>) -> Unit,
        private val defaultLayout: Int? = R.layout.base_container_select_hierarchy_dialog
) : BaseBottomVMDialogFragment<K, VM>() {

    // Chosen beans in level order; entry i belongs to tab i, and a trailing prompt tab has none.
    protected lateinit var selectList: ArrayList<HierarchySelectBean>
    private lateinit var adapter: HierarchySelectAdapter
    private lateinit var tabs: ArrayList<String>
    // Set by an item click so that refreshAdapter adds a prompt tab and onTabSelected skips one
    // load.
    private var fromItemClick = false

    override fun getLayoutResId(): Int {
        // Any layout used must still hold the tabLayout and recyclerView ids read through the
        // synthetic import.
        return defaultLayout ?: R.layout.base_container_select_hierarchy_dialog
    }

    override fun touchCancelable(): Boolean {
        return true
    }

    override fun initData() {

    }

    override fun initView() {
        // Starts from one tab per converted initial bean, or one prompt tab when none are given.
        selectList = ArrayList()
        tabs = ArrayList()
        // 初始化选择
        if (initSelectList.isNullOrEmpty()) {
            tabs.add(getString(R.string.common_need_choose))
        } else {
            initSelectList?.let { list ->
                val selectBeans = convertDataToHierarchyBean(list)
                selectBeans.forEach {
                    tabs.add(it.name)
                    selectList.add(it)
                }
            }
        }

        adapter = HierarchySelectAdapter(
                arrayListOf(),
                { item ->
                    fromItemClick = true
                    // With selectList [A, B, C] and tab 1 selected, clicking X gives [A, X]; on
                    // the trailing prompt tab, at position selectList.size, the item is simply
                    // appended.
                    if (this.tabLayout.selectedTabPosition < selectList.size) {
                        val removeList = ArrayList<HierarchySelectBean>().apply {
                            addAll(selectList.subList(0, this@HierarchySelectFragmentDialog.tabLayout.selectedTabPosition))
                            add(item)
                        }
                        selectList.clear()
                        selectList.addAll(removeList)
                    } else {
                        selectList.add(item)
                    }
                    this.tabLayout.getTabAt(this.tabLayout.selectedTabPosition)?.text = item.name
                    // 移除多余的tab
                    for (i in (this.tabLayout.tabCount - 1) downTo this.tabLayout.selectedTabPosition + 1) {
                        // Removing from the end keeps the remaining indices valid.
                        this.tabLayout.removeTabAt(i)
                    }
                    loadData(item)
                },
                {
                    // Data class equality compares id, name and data, so freshly converted beans
                    // match the chosen ones.
                    selectList.contains(it)
                })
        this.recyclerView.adapter = adapter
        initCategoryTabs()
    }

    override fun dialogHeight(): Int {
        return dpToPx(400f, context)
    }


    abstract fun convertDataToHierarchyBean(list: ArrayList<T>): ArrayList<HierarchySelectBean>

    abstract fun convertHierarchyBeanToData(list: ArrayList<HierarchySelectBean>): ArrayList<T>

    /**
     * 如果需要数据就必须点击item，再加载第二层，需要加载数据 调用这个 [refreshAdapter](list可以传null)
     */
    abstract fun loadData(bean: HierarchySelectBean?)


    // An empty or null list ends the selection: the dialog closes and returns selectList through
    // callBack.
    protected fun refreshAdapter(list: ArrayList<T>?) {
        if (list.isNullOrEmpty()) {
            dismiss()
            callBack.invoke(convertHierarchyBeanToData(selectList))
        } else {
            adapter.list.clear()
            adapter.list.addAll(convertDataToHierarchyBean(list))
            adapter.notifyDataSetChanged()
            this.tabLayout.getTabAt(this.tabLayout.selectedTabPosition)?.select()
            if (fromItemClick) {
                val newTab = this.tabLayout.newTab().apply {
                    text = getString(R.string.common_need_choose)
                }
                // This selection fires onTabSelected, which resets fromItemClick and returns, so
                // the children just shown are not loaded again.
                this.tabLayout.addTab(newTab, true)
            }
        }
    }

    private fun initCategoryTabs() {
        this.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (fromItemClick) {
                    fromItemClick = false
                    return
                }

                // A tapped tab lists the children of the bean on the tab before it; tab 0 loads
                // the top level with null.
                if (selectList.size == 0) {
                    loadData(null)
                } else {
                    //DOC 当选择新的tabs时，上面的tabs恢复到之前选中的那个，也就是显示前一个[HierarchySelectBean]
                    //DOC 其他情况：使用null重新加载数据
                    val selectItem = this@HierarchySelectFragmentDialog.tabLayout.selectedTabPosition - 1
                    if (selectItem in 0 until selectList.size) {
                        loadData(selectList[selectItem])
                    } else {
                        loadData(null)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The listener is attached first so that selecting the last tab triggers the first load:
        // for [A, B, C] tab 2 is selected and loadData(B) fills the list; with no path,
        // loadData(null) runs.
        tabs.forEachIndexed { index, s ->
            this.tabLayout.addTab(this.tabLayout.newTab().apply {
                text = s
            }, index == tabs.size - 1)
        }
    }
}
