/*
 * Lets the user pick values of one sale attribute and add new ones, then returns the picks to the
 * caller. The extras are read before super.onCreate, so the fields are set before the base class
 * setup runs. The adapter callbacks add or remove items in selectList. A newly typed name goes to
 * the view model to be saved, and saveAttributeSuccess puts the saved item back into the list.
 * Submit returns selectList and the bean.
 */
package com.ralrarix.smart.create_product.ui

import androidx.databinding.ViewDataBinding
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.common.util.KeyboardUtils
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.adapter.AddAttributeAdapter
import com.ralrarix.smart.create_product.data.AttributeBean
import com.ralrarix.smart.create_product.data.AttributeItemBean
import com.ralrarix.smart.create_product.data.SaveSaleAttributeParam
import com.ralrarix.smart.create_product.databinding.CreateProductAddAttributeActivityBinding
import com.ralrarix.smart.create_product.ui.view.SaleAttributeRecyclerView
import com.ralrarix.smart.create_product.viewmodel.SaleAttributeViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories
import java.io.Serializable

class AddSaleAttributeActivity: BaseCommonVMActivity<ViewDataBinding, SaleAttributeViewModel>() {
    private var bean: AttributeBean? = null
    private lateinit var selectList: ArrayList<AttributeItemBean>
    private var cateId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Defaults to 0 when the extra is absent; it is sent with every save request.
        cateId = intent.getLongExtra("categoryId", 0)
        val tmp = intent.getSerializableExtra("input_bean")
        val se = intent.getSerializableExtra("select")
        if(tmp != null){
            bean = tmp as AttributeBean
        }
        // With no "select" extra the selection starts empty; otherwise the caller's list itself is
        // changed as the user toggles.
        selectList = if(se == null){
            ArrayList()
        }else{
            se as ArrayList<AttributeItemBean>
        }
        super.onCreate(savedInstanceState)
    }

    override fun initVM(): SaleAttributeViewModel {
       return ViewModelProvider(this, ViewModelFactories.get()).get(SaleAttributeViewModel::class.java)
    }

    private lateinit var adapter: AddAttributeAdapter

    override fun initView() {
        // The callbacks report selection by list membership, toggle it, and handle a finished text
        // entry, in that order.
        adapter = AddAttributeAdapter(ArrayList(),
            { item ->  selectList.contains(item) },
            { item ->  if(selectList.contains(item)){
                selectList.remove(item)
            }else{
                selectList.add(item)
            }
                adapter.resetSelection()
            },
            {
                    // Blank rows are removed and the keyboard hidden first, so an empty entry only
                    // cleans up and saves nothing.
                    pos,content -> adapter.removeEmptyItems()
                KeyboardUtils.hideKeyboard(this)
                if(content.isNotEmpty()){
                    addAttribute(pos, content)
                }
            })
        val listView =  findViewById<SaleAttributeRecyclerView>(R.id.recyclerView)
        listView.setAdapter(adapter)
        val bind = (mBinding as CreateProductAddAttributeActivityBinding)
        bind.setBackClickListener({ finish() })
        bind.setSubmitClickListener({
            val output = Intent()
            // The result holds the whole selection, including items the caller preselected.
            output.putExtra("result_select", selectList as Serializable)
            output.putExtra("input_bean", bean as Serializable?)
            setResult(RESULT_OK, output)
            finish()
        })
    }

    override fun subscribeUi() {
        mViewModel.saveAttributeSuccess.observe(this, Observer {
            // The saved item replaces the row at the position sent with the request. For example,
            // text typed in the trailing blank row at index 3 ends up as the item at index 3.
            adapter.attributeList[it!!.position] = it.bean
            adapter.resetSelection()
        })
    }

    override fun initData() {
        val initData = bean?.items
        if(initData != null && initData.size > 0){
            adapter.attributeList.clear()
            adapter.attributeList.addAll(initData)
        }
        // A blank row of type 2 is always appended, even when the bean has no items, to serve as
        // the entry row.
        adapter.attributeList.add(AttributeItemBean("", "", 2))
        adapter.resetSelection()
    }

    override fun getCusTitle(): String? {
       // Null when no input_bean was passed.
       return bean?.name
    }

    override fun getLayoutResId(): Int {
        return R.layout.create_product_add_attribute_activity
    }

    override fun getVmId(): Int? {
        return null
    }

    private fun addAttribute(position: Int, content: String){
        // only save a new attribute when no existing one has the same name
        val contain = adapter.attributeList.find { it.name == content }
        if(contain == null){
            // Requires an input_bean extra; without one this throws on the first new name.
            mViewModel.saveCategorySaleAttribute(SaveSaleAttributeParam(cateId, position, bean!!.id.toLong(), content))
        }else{
            // A duplicate name sends no request and only redraws the list.
            adapter.resetSelection()
        }
    }

}
