/*
 * Holds the state of a step-by-step product create and edit flow as MutableLiveData fields, and
 * starts each step's remote work inside BaseViewModel's launch. When editing, detailConvertToStep
 * spreads a loaded AddProductParam across the step fields: category and basic info, then either
 * the sale attributes plus one SkuBean per loaded SKU or the single-spec fields, and finally image
 * cards grouped by colorId; it then asks for available stock. createSkuList builds every
 * combination of the chosen attribute values and, in edit mode, reuses the loaded values of
 * combinations whose id matches a loaded SKU. setAvailableStock and obtainSkuIdList read
 * setSaleAttribute, skuId and productDetailSkuList, so those must be filled first, as
 * detailConvertToStep does.
 */
package com.ralrarix.smart.create_product.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.create_product.repository.CreateProductRepository
import com.ralrarix.smart.create_product.data.AddProductParam
import com.ralrarix.smart.create_product.data.AddressBean
import com.ralrarix.smart.create_product.data.AttributeBean
import com.ralrarix.smart.create_product.data.AttributeItemBean
import com.ralrarix.smart.create_product.data.AvailableStockBean
import com.ralrarix.smart.create_product.data.AvailableStockParam
import com.ralrarix.smart.create_product.data.CategoryAttrParam
import com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem
import com.ralrarix.smart.create_product.data.CategoryListItem
import com.ralrarix.smart.create_product.data.ListSelectBean
import com.ralrarix.smart.create_product.data.ProductImageRedLineDetectParam
import com.ralrarix.smart.create_product.data.ProductSkuParam
import com.ralrarix.smart.create_product.data.SkuBean
import com.ralrarix.smart.create_product.data.UploadImageBean
import com.ralrarix.smart.create_product.data.UploadImageCardBean
import com.ralrarix.smart.create_product.ui.ImageRedLineDetectCallback

/**
 * Every loader method wraps its call in launch from BaseViewModel and uses CreateProductRepository
 * through baseRepository; results and screen state are kept in the fields below.
 */
class CreateProductViewModel(repository: CreateProductRepository) : BaseViewModel<CreateProductRepository>(repository) {

    /**
     * Used as the id of the single SkuBean built by createSingleSku, where multi-spec SKUs get the
     * comma-joined attribute value ids from createSkuList instead.
     */
    val defaultKey = "0000000000"
    val mainSaleAttrSort = 1
    /**
     * detailConvertToStep compares each image card's image count against this value, so with 1
     * only the first image of a card gets type 0 and the rest get 1.
     */
    val main_max_count = 1
    val assist_max_count = 8
    val productIdDefault:Long = -1L

    val PRODUCT_MIX_VALUE: Long = 0

    /*自营商品价格最大值*/
    val PRODUCT_PRICE = 100000
    /*自营商品库存最大值*/
    val PRODUCT_STOCK = 99999
    /*自营商品起购数量最大值*/
    val PRODUCT_MAX_QUANTITY = 99
    /*自营商品最大重量*/
    val PRODUCT_MAX_WEIGHT = 9999.99

    /*当前进度*/
    val currentStep = MutableLiveData<Int>()
    /*总进度*/
    val totalStep = MutableLiveData<Int>()
    /*编辑商品*/
    val editProduct = MutableLiveData<Boolean>()
    /*详情页sku列表*/
    val productDetailSkuList = MutableLiveData<ArrayList<SkuBean>>()
    /*详情页图片列表*/
    val productDetailImageList = MutableLiveData<ArrayList<UploadImageCardBean>>()

    /**Step1：选择商品类目*/
    /*所选择类目字符串*/
    val productSelectString = MutableLiveData<String>()
    /*所选择类目数据*/
    val productSelectCategoryList = MutableLiveData<ArrayList<CategoryListItem>>()
    /*所有类目数据*/
    val productAllCategoryList = MutableLiveData<ArrayList<CategoryListItem>>()

