/*
 * Holds the form state for creating or editing a product and turns a loaded product detail into
 * that state. getProductDetail passes the repository result to detailConvertToStep, which fills
 * the text fields and splits the skus into sale attributes plus a per-combination list, or a
 * single sku. It also groups the detail images into cards and starts a category attribute fetch.
 * createSkuList builds every attribute combination, reusing values from the loaded skus.
 * createUploadCardList builds the image cards, adding the images loaded earlier.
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
import com.ralrarix.smart.create_product.data.CategoryAttrParam
import com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem
import com.ralrarix.smart.create_product.data.CategoryIdParam
import com.ralrarix.smart.create_product.data.CategoryListItem
import com.ralrarix.smart.create_product.data.DataConvert
import com.ralrarix.smart.create_product.data.ListSelectBean
import com.ralrarix.smart.create_product.data.ProductDetailParam
import com.ralrarix.smart.create_product.data.ProductSaleAttrSkuParam
import com.ralrarix.smart.create_product.data.ProductSkuParam
import com.ralrarix.smart.create_product.data.SkuBean
import com.ralrarix.smart.create_product.data.UploadImageBean
import com.ralrarix.smart.create_product.data.UploadImageCardBean

class ProductDetailViewModel(repository: CreateProductRepository) :
    BaseViewModel<CreateProductRepository>(repository) {

    /**
     * Used as the sku id and the image card id when the product has no sale attributes, so both
     * sides look each other up by this key.
     */
    val defaultKey = "0000000000"
    /**
     * The attribute whose sort equals this value gets one image card per item in
     * createUploadCardList.
     */
    val mainSaleAttrSort = 1
    /**
     * Limit of type 0 images per card; detail images beyond the first of a card become type 1.
     */
    val main_max_count = 1
    val assist_max_count = 8

    val productIdDefault = -1L

    /**
     * Skus rebuilt from the loaded detail, keyed by comma-joined attribute value ids;
     * createSkuList copies their values into matching new combinations.
     */
    private val productDetailSkuList = MutableLiveData<ArrayList<SkuBean>>()

    /**
     * Images from the loaded detail, one card per colorId; fillCardBean copies them into the cards
     * built later.
     */
    val productDetailImageList = MutableLiveData<ArrayList<UploadImageCardBean>>()

    val productSelectString = MutableLiveData<String>()
    val productSelectCategoryList = MutableLiveData<ArrayList<CategoryListItem>>()
    val productAllCategoryList = MutableLiveData<ArrayList<CategoryListItem>>()
    val productName = MutableLiveData<String>()
    val productIntroduction = MutableLiveData<String>()

    val originAllData = MutableLiveData<ArrayList<AddressBean>>()
    val originSelectData = MutableLiveData<ArrayList<AddressBean>>()
    val originDataString = MutableLiveData<String>()
    val unitDataList = MutableLiveData<ArrayList<ListSelectBean>>()
    val unitSelectPosition = MutableLiveData<Int>()
    val unitDataString = MutableLiveData<String>()
    val groupAttributeList = MutableLiveData<ArrayList<CategoryGroupAttributeItem>>()

    val productPrice = MutableLiveData<String>()
    val productStock = MutableLiveData<String>()

    val productOriginalStockNum = MutableLiveData<String>()

    val productMinQuantity = MutableLiveData<String>()
    val productWeight = MutableLiveData<String>()

    val setSaleAttribute = MutableLiveData<Boolean>()

    val productSaleAttributes = MutableLiveData<ArrayList<AttributeBean>>()
    val productSkuList = MutableLiveData<ArrayList<SkuBean>>()
    val productSku = MutableLiveData<SkuBean>()
    val uploadImageList = MutableLiveData<ArrayList<UploadImageCardBean>>()

    val urlMap = MutableLiveData<HashMap<String, String>>()

    val publishProductSuccess = MutableLiveData<Boolean>()
    val publishProductErrorMsg = MutableLiveData<String>()

    val selfAddress = MutableLiveData<String>()

    fun getListVenderAddress() {
        launch {
            baseRepository.getVenderAddress()
                .onSuccess { result ->
                    selfAddress.value = DataConvert.venderAddressConvert(result)
                }
                .onError { msg ->
                    errorMsg.value = msg
                }
        }
    }

    /**
     * Exceptions thrown while converting the result are caught and their text is put into errorMsg
     * instead of escaping the coroutine.
     */
    fun getProductDetail(productId: Long, productStatus: Int) {
        launch {
            baseRepository.getProductDetail(
                ProductDetailParam(
                    productId,
                    productStatus
                )
            )
                .onSuccess { result ->
                    try {
                        detailConvertToStep(result)
                    }catch (e: Exception){
                        errorMsg.value = e.toString()
                    }
                }
                .onError { msg ->
                    errorMsg.value = msg
                }
        }
    }

    /**
     * Groups without a matching entry in props are dropped, so only attributes that already have a
     * value reach groupAttributeList.
     */
    private fun getCategoryGroupAttDetail(
        categoryId: Long,
        props: ArrayList<CategoryAttrParam>?
    ) {
        launch(false) {
            baseRepository.getCategoryGroupAttributes(CategoryIdParam(categoryId))
                .onSuccess { result ->
                    val groupAttributeList = DataConvert.categoryGroupAttributeListConvert(result)
                    val groups = ArrayList<CategoryGroupAttributeItem>()
                    groupAttributeList?.forEach { group ->
                        val attr = props?.firstOrNull { attr -> attr.attrId == group.id.toString() }
                        attr?.let { bean ->
                            val value = if (bean.attrValues == null || bean.attrValues.isEmpty()) {
                                ""
                            } else {
                                // Only the first value is used; an attribute with several values
                                // keeps just that one.
                                bean.attrValues[0]
                            }
                            group.value = ObservableField(value)
                            when(group.inputType){
                                // For input type 1 the stored value is an option id, so its
                                // display name is looked up in attValueList; text stays null if no
                                // option matches.
                                1->{
                                    val attValue = group.attValueList.find { it.id.toString() == value }
                                    group.text = attValue?.name
                                    groups.add(group)
                                }
                                // Input type 3 keeps the raw value; groups with any other input
                                // type are left out.
                                3->{
                                    groups.add(group)
                                }
                            }
                        }
                    }
                    this@ProductDetailViewModel.groupAttributeList.value = groups
                }
                .onError { msg ->
                    errorMsg.value = msg
                }
        }
    }

    /**
     * A null addParam leaves all state untouched. The category attribute fetch runs in its own
     * coroutine, so groupAttributeList may be set after this method returns.
     */
    internal fun detailConvertToStep(addParam: AddProductParam?) {
        addParam?.let {
            productName.value = it.product.productName
            productIntroduction.value = it.product.sellPoint
            originDataString.value = it.product.placeOfProduction
            unitDataString.value = it.product.unit
            it.product.multiCategoryId?.let { multiCategoryId ->
                getCategoryGroupAttDetail(multiCategoryId, it.product.props)
            }
            // Sale attribute mode is on as soon as any one sku has a non-empty saleAttrs list.
            var isSetSaleAttribute = false
            for (sku in it.skus) {
                if (!sku.saleAttrs.isNullOrEmpty()) {
                    isSetSaleAttribute = true
                    break
                }
            }
            setSaleAttribute.value = isSetSaleAttribute
            if (isSetSaleAttribute) {
                val saleAttributes = ArrayList<AttributeBean>()
                val skuList = ArrayList<SkuBean>()
                for (paramSku in it.skus) {
                    val stringBuilder = StringBuilder()
                    paramSku.saleAttrs?.let { attrs ->
                        if (attrs.size > 1) {
                            // Sorting by index fixes the order of values in the key, matching the
                            // attribute order used by createSkuList.
                            attrs.sortWith(SaleAttrIndexComparator<ProductSaleAttrSkuParam>())
                        }
                    }
                    paramSku.saleAttrs?.forEach { attr ->
                        val attrValue = attr.attrValues?.get(0)?:""
                        val attrValueAlias = attr.attrValueAlias?.get(0)?:""
                        // The key joins the first value of each attribute, e.g. values "12" and
                        // "34" give "12,34" once the trailing comma is removed.
                        stringBuilder.append("$attrValue,")

                        // Attributes are collected once per attrId in first-seen order; a missing
                        // name or index becomes "" or 0.
                        val attribute = saleAttributes.firstOrNull { saleAttr ->
                            saleAttr.id == attr.attrId
                        } ?: AttributeBean(attr.attrId?:"",attr.attrName?:"",attr.index?:0, ArrayList())
                            .apply { saleAttributes.add(this) }
                        val item = attribute.items?.firstOrNull { attrItem ->
                            attrItem.id == attrValue
                        }
                        // Each distinct value id is added once per attribute, with the first alias
                        // as its name and 0 as its third argument.
                        if (item == null) {
                            attribute.items?.add(
                                AttributeItemBean(attrValue, attrValueAlias, 0)
                            )
                        }
                    }
                    skuList.add(
                        SkuBean(
                            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","))
                                .toString(),
                            "",
                            true,
                            true,
                            ObservableField(paramSku.skuId?.toString()?:""),
                            ObservableField(paramSku.jdPrice?.toPlainString()?:""),
                            ObservableField(paramSku.stockNum?.toString()?:""),
                            ObservableField(paramSku.availableStockNum?.toString()?:""),
                            ObservableField(paramSku.orderBookingNum?.toString()?:""),
                            ObservableField(paramSku.weight?.toString()?:""),
                            ObservableField(paramSku.originalStockNum?.toString()?:""),
                            ObservableField( paramSku.startBuyNum?.toString()?:""),
                            ObservableField(unitDataString.value?:"")
                        )
                    )
                }

                // AttributeSortComparator orders the collected attributes; a single attribute
                // needs no sort.
                if (saleAttributes.size > 1) {
                    saleAttributes.sortWith(AttributeSortComparator<AttributeBean>())
                }
                productSaleAttributes.value = saleAttributes
                productDetailSkuList.value = skuList
            } else {
                // Without sale attributes only the first sku is read; its values feed both the
                // plain fields and the single SkuBean.
                val sku = it.skus[0]
                productPrice.value = sku.jdPrice?.toPlainString()?:""
                productStock.value = sku.stockNum?.toString()
                productWeight.value = sku.weight?.toString()
                productMinQuantity.value = sku.startBuyNum?.toString()
                createSingleSku(sku,it.product.unit)
            }

            val productDetailImageList = ArrayList<UploadImageCardBean>()
            // Images are grouped into cards by colorId, and a missing colorId becomes "".
            it.images.forEach { image ->
                (productDetailImageList.firstOrNull { card ->
                    card.id == image.colorId
                } ?: UploadImageCardBean(image.colorId?:"", "", ArrayList()).apply {
                    productDetailImageList.add(this)
                }).let { card ->
                    card.images?.let { images ->
                        val type = if (images.size < main_max_count) {
                            0
                        } else {
                            1
                        }
                        UploadImageBean(type, "", "", image.imgUrl)
                    }?.let { image ->
                        card.images.add(image)
                    }
                }
            }
            this.productDetailImageList.value = productDetailImageList
        }
    }

    /**
     * Wraps one sku under defaultKey with every value as text, using "" for nulls, and publishes
     * it through productSku.
     */
    fun createSingleSku(sku: ProductSkuParam,unit:String?) {
        val skuBean = SkuBean(
            defaultKey,
            "",
            true,
            false,
            skuId = ObservableField(sku.skuId?.toString() ?: ""),
            price = ObservableField(sku.jdPrice?.toPlainString() ?: ""),
            stock = ObservableField(sku.stockNum?.toString() ?: ""),
            availableStock = ObservableField(sku.availableStockNum?.toString() ?: ""),
            orderBookingNum = ObservableField(sku.orderBookingNum?.toString() ?: ""),
            weight = ObservableField(sku.weight?.toString() ?: ""),
            originalStockNum = ObservableField(sku.originalStockNum?.toString() ?: ""),
            minQuantity = ObservableField(sku.startBuyNum?.toString() ?: ""),
            saleUnit = ObservableField(unit?:"")
        )
        productSku.value = skuBean
    }

    /**
     * Builds the full product of the attribute items. Two attributes with 2 and 3 items give 6
     * skus, in the order (0,0), (0,1), (0,2), (1,0), (1,1), (1,2). An empty list returns at once
     * and leaves productSkuList unchanged.
     */
    fun createSkuList(list: ArrayList<AttributeBean>) {
        if (list.size == 0) return
        launch {
            val attributeList = ArrayList<ArrayList<AttributeItemBean>>()
            // Attributes whose items list is null are skipped and take no part in the
            // combinations.
            list.forEach {
                it.items?.let { items ->
                    attributeList.add(items)
                }
            }
            val skuList = ArrayList<SkuBean>()
            val length = attributeList.size
            val arr = ArrayList<Int>()
            for (i in 0 until length) {
                arr.add(0)
            }
            // The id joins item ids with commas in attribute order, the same format
            // detailConvertToStep uses, while the name joins item names with no separator.
            val id = StringBuilder()
            val name = StringBuffer()
            var skuSeq = 0
            var dirty = false
            // Walks every combination of attribute items, advancing the index list like an odometer.
            do {
                id.delete(0, id.length)
                name.delete(0, name.length)
                for (j in 0 until length) {
                    val idItem = attributeList[j][arr[j]]
                    id.append(idItem.id + ",")
                    name.append(idItem.name)
                }
                val newSkuBean = SkuBean(
                    id.deleteCharAt(id.lastIndexOf(","))
                        .toString(),
                    name.toString(),
                    true,
                    false,
                    skuId = ObservableField(""),
                    price = ObservableField(""),
                    stock = ObservableField(""),
                    availableStock = ObservableField(""),
                    orderBookingNum = ObservableField(""),
                    weight = ObservableField(""),
                    originalStockNum = ObservableField("null"),
                    minQuantity = ObservableField(""),
                    saleUnit = ObservableField(unitDataString.value?:"")
                )
                // A combination missing from the loaded detail is marked with status false;
                // createUploadCardList only counts skus whose status is true.
                val oldSkuBean = productDetailSkuList.value?.firstOrNull {
                    it.id == newSkuBean.id
                }
                if (oldSkuBean == null) {
                    newSkuBean.status = false
                } else {
                    // These assignments share the old ObservableField objects, so later edits
                    // through either bean show in both; skuId is not taken over.
                    newSkuBean.price = oldSkuBean.price
                    newSkuBean.stock = oldSkuBean.stock
                    newSkuBean.weight = oldSkuBean.weight
                    newSkuBean.originalStockNum = oldSkuBean.originalStockNum
                    newSkuBean.minQuantity = oldSkuBean.minQuantity
                }
                skuList.add(newSkuBean)

                // Only the last index moves forward directly; skuSeq is reset to 0 whenever a
                // carry happens so the last index starts again from zero.
                skuSeq++
                arr[length - 1] = skuSeq
                var k = length - 1
                // Carries run from the last index toward the first. One pass can carry twice, e.g.
                // [1,3] with sizes 2 and 3 becomes [2,0] and then [0,0].
                do {
                    if (arr[k] >= attributeList[k].size) {
                        arr[k] = 0
                        if (k - 1 >= 0) {
                            arr[k - 1]++
                        }
                        skuSeq = 0
                    }
                    k--
                } while (k >= 0)
                var tempI = 0
                for (i in arr) {
                    tempI += i
                }
                // All indices being back at zero means the odometer has wrapped, so every
                // combination has been produced and the loop ends.
                if (tempI == 0) {
                    dirty = true
                }
            } while (dirty.not())
            productSkuList.value = skuList
        }
    }

    /**
     * Must run after productSaleAttributes and productSkuList are set, since both decide which
     * cards exist. Each card id matches a colorId so fillCardBean can find the loaded images.
     */
    fun createUploadCardList() {
        val uploadCardList = ArrayList<UploadImageCardBean>()
        if (setSaleAttribute.value == true) {
            productSaleAttributes.value?.let { attributeBeans ->
                val mainSaleAttrIndex = attributeBeans.indexOfFirst { attributeBean ->
                    attributeBean.sort == mainSaleAttrSort
                }
                // If no attribute carries mainSaleAttrSort, the product gets one card under
                // defaultKey, as if there were no sale attributes.
                if (mainSaleAttrIndex == -1) {
                    fillCardBean(UploadImageCardBean(defaultKey, "", ArrayList()).apply {
                        uploadCardList.add(this)
                    })
                } else {
                    // An item gets a card only if some active sku id contains its id, so items
                    // used only by inactive combinations get no card.
                    attributeBeans[mainSaleAttrIndex].items?.forEach { itemBean ->
                        productSkuList.value?.firstOrNull { skuBean ->
                            (skuBean.status) && (skuBean.id.split(",").contains(itemBean.id))
                        }?.let {
                            fillCardBean(UploadImageCardBean(itemBean.id, itemBean.name, ArrayList()).apply {
                                uploadCardList.add(this)
                            })
                        }
                    }
                }
            }
        } else {
            fillCardBean(UploadImageCardBean(defaultKey, "", ArrayList()).apply {
                uploadCardList.add(this)
            })
        }
        uploadImageList.value = uploadCardList
    }

    /**
     * Copies the loaded images whose card id matches, then appends one placeholder per image type
     * that is still below its limit. The placeholder text shows the count, e.g. a card with one
     * main and three assist images gets only an assist placeholder reading "3/8".
     */
    private fun fillCardBean(itemBean: UploadImageCardBean) {
        itemBean.images?.let { imageList ->
            productDetailImageList.value?.firstOrNull { cardImageBean ->
                cardImageBean.id == itemBean.id
            }?.let { cardImageBean ->
                imageList.addAll(cardImageBean.images)
            }
            // Counts are taken before any placeholder is added, so a placeholder never counts
            // itself; the type 0 placeholder is always placed before the type 1 one.
            imageList.filter { imageBean ->
                imageBean.type == 0
            }.let { normalList ->
                if (normalList.size < main_max_count) {
                    UploadImageBean(
                        0,
                        "${normalList.size}/$main_max_count"
                    ).also { imageBean ->
                        imageList.add(imageBean)
                    }
                }
            }
            imageList.filter { imageBean ->
                imageBean.type == 1
            }.let { secondaryList ->
                if (secondaryList.size < assist_max_count) {
                    UploadImageBean(
                        1,
                        "${secondaryList.size}/$assist_max_count"
                    ).also { imageBean ->
                        imageList.add(imageBean)
                    }
                }
            }
        }
    }
}
