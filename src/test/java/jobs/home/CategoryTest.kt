package jobs.home

import backend.HomeCalls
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
 * Job 4: the category tab lists the market's first-level categories; the chosen one's second and
 * third levels show on the right; choosing another first level reloads the right side; a third
 * level opens the search results for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class CategoryTest {

    @Test
    fun leftChoosesRightAndThirdLevelOpensSearchResults() {
        HomeTest.buyer()
        val home = HomeCalls.of(Harness.backend)
        val seeds = home.category(1, null, 10, "种子")
        home.category(1, home.category(1, seeds, 11, "蔬菜种子"), 111, "番茄种子")
        val fert = home.category(1, null, 20, "肥料")
        home.category(1, home.category(1, fert, 21, "化肥"), 211, "尿素")
        val driver = HomeTest.main("/buyer/CategoryFragment")
        val root = { driver.top!!.window.decorView }
        assertTrue(driver.settle { Screen.texts(root()).containsAll(listOf("种子 (selected)", "肥料", "蔬菜种子", "番茄种子")) })

        Screen.click(driver, "肥料")
        assertTrue(driver.settle { Screen.texts(root()).contains("尿素") })
        assertTrue(!Screen.texts(root()).contains("番茄种子"))

        Screen.click(driver, "尿素")
        val started = driver.takeStarted()!!.intent
        assertEquals("尿素", started.getStringExtra("catname"))
        assertEquals(arrayListOf(211L), started.getSerializableExtra("cidList"))
    }
}
