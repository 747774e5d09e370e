/*
 * Runs a four-step wizard that creates a new product or edits an existing one. A top progress view
 * holds one entry per step, and each entry's tag names the step fragment. The view model's
 * currentStep picks the entry, and an observer on it swaps the visible fragment. The step buttons
 * move currentStep. The submit button gathers the view model's LiveData into one AddProductParam
 * and sends it. getCusTitle reads the intent extras that initData depends on, and other observers
 * turn view-model events into a loading spinner, toasts and success or error dialogs.
 */
package com.ralrarix.smart.create_product.ui

import androidx.databinding.ViewDataBinding
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.widget.density.LoadingUtil
import com.ralrarix.smart.base.widget.adapter.bean.TopProgressBean
import com.ralrarix.smart.base.widget.view.TopProgressView
import com.ralrarix.smart.create_product.BindingVariables
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.data.AddProductParam
import com.ralrarix.smart.create_product.data.AttributeBean
import com.ralrarix.smart.create_product.data.CategoryAttrParam
import com.ralrarix.smart.create_product.data.CategoryListItem
import com.ralrarix.smart.create_product.data.ProductBasicParam
import com.ralrarix.smart.create_product.data.ProductImageParam
import com.ralrarix.smart.create_product.data.ProductSaleAttrSkuParam
import com.ralrarix.smart.create_product.data.ProductSkuParam
import com.ralrarix.smart.create_product.databinding.CreateProductActivityBinding
import com.ralrarix.smart.create_product.ui.dialog.PublishErrorDialogFragment
import com.ralrarix.smart.create_product.ui.dialog.PublishSuccessDialogFragment
import com.ralrarix.smart.create_product.ui.fragment.BasicInfoFragment
import com.ralrarix.smart.create_product.ui.fragment.PreShowFragment
import com.ralrarix.smart.create_product.ui.fragment.PriceFragment
import com.ralrarix.smart.create_product.ui.fragment.StepBaseFragment
import com.ralrarix.smart.create_product.ui.fragment.UploadImageFragment
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories
import java.math.BigDecimal

class CreateProductActivity : BaseCommonVMActivity<ViewDataBinding, CreateProductViewModel>() {
    /**
     * Read from the intent in getCusTitle and passed unchanged to getProductDetail when an
     * existing product is loaded.
     */
    private var productStatus: Int = 0

    /**
     * These tags serve as both the TopProgressBean tags and the fragment manager tags, and
     * getFragmentByStep compares them to choose which fragment class to create.
     */
    private val BasicInfoFragmentTag = "1"
    private val PriceFragmentTag = "2"
    private val UploadImageFragmentTag = "3"
    private val PreShowFragmentTag = "4"

    /**
     * -1 means a new product. Any other value turns on edit mode and is attached as productId to
     * the basic, SKU and image params; where it is -1, null is sent instead.
     */
    private var productId: Long = -1


    override fun initVM(): CreateProductViewModel {
        val viewModelFactory = ViewModelFactories.DefaultFactory.create()
        return ViewModelProvider(
            this,
            viewModelFactory
        ).get(CreateProductViewModel::class.java)
    }

    override fun getVmId(): Int {
        return BindingVariables.viewModel
    }

    override fun initView() {
        val binding = mBinding as CreateProductActivityBinding
        setTopProgressData()

        // Moves back one step by decrementing currentStep, and the currentStep observer then shows
        // the matching fragment.
        binding.setSkipClickListener(View.OnClickListener { v: View? ->
            mViewModel.currentStep.value = mViewModel.currentStep.value?.minus(1)
        })

        // Despite its name, this listener advances the wizard, and only when the current step
        // fragment's goNext() returns true.
        binding.setPreviousClickListener(View.OnClickListener { v: View? ->
            if (getFragmentByStep().goNext()) {
                if (mViewModel.currentStep.value!! <= 3) {
                    mViewModel.currentStep.value = mViewModel.currentStep.value?.plus(1)
                }
            }
        })

        // Submits the whole wizard: editing saves, creating publishes.
        binding.setNextClickListener(View.OnClickListener { v: View? ->
            publishOrSave()
        })
    }

