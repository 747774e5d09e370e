/*
 * Runs the basic-information step of a product creation flow. Four bound click handlers open
 * selection dialogs, and each dialog writes its result into a CreateProductViewModel taken from
 * the host activity. Observers in subscribeUi react to those LiveData values. A category pick
 * reloads the group attributes shown in the RecyclerView and clears sale attributes and SKUs, and
 * a scope change clears the origin. The unit list is fetched on first demand, and its dialog
 * reopens when the data arrives. goNext checks the required fields in a fixed order and posts the
 * first failure to errorMsg.
 */
package com.ralrarix.smart.create_product.ui.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.BindingVariables
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.adapter.CategoryAttributeAdapter
import com.ralrarix.smart.create_product.data.AddressBean
import com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem
import com.ralrarix.smart.create_product.data.CategoryListItem
import com.ralrarix.smart.create_product.data.ListSelectBean
import com.ralrarix.smart.create_product.databinding.CreateProductBaseInfoFragmentBinding
import com.ralrarix.smart.create_product.ui.dialog.AddressSelectFragmentDialog
import com.ralrarix.smart.create_product.ui.dialog.CategorySelectFragmentDialog
import com.ralrarix.smart.create_product.ui.dialog.ForeignSelectFragmentDialog
import com.ralrarix.smart.create_product.ui.dialog.ListSelectFragmentDialog
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories

class BasicInfoFragment : StepBaseFragment<CreateProductViewModel>() {

    private lateinit var adapter: CategoryAttributeAdapter

    /**
     * Set when the unit dialog is asked for before unitDataList has data, and reset by the
     * unitDataList observer. This makes the arriving list open the dialog once rather than on
     * every later emission.
     */
    private var unitListRequested = false

    /**
     * Scoping to the activity keeps this state beyond the fragment's view and shares it with any
     * fragment fetching the model the same way. activity!! throws if the fragment is detached.
     */
    override fun initVM(): CreateProductViewModel =
        ViewModelProvider(activity!!, ViewModelFactories.getFactory()).get(
            CreateProductViewModel::class.java
        )

    override fun getVmId(): Int? = BindingVariables.fragmentViewModel
    override fun getLayoutResId(): Int = R.layout.create_product_base_info_fragment
    override fun initView() {
        // The mapping is not in numeric order: first opens category, second opens origin, third
        // opens scope and fourth opens unit.
        mBinding.let {
            (mBinding as CreateProductBaseInfoFragmentBinding).setFirstClickListener {
                showCategoryDialog()
            }
            (mBinding as CreateProductBaseInfoFragmentBinding).setThirdClickListener {
                showScopeDialog()
            }
            (mBinding as CreateProductBaseInfoFragmentBinding).setSecondClickListener {
                showOriginDialog()
            }
            (mBinding as CreateProductBaseInfoFragmentBinding).setFourthClickListener {
                showUnitDialog()
            }
        }

        // Starts empty and is filled by the groupAttributeList observer. The handler receives this
        // fragment so it can reach the adapter and childFragmentManager.
        adapter = CategoryAttributeAdapter(arrayListOf(), AttrListClickHandler(this))

        requireView().findViewById<RecyclerView>(R.id.dynamicRecyclerView).adapter = adapter

    }

    override fun subscribeUi() {

        with(mViewModel) {

            //品类选择完成  1.更新分类展示文案 2.根据品类获取分组属性 3.销售属性、SKU 清空 重置
            productSelectCategoryList.observe(this@BasicInfoFragment, Observer {

                // A null or empty list leaves the previous label, but the attribute refetch and
                // clearing below still run.
                if (null != it && it.size > 0)
                    productSelectString.value = formatString(it)

                getCategoryGroupAttByCatId()

                setSaleAttribute.value = null
                productSaleAttributes.value = null
                productSkuList.value = null

            })

            //单位
            unitDataList.observe(this@BasicInfoFragment, Observer {
                // Ignores list updates that nobody waited for, such as the initial redelivery.
                if (null != it && unitListRequested) {
                    unitListRequested = false
                    showUnitDialog()
                }
            })

            //国内 or 国外 改变
            scopeSelectPosition.observe(this@BasicInfoFragment, Observer {
                originAllData.value = null
                originSelectData.value = null
            })

            originSelectData.observe(this@BasicInfoFragment, Observer {
                // Names are joined with no separator, so "A" and "B" give "AB". A null list gives
                // "", which canGoNext rejects.
                val originString = StringBuffer()
                it?.forEach { itdetail ->
                    originString.append(itdetail.name)
                }
                mViewModel.originDataString.value = originString.toString()
            })

            groupAttributeList.observe(this@BasicInfoFragment, Observer {
                // Replaces the whole list, so a null value leaves the attribute section empty.
                adapter.items.clear()
                if (null != it) {
                    adapter.items.addAll(it)
                }
                adapter.notifyDataSetChanged()
            })

        }

    }

    override fun initData() {
        // Index 0 is the domestic entry built in showScopeDialog.
        mViewModel.scopeSelectPosition.value = 0
    }

    override fun goNext(): Boolean {
        return canGoNext()
    }

