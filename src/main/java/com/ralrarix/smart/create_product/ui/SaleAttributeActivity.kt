/*
 * Lets the user choose sale attribute values for one category and returns the choice to the
 * caller. initData reads the earlier selection and the category id from the intent, then asks the
 * view model for the category's sale attributes. When they arrive, subscribeUi merges each one
 * with its selected values through index and shows them. Tapping an item opens
 * AddSaleAttributeActivity, and its result updates selectAttributes and reloads the list.
 * sureClick checks the selection, cleans it, sorts it and returns it as "result".
 */
package com.ralrarix.smart.create_product.ui

import androidx.databinding.ViewDataBinding
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.create_product.BindingVariables
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.adapter.SaleAttributeListAdapter
import com.ralrarix.smart.create_product.data.AttributeBean
import com.ralrarix.smart.create_product.data.AttributeItemBean
import com.ralrarix.smart.create_product.databinding.CreateProductSaleAttributeActivityBinding
import com.ralrarix.smart.create_product.viewmodel.SaleAttributeViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories

class SaleAttributeActivity : BaseCommonVMActivity<ViewDataBinding, SaleAttributeViewModel>() {

    /**
     * Pairs the launch of the edit screen with the check in onActivityResult.
     */
    private val REQUEST_CODE = 1000
    private lateinit var adapterSale: SaleAttributeListAdapter
    private var cateId: Long = 0
    /**
     * The working selection, set in initData before any data loads. index edits its entries in
     * place, onActivityResult adds or replaces entries, and sureClick trims and returns it.
     */
    private lateinit var selectAttributes: ArrayList<AttributeBean>
    /**
     * Holds the name of the last loaded attribute with sort 1, for the warning toast. It stays
     * null until data arrives, and the toast then uses an empty string.
     */
    private var oneDimSaleAttrName: String? = null
    override fun initVM(): SaleAttributeViewModel {
        return ViewModelProvider(
                this,ViewModelFactories.DefaultFactory.create()
        ).get(SaleAttributeViewModel::class.java)
    }

    override fun getVmId(): Int? = BindingVariables.vmId

    override fun initView() {
        // The callback gets a position and looks up the loaded attribute at that same position, so
        // the adapter order must match allSaleAttributes. The values are passed without the
        // trailing "add attribute" entry.
        adapterSale = SaleAttributeListAdapter(arrayListOf()) {
            //编辑销售属性
            mViewModel.allSaleAttributes.value?.get(it)?.let { attr ->
                startActivityForResult(Intent(this, AddSaleAttributeActivity::class.java).apply {
                    putExtra("input_bean", attr)
                    putExtra("categoryId", cateId)
                    putExtra("select", index(attr, false))
                }, REQUEST_CODE)
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = adapterSale
        }
        (mBinding as CreateProductSaleAttributeActivityBinding).apply {
            primaryClickListener = View.OnClickListener {
                sureClick()
            }
            secondaryClickListener = View.OnClickListener {
                finish()
            }
        }
    }

    override fun subscribeUi() {
        //初始化 销售属性
        mViewModel.allSaleAttributes.observe(this, {
            it?.also {
                // Builds fresh beans rather than reusing the loaded ones, so the adapter items
                // carry merged values while the view model list stays as loaded.
                val list = arrayListOf<AttributeBean>()
                for (bean in it) {
                    if(bean.sort == 1) oneDimSaleAttrName = bean.name
                    list.add(AttributeBean(bean.id, bean.name, bean.sort, index(bean)))
                }
                adapterSale.items.clear()
                adapterSale.items.addAll(list)
                adapterSale.notifyDataSetChanged()
            }
        })
        mViewModel.errorMsg.observe(this, {
            ToastUtils.showToast(this, it)
        })
    }

    override fun initData() {
        val select = intent.getSerializableExtra("select")
        cateId = intent.getLongExtra("categoryId", 0)
        // With no "select" extra this starts from an empty list.
        selectAttributes = (select ?: arrayListOf<AttributeBean>()) as ArrayList<AttributeBean>
        //获取销售属性
        getData()
    }

    override fun getCusTitle(): String = getString(R.string.create_product_price_other_setting_1)

    override fun getLayoutResId(): Int = R.layout.create_product_sale_attribute_activity
    /**
     * 获取可添加的商品销售属性
     */
    private fun getData() {
        mViewModel.getCategorySaleAtt(cateId)
    }

    /**
     * 处理额外的“添加属性”,以及已选数据合并
     * @param needAdd 是否在最后一个添加 “添加属性”
     */
    private fun index(bean: AttributeBean, needAdd: Boolean = true): ArrayList<AttributeItemBean> {
        // Every selected entry with a matching id and non-null items adds to the result. For
        // example, a selected id 5 with values "Red" and "" and a loaded id 5 named "Color" yields
        // "Red" and then the add entry. The blank value is also removed from the selection itself.
        val list = arrayListOf<AttributeItemBean>()
        selectAttributes.forEach {bean1 ->
            if (bean1.id == bean.id && bean1.items != null) {
                //过滤掉值为空的数据
                bean1.items?.removeAll { it.name.isNullOrEmpty() }
                //替换属性名称
                bean1.name = bean.name
                list.addAll(bean1.items!!)
            }
        }
        if (needAdd) list.add(AttributeItemBean("", getString(R.string.create_product_price_add_attribute)))
        return list
    }

    /**
     * 点击确定
     */
    private fun sureClick() {
        val viewModel = mViewModel
        if (selectAttributes.isNotEmpty()) {
            // At least one attribute with sort 1 must have values, or the toast names that
            // attribute and nothing is returned.
            if(selectAttributes.firstOrNull { it.sort == 1 && !it.items.isNullOrEmpty() } == null){
                viewModel.errorMsg.value = getString(
                        R.string.create_product_at_least_add_attribute_toast,
                        oneDimSaleAttrName ?: ""
                )
                return
            }
            val intent = Intent()
            // Attributes left with no values are dropped from the selection itself before it is
            // returned.
            selectAttributes.removeAll { it.items.isNullOrEmpty() }
            if (selectAttributes.size > 1) {
                // Sorts by ascending sort, so the sort-1 attribute comes first in the result.
                selectAttributes.sortWith { o1, o2 ->
                    compareValues(o1.sort, o2.sort)
                }
            }
            intent.putExtra("result", selectAttributes)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            viewModel.errorMsg.value = getString(R.string.create_product_at_least_one_attribute_toast)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            val attributeBean = data?.getSerializableExtra("input_bean")
            val attributeList = data?.getSerializableExtra("result_select")
            if (attributeBean != null) {
                attributeBean as AttributeBean
                if (attributeList != null) {
                    attributeList as ArrayList<AttributeItemBean>
                    // Matches on both id and name, so an attribute whose name differs from the
                    // stored one is treated as new.
                    val index = selectAttributes.indexOfFirst {
                        it.id == attributeBean.id && it.name == attributeBean.name
                    }
                    if (index == -1) {
                        // A new attribute is added only when its name is non-empty; a null name
                        // throws here.
                        if (attributeBean.name!!.isNotEmpty()) {
                            selectAttributes.add(AttributeBean(attributeBean.id, attributeBean.name, attributeBean.sort, attributeList))
                        }
                    } else {
                        selectAttributes[index].items = attributeList
                    }
                }
                // Reloads from the view model so the list is rebuilt from the updated selection.
                getData()
            }
        }
    }
}