    private fun publishOrSave() {
        val productSelectCategoryList = mViewModel.productSelectCategoryList.value
        // The last selected category is the deepest level and supplies multiCategoryId. When the
        // list LiveData is null, the view model's multiCategoryId is used instead.
        val multiCategoryItemBean: CategoryListItem? = productSelectCategoryList?.last()
        val list = mViewModel.productSelectCategoryList.value
        val groupAttributeList = mViewModel.groupAttributeList.value
        val categoryAttrParams: ArrayList<CategoryAttrParam> = arrayListOf()
        // Only attributes with non-blank text are sent, each as a one-value list keyed by its id
        // as a string. For example, id 7 with text "cotton" becomes CategoryAttrParam("7",
        // ["cotton"]).
        if (!groupAttributeList.isNullOrEmpty()) {
            for (bean in groupAttributeList) {
                val text = bean.value.get()
                if (!text.isNullOrEmpty()) {
                    val valueList = arrayListOf(text)
                    val param = CategoryAttrParam(bean.id.toString(), valueList)
                    categoryAttrParams.add(param)
                }
            }
        }

        //产品标题
        val productName = mViewModel.productName.value
        //产品简介
        val productIntroduction = mViewModel.productIntroduction.value
        //产品单位
        val unitDataString = mViewModel.unitDataString.value
        //产地
        val originDataString = mViewModel.originDataString.value
        // Index 2 of the selected category list is the third category level. It falls back to
        // categoryIdThird when the list is null.
        val productBasicParam = ProductBasicParam(
            list?.get(2)?.id ?: mViewModel.categoryIdThird.value,
            multiCategoryItemBean?.id ?: mViewModel.multiCategoryId.value,
            originDataString,
            productName,
            productIntroduction,
            unitDataString,
            categoryAttrParams,
            null,
            if (productId == -1L) null else productId
        )

        val skuParams: ArrayList<ProductSkuParam> = arrayListOf()
        // With sale attributes set, one SKU is sent per row whose status is true. Otherwise a
        // single SKU is built from the product-level price, quantity, stock and weight fields.
        if (mViewModel.setSaleAttribute.value == true) {
            //设置了销售属性，获取skuList
            for (bean in mViewModel.productSkuList.value ?: arrayListOf()) {
                if (bean.status) {
                    val saleAttrList: ArrayList<ProductSaleAttrSkuParam> = arrayListOf()
                    //sku的名称，取主销售属性的Id
                    var skuName: String? = null

                    // A row id joins sale attribute value ids with commas. For example, "11,25"
                    // yields two ProductSaleAttrSkuParam entries, each mapped back to its owning
                    // attribute. skuName becomes the value id whose attribute sort equals
                    // mainSaleAttrSort.
                    for (skuItemId in bean.id.split(",")) {
                        val attributeBean: AttributeBean? = getAttributeBeanByItemId(skuItemId)
                        if (attributeBean?.sort == mViewModel.mainSaleAttrSort) {
                            skuName = skuItemId
                        }
                        saleAttrList.add(
                            ProductSaleAttrSkuParam(
                                attributeBean?.id,
                                arrayListOf(skuItemId),
                                attributeBean?.sort
                            )
                        )
                    }

                    // Falls back to defaultKey when no value belongs to the main sale attribute. A
                    // null price becomes 0. An empty original stock is sent as null rather than
                    // being passed to toLong.
                    skuParams.add(
                        ProductSkuParam(
                            null,
                            if (skuName.isNullOrEmpty()) mViewModel.defaultKey else skuName,
                            BigDecimal(bean.price.get() ?: "0"),
                            bean.minQuantity.get()?.toLong(),
                            bean.stock.get()?.toLong(),
                            null,
                            null,
                            bean.weight.get()?.toDouble(),
                            if (bean.originalStockNum.get()
                                    .isNullOrEmpty()
                            ) null else bean.originalStockNum.get()?.toLong(),
                            if (productId == -1L) null else productId,
                            saleAttrList
                        )
                    )
                }
            }
        } else {
            //没有设置销售属性
            skuParams.add(
                ProductSkuParam(
                    null,
                    mViewModel.defaultKey,
                    BigDecimal(mViewModel.productPrice.value ?: ""),
                    mViewModel.productMinQuantity.value?.toLong(),
                    mViewModel.productStock.value?.toLong(),
                    null,
                    null,
                    mViewModel.productWeight.value?.toDouble(),
                    mViewModel.productOriginalStockNum.value?.toLong(),
                    if (productId == -1L) null else productId,
                    null
                )
            )
        }


        // Images are sorted from 1 by their position in each card, and empty slots are skipped
        // without renumbering. Images [a, "", c] are therefore sent with indexes 1 and 3.
        val imageParams: ArrayList<ProductImageParam> = arrayListOf()
        for (uploadImageCardBean in mViewModel.uploadImageList.value ?: arrayListOf()) {
            for ((index, uploadImageBean) in uploadImageCardBean.images.withIndex()) {
                //排序从1开始
                val sort = index + 1
                if (uploadImageBean.url.isNullOrEmpty()) {
                    continue
                }
                imageParams.add(
                    ProductImageParam(
                        colorId = uploadImageCardBean.id,
                        imgUrl = uploadImageBean.url!!,
                        index = sort,
                        productId = if (productId == -1L) null else productId
                    )
                )
            }
        }

        // Built only in edit mode, from the backup image list taken before editing.
        val deleteImageParams: ArrayList<ProductImageParam> = arrayListOf()
        if (mViewModel.editProduct.value == true) {
            for (uploadImageCardBean in mViewModel.uploadImageListBackup.value ?: arrayListOf()) {
                for ((index, uploadImageBean) in uploadImageCardBean.images.withIndex()) {
                    val sort = index + 1
                    // Only backup images whose type is not 0 are listed for deletion.
                    if (uploadImageBean.type != 0) {
                        if (uploadImageBean.url.isNullOrEmpty()) {
                            continue
                        }
                        deleteImageParams.add(
                            ProductImageParam(
                                colorId = uploadImageCardBean.id,
                                imgUrl = uploadImageBean.url!!,
                                index = sort,
                                productId = if (productId == -1L) null else productId

                            )
                        )
                    }
                }
            }
        }
        // The delete list is sent only when editing. A new product gets null there.
        val param = AddProductParam(
            imageParams,
            if (mViewModel.editProduct.value == true) deleteImageParams else null,
            productBasicParam, skuParams
        )
        if (mViewModel.editProduct.value == true) {
            //编辑就保存
            mViewModel.saveProduct(param)
        } else {
            //新增就发布
            mViewModel.addProduct(param)
        }
    }

