/*
 * Runs the price and inventory step of the product-creation flow. It binds two lists to a
 * CreateProductViewModel that it shares with the host activity: the chosen sale attributes and the
 * SKUs built from them. It also binds a set of clear buttons and checks the entered values before
 * the step may advance. Picking attributes opens SaleAttributeActivity, and the result is written
 * to productSaleAttributes. That value's observer fills the attribute list and asks the view model
 * to build SKUs, and the SKU observer fills the SKU list and turns on SKU mode through
 * setSaleAttribute. goNext checks either every enabled SKU or the single price, weight, stock and
 * minimum-quantity fields, depending on that flag, and reports the first failure through errorMsg.
 */
package com.ralrarix.smart.create_product.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.create_product.BR
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.adapter.SaleAttributeListAdapter
import com.ralrarix.smart.create_product.adapter.SkuListAdapter
import com.ralrarix.smart.create_product.data.AttributeBean
import com.ralrarix.smart.create_product.data.AvailableStockBean
import com.ralrarix.smart.create_product.data.SkuBean
import com.ralrarix.smart.create_product.databinding.CreateProductPriceFragmentBinding
import com.ralrarix.smart.create_product.ui.SaleAttributeActivity
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories
import okhttp3.internal.toLongOrDefault

class PriceFragment : StepBaseFragment<CreateProductViewModel>() {
    /**
     * onActivityResult matches this request code to pick out the attribute-selection result coming
     * back from SaleAttributeActivity.
     */
    private val REQUEST_CODE = 1000
    private lateinit var skuAdapter: SkuListAdapter
    private lateinit var saleAttributeAdapter: SaleAttributeListAdapter
    /**
     * Holds the last unit string that SKUs were built for. refreshSkuAdapter compares it with
     * unitDataString so that it rebuilds only when the unit changed while the fragment was hidden.
     */
    var currentUnitDataString = ""

    override fun initVM(): CreateProductViewModel {
        // The view model is scoped to the activity, not the fragment, so other steps of the flow
        // read and write the same CreateProductViewModel instance. activity!! throws if the
        // fragment is detached.
        return ViewModelProvider(activity!!, ViewModelFactories.getDefaultFactory()).get(CreateProductViewModel::class.java)
    }

    override fun getVmId(): Int? {
        return BR.vm
    }

    override fun getLayoutResId(): Int {
        return R.layout.create_product_price_fragment
    }

    override fun initView() {
        //销售属性集合
        saleAttributeAdapter = SaleAttributeListAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.attributeRecyclerView).adapter = saleAttributeAdapter

        //SKU属性集合
        skuAdapter = SkuListAdapter(ArrayList()) {
            // Any change the SKU adapter reports forces SKU mode on, so canGoNext validates the
            // per-SKU branch.
            mViewModel.setSaleAttribute.value = true
        }
        requireView().findViewById<RecyclerView>(R.id.skuRecyclerView).adapter = skuAdapter

        val binding = mBinding as CreateProductPriceFragmentBinding

        binding.firstClickListener = View.OnClickListener {
            val intent = Intent(context, SaleAttributeActivity::class.java)

            // When editing, the category comes from categoryIdThird. Otherwise it is the third
            // entry (index 2) of the selected category path. Both fall back to 0L when missing, so
            // a path with only two levels sends 0.
            val categoryId = if (mViewModel.editProduct.value == true)
                (mViewModel.categoryIdThird.value ?: 0L)
            else
                mViewModel.productSelectCategoryList.value?.getOrNull(2)?.id ?: 0L
            intent.putExtra("categoryId", categoryId)

            // The current selection is passed along so the picker can start from it. It is left
            // out when nothing has been chosen yet.
            mViewModel.productSaleAttributes.value?.let { value ->
                intent.putExtra("select", value)
            }

            startActivityForResult(intent, REQUEST_CODE)

        }

