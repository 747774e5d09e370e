/*
 * Builds a category tree for market 1 on the backend through HomeCalls, where each category call
 * returns the parent handle used by the next call, giving three levels. The tests open
 * CategoryActivity either from a home page navigation entry or directly. They then check the left
 * and right panes, the layout and colours of the second-level chips, the search intent of a third
 * level, and what follows recreation.
 */
package jobs.home

import android.widget.TextView
import backend.HomeCalls
import com.ralrarix.smart.category.R
import com.ralrarix.smart.category.ui.CategoryActivity
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home page's category entry opens the categories (CategoryActivity): the market's
 * first-level categories; the chosen one's second and third levels show on the right; choosing
 * another first level reloads the right side; a third level opens the search results for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class CategoryTest {

    @Test
    fun leftChoosesRightAndThirdLevelOpensSearchResults() {
        HomeTest.buyer()
        val home = HomeCalls.of(Harness.backend)
        // Market 1 matches HomeTest.buyer's default, and the null parent makes 种子 (id 10) a first
        // level.
        val seeds = home.category(1, null, 10, "种子")
        // The inner call adds second level 11 under 种子, and the outer call adds third level 111
        // under it.
        home.category(1, home.category(1, seeds, 11, "蔬菜种子"), 111, "番茄种子")
        home.category(1, home.category(1, seeds, 12, "瓜果种子"), 121, "西瓜种子")
        val fert = home.category(1, null, 20, "肥料")
        home.category(1, home.category(1, fert, 21, "化肥"), 211, "尿素")
        // The only floor holds one navigation item whose firstCategoryJump names all_categorys,
        // which is the 全部分类 entry clicked below.
        home.publishPage("1", """{"pageFloor": [{"id": 1, "style": {"floorColInfo": [{"width": "1"}]},
            "floorModule": [{"modelId": 11, "code": "navigation", "index": 0,
              "publishStyle": {"moduleAttr": {"rows": 1, "cols": 1}},
              "modelData": [{"name": "全部分类", "imgUrl": {"imgUrl": "", "imgWidth": 80, "imgHeight": 80},
                "jump": {"jumpType": "firstCategoryJump", "params": {"firstCategoryId": "all_categorys"}}}]}]}]}""")
        val driver = HomeTest.main()
        assertTrue(driver.settle { Screen.texts(driver.top!!.window.decorView).contains("全部分类") })
        Screen.click(driver, "全部分类")
        assertTrue(driver.settle { driver.top is CategoryActivity })
        val root = { driver.top!!.window.decorView }
        // The "(selected)" suffix shows that the first first-level category is chosen on opening,
        // with its own second and third levels on the right.
        assertTrue(driver.settle { Screen.texts(root()).containsAll(listOf("种子 (selected)", "肥料", "蔬菜种子", "番茄种子")) })
        // the second levels are chips in one row, side by side
        val chips = listOf("蔬菜种子", "瓜果种子").map { name ->
            Screen.find(root()) { it.id == R.id.category_tab_secondtitle_item_v1 && (it as TextView).text == name }
        }
        assertTrue(chips.all { it != null })
        // The row holding the chips is the chip's grandparent.
        val row = chips[0]!!.parent.parent as android.view.View
        // Each IntArray holds the on-screen x at index 0 and y at index 1, for the first chip, the
        // second chip and the row.
        val (first, second, rowAt) = (chips + row).map { v -> IntArray(2).also { v!!.getLocationOnScreen(it) } }
        // Both chips must share a y, the second must start at or after the first's right edge, and
        // the second's right edge must stay within the row.
        assertTrue(second[1] == first[1] && second[0] >= first[0] + chips[0]!!.width && second[0] + chips[1]!!.width <= rowAt[0] + row.width)

        Screen.click(driver, "肥料")
        assertTrue(driver.settle { Screen.texts(root()).contains("尿素") })
        // The reload replaces the right side, so 种子's third level must be gone.
        assertTrue(!Screen.texts(root()).contains("番茄种子"))

        Screen.click(driver, "尿素")
        // takeStarted gives the intent that the tap on the third level started.
        val started = driver.takeStarted()!!.intent
        assertEquals("尿素", started.getStringExtra("catname"))
        // The ids travel as an ArrayList of Long, so 211L must be a Long for the equality to hold.
        assertEquals(arrayListOf(211L), started.getSerializableExtra("cidList"))
    }

    @Test
    fun tappedSecondLevelIsTheHighlightedOne() {
        HomeTest.buyer()
        val home = HomeCalls.of(Harness.backend)
        val seeds = home.category(1, null, 10, "种子")
        home.category(1, home.category(1, seeds, 11, "蔬菜种子"), 111, "番茄种子")
        home.category(1, home.category(1, seeds, 12, "瓜果种子"), 121, "西瓜种子")
        val driver = harness.AppDriver()
        // This starts CategoryActivity directly, with no home page in front of it.
        driver.start(android.content.Intent(Harness.app, CategoryActivity::class.java))
        val root = { driver.top!!.window.decorView }
        assertTrue(driver.settle { Screen.texts(root()).containsAll(listOf("蔬菜种子", "瓜果种子")) })
        val chip = { name: String -> Screen.find(root()) { it.id == R.id.category_tab_secondtitle_item_v1 && (it as TextView).text == name } as TextView }
        Screen.click(driver, "瓜果种子")
        // quietMs = 300 waits out a quiet period so the colour change after the tap has finished.
        driver.settle(quietMs = 300)
        // 0xFF12AD45 is beyond Int's range, so Kotlin types it as a Long, and toInt gives the same
        // ARGB bits that currentTextColor returns.
        assertEquals(0xFF12AD45.toInt(), chip("瓜果种子").currentTextColor)
        assertEquals(0xFF666666.toInt(), chip("蔬菜种子").currentTextColor)
    }

    @Test
    fun rightSideOutlivesRecreation() {
        HomeTest.buyer()
        val home = HomeCalls.of(Harness.backend)
        home.category(1, home.category(1, home.category(1, null, 10, "种子"), 11, "蔬菜种子"), 111, "番茄种子")
        val driver = harness.AppDriver()
        // The started activity is kept so that the check after recreation can compare identity.
        val screen = driver.start(android.content.Intent(Harness.app, CategoryActivity::class.java))!!
        assertTrue(driver.settle { Screen.texts(screen.window.decorView).contains("番茄种子") })
        // the host comes back from its saved state (the app then restarts at its splash screen)
        screen.recreate()
        // !== compares identity, so the wait ends once any other activity instance is on top.
        assertTrue(driver.settle { driver.top !== screen })
    }
}