    /**
     * Searches every sale attribute's items for the given value id and returns the first attribute
     * that contains it, or null if none does.
     */
    private fun getAttributeBeanByItemId(saleAttValId: String): AttributeBean? {
        for (attributeBean in mViewModel.productSaleAttributes.value ?: arrayListOf()) {
            for (item in attributeBean.items ?: arrayListOf()) {
                if (item.id == saleAttValId) {
                    return attributeBean
                }
            }
        }
        return null
    }

    /**
     * List order sets the step index: step 0 is tag "1" (basic info) and step 3 is tag "4"
     * (preview). initData derives totalStep from this list's size, and showFragment and
     * getFragmentByStep index into it.
     */
    private fun setTopProgressData() {
        val progressList: ArrayList<TopProgressBean> = arrayListOf()
        progressList.add(
            TopProgressBean(
                "1", getString(R.string.create_product_basic_info), BasicInfoFragmentTag,
                ContextCompat
                    .getColor(this, R.color.common_cFF222222)
            )
        )
        progressList.add(
            TopProgressBean(
                "2", getString(R.string.create_product_price), PriceFragmentTag,
                ContextCompat.getColor(this, R.color.common_cFF222222)
            )
        )
        progressList.add(
            TopProgressBean(
                "3", getString(R.string.create_product_upload_image), UploadImageFragmentTag,
                ContextCompat.getColor(this, R.color.common_cFF222222)
            )
        )
        progressList.add(
            TopProgressBean(
                "4", getString(R.string.create_product_pre_show), PreShowFragmentTag,
                ContextCompat.getColor(this, R.color.common_cFF222222)
            )
        )
        val topProgressView = findViewById<TopProgressView>(R.id.topProgress)
        topProgressView.setTopProgressBeanList(progressList)
    }

