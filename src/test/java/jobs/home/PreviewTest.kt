package jobs.home

import com.ralrarix.smart.adapter.listener.PageOpener
import com.ralrarix.smart.cms.ui.PreViewActivity
import com.weltetia.amon.router.JDRouter
import jd.cdyjy.market.commonui.widget.ErrorTipView
import backend.HomeCalls
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jobs.sharescan.Scanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A preview code scanned on the main screen's scan tab (route /buyer/CmsScanPreView, as the
 * scan page calls it) opens the preview of the page its token names; an unknown token shows the error page, and a page with no
 * floors shows the empty page; the error page's reload asks again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PreviewTest {

    @Test
    fun previewTokenShowsItsPageAndBadTokensShowTheErrorPage() {
        HomeTest.buyer()
        HomeCalls.of(Harness.backend).publishPage("88", """{"pageFloor": [{"id": 3, "data": {"title": "新品预告"},
            "style": {"floorColInfo": [{"width": "1"}]}, "floorModule": []}]}""")
        HomeCalls.of(Harness.backend).previewToken("tk-1", "88")
        HomeCalls.of(Harness.backend).previewToken("tk-empty", "404")
        val driver = HomeTest.main()
        val opener = JDRouter.getService(PageOpener::class.java, "/buyer/CmsScanPreView")!!

        Scanner.grantCamera()
        val scan = Scanner.openFromTab(driver)
        Scanner.showCode(scan, "preview://page?token=tk-1")
        assertTrue(driver.settle { (driver.top as? PreViewActivity)?.let { Screen.texts(it.window.decorView).contains("新品预告") } == true })

        opener.openPage(driver.top!!, "https://cms.example/preview?token=tk-empty")
        // a page with no floors: the page's placeholder shows instead of floors
        assertTrue(driver.settle { Screen.find(driver.top!!.window.decorView) { it is ErrorTipView } != null })

        opener.openPage(driver.top!!, "https://cms.example/preview?token=gone")
        assertTrue(driver.settle { Screen.texts(driver.top!!.window.decorView).contains("预览已失效") })
        assertEquals(3, Harness.backend.calls().count { it == "sznp.cmsPass.getPreviewData" })
        // the failed page offers a reload, which asks again
        assertTrue(driver.settle { Screen.click(driver, "重新加载") })
        assertTrue(driver.settle { Harness.backend.calls().count { it == "sznp.cmsPass.getPreviewData" } == 4 })
    }
}
