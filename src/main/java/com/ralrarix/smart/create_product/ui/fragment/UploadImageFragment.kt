/*
 * Manages a product-creation step where the user attaches main (type 0) and assist (type 1) images
 * to one card per sale-attribute value, or to a single default card. When setSaleAttribute
 * changes, the cards are rebuilt from view-model data and stored in uploadImageList, and observing
 * that list copies the cards into the adapter. A click on a card item deletes the image, previews
 * it or opens the picker. Picked photos return through onActivityResult, are inserted into the
 * card at selectPosition, and are then compressed, uploaded and checked, which sets each bean's
 * url, error and progress flags. goNext blocks until every card has main images with urls, and it
 * removes images the check flagged.
 */
package com.ralrarix.smart.create_product.ui.fragment

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ralrarix.smart.base.common.util.EasyPhotosLauncher
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.network.uploadfile.PictureUtil
import com.ralrarix.smart.base.network.uploadfile.UploadFilesHelper
import com.ralrarix.smart.create_product.R
import com.ralrarix.smart.create_product.adapter.UploadImageCardAdapter
import com.ralrarix.smart.create_product.data.ProductImageRedLineDetectParam
import com.ralrarix.smart.create_product.data.UploadImageBean
import com.ralrarix.smart.create_product.data.UploadImageCardBean
import com.ralrarix.smart.create_product.data.UserViewInfo
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel
import com.ralrarix.smart.create_product.viewmodel.ViewModelFactories
import com.ralrarix.smart.create_product.ui.ImageRedLineDetectCallback
import com.previewlibrary.GPreviewBuilder
import java.io.File

class UploadImageFragment : StepBaseFragment<CreateProductViewModel>() {

    /**
     * Request codes tell onActivityResult whether the picker was opened for main or for assist
     * images.
     */
    private val main_request_code = 1000
    private val assist_request_code = 1001
    /**
     * Index of the card last clicked in the adapter. choosePhoto, previewPhoto,
     * deleteUploadImageBean and setPhotoInCardList all act on this card, and the first three
     * return early while it is null.
     */
    private var selectPosition: Int? = null
    private lateinit var cardAdapter: UploadImageCardAdapter