    /**
     * The checks run in order, and only the first missing field produces a message. An attribute
     * fails when required == 1 and its value is null or empty.
     */
    private fun canGoNext(): Boolean {

        with(mViewModel) {

            if (productSelectString.value.isNullOrEmpty()) {
                errorMsg.value = getString(R.string.create_product_basic_category_toast)
                return false
            }

            if (productName.value.isNullOrEmpty()) {
                errorMsg.value = getString(R.string.create_product_basic_name_toast)
                return false
            }

            if (productIntroduction.value.isNullOrEmpty()) {
                errorMsg.value = getString(R.string.create_product_basic_introduction_toast)
                return false
            }

            if (originDataString.value.isNullOrEmpty()) {
                errorMsg.value = getString(R.string.create_product_basic_origin_toast)
                return false
            }

            if (unitDataString.value.isNullOrEmpty()) {
                errorMsg.value = getString(R.string.create_product_basic_unit_toast)
                return false
            }

            groupAttributeList.value?.forEach {
                if (it.value.get().isNullOrEmpty() && it.required == 1) {
                    errorMsg.value = getString(R.string.create_product_basic_category_attr_toast)
                    return false
                }
            }
        }

        return true

    }


    private fun showScopeDialog() {
        // The ids are left empty because only the clicked position is stored.
        val scopeList = arrayListOf<ListSelectBean>().also {
            it.add(ListSelectBean("", getString(R.string.create_product_basic_domestic)))
            it.add(ListSelectBean("", getString(R.string.create_product_basic_foreign)))
        }

        val dialogListener: (position: Int) -> Unit = {
            mViewModel.scopeSelectPosition.value = it
        }

        // Preselects the stored scope, falling back to the first entry.
        ListSelectFragmentDialog(
            scopeList,
            mViewModel.scopeSelectPosition.value ?: 0,
            dialogListener
        ).show(childFragmentManager, "showScopeDialog")

    }

    private fun showUnitDialog() {

        // The listener captures this snapshot, so a selected position indexes the list as it was
        // when the dialog opened.
        val unitList = mViewModel.unitDataList.value

        if (null != unitList) {

            val dialogListener: (position: Int) -> Unit = {
                mViewModel.unitSelectPosition.value = it
                //选择的文字
                mViewModel.unitDataString.value = unitList[it].name
            }

            // -1 preselects nothing until a unit has been chosen.
            ListSelectFragmentDialog(
                unitList,
                mViewModel.unitSelectPosition.value ?: -1,
                dialogListener
            ).show(childFragmentManager, "showUnitDialog")

        } else {
            // The dialog is reopened by the unitDataList observer once getUnitList delivers a
            // non-null list.
            unitListRequested = true
            mViewModel.getUnitList()
        }

    }


    private fun showCategoryDialog() {
        // Setting the list fires the productSelectCategoryList observer, which resets the
        // dependent data.
        val dialogListener: (list: ArrayList<CategoryListItem>) -> Unit = {
            mViewModel.productSelectCategoryList.value = it
        }
        CategorySelectFragmentDialog(mViewModel.productSelectCategoryList.value, dialogListener)
            .show(childFragmentManager, "showCategoryDialog")
    }

    private fun showOriginDialog() {

        // Only position 0 uses the domestic address dialog. Any other value, including null, opens
        // the foreign dialog, and both write to originSelectData.
        if (mViewModel.scopeSelectPosition.value == 0) {
            val dialogListener: (list: ArrayList<AddressBean>) -> Unit = {
                mViewModel.originSelectData.value = it
            }
            AddressSelectFragmentDialog(mViewModel.originSelectData.value, dialogListener)
                .show(childFragmentManager, "showOriginDialog_1")
        } else {
            val dialogListener: (list: ArrayList<AddressBean>) -> Unit = {
                mViewModel.originSelectData.value = it
            }
            ForeignSelectFragmentDialog(mViewModel.originSelectData.value, dialogListener)
                .show(childFragmentManager, "showOriginDialog_2")
        }

    }

    class AttrListClickHandler(val fragment: BasicInfoFragment) :
            ((CategoryGroupAttributeItem) -> Unit) {
        /**
         * Only attributes with inputType 1 open a list here. Other input types do nothing in this
         * handler.
         */
        override fun invoke(bean: CategoryGroupAttributeItem) {

            if (bean.inputType == 1) {
                val list = arrayListOf<ListSelectBean>().also {
                    bean.attValueList.forEach { list ->
                        it.add(ListSelectBean(list.id.toString(), list.name))
                    }
                }

                //不必填 展示取消
                if (bean.attValueList.filter { detail -> detail.required == 0 }
                        .isNotEmpty()) {
                    list.add(
                        ListSelectBean(
                            "-1",
                            fragment.getString(R.string.create_product_basic_cancel)
                        )
                    )
                }

                // Gives -1 when the stored value matches no id, for example an empty value after
                // cancel, so nothing is preselected. The cancel entry's position is never
                // preselected because it is not in attValueList.
                var cpPosition =
                    bean.attValueList.indexOfFirst { d -> d.id.toString() == bean.value.get() }

                val dialogListener: (position: Int) -> Unit = {
                    val id = list[it].id
                    val text = list[it].name
                    if (text == fragment.getString(R.string.create_product_basic_cancel)) {
                        bean.let { bean ->
                            bean.value.set("")
                            bean.text = ""
                        }
                    } else {
                        bean.let { bean ->
                            bean.value.set(id)
                            bean.text = text
                        }
                    }

                    fragment.adapter.notifyDataSetChanged()
                }

                ListSelectFragmentDialog(
                    list,
                    cpPosition,
                    dialogListener
                ).show(fragment.childFragmentManager, "showListDialog")
            }

        }

    }

    override fun initJdPageMark() = "CreateProduct_BasicInformation"

}
