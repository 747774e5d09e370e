/*
 * Builds the category screen: a vertical list of categories on the left and a right pane that is
 * rebuilt for each selection. The view model's selectLeftPosition is the shared state. Taps on the
 * left adapter write it, and loading the list writes the position found for categoryId. Its
 * observer then scrolls the left list to centre the selected row and replaces the right fragment.
 * initData starts loading, and the results flow through the observers in subscribeUi.
 */
package com.ralrarix.smart.category.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.category.CategoryBindingIds
import com.ralrarix.smart.category.R
import com.ralrarix.smart.category.adapter.LeftCategoryAdapter
import com.ralrarix.smart.category.data.Constants
import com.ralrarix.smart.category.data.LeftBean
import com.ralrarix.smart.category.data.SelectPositionData
import com.ralrarix.smart.category.databinding.CategoryFragmentBinding
import com.ralrarix.smart.category.layoutmanager.CenterLayoutManager
import com.ralrarix.smart.category.viewmodel.CategoryViewModel
import com.ralrarix.smart.category.viewmodel.CategoryViewModelFactories
import com.weltetia.amon.router.JDRouter
import me.jessyan.autosize.utils.ScreenUtils

class CategoryFragment(val categoryId: Long = 0L) :
    BaseVMFragment<ViewDataBinding, CategoryViewModel>() {

    /**
     * Writes the selection only when it changes, so tapping the selected row again does not
     * rebuild the right pane. A null value means nothing is selected yet, so any tap sets it.
     */
    private val leftCategoryAdapter by lazy {
        LeftCategoryAdapter(
            this,
            mViewModel.selectLeftPosition
        ) { _, position, item ->
            mViewModel.selectLeftPosition.value?.let {
                if (it != position) {
                    mViewModel.selectLeftPosition.value = position
                }
            } ?: let {
                mViewModel.selectLeftPosition.value = position
            }
        }
    }

    /**
     * Lazy, so requireContext is called only once the fragment is attached.
     */
    private val leftCenterLayoutManager by lazy {
        CenterLayoutManager(requireContext(), orientation = RecyclerView.VERTICAL)
    }

    override fun initVM(): CategoryViewModel {
        return ViewModelProvider(this, CategoryViewModelFactories.provide())[CategoryViewModel::class.java]
    }

    override fun getVmId(): Int {
        return CategoryBindingIds.vmId
    }

    override fun getLayoutResId(): Int {
        return R.layout.category_fragment
    }

    override fun initView() {

        (mBinding as CategoryFragmentBinding).run {
            setBackClickListener(View.OnClickListener {
                requireActivity().finish()
            })
            setSearchClickListener(View.OnClickListener {
                JDRouter.build(requireContext(), "/buyer/SearchActivity").navigation()
            })
        }
        mViewModel.paddingTop.value = ScreenUtils.getStatusBarHeight()


        // This RecyclerView must use leftCenterLayoutManager, because the selection observer calls
        // scrollToCenter on that manager with this view.
        requireView().findViewById<RecyclerView>(R.id.leftRecyclerView).run {
            layoutManager = leftCenterLayoutManager
        }
        requireView().findViewById<RecyclerView>(R.id.leftRecyclerView).run {
            adapter = leftCategoryAdapter
        }

    }

    override fun subscribeUi() {
        mViewModel.leftcategoryData.observe(this, Observer { list ->
            requireView().findViewById<RecyclerView>(R.id.leftRecyclerView).also {
                (it.adapter as LeftCategoryAdapter).replaceItems(list)
            }
            // After the rows are replaced, the selection is recomputed from categoryId, which
            // drives the scroll and the right-pane rebuild below.
            mViewModel.selectLeftPosition.value = mViewModel.getSelectPosition(categoryId = categoryId, observableArrayList = list)
        })

        mViewModel.selectLeftPosition.observe(this, Observer {
            // The adapter's previous selection is passed as the start position so scroll speed
            // scales with the jump; null is treated as 0. The fresh State object goes unused by
            // smoothScrollToPosition.
            leftCenterLayoutManager.scrollToCenter(
                requireView().findViewById(R.id.leftRecyclerView), RecyclerView.State(),
                leftCategoryAdapter.selectPosition.lastValue, it
            )

            // Null on the last row or before the list loads. With 5 rows, position 2 gives row 3's
            // name and position 4 gives null.
            val nextTitle =
                mViewModel.leftcategoryData.value.let { leftBeans ->
                    if (leftBeans != null && it < leftBeans.size - 1) {
                        leftBeans[it + 1].name
                    } else {
                        null
                    }
                }
            // Null at position 0 or when there is no list.
            val preTitle =
                mViewModel.leftcategoryData.value.let { leftBeans ->
                    if (it > 0) {
                        leftBeans?.get(it - 1)?.name
                    } else {
                        null
                    }
                }
            // Despite its name, this holds the whole LeftBean; only its id reaches the right pane.
            val curLeftTitle = mViewModel.leftcategoryData.value?.get(it)
            resetRight(mViewModel.selectLeftPosition, curLeftTitle, nextTitle, preTitle)
        })

    }

    /**
     * Creates a new CategoryRightFragment on every selection change. It uses the activity's
     * fragment manager, not this fragment's child manager.
     */
    private fun resetRight(
        selectLeftPosition: SelectPositionData,
        selectData: LeftBean?,
        nextTitle: String?,
        preTitle: String?
    ) {


        requireActivity().supportFragmentManager.run {

            beginTransaction().run {
                replace(
                    R.id.right_layout,
                    CategoryRightFragment(selectLeftPosition).also {
                        it.arguments = Bundle().apply {
                            putString(Constants.NEXT_TITLE, nextTitle)
                            putString(Constants.PRE_TITLE, preTitle)
                            // Becomes null when no bean was found for the position.
                            putSerializable(Constants.SELECT_ID, selectData?.id)
                        }
                    })
                commitAllowingStateLoss()
            }

        }
    }

    override fun initData() {
        // Results arrive through the leftcategoryData observer, which fills the list and sets the
        // first selection.
        mViewModel.loadData()
    }
}
