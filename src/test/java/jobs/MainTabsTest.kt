package jobs

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.main.MainActivity
import com.weltetia.amon.router.JDRouter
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

/** Job 3: the main screen's tabs show and switch pages; buyer and seller get their own tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class MainTabsTest {
    /** The tab bar: the RecyclerView beside the pages' container (the pages have RecyclerViews with its id too). */
    private fun tabs(driver: AppDriver): List<String> {
        val pages = (driver.top as MainActivity).findViewById<View>(com.ralrarix.smart.main.R.id.fl_container)
        return Screen.texts((pages.parent as ViewGroup).children.first { it is RecyclerView })
    }

    @Test
    fun tabsSwitchPagesAndEachRoleHasItsOwn() {
        Harness.signIn(buyer = true)
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java))
        assertEquals(listOf("首页 (selected)", "分类", "扫一扫", "购物车", "我的"), tabs(driver))

        Screen.click(driver, "我的")
        driver.settle()
        val main = driver.top as MainActivity
        assertEquals(listOf("首页", "分类", "扫一扫", "购物车", "我的 (selected)"), tabs(driver))
        assertEquals("/buyer/MineFragment", main.mViewModel.currentRoute.value)
        val pages = main.supportFragmentManager
        assertTrue(!pages.findFragmentByTag("/buyer/MineFragment")!!.isHidden)
        assertTrue(pages.findFragmentByTag("/buyer/HomeFragment")!!.isHidden)

        // the user becomes a seller (as the web page's toSellerMain does) and main opens again
        LoginProvider.getInstance(Harness.app).setIsBuyerRole(false)
        JDRouter.build(main, "/main/MainActivity")
            .withExtras(Bundle().apply { putString("tab_position", "/seller/MineFragment") }).navigation()
        driver.settle()
        assertEquals(listOf("首页", "消息", "我的 (selected)"), tabs(driver))
        assertEquals("/seller/MineFragment", (driver.top as MainActivity).mViewModel.currentRoute.value)
    }
}
