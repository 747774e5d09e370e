package jobs.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.main.MainActivity
import harness.AppDriver
import harness.Harness

/** Shared steps of the home part's tests: a signed-in buyer of market 1 on the main screen. */
object HomeTest {
    fun buyer(marketId: Long = 1) {
        Harness.signIn(buyer = true)
        LoginProvider.getInstance(Harness.app).setBuyerMarketId(marketId).setBuyerMarketName("东郊市场")
    }

    fun main(tab: String? = null): AppDriver {
        val driver = AppDriver()
        val intent = Intent(Harness.app, MainActivity::class.java)
        tab?.let { intent.putExtra("tab_position", it) }
        driver.start(intent)
        return driver
    }

    /** The texts of the main screen's tab bar: the RecyclerView beside the pages' container. */
    fun tabs(driver: AppDriver): List<String> {
        val pages = (driver.top as MainActivity).findViewById<View>(com.ralrarix.smart.main.R.id.fl_container)
        return harness.Screen.texts((pages.parent as ViewGroup).children.first { it is RecyclerView })
    }

    /** The visible RecyclerViews under [root] whose texts contain [text]. */
    fun listWith(root: View, text: String): RecyclerView? =
        harness.Screen.find(root) { it is RecyclerView && harness.Screen.texts(it).contains(text) } as RecyclerView?
}