    override fun subscribeUi() {
        // Fires when initData sets step 0 and on every later step change. It keeps the shown
        // fragment and the progress indicator in step.
        mViewModel.currentStep.observe(this, Observer { currentStep: Int ->
            showFragment()
            val topProgressView = findViewById<TopProgressView>(R.id.topProgress)
            topProgressView.setCurrentPosition(currentStep)
        })

        mViewModel.errorMsg.observe(this, Observer { msg ->
            ToastUtils.showToast(this, msg)
        })

        // The same success event shows a "saved" message in edit mode and a "published" message
        // otherwise.
        mViewModel.publishProductSuccess.observe(this, Observer { success: Boolean? ->
            if (success == true) {
                val msgResId = if (mViewModel.editProduct.value == true) {
                    R.string.create_product_save_success
                } else {
                    R.string.create_product_publish_success
                }
                val fragment = PublishSuccessDialogFragment(getString(msgResId))
                fragment.show(supportFragmentManager, "PublishSuccessDialog")

            }
        })

        // A null message shows no dialog.
        mViewModel.publishProductErrorMsg.observe(this, Observer { msg: String? ->
            msg?.let {
                val fragment = PublishErrorDialogFragment(it)
                fragment.show(supportFragmentManager, "PublishErrorDialog")
            }
        })

        // Only true shows the loading view; false or null dismisses it.
        mViewModel.showLoadingEvent.observe(this, Observer {
            if (true == it) {
                LoadingUtil.show(this@CreateProductActivity)
            } else {
                LoadingUtil.dismiss()
            }
        })

        mViewModel.errorMsg.observe(this, Observer {
            if (null != it) {
                ToastUtils.showToast(this,it)
            }
        })
    }

    override fun initData() {
        // productId was set by getCusTitle. A value other than -1 switches to edit mode and
        // requests the product details with the stored status.
        if (productId != -1L) {
            mViewModel.editProduct.value = true
            mViewModel.getProductDetail(productId, productStatus)
        }

        mViewModel.currentStep.setValue(0)
        // totalStep equals the number of progress entries, which is 4 here.
        mViewModel.totalStep.setValue(findViewById<TopProgressView>(R.id.topProgress).getTopProgressBeanList().size)

        mViewModel.getListVenderAddress()

        // Back navigation asks for confirmation before it leaves the editor.
        setOnBackClickListener(ExitEditingClickListener(this))
    }

    /**
     * Also stores the intent extras as a side effect, because initData reads productId and
     * productStatus. A missing productId defaults to -1 and gives the create title.
     */
    override fun getCusTitle(): String {
        //在这里读取Intent参数，initData中会用到
        this.productId = intent.getLongExtra("productId", -1)
        this.productStatus = intent.getIntExtra("productStatus", 0)

        return if (productId == -1L) {
            getString(R.string.create_product_title)
        } else {
            getString(R.string.create_product_edit_title)
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.create_product_activity
    }

    /**
     * Hides every fragment the manager holds, adds the current step's fragment under its tag only
     * if it is not yet added, and then shows it. commitAllowingStateLoss allows the commit even
     * after the state has been saved.
     */
    private fun showFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)

        val fragmentId =
            findViewById<TopProgressView>(R.id.topProgress).getTopProgressBeanList()[mViewModel.currentStep.value!!].tag
        val fragment = getFragmentByStep()
        if (!fragment.isAdded) {
            transaction.add(R.id.containerLayout, fragment, fragmentId)
        }
        transaction.show(fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Looks the fragment up by the current step's tag so that an added instance, with its entered
     * data, is reused. A new one of the matching class is created only when none exists.
     */
    private fun getFragmentByStep(): StepBaseFragment<CreateProductViewModel> {
        val fragmentId =
            findViewById<TopProgressView>(R.id.topProgress).getTopProgressBeanList()[mViewModel.currentStep.value!!].tag
        var fragment: StepBaseFragment<CreateProductViewModel>? =
            supportFragmentManager.findFragmentByTag(fragmentId) as StepBaseFragment<CreateProductViewModel>?
        if (fragment == null) {
            if (fragmentId == BasicInfoFragmentTag) {
                fragment = BasicInfoFragment()
            } else if (fragmentId == PriceFragmentTag) {
                fragment = PriceFragment()
            } else if (fragmentId == UploadImageFragmentTag) {
                fragment = UploadImageFragment()
            } else if (fragmentId == PreShowFragmentTag) {
                fragment = PreShowFragment()
            }
        }

        return fragment as StepBaseFragment<CreateProductViewModel>
    }

    private fun hideFragments(transaction: FragmentTransaction) {
        val currentFragments = supportFragmentManager.fragments
        // With no fragments there is nothing to hide.
        if (currentFragments.isEmpty()) return
        for (fragment in currentFragments) {
            transaction.hide(fragment)
        }
    }


}
