package jobs.seller

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ralrarix.smart.create_product.ui.CreateProductActivity
import com.ralrarix.smart.create_product.ui.dialog.PublishErrorDialogFragment
import com.ralrarix.smart.create_product.ui.dialog.PublishSuccessDialogFragment
import com.ralrarix.smart.create_product.ui.fragment.BasicInfoFragment
import com.ralrarix.smart.create_product.ui.fragment.PriceFragment
import com.ralrarix.smart.create_product.ui.fragment.UploadImageFragment
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The seller publishes a product step by step (basic info with the category picked level by
 * level, unit and origin; price and stock; the main image uploaded and checked; the preview); the
 * backend stores it, the success dialog shows and then the product-management page. A red-line
 * image and a refused publish show their messages.
 */
/** The steps of publishing as the seller takes them; each test class below is one job or error path. */
abstract class CreateProductSteps {
    protected val driver = AppDriver()
    protected lateinit var activity: CreateProductActivity
    protected val vm get() = activity.mViewModel

    protected fun step(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)!!

    /** Taps the entry showing text in the top dialog (its lists get laid out first). */
    protected fun pick(text: String) {
        driver.settle(until = { text in Seller.screen(driver) })
        assertTrue(Screen.click(driver, text))
        driver.settle(quietMs = 300)
    }

    /** The hierarchy picker's list has no layout manager in base's layout (see the report): give it one. */
    protected fun layOutPickerList() {
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { d ->
                d.dialog?.window?.decorView?.let { root ->
                    (Screen.find(root) { it is RecyclerView } as RecyclerView?)?.let { if (it.layoutManager == null) it.layoutManager = LinearLayoutManager(activity) }
                }
            }
        driver.settle(quietMs = 300)
    }

    protected fun next() = assertTrue(Screen.click(driver, "下一步")).also { driver.settle(quietMs = 300) }

    protected fun fillBasicInfo() {
        activity = Seller.open(driver, "/seller/CreateProductActivity")
        driver.settle(until = { activity.supportFragmentManager.findFragmentByTag("1")?.view != null })
        val basic = Seller.field(step("1"), "mBinding")
        // the category, level by level
        Seller.view(basic, "productSelectText").performClick()
        driver.settle(until = { "蔬菜" in Seller.screen(driver) || activity.supportFragmentManager.fragments.any { it.childFragmentManager.fragments.isNotEmpty() } })
        layOutPickerList(); pick("蔬菜"); layOutPickerList(); pick("叶菜类"); layOutPickerList(); pick("白菜")
        driver.settle(until = { vm.productSelectString.value == "蔬菜、叶菜类、白菜" && vm.groupAttributeList.value?.size == 2 })
        // the category's required attribute, from its list
        driver.settle(until = { "品种" in Seller.screen(driver) })
        assertTrue(Screen.click(driver, "品种"))
        pick("大白菜")
        Seller.type(basic, "productNameEdit", "山东大白菜")
        Seller.type(basic, "productIntroEdit", "当天采摘，产地直发")
        // origin: domestic, province then city
        Seller.view(basic, "originText").performClick()
        layOutPickerList(); pick("山东"); layOutPickerList(); pick("济南")
        driver.settle(until = { vm.originDataString.value == "山东济南" })
        // the unit
        Seller.view(basic, "unitText").performClick()
        pick("斤")
        assertEquals("斤", vm.unitDataString.value)
    }

    protected fun fillPriceAndImage() {
        next()
        driver.settle(until = { step("2").view?.isShown == true })
        val price = Seller.field(step("2"), "mBinding")
        // the price's 清除 empties its field
        Seller.type(price, "zhengHeiEditView", "9")
        assertTrue(Screen.click(driver, "清除"))
        assertTrue(driver.settle(until = { (Seller.view(price, "zhengHeiEditView") as TextView).text.isEmpty() }))
        Seller.type(price, "zhengHeiEditView", "2.50")
        Seller.type(price, "mboundView8", "500")
        Seller.type(price, "mboundView10", "10")
        assertEquals("0.5", vm.productWeight.value)
        next()
        driver.settle(until = { step("3").view?.isShown == true && vm.uploadImageList.value?.isNotEmpty() == true })
    }

