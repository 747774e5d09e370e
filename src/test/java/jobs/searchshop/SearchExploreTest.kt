package jobs.searchshop

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import backend.SearchShopCalls
import com.ralrarix.smart.search.ui.SearchActivity
import com.ralrarix.smart.search.ui.SearchResultActivity
import com.weltetia.amon.router.JDRouter
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class SearchExploreTest {
    @Test
    fun explore() {
        val shops = SearchShopCalls.of(Harness.backend)
        val farm = shops.openShop(1, "青山果园", "一号馆12号", 1600000000000)
        shops.addGoods(farm, "红富士苹果", "12.00", "10.50", "元/斤", 20, 301, "苹果")
        shops.addGoods(farm, "香蕉", "5.00", "5.00", "元/斤", 0, 302, "香蕉")
        Harness.signIn()
        val driver = AppDriver { println("SCREEN>> $it") }
        JDRouter.build(Harness.app, "/buyer/SearchActivity").navigation()
        driver.settle(until = { driver.top is SearchActivity })
        val search = driver.top!!
        val box = search.findViewById<EditText>(com.ralrarix.smart.search.R.id.etSearch)
        box.setText("苹果")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.settle(until = { driver.top is SearchResultActivity })
        driver.settle()
        println(Screen.describe(driver))
        println(Harness.backend.calls())
    }
}