        binding.secondClickListener = View.OnClickListener {
            // Leaves SKU mode, so canGoNext then validates the single product fields instead of
            // the SKU list.
            mViewModel.setSaleAttribute.value = false
        }
        binding.thirdClickListener = View.OnClickListener {
            // The third to sixth listeners each clear one input field by setting its LiveData to
            // an empty string.
            mViewModel.productPrice.value = ""
        }
        binding.fourthClickListener = View.OnClickListener {
            mViewModel.productStock.value = ""
        }
        binding.fifthClickListener = View.OnClickListener {
            mViewModel.productMinQuantity.value = ""
        }
        binding.sixthClickListener = View.OnClickListener {
            mViewModel.productWeight.value = ""
        }
    }

    override fun subscribeUi() {
        mViewModel.availableStockList.observe(this, Observer { list: List<AvailableStockBean>? ->
            if (list != null) {
                // Recomputes available stock each time a non-null stock list arrives. A null list
                // is ignored.
                mViewModel.setAvailableStock()
            }
        })
        mViewModel.productSaleAttributes.observe(this, Observer { list: ArrayList<AttributeBean>? ->
            if (list != null) {
                // Fills the adapter's existing list rather than replacing it. It then rebuilds the
                // SKUs from the new attributes, which in turn fires the productSkuList observer
                // below.
                saleAttributeAdapter.items.clear()
                saleAttributeAdapter.items.addAll(list)
                saleAttributeAdapter.notifyDataSetChanged()
                mViewModel.createSkuList(list)
            }
        })
        mViewModel.productSkuList.observe(this, Observer { list: ArrayList<SkuBean>? ->
            if (list != null) {
                skuAdapter.skuList.clear()
                skuAdapter.skuList.addAll(list)
                skuAdapter.notifyDataSetChanged()
                // Any non-null SKU list, even an empty one, switches to SKU mode.
                mViewModel.setSaleAttribute.value = true
            }
        })
        mViewModel.productStock.observe(this, Observer { singleStock ->
            singleStock?.let { it ->
                val editProduct = mViewModel.editProduct.value
                // In edit mode, available stock is stock minus booked orders: stock "100" with
                // orderBookingNum "30" gives "70". Text that does not parse counts as 0 through
                // toLongOrDefault, so stock "abc" with "30" booked gives "-30".
                if (editProduct == true) {
                    val stockNum = mViewModel.productStock.value?.toLongOrDefault(0L)
                    val orderBookingNum = mViewModel.orderBookingNum.value?.toLongOrDefault(0L)
                    // With no booked count, the raw stock text is shown unchanged as available
                    // stock.
                    if (orderBookingNum == null) {
                        mViewModel.availableStockNum.value = it
                    } else {
                        mViewModel.availableStockNum.value = (stockNum?.minus(orderBookingNum)).toString()
                    }
                } else {
                    // For a new product, available stock simply mirrors the entered stock text.
                    mViewModel.availableStockNum.value = it
                }
            }
        })
    }

    override fun initData() {
        // Records the unit at first display so that refreshSkuAdapter can later detect a change.
        mViewModel.unitDataString.value?.let { currentUnitDataString = it }
        setProductWeightValue()
    }

    private fun refreshSkuAdapter() {
        // Does nothing when the unit is unchanged. Otherwise SKUs are rebuilt only in SKU mode,
        // and only then is currentUnitDataString updated. A unit change made in single mode
        // therefore stays pending until a later call finds SKU mode on.
        if (currentUnitDataString == mViewModel.unitDataString.value) return
        if (mViewModel.setSaleAttribute.value == true) {
            mViewModel.unitDataString.value?.let { currentUnitDataString = it }
            mViewModel.productSaleAttributes.value?.let { mViewModel.createSkuList(it) }
            skuAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Presets the weight from the unit: 两 gives "0.05" and 斤 gives "0.5". 件 clears the weight for
     * a new product but returns early and keeps it when editing. Any other unit leaves the weight
     * untouched.
     */
    private fun setProductWeightValue() {
        mViewModel.unitDataString.value?.let {
            when (it) {
                "两" -> mViewModel.productWeight.value = "0.05"
                "斤" -> mViewModel.productWeight.value = "0.5"
                "件" -> {
                    if (mViewModel.editProduct.value == true) return else mViewModel.productWeight.value = ""
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Refreshes the unit-dependent weight and SKU list each time this step is shown again
        // after being hidden.
        if (!hidden) {
            setProductWeightValue()
            refreshSkuAdapter()
        }
    }

    override fun goNext(): Boolean {
        return canGoNext()
    }

    /**
     * Checks run in a fixed order. The first failure sets errorMsg and returns false, and true
     * means every check passed.
     */
    private fun canGoNext(): Boolean {
        if (mViewModel.setSaleAttribute.value == true) {
            // check add sku info
            val skuList = mViewModel.productSkuList.value?.filter { it?.status ?: false }
            if (skuList.isNullOrEmpty()) {
                mViewModel.errorMsg.value = getString(R.string.create_product_price_at_least_one_sku_toast)
                return false
            }
            skuList.forEach { bean ->
                when {
                    bean?.price?.get().isNullOrEmpty() || bean?.weight?.get().isNullOrEmpty()
                            || bean?.stock?.get().isNullOrEmpty() || bean?.minQuantity?.get().isNullOrEmpty() -> {
                        mViewModel.errorMsg.value = getString(R.string.create_product_price_sku_info)
                        return false
                    }
                    // Each numeric field is checked in the same pattern: first for equality with
                    // PRODUCT_MIX_VALUE, then against its own upper limit.
                    bean?.price?.get()?.toFloat() == mViewModel.PRODUCT_MIX_VALUE.toFloat() -> {
                        mViewModel.errorMsg.value = getString(R.string.create_product_price_cannot_be_zero_toast)
                        return false
                    }
                    bean?.price?.get()?.toFloat()!! > mViewModel.PRODUCT_PRICE -> {
                        mViewModel.errorMsg.value = getString(R.string.create_product_price_max_toast)
                        return false
                    }
                    bean.weight.get()!!.toDouble() == mViewModel.PRODUCT_MIX_VALUE.toDouble() -> {
                        mViewModel.errorMsg.value = getString(R.string.create_product_price_weight_cannot_be_zero_toast)
                        return false
                    }
                    bean.weight.get()!!.toDouble() > mViewModel.PRODUCT_MAX_WEIGHT -> {
                        mViewModel.errorMsg.value = getString(R.string.create_product_price_weight_max_toast)
                        return false
                    }
                    bean.stock.get()!!.toLong() == mViewModel.PRODUCT_MIX_VALUE.toLong() -> {
                        mViewModel.errorMsg.value = getString(R.string.create_product_price_stock_cannot_be_zero_toast)
                        return false
                    }
                    bean.stock.get()!!.toLong() > mViewModel.PRODUCT_STOCK -> {
                        mViewModel.errorMsg.value = getString(R.string.create_product_price_stock_max_toast)
                        return false
                    }
                    // availableStock is not covered by the emptiness checks above, so it must hold
                    // numeric text by this point.
                    bean.availableStock.get()!!.toLong() < 0 -> {
                        mViewModel.errorMsg.value = getString(R.string.create_product_price_available_sale_stock_greater_zeros)
                        return false
                    }
                    bean.minQuantity.get()!!.toLong() == mViewModel.PRODUCT_MIX_VALUE.toLong() -> {
                        mViewModel.errorMsg.value = getString(R.string.create_product_price_min_quantity_cannot_be_zero_toast)
                        return false
                    }
                    bean.minQuantity.get()!!.toLong() > mViewModel.PRODUCT_MAX_QUANTITY -> {
                        mViewModel.errorMsg.value = getString(R.string.create_product_price_min_quantity_max_toast)
                        return false
                    }
                    // Stock must be at least the minimum quantity. Stock 5 with minimum 10 is
                    // rejected, while stock 10 with minimum 10 passes.
                    bean.stock.get().toString().toLong() < bean.minQuantity.get().toString().toLong() -> {
                        mViewModel.errorMsg.value = getString(R.string.create_product_price_stock_less_than_min_quantity_toast)
                        return false
                    }
                }
            }
        } else {
            // Single-product mode checks each field in turn: whether it is empty, then whether it
            // equals PRODUCT_MIX_VALUE, then its upper limit.
            when {
                mViewModel.productPrice.value.isNullOrEmpty() -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_toast)
                    return false
                }
                mViewModel.productPrice.value.toString().toFloat() == mViewModel.PRODUCT_MIX_VALUE.toFloat() -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_cannot_be_zero_toast)
                    return false
                }
                mViewModel.productPrice.value.toString().toFloat() > mViewModel.PRODUCT_PRICE -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_max_toast)
                    return false
                }
                mViewModel.productWeight.value.isNullOrEmpty() -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_weight_toast)
                    return false
                }
                mViewModel.productWeight.value.toString().toDouble() == mViewModel.PRODUCT_MIX_VALUE.toDouble() -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_weight_cannot_be_zero_toast)
                    return false
                }
                mViewModel.productWeight.value.toString().toDouble() > mViewModel.PRODUCT_MAX_WEIGHT -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_weight_max_toast)
                    return false
                }
                mViewModel.productStock.value.isNullOrEmpty() -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_stock_toast)
                    return false
                }
                mViewModel.productStock.value.toString().toLong() == mViewModel.PRODUCT_MIX_VALUE.toLong() -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_stock_cannot_be_zero_toast)
                    return false
                }
                mViewModel.productStock.value.toString().toLong() > mViewModel.PRODUCT_STOCK -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_stock_max_toast)
                    return false
                }
                //可售库存不能小于0
                mViewModel.availableStockList.value?.get(0)?.let { it.availableStockNum?.get()!! < 0 } == true -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_available_sale_stock_greater_zeros)
                    return false
                }
                //最低购买量
                mViewModel.productMinQuantity.value.isNullOrEmpty() -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_min_quantity_toast)
                    return false
                }
                mViewModel.productMinQuantity.value.toString().toLong() == mViewModel.PRODUCT_MIX_VALUE.toLong() -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_min_quantity_cannot_be_zero_toast)
                    return false
                }
                mViewModel.productMinQuantity.value.toString().toLong() > mViewModel.PRODUCT_MAX_QUANTITY -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_min_quantity_max_toast)
                    return false
                }
                mViewModel.productWeight.value.isNullOrEmpty() -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_weight_toast)
                    return false
                }
                // Applies the same stock-versus-minimum rule as the SKU branch: stock 3 with
                // minimum 5 fails.
                mViewModel.productStock.value.toString().toLong() < mViewModel.productMinQuantity.value.toString().toLong() -> {
                    mViewModel.errorMsg.value = getString(R.string.create_product_price_stock_less_than_min_quantity_toast)
                    return false
                }
            }
        }
        return true
    }

    override fun initJdPageMark(): String {
        return "CreateProduct_PriceInventory"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a successful result for REQUEST_CODE is used, so a cancelled picker keeps the
            // current attributes.
            resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE -> {
                val select = data?.getSerializableExtra("result")
                select?.let {
                    // Setting the value re-runs the productSaleAttributes observer, which
                    // refreshes the attribute list and rebuilds the SKUs. The extra is cast
                    // without a check and is expected to be an ArrayList of AttributeBean.
                    mViewModel.productSaleAttributes.value = select as ArrayList<AttributeBean>
                }
            }
        }
    }

}