    /** The album hands the picked photo back to the image step, which uploads and checks it. */
    protected fun pickMainImage() {
        val file = File(Harness.app.cacheDir, "cabbage.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val upload = step("3") as UploadImageFragment
        UploadImageFragment::class.java.getDeclaredField("selectPosition").apply { isAccessible = true }.set(upload, 0)
        val photo = Photo("cabbage.jpg", null, file.path, 0L, 40, 40, 0, file.length(), 0L, "image/jpeg")
        upload.onActivityResult(1000, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", arrayListOf(photo)))
    }

    /**
     * A signed-in seller fills every step with a checked main image and reaches the preview;
     * onEachPage runs on the basic-info, price and preview pages as each is reached.
     */
    protected fun openPreview(onEachPage: () -> Unit = {}) {
        Seller.openShop()
        Seller.signIn()
        fillBasicInfo()
        onEachPage()
        fillPriceAndImage()
        onEachPage()
        pickMainImage()
        driver.settle(until = { runCatching { mainImage().url }.getOrNull()?.contains("/img/product_") == true })
        next()
        driver.settle(until = { step("4").view?.isShown == true })
        onEachPage()
    }

    protected fun mainImage() = vm.uploadImageList.value!![0].images.first { it.type == 0 && it.uploadNumberTag.isEmpty() }

    /** No two shown words of the page, or of a dialog over it, stand on one spot. */
    protected fun assertWordsApart() = Screen.windows(activity).forEach { (name, root) -> assertEquals(name, emptyList<Pair<String, String>>(), Screen.overlaps(root)) }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class CreateProductTest : CreateProductSteps() {
    @Test
    fun theSellerPublishesAProductAndTheBackendStoresIt() {
        openPreview { assertWordsApart() }
        assertTrue(Seller.screen(driver), listOf("山东大白菜 | 当天采摘，产地直发 | 产地 | 山东济南", "¥2.50").all { it in Seller.screen(driver) })
        // the preview's 规格 opens the choice of the product's sku; its 关闭 closes it
        assertTrue(Screen.click(driver, "规格"))
        driver.settle(until = { Screen.windows(activity).size == 2 })
        assertWordsApart()
        assertTrue(Screen.click(driver, "关闭"))
        driver.settle(until = { Screen.windows(activity).size == 1 })

        assertTrue(Screen.click(driver, "发布"))
        driver.settle(until = { activity.supportFragmentManager.findFragmentByTag("PublishSuccessDialog") is PublishSuccessDialogFragment })
        assertTrue(Seller.screen(driver), "发布成功" in Seller.screen(driver))
        val stored = Seller.calls.products(Seller.PIN).single()
        val product = stored.getAsJsonObject("product")
        assertEquals("山东大白菜", product.get("productName").asString)
        assertEquals(111L, product.get("categoryIdThird").asLong)
        assertEquals("山东济南", product.get("placeOfProduction").asString)
        assertEquals("1111", product.getAsJsonArray("props")[0].asJsonObject.get("attrId").asString)
        val sku = stored.getAsJsonArray("skus")[0].asJsonObject
        assertEquals(listOf("2.50", "500", "10"), listOf(sku.get("jdPrice").asBigDecimal.toPlainString(), sku.get("stockNum").asString, sku.get("startBuyNum").asString))
        assertEquals(mainImage().url, stored.getAsJsonArray("images")[0].asJsonObject.get("imgUrl").asString)
        // the dialog closes itself after its countdown: the product-management page opens in place of the steps
        driver.settle(until = { driver.top is JDWebBaseActivity })
        assertEquals("https://merchant.example/commodity-manage", driver.top!!.intent.getStringExtra("url"))
        assertTrue(driver.activities.none { it is CreateProductActivity })
    }

    @Test
    fun successDialogOutlivesRecreation() {
        openPreview()
        assertTrue(Screen.click(driver, "发布"))
        driver.settle(until = { activity.supportFragmentManager.findFragmentByTag("PublishSuccessDialog") is PublishSuccessDialogFragment })
        // the host comes back from its saved state (the app then restarts at its splash screen)
        activity.recreate()
        driver.settle(quietMs = 4_000)
        assertTrue(driver.activities.none { it is CreateProductActivity })
    }
}

/** Red-line check: a refused image is marked and its message shows; the step does not go on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class RedLineImageTest : CreateProductSteps() {
    @Test
    fun aRedLineImageIsRefusedAndTheStepDoesNotGoOn() {
        Seller.openShop()
        Seller.signIn()
        fillBasicInfo()
        fillPriceAndImage()
        Seller.calls.redLineNextUpload()
        pickMainImage()
        driver.settle(until = { ShadowToast.getTextOfLatestToast() == "图片检测未通过，请更换图片" })
        assertEquals(true, mainImage().error)
        // the image step does not let a product without a checked main image go on
        next()
        assertEquals("请上传商品主图", ShadowToast.getTextOfLatestToast())
    }
}

/** Publish refused by the backend: its message shows in the error dialog, nothing is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PublishRefusedTest : CreateProductSteps() {
    @Test
    fun aRefusedPublishShowsTheErrorDialog() {
        openPreview()
        Harness.backend.failNext("sznp_seller_addProduct", "1", "商品类目已停用，请重新选择")
        assertTrue(Screen.click(driver, "发布"))
        driver.settle(until = { activity.supportFragmentManager.findFragmentByTag("PublishErrorDialog") is PublishErrorDialogFragment })
        assertTrue(Seller.screen(driver), "商品类目已停用，请重新选择" in Seller.screen(driver))
        assertTrue(Seller.calls.products(Seller.PIN).isEmpty())
    }
}
