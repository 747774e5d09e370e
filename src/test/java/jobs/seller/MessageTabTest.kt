package jobs.seller

import com.ralrarix.smart.base.dataprovider.DataProvider
import com.ralrarix.smart.webview.ui.JDWebBaseActivity
import harness.AppDriver
import harness.LaterStartApplication
import harness.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 2: the seller's message tab: the message entries with their counts; an entry opens its list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class MessageTabTest {
    private val driver = AppDriver()

    @Test
    fun theMessageTabShowsTheUnreadCountsAndOpensTheMessageLists() {
        Seller.openShop()
        Seller.signIn()
        DataProvider.firstCountData.postValue(3)
        DataProvider.secondCountData.postValue(12)
        val page = Seller.tab(driver, "/seller/MessageFragment")
        driver.settle(until = { Screen.texts(page.requireView()).containsAll(listOf("3", "12")) })

        val binding = (page as com.ralrarix.smart.seller.message.ui.MessageFragment).mBinding
                as com.ralrarix.smart.seller.message.databinding.SellerMessageFragmentBinding
        binding.secondLayout.performClick()
        driver.settle(until = { driver.top is JDWebBaseActivity })
        assertTrue(driver.top!!.intent.getStringExtra("url")!!.startsWith("https://seller-portal.example/message-center?key="))
    }
}