    /**Step2：填写基本信息*/
    /*商品标题*/
    val productName = MutableLiveData<String>()
    /*商品介绍*/
    val productIntroduction = MutableLiveData<String>()
    /*原产地选中position*/
    val scopeSelectPosition = MutableLiveData<Int>()
    /*所有的原产地数据*/
    val originAllData = MutableLiveData<ArrayList<AddressBean>>()
    /*所选原产地*/
    val originSelectData = MutableLiveData<ArrayList<AddressBean>>()
    /*所选原产地字符串*/
    val originDataString = MutableLiveData<String>()
    /*单位dialog*/
    val unitDataList = MutableLiveData<ArrayList<ListSelectBean>>()
    /*单位选中position*/
    val unitSelectPosition = MutableLiveData<Int>()
    /*所选单位字符串*/
    val unitDataString = MutableLiveData<String>()
    /*所选分类下的第三级categoryId*/
    val categoryIdThird = MutableLiveData<Long>()
    /*一次性请求需要*/
    /*categoryId*/
    val multiCategoryId = MutableLiveData<Long>()
    /*分组属性list*/
    val groupAttributeList = MutableLiveData<ArrayList<CategoryGroupAttributeItem>>()
    /*不规格化*/
    /*skuId*/
    val skuId = MutableLiveData<Long>()
    /*单规格价格*/
    val productPrice = MutableLiveData<String>()
    /*单规格库存*/
    val productStock = MutableLiveData<String>()
    /*单规格初始库存*/
    val productOriginalStockNum = MutableLiveData<String>()
    /*单规格可用库存*/
    val availableStockNum = MutableLiveData<String>()
    /*单规格订购库存*/
    val orderBookingNum = MutableLiveData<String>()
    /*单规格最小起购数量库存*/
    val productMinQuantity = MutableLiveData<String>()
    /*单规格商品重量*/
    val productWeight = MutableLiveData<String>()
    /*是否规格化*/
    val setSaleAttribute = MutableLiveData<Boolean>()
    /*自营规格属性*/
    val productSaleAttributes = MutableLiveData<ArrayList<AttributeBean>>()
    /*规格化对应的sku数据*/
    val productSkuList = MutableLiveData<ArrayList<SkuBean>>()
    /*单规格商品的sku*/
    val productSku = MutableLiveData<SkuBean>()
    /*可用库存*/
    val availableStockList = MutableLiveData<ArrayList<AvailableStockBean>>()

    /**Step3：商品图片*/
    val uploadImageList = MutableLiveData<ArrayList<UploadImageCardBean>>()
    val uploadImageListBackup = MutableLiveData<ArrayList<UploadImageCardBean>>()
    /*上传后返回的url*/
    val urlMap = MutableLiveData<HashMap<String,String>>()
    /*非法商品图*/
    val illegalPictureList = MutableLiveData<ArrayList<UploadImageBean>>()

    /*是否发布成功*/
    val publishProductSuccess = MutableLiveData<Boolean>()
    /*发布商品失败信息*/
    val publishProductErrorMsg = MutableLiveData<String>()

    val selfAddress = MutableLiveData<String>()

    /**
     * 获取可用库存
     */
    fun getAvailableStock(param: AvailableStockParam) {
        // The stock request runs inside launch, so obtainAvailableStock, which calls this, gets no
        // result back directly.
        launch {
            AvailableStockCoroutine(this@CreateProductViewModel, param).run()
        }
    }

    /**
     * 图片红线检测
     */
    fun imageRedLineDetect(param: ProductImageRedLineDetectParam, callBack: ImageRedLineDetectCallback) {
        launch {
            // callBack is passed on together with the repository and the param; this method itself
            // only starts the work.
            RedLineDetector(this@CreateProductViewModel, baseRepository, param, callBack).detect()
        }
    }

    fun getListVenderAddress() {
        launch {
            loadVenderAddress()
        }
    }

    /**
     * 获取子类目列表
     */
    fun getCategoryListByParentId(item: CategoryListItem) {
        launch {
            loadCategoryChildren(item)
        }
    }

    /**
     * 获取当前第三级目录下的分组属性
     */
    fun getCategoryGroupAttByCatId() {
        // Uses the last entry of productSelectCategoryList, the deepest category chosen; for
        // example, a selection of [A, B, C] requests C's id.
        val categoryId: Long?
        val categoryList = productSelectCategoryList.value
        // With no list or an empty list nothing is requested and no field changes.
        if (categoryList == null || categoryList.size <= 0) {
            return
        } else {
            categoryId = categoryList.toList()[productSelectCategoryList.value!!.toMutableList().size - 1].id
            // A last category without an id also ends the call silently.
            if (categoryId == null) {
                return
            }
        }
        launch {
            CategoryGroupAttributeCoroutine(this@CreateProductViewModel, categoryId).run()
        }
    }

