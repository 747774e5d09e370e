/*
 * Drives the search screen through its box as a user would. Each search opens the results page,
 * and going back returns to the same SearchActivity, whose history list shows the searched words
 * with the latest first. A blank word stays on the search screen with a toast, makes no goods
 * search call and adds no row to the Room table.
 */
package jobs.searchshop

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.search.R
import com.ralrarix.smart.search.ui.SearchActivity
import com.ralrarix.smart.search.ui.SearchResultActivity
import com.ralrarix.smart.search.ui.fragment.SearchGoodsDataFragment
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Searching a word opens its results and keeps the word in the history (Room). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class SearchTest {
    private val driver = AppDriver()

    private fun openSearch(): SearchActivity {
        JDRouter.build(Harness.app, "/buyer/SearchActivity").navigation()
        driver.settle(until = { driver.top is SearchActivity })
        return driver.top as SearchActivity
    }

    private fun search(activity: SearchActivity, word: String) {
        val box = activity.findViewById<EditText>(R.id.etSearch)
        box.setText(word)
        // Sends the search action as the keyboard's search key would, without tapping any button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun goodsShown(): List<String> {
        val fragment = (driver.top as SearchResultActivity).fragmentGoods as SearchGoodsDataFragment
        return fragment.getAdapter().items.map { it.productName!! }
    }

    private fun history(activity: SearchActivity): List<String> =
        Market.texts(activity.findViewById<RecyclerView>(R.id.rvSearchRecords))

    private fun backTo(activity: SearchActivity) {
        driver.top!!.onBackPressed()
        // Waits until this very instance is on top again, so history() reads the screen the test
        // holds.
        driver.settle(until = { driver.top === activity })
        driver.settle()
    }

    @Test
    fun aSearchShowsItsGoodsAndTheHistoryListsRecentWordsFirst() {
        Market.openFruitAndVegetables()
        Market.signIn()
        val activity = openSearch()
        // No word has been searched yet, so the history section's container is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_history_content).let { (it.parent as View).visibility })

        search(activity, "香蕉")
        driver.settle(until = { driver.top is SearchResultActivity && goodsShown().isNotEmpty() })
        assertEquals(listOf("香蕉"), goodsShown())
        // the results page's box shows the word
        assertEquals("香蕉", driver.top!!.findViewById<EditText>(R.id.etSearch).let { if (it.isShown) it.text.toString() else null })
        backTo(activity)
        search(activity, "苹果")
        // in stock only (the default): market 1's apples with stock, found by name or category
        driver.settle(until = { driver.top is SearchResultActivity && goodsShown().isNotEmpty() })
        // 黄元帅苹果 (stock 0) and 远方苹果 (market 2) are left out. 苹果梨 and 苹果椒 match by name.
        assertEquals(listOf("红富士苹果", "青苹果", "苹果梨", "苹果椒"), goodsShown())
        backTo(activity)
        search(activity, "香蕉")
        driver.settle(until = { driver.top is SearchResultActivity && goodsShown().isNotEmpty() })
        backTo(activity)
        // The searches were 香蕉, 苹果, 香蕉. The repeated word keeps a single row and moves to the top.
        assertEquals(listOf("香蕉", "苹果"), history(activity))

        // a tap on a word searches it again
        Market.textView(activity.findViewById(R.id.rvSearchRecords), "苹果")!!.performClick()
        driver.settle(until = { driver.top is SearchResultActivity && goodsShown().size == 4 })
        backTo(activity)
        // Searching 苹果 again from the history moves it back to the top.
        assertEquals(listOf("苹果", "香蕉"), history(activity))

        // 清空搜索历史 empties the history, kept so in the database
        assertTrue(Screen.click(driver, "清空搜索历史"))
        driver.settle()
        assertTrue(history(activity).isEmpty())
        // The table itself is empty too, not just the list on screen.
        assertTrue(com.ralrarix.smart.search.db.AppDataBase.getInstance().getDao().getAll().isEmpty())
    }

    @Test
    fun anEmptyWordIsNotSearchedButPromptedFor() {
        Market.signIn()
        val records = com.ralrarix.smart.search.db.AppDataBase.getInstance().getDao()
        // The row count is taken before the search, so the final check does not rely on the table
        // starting out empty.
        val stored = records.getAll().size
        val activity = openSearch()
        // A word of spaces only counts as empty.
        search(activity, "   ")
        driver.settle()
        assertTrue(driver.top is SearchActivity)
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertFalse(Harness.backend.calls().contains("sznp_searchProductForMall"))
        assertEquals(stored, records.getAll().size)
    }
}