    override fun initVM(): CreateProductViewModel {
        // Scoping to the activity lets every step fragment share one CreateProductViewModel, so
        // urlMap, uploadImageList and illegalPictureList persist across steps.
        return ViewModelProvider(activity!!, ViewModelFactories.getInstance())
            .get(CreateProductViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.create_product_upload_image_fragment
    }

    override fun initData() {
    }

    override fun initView() {
        // p is the card index and is saved for the handlers below. subP is used by previewPhoto as
        // an index into that card's images list.
        cardAdapter = UploadImageCardAdapter(ArrayList()) { p: Int, subP: Int, data: UploadImageBean, isDelete: Boolean ->
            selectPosition = p
            if (isDelete) {
                deleteUploadImageBean(data)
            } else {
                // Items that already hold an image are previewed, and other items open the picker
                // for the item's type.
                if (data.hasSetImage()) {
                    previewPhoto(subP)
                } else {
                    choosePhoto(data.type)
                }
            }
        }

        // view!! requires the fragment's view to exist when initView runs.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.cardRecyclerView)
        recyclerView.adapter = cardAdapter
    }

    override fun subscribeUi() {
        // These observers chain: a change to setSaleAttribute rebuilds the cards, and assigning
        // uploadImageList then triggers refreshCardLayout.
        mViewModel.uploadImageList.observe(this, Observer { refreshCardLayout() })
        mViewModel.setSaleAttribute.observe(this, Observer { createUploadCardList() })
    }

    private fun canGoNext(): Boolean {
        // A null or empty card list fails at once with the upload toast.
        if (mViewModel.uploadImageList.value.isNullOrEmpty()) {
            mViewModel.errorMsg.value = getString(R.string.create_product_upload_toast)
            return false
        }

        mViewModel.uploadImageList.value?.forEach {
            // A card fails if any main image has no url yet, which includes images still
            // uploading. Example: one uploaded main image plus one in progress makes res true and
            // blocks the step.
            val res = it.images.any {
                var urlEmpty = true
                if (!it.url.isNullOrEmpty()) {
                    urlEmpty = false
                }
                return@any it.type == 0 && urlEmpty
            }
            if (res) {
                mViewModel.errorMsg.value = getString(R.string.create_product_upload_main_toast)
                return false
            }
        }

        // Each flagged image is removed from the card that holds it; deleteUploadImageBean works
        // on the card at selectPosition, which is restored afterwards. The list is then cleared
        // so they are not removed again.
        val lastPosition = selectPosition
        // Cards are matched by identity (===), so only the exact bean objects recorded by the
        // red-line callback are found. indexOfFirst gives -1 when no card holds the bean, and null
        // when the list has no value, in which case deleteUploadImageBean returns at its null
        // check.
        mViewModel.illegalPictureList.value?.forEach { bad ->
            selectPosition = mViewModel.uploadImageList.value?.indexOfFirst { card -> card.images.any { it === bad } }
            if (selectPosition != -1) {
                deleteUploadImageBean(bad)
            }
        }
        // Restoring the index keeps later clicks and picker results aimed at the card the user
        // chose.
        selectPosition = lastPosition

        if (!mViewModel.illegalPictureList.value.isNullOrEmpty()) {
            mViewModel.illegalPictureList?.value?.clear()
        }

        return true
    }

    /**
     * The backup is built first and separately, so its cards and image lists are distinct objects
     * from the ones placed in uploadImageList.
     */
    private fun createUploadCardList() {
        uploadImageListBackup()
        val results = ArrayList<UploadImageCardBean>()
        // With sale attributes, the attribute whose sort equals mainSaleAttrSort supplies the
        // cards: one per item that appears in at least one enabled SKU. Example: an enabled SKU
        // with id "12,34" gives item "34" a card, while an item found in no enabled SKU gets none.
        // If no attribute matches, a single default card is used.
        if (mViewModel.setSaleAttribute.value == true) {
            // If productSaleAttributes has no value, index is null rather than -1. The else
            // branch's safe call then skips, and results stays empty.
            val index = mViewModel.productSaleAttributes.value?.indexOfFirst {
                it.sort == mViewModel.mainSaleAttrSort
            }
            if (index == -1) {
                val itemBean = UploadImageCardBean(
                    mViewModel.defaultKey, "", ArrayList()
                )
                fillCardBean(itemBean)
                results.add(itemBean)
            } else {
                mViewModel.productSaleAttributes.value?.get(index!!)?.items?.forEach {
                    val hasValue = mViewModel.productSkuList.value?.firstOrNull { sku ->
                        sku.status && sku.id.split(",").contains(it.id)
                    }
                    if (hasValue != null) {
                        val itemBean = UploadImageCardBean(
                            it.id, it.name, ArrayList()
                        )
                        fillCardBean(itemBean)
                        results.add(itemBean)
                    }
                }
            }
        } else {
            val itemBean = UploadImageCardBean(
                mViewModel.defaultKey, "", ArrayList()
            )
            fillCardBean(itemBean)
            results.add(itemBean)
        }
        // Assigning the value triggers the observer in subscribeUi, which redraws the cards.
        mViewModel.uploadImageList.value = results
    }

    /**
     * Uses the same card-building rules as createUploadCardList but writes to
     * uploadImageListBackup.
     */
    private fun uploadImageListBackup() {
        val results = ArrayList<UploadImageCardBean>()
        if (mViewModel.setSaleAttribute.value == true) {
            val index = mViewModel.productSaleAttributes.value?.indexOfFirst {
                it.sort == mViewModel.mainSaleAttrSort
            }
            if (index == -1) {
                val itemBean = UploadImageCardBean(
                    mViewModel.defaultKey, "", ArrayList()
                )
                fillCardBean(itemBean)
                results.add(itemBean)
            } else {
                mViewModel.productSaleAttributes.value?.get(index!!)?.items?.forEach {
                    val hasValue = mViewModel.productSkuList.value?.firstOrNull { sku ->
                        sku.status && sku.id.split(",").contains(it.id)
                    }
                    if (hasValue != null) {
                        val itemBean = UploadImageCardBean(
                            it.id, it.name, ArrayList()
                        )
                        fillCardBean(itemBean)
                        results.add(itemBean)
                    }
                }
            }
        } else {
            val itemBean = UploadImageCardBean(
                mViewModel.defaultKey, "", ArrayList()
            )
            fillCardBean(itemBean)
            results.add(itemBean)
        }
        mViewModel.uploadImageListBackup.value = results
    }

    /**
     * Fills a new card's images list in place with stored images (when editing) followed by count
     * placeholders.
     */
    private fun fillCardBean(itemBean: UploadImageCardBean) {
        val list = itemBean.images

        // When editing a product, start with the images already stored for this card
        if (mViewModel.editProduct.value == true) {
            var cardBean = mViewModel.productDetailImageList.value?.firstOrNull { it.id == itemBean.id }
            if (cardBean != null) {
                list.addAll(cardBean.images)
            }
        }

        // Append an "add" placeholder showing the count/limit while more images are allowed
        val mainCount = list.filter { it.type == 0 }.size
        if (mainCount < mViewModel.main_max_count) {
            list.add(
                UploadImageBean(
                    0,
                    "${mainCount}/${mViewModel.main_max_count}"
                )
            )
        }

        val assistCount = list.filter { it.type == 1 }.size
        if (assistCount < mViewModel.assist_max_count) {
            list.add(
                UploadImageBean(
                    1,
                    "${assistCount}/${mViewModel.assist_max_count}"
                )
            )
        }
    }

    private fun refreshCardLayout() {
        // The adapter receives the same card objects the view model holds, so later in-place edits
        // become visible after notifyDataSetChanged.
        cardAdapter.cardList.clear()
        mViewModel.uploadImageList.value?.forEach {
            cardAdapter.cardList.add(it)
        }
        cardAdapter.notifyDataSetChanged()
    }

    override fun goNext(): Boolean {
        return canGoNext()
    }

    override fun getVmId(): Int? {
        return null
    }

    override fun initJdPageMark(): String {
        return "CreateProduct_UploadImage"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picker results are ignored, and so are results without a photo list.
        if (resultCode == Activity.RESULT_OK) {
            val resultPhotos = data?.getParcelableArrayListExtra<Photo>(EasyPhotos.RESULT_PHOTOS)

            // 获取返回图片
            if (resultPhotos != null) {
                if (requestCode == main_request_code) {
                    setPhotoInCardList(0, resultPhotos)
                } else if (requestCode == assist_request_code) {
                    setPhotoInCardList(1, resultPhotos)
                }
            }
        }
    }

    private fun choosePhoto(type: Int) {
        // The elvis return exits choosePhoto entirely when no card has been clicked.
        val bean = mViewModel.uploadImageList.value?.get(selectPosition ?: return)
        bean?.let {
            // Counts this type's images that have a path or a url. The picker limit is the maximum
            // minus that count. Example: main_max_count 5 with 2 such images lets 3 more be
            // picked.
            val nowPath = it.images.filter { it.type == type && (!(it.path.isNullOrEmpty()&& it.url.isNullOrEmpty()))  }

            // Type 3 images with a local path are handed to the picker as already-selected photos.
            val editPathList = it.images.filter { it.type == 3 && !it.path.isNullOrEmpty() }
            if (type == 0) {
                EasyPhotosLauncher.startPicker(
                    this,
                    convertUploadImageBeanToPhoto(editPathList),
                    mViewModel.main_max_count - nowPath.size,
                    true, main_request_code
                )
            } else {
                EasyPhotosLauncher.startPicker(
                    this,
                    convertUploadImageBeanToPhoto(editPathList),
                    mViewModel.assist_max_count - nowPath.size,
                    true, assist_request_code
                )
            }
        }
    }

    /**
     * position indexes the full images list, but the preview list skips beans with neither path
     * nor url. The callback therefore records the selected bean's index in the filtered list.
     * Example: for [A without path or url, B, C], tapping C (position 2) opens the preview at
     * index 1. The local selectPosition shadows the field.
     */
    private fun previewPhoto(position: Int) {
        val bean = mViewModel.uploadImageList.value?.get(selectPosition ?: return)
        bean?.let {
            var selectPosition = 0
            val selectImage = it.images[position]
            val userViewInfoList = convertUploadImageBeanToUserViewInfo(it.images, selectImage) {
                selectPosition = it
            }
            GPreviewBuilder.from(requireActivity())
                .setData(userViewInfoList)
                .setCurrentIndex(selectPosition)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start()
        }
    }

    /**
     * Adds picked photos to the clicked card. It removes this type's count placeholder, inserts
     * the new beans, adds a fresh placeholder while below the limit, then starts uploads.
     */
    private fun setPhotoInCardList(type: Int, list: List<Photo>) {
        val uploadImageBeanList = convertPhotoToUploadImageBean(type, list)
        val cardList = mViewModel.uploadImageList.value ?: return
        val cardBean = selectPosition?.let { cardList[it] }
        cardBean?.let {
            // Beans with a non-empty uploadNumberTag are the count placeholders, and only those of
            // this type are dropped here.
            it.images.removeAll { it.type == type && it.uploadNumberTag.length > 0}
            val contains = it.images.filter { it.type == type }
            val itemCount = contains.size
            if (type == 0) {
                // Example: 1 existing main image, 2 picked, max 5: a "3/5" placeholder is added.
                // Main beans are inserted at index itemCount, which places them right after the
                // existing main images only while main images lead the list.
                if (itemCount + uploadImageBeanList.size < mViewModel.main_max_count) {
                    uploadImageBeanList.add(
                        UploadImageBean(
                            type,
                            "${itemCount + uploadImageBeanList.size}/${mViewModel.main_max_count}"
                        )
                    )
                }

                // add pictures into the module;
                it.images.addAll(itemCount, uploadImageBeanList)
            } else if (type == 1) {
                // Assist beans and their placeholder are appended at the end of the list, which
                // follows the order fillCardBean sets up.
                if (itemCount + uploadImageBeanList.size < mViewModel.assist_max_count) {
                    uploadImageBeanList.add(
                        UploadImageBean(
                            type,
                            "${itemCount + uploadImageBeanList.size}/${mViewModel.assist_max_count}"
                        )
                    )
                }

                // add pictures into the module;
                it.images.addAll(uploadImageBeanList)
            }
            cardAdapter.notifyDataSetChanged()
        }

        // Only beans with a local path and no url are uploaded. Beans given a cached url by
        // urlMap, and placeholders without a path, are skipped. This loop runs even when no card
        // was found.
        uploadImageBeanList.forEach {
            if (!it.path.isNullOrEmpty() && it.url.isNullOrEmpty()) {
                uploadImage(cardBean?.images, it)
            }
        }
    }

    /**
     * Removes the bean by equality, drops every placeholder, then recounts and re-adds them. The
     * main placeholder goes at index mainCount, right after the main images, and the assist
     * placeholder goes at the end.
     */
    private fun deleteUploadImageBean(deleteBean: UploadImageBean) {
        val bean = mViewModel.uploadImageList.value?.get(selectPosition ?: return)
        bean?.let {
            it.images.remove(deleteBean)
            it.images.removeAll { it.uploadNumberTag.length > 0 }
            val mainCount = it.images.filter { it.type == 0 && it.uploadNumberTag.length == 0  }.size

            val assistCount = it.images.filter { it.type == 1 && it.uploadNumberTag.length == 0 }.size
            if (mainCount < mViewModel.main_max_count) {
                val temp =
                    UploadImageBean(0, "${mainCount}/${mViewModel.main_max_count}")
                it.images.add(mainCount,temp)
            }

            if (assistCount < mViewModel.assist_max_count) {
                val temp =
                    UploadImageBean(1, "${assistCount}/${mViewModel.assist_max_count}")
                it.images.add(temp)
            }
            cardAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds picker Photo objects from the path alone, with the other fields left as zeros, empty
     * strings or null. Beans without a path are left out.
     */
    private fun convertUploadImageBeanToPhoto(list: List<UploadImageBean>): ArrayList<Photo> {
        val results = ArrayList<Photo>()
        list.forEach {
            if (!it.path.isNullOrEmpty()) {
                val photo = Photo("", null, it.path, 0L, 0, 0, 0, 0L, 0L, "")
                results.add(photo)
            }
        }
        return results
    }

    private fun convertUploadImageBeanToUserViewInfo(
        list: List<UploadImageBean>,
        selectImage: UploadImageBean,
        position: (Int) -> Unit
    ): ArrayList<UserViewInfo> {
        val results = ArrayList<UserViewInfo>()
        list.forEach {
            var url: String? = null
            // A local path is preferred over the remote url, so freshly picked images preview from
            // disk.
            url = if (!it.path.isNullOrEmpty()) {
                it.path!!
            } else if (!it.url.isNullOrEmpty()) {
                it.url!!
            } else {
                null
            }

            if (url != null) {
                val result = UserViewInfo(url)
                results.add(result)
                // The selected bean is matched with equals, and its index in the filtered results
                // is reported through the position callback.
                if (selectImage == it) {
                    position(results.size - 1)
                }
            }
        }
        return results
    }

    private fun convertPhotoToUploadImageBean(type: Int,list: List<Photo>): ArrayList<UploadImageBean> {
        val results = ArrayList<UploadImageBean>()
        list.forEach {
            // urlMap caches path-to-url results from earlier checks, so a re-picked file keeps its
            // url and shows no progress.
            val cacheUrl = mViewModel.urlMap.value?.get(it.path)
            val b = UploadImageBean(type, "", it.path, cacheUrl)
            b.showProgress = cacheUrl.isNullOrEmpty()
            results.add(b)
        }
        return results
    }

    /**
     * Runs three steps in order: compress the file, upload it, then run the red-line check. Each
     * failure marks the bean as errored, stops its progress and redraws the cards.
     */
    private fun uploadImage(uploadimages: ArrayList<UploadImageBean>?, b: UploadImageBean) {
        val list = ArrayList<String>()
        if (b.path.isNullOrEmpty()) return
        list.add(b.path!!)
        PictureUtil.getInstance().getFileByAsync(list, object : PictureUtil.CompressCallBack<File>() {
            override fun onSuccess(file: File) {
                // The buyer-role flag from LoginProvider is passed to the upload, and context!!
                // requires the fragment to still be attached.
                UploadFilesHelper.uploadImg(file.path, LoginProvider.getInstance(context!!).isBuyerRole, object : UploadFilesHelper.Callback {
                    override fun onSuccess(url: String?) {

                        // A null url from the upload is sent to the check as an empty string.
                        mViewModel.imageRedLineDetect(ProductImageRedLineDetectParam(url ?: ""), object : ImageRedLineDetectCallback {
                            override fun onPass() {
                                // urlMap is created on first use. It is keyed by local path, so a
                                // later pick of the same file reuses the url.
                                if (mViewModel.urlMap.value == null) {
                                    mViewModel.urlMap.value = HashMap()
                                }
                                mViewModel.urlMap.value?.put(b.path!!, url ?: "")
                                b.url = url
                                b.showProgress = false
                                cardAdapter.notifyDataSetChanged()
                            }

                            override fun onRedLineDetected(reason: String, detail: String) {
                                if (mViewModel.illegalPictureList.value == null) {
                                    mViewModel.illegalPictureList.value = ArrayList<UploadImageBean>()
                                }
                                // The bean stays in its card but is recorded here, so canGoNext
                                // can remove it by identity before the step advances.
                                mViewModel.illegalPictureList.value?.add(b)
                                mViewModel.errorMsg.value = requireContext().getString(R.string.create_product_upload_redLine_detect_error)
                                b.error = true
                                b.showProgress = false
                                cardAdapter.notifyDataSetChanged()
                            }
                        })
                    }

                    // Upload failures show the helper's message and mark the bean as errored
                    // without recording it as illegal.
                    override fun onFail(msg: String?) {
                        mViewModel.errorMsg.value = msg
                        b.error = true
                        b.showProgress = false
                        cardAdapter.notifyDataSetChanged()
                    }
                })
            }

            // Compression errors show the throwable's message and leave the bean without a url, so
            // canGoNext blocks a main image that failed here.
            override fun onError(e: Throwable) {
                mViewModel.errorMsg.value = e.message
                b.error = true
                b.showProgress = false
                cardAdapter.notifyDataSetChanged()
            }

            override fun onComplete() {
            }

        }, 1024)
    }
}