    /**
     * 获取原产地列表
     */
    fun getAllCountryDistrict() {
        launch {
            AddressListCoroutine(this@CreateProductViewModel).run()
        }
    }

    /**
     * 根据父id获取国家列表
     */
    fun getNationByParentCode(code: String) {
        launch {
            loadAddress(code)
        }
    }

    /**
     * 新建商品
     */
    fun addProduct(paramAdd: AddProductParam) {
        launch {
            AddProductLoader(this@CreateProductViewModel, baseRepository, paramAdd).add()
        }
    }

    /**
     * 保存草稿
     */
    fun saveProduct(paramAdd: AddProductParam) {
        launch {
            // The value passed to onSuccess goes to publishProductSuccess and the error to
            // publishProductErrorMsg.
            baseRepository.saveProduct(paramAdd).onSuccess { publishProductSuccess.value = it }.onError { publishProductErrorMsg.value = it }
        }
    }

    /**
     * 获取单位列表数据
     */
    fun getUnitList() {
        launch {
            InitDataLoader(this@CreateProductViewModel, baseRepository).load()
        }
    }

    /**
     * 编辑商品前获取商品信息
     */
    fun getProductDetail(productId: Long, productStatus: Int) {
        launch {
            loadProductDetail(productId, productStatus)
        }
    }

    /**
     * 根据ID获取分组属性
     */
    private fun getCategoryGroupAttDetail(categoryId: Long, props: ArrayList<CategoryAttrParam>?) {
        // Called only from detailConvertToStep, which passes the loaded product's multiCategoryId
        // together with its props.
        launch(false) {
            loadCategoryProps(categoryId, props)
        }
    }

    /**
     * 商品详情转为步骤数据
     */
    internal fun detailConvertToStep(it: AddProductParam?) {
        // A null param leaves every field untouched.
        if (it != null) {
            // A missing full category name is shown as "--", and a missing third-level id below
            // becomes 0.
            productSelectString.value = it.product.allCategoryName ?: "--"
            productName.value = it.product.productName
            productIntroduction.value = it.product.sellPoint
            originDataString.value = it.product.placeOfProduction
            unitDataString.value = it.product.unit
            categoryIdThird.value = it.product.categoryIdThird ?: 0L

            //分组属性
            val categoryId = it.product.multiCategoryId
            // The group attributes are only loaded when multiCategoryId is present; that load is
            // launched and finishes after this method has returned.
            if (categoryId != null) {
                multiCategoryId.value = categoryId
                getCategoryGroupAttDetail(categoryId, it.product.props)
            }

            //sku
            if (it.skus.find { skuParam -> !skuParam.saleAttrs.isNullOrEmpty() } != null) {
                setSaleAttribute.value = true
                val attributeMap = ArrayList<AttributeBean>()
                val skuArrayList = ArrayList<SkuBean>()
                for (sku in it.skus) {
                    val sellAttrAlias = StringBuilder()
                    sku.saleAttrs?.apply {
                        if (this.size > 1) {
                            // Sorting by index, in place on the loaded param's own list, fixes the
                            // order of values in the alias, so a combination gets the same
                            // comma-joined id here as in createSkuList when the attributes come in
                            // the same order.
                            this.sortWith(compareBy { saleAttr -> saleAttr.index })
                        }
                        for (saleAttr in this) {
                            // Only the first entry of attrValues and of attrValueAlias is used; a
                            // missing list gives "".
                            val attrValue = saleAttr.attrValues?.get(0) ?: ""
                            val attrValueAlias = saleAttr.attrValueAlias?.get(0) ?: ""
                            sellAttrAlias.append("$attrValue,")
                            // attributeMap gathers one AttributeBean per attrId across all SKUs,
                            // with values deduplicated by id; for example, SKUs (red, S) and (red,
                            // M) give one attribute holding [red] and another holding [S, M].
                            var attributeMapBean =
                                attributeMap.firstOrNull { attributeBean -> attributeBean.id == saleAttr.attrId }
                            if (attributeMapBean == null) {
                                attributeMapBean = AttributeBean(
                                    saleAttr.attrId ?: "",
                                    saleAttr.attrName ?: "",
                                    saleAttr.index ?: 0,
                                    ArrayList()
                                )
                                attributeMap.add(attributeMapBean)
                            }
                            attributeMapBean.items?.apply {
                                if (this.none { item -> item.id == attrValue }) {
                                    this.add(
                                        AttributeItemBean(
                                            attrValue,
                                            attrValueAlias,
                                            0
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Removes the trailing comma, so "red,S," becomes "red,S", the id that
                    // createSkuList later looks up.
                    val skuAlias = sellAttrAlias.deleteCharAt(sellAttrAlias.lastIndexOf(",")).toString()
                    // Loaded SKUs are marked with editProduct true and an empty name, and each
                    // nullable number becomes its string or "".
                    skuArrayList.add(
                        SkuBean(
                            skuAlias,
                            "",
                            true,
                            true,
                            ObservableField(sku.skuId?.toString() ?: ""),
                            ObservableField(sku.jdPrice?.toPlainString() ?: ""),
                            ObservableField(sku.stockNum?.toString() ?: ""),
                            ObservableField(sku.availableStockNum?.toString() ?: ""),
                            ObservableField(sku.orderBookingNum?.toString() ?: ""),
                            ObservableField(sku.weight?.toString() ?: ""),
                            ObservableField(sku.originalStockNum?.toString() ?: ""),
                            ObservableField(sku.startBuyNum?.toString() ?: ""),
                            ObservableField(unitDataString.value ?: "")
                        )
                    )
                }
                // Attributes are ordered by their sort value, which is filled from saleAttr.index
                // above.
                if (attributeMap.size > 1) {
                    attributeMap.sortWith(compareBy { attributeBean -> attributeBean.sort })
                }
                productSaleAttributes.value = attributeMap
                // The loaded SKUs go to productDetailSkuList, not productSkuList; createSkuList
                // reads this list to carry loaded values over into regenerated combinations.
                productDetailSkuList.value = skuArrayList
            } else {
                setSaleAttribute.value = false
                // Single-spec: the flat step fields and productSku are filled from the first SKU
                // only.
                val sku = it.skus[0]
                skuId.value = sku.skuId
                productPrice.value = sku.jdPrice?.toPlainString() ?: ""
                productStock.value = sku.stockNum?.toString()
                productWeight.value = sku.weight?.toString()
                productMinQuantity.value = sku.startBuyNum?.toString()
                // Also publishes productSku with the product's unit.
                createSingleSku(sku, it.product.unit)
            }
            //获取可用库存
            obtainAvailableStock()
            //merchant图片处理
            val uploadImageList = ArrayList<UploadImageCardBean>()
            // Images are grouped into cards by colorId in first-seen order, and a missing colorId
            // groups under "". For colorIds x, x, y this gives card x with types [0, 1] and card y
            // with [0].
            for (imageDetail in it.images) {
                var uploadImageCardBean: UploadImageCardBean? = null
                for (uploadImageBean in uploadImageList) {
                    if (uploadImageBean.id == imageDetail.colorId) {
                        uploadImageCardBean = uploadImageBean
                        break
                    }
                }
                if (uploadImageCardBean == null) {
                    uploadImageCardBean = UploadImageCardBean(imageDetail.colorId ?: "", "", ArrayList())
                    uploadImageList.add(uploadImageCardBean)
                }
                uploadImageCardBean.images.add(
                    UploadImageBean(
                        if (uploadImageCardBean.images.size < main_max_count) 0 else 1,
                        "",
                        "",
                        imageDetail.imgUrl
                    )
                )
            }
            // The cards go to productDetailImageList; uploadImageList is left as it was.
            productDetailImageList.value = uploadImageList
        }
    }

    /**
     * Does nothing unless editProduct is true. It reads setSaleAttribute, productDetailSkuList and
     * skuId, so it is called at the end of the SKU step in detailConvertToStep, after those are
     * set.
     */
    private fun obtainAvailableStock() {
        if (editProduct.value == true) {
            val skuIdList = if (setSaleAttribute.value == true) {
                obtainSkuIdList()
            } else {
                // A single-spec product sends only its one skuId.
                arrayListOf(skuId.value!!)
            }
            getAvailableStock(AvailableStockParam(skuIdList))
        }
    }

    /**
     * Builds the single-spec SkuBean with defaultKey as id and status and editProduct set to true;
     * each nullable number becomes its string or "", and a null unit becomes "".
     */
    fun createSingleSku(sku: ProductSkuParam, unit: String?) {
        val skuBean = SkuBean(
            defaultKey,
            "",
            true,
            true,
            ObservableField(sku.skuId?.toString() ?: ""),
            ObservableField(sku.jdPrice?.toPlainString() ?: ""),
            ObservableField(sku.stockNum?.toString() ?: ""),
            ObservableField(sku.availableStockNum?.toString() ?: ""),
            ObservableField(sku.orderBookingNum?.toString() ?: ""),
            ObservableField(sku.weight?.toString() ?: ""),
            ObservableField(sku.originalStockNum?.toString() ?: ""),
            ObservableField(sku.startBuyNum?.toString() ?: ""),
            ObservableField(unit ?: "")
        )
        productSku.value = skuBean
    }

    /**
     * 生成商品sku
     */
    fun createSkuList(list: ArrayList<AttributeBean>) {
        // An empty list returns at once and leaves productSkuList unchanged.
        if (list.size == 0) {
            return
        }
        // The combinations are only published to productSkuList at the end, in one assignment.
        launch {
            //把数组中所有属性的item传入
            val attributeList: ArrayList<ArrayList<AttributeItemBean>> = ArrayList()
            list.forEach {
                // An attribute whose items is null is skipped, so it contributes no position to
                // the combinations.
                it.items?.apply { attributeList.add(this) }
            }
            //生成的sku存到数组中
            val sList = ArrayList<SkuBean>()
            //创建存放计数的数组(初始值设为0)
            val countList = ArrayList<Int>()//规则： 按命名规则[a b，c d]
            //有两个数组{a,b} {c,d},其中[0，0]代表了 a,c ；[1，0]代表b,c;[1,1]代表b,d
            for (i in 0 until attributeList.size) {
                // countList holds one index per attribute and works like an odometer whose last
                // position turns fastest.
                countList.add(0)
            }
            //ID拼接
            val idStringBuilder = StringBuilder()
            //名称拼接
            val nameStringBuilder = StringBuffer()
            //逐个生成属性组合
            var key = 0
            var flag: Boolean
            // For attributes {a, b} and {c, d, e} the loop visits [0,0] [0,1] [0,2] [1,0] [1,1]
            // [1,2], giving ac, ad, ae, bc, bd, be; after [1,2] the carry turns the counter back
            // to [0,0] and the loop ends with 6 SKUs.
            do {
                idStringBuilder.delete(0, idStringBuilder.length)
                nameStringBuilder.delete(0, nameStringBuilder.length)
                for (i in 0 until attributeList.size) {
                    // Picks the current value of attribute i.
                    val item = attributeList[i][countList[i]]
                    idStringBuilder.append("${item.id},")
                    nameStringBuilder.append(item.name)
                }
                //按单位给出默认重量
                val weight = when (unitDataString.value) {
                    "两" -> "0.05"
                    "斤" -> "0.5"
                    else -> ""
                }
                // The id joins the value ids with commas, dropping the last one, while the name
                // concatenates value names with no separator; for values (1, "Red") and (5, "S")
                // this gives id "1,5" and name "RedS".
                val skuBean = SkuBean(
                    idStringBuilder.deleteCharAt(idStringBuilder.lastIndexOf(",")).toString(),
                    nameStringBuilder.toString(),
                    status = true,
                    editProduct = false,
                    skuId = ObservableField(""),
                    price = ObservableField(""),
                    stock = ObservableField(""),
                    availableStock = ObservableField(""),
                    orderBookingNum = ObservableField(""),
                    weight = ObservableField(weight),
                    originalStockNum = ObservableField(""),
                    minQuantity = ObservableField(""),
                    saleUnit = ObservableField(unitDataString.value ?: "")
                )
                // In edit mode a combination whose id equals a loaded SKU's id keeps that SKU's
                // values; any other combination stays new with empty fields.
                if (editProduct.value == true) {
                    val existSkuBean = productDetailSkuList.value?.find { x -> x.id == skuBean.id }
                    if (existSkuBean == null) {
                        //新增的sku
                        skuBean.status = true
                        skuBean.editProduct = false
                    } else {
                        //回显的数据
                        skuBean.editProduct = true
                        // The loaded ObservableField objects themselves are assigned, so the new
                        // SkuBean and the loaded one share the same fields from here on.
                        skuBean.price = existSkuBean.price
                        skuBean.stock = existSkuBean.stock
                        skuBean.availableStock = existSkuBean.availableStock
                        skuBean.orderBookingNum = existSkuBean.orderBookingNum
                        skuBean.weight = existSkuBean.weight
                        skuBean.originalStockNum = existSkuBean.originalStockNum
                        skuBean.minQuantity = existSkuBean.minQuantity
                    }
                }
                sList.add(skuBean)
                //递增末位数循环属性数组
                key++
                countList[countList.size - 1] = key
                // Carry step: any position that reaches its attribute's size goes back to 0 and
                // adds one to the position before it; key restarts at 0 so the last position
                // starts over.
                for (i in countList.size - 1 downTo 0) {
                    if (countList[i] >= attributeList[i].size) {
                        //该位超出属性长度归零
                        countList[i] = 0
                        //该位前一位自增1
                        if (i - 1 >= 0) {
                            countList[i - 1] = countList[i - 1] + 1
                        }
                        key = 0
                    }
                }
                //判断是否有位置为0以外的数字
                flag = false
                // The loop goes on while any position is non-zero; all zeros mean every
                // combination has been produced once.
                for (subCount in countList) {
                    if (subCount != 0) {
                        flag = true
                    }
                }
            } while (flag)
            //跑完刷新productSkuList
            productSkuList.value = sList
        }
    }

    fun setAvailableStock() {
        availableStockList.value?.apply {
            if (this.isEmpty()) {
                return@apply
            }
            // A one-element result for a single-spec product is written to the
            // single-spec fields, and only if its skuId matches. Other results are matched by
            // skuId against the detail list and written into those shared fields.
            if (this.size == 1 && setSaleAttribute.value != true) {
                val skUId = skuId.value
                if (this[0].skuId == skUId) {
                    availableStockNum.value = this[0].availableStockNum.get().toString()
                    orderBookingNum.value = this[0].orderBookingNum.toString()
                }
            } else {
                for (availableBean in this) {
                    productDetailSkuList.value?.apply {
                        for (skuBean in this) {
                            // The SkuBean's skuId text is parsed as a Long to compare it with the
                            // returned id.
                            if (availableBean.skuId == skuBean.skuId.get().toString().toLong()) {
                                // Values are set on the existing ObservableFields, so every
                                // SkuBean sharing them through createSkuList sees the new stock.
                                skuBean.availableStock.set(availableBean.availableStockNum.get().toString())
                                skuBean.orderBookingNum.set(availableBean.orderBookingNum.toString())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty list unless setSaleAttribute is true; the ids come from
     * productDetailSkuList, the loaded SKUs, not from productSkuList.
     */
    fun obtainSkuIdList() = ArrayList<Long>().apply {
        if (setSaleAttribute.value == true) {
            productDetailSkuList.value?.apply {
                for (skuBean in this) {
                    add(skuBean.skuId.get()!!.toLong())
                }
            }
        }
    }

    /**
     * 所选择类目字符串转为、展示
     */
    fun formatString(list: ArrayList<CategoryListItem>): String {
        // Joins names with "、" and no trailing separator: [A, B, C] gives "A、B、C", and an empty
        // list gives "".
        val stringBuilder = StringBuilder()
        var index = 0
        list.forEach {
            stringBuilder.append(it.name)
            if (list.size - 1 != index) {
                stringBuilder.append("、")
            }
            index++
        }
        return stringBuilder.toString()
    }
}
