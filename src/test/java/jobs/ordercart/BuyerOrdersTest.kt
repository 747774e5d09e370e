package jobs.ordercart

import backend.OrderCartCalls
import com.ralrarix.smart.base.network.provider.NetworkProvider
import com.ralrarix.smart.main.MainActivity
import harness.AppDriver
import harness.Harness
import harness.Screen
import harness.User
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuyerOrdersTest {
    @Test
    fun explore() {
        val pin = "buyer01"
        val orders = OrderCartCalls.of(Harness.backend)
        orders.openAccount(pin, OrderCartCalls.BUYER)
        orders.bindCard(pin, "6228480011112222", "农业银行")
        orders.bindCard(pin, "6222020033334444", "工商银行")
        for (i in 1..21) orders.addOrder(pin, "6228480011112222", OrderCartCalls.UNSETTLED, "苹果$i").apply { sellerName = "果园$i"; tradeTime = "2023-05-0$i" }
        orders.addOrder(pin, "6222020033334444", OrderCartCalls.FROZEN, "梨").apply { sellerName = "梨园"; frozenAmount = "300.00" }
        NetworkProvider.loginType = 4
        Harness.signIn(pin)
        val driver = AppDriver { println("SCREEN>> $it") }
        driver.start(Harness.launcherIntent().putExtra("tab_position", "/order/list"))
        driver.settle(user = User::intoTheApp, until = { driver.top is MainActivity })
        driver.settle()
        println(Harness.backend.calls())
        println("LOGINTYPE " + com.ralrarix.smart.base.network.okhttp.common.NetRunVariable.getLoginType() + " pin=" + com.ralrarix.smart.base.network.okhttp.common.NetRunVariable.getPin() + " np=" + NetworkProvider.loginType)
        Screen.click(driver, "未结算")
        driver.settle()
        Screen.click(driver, "已冻结")
        driver.settle()
        Screen.click(driver, "全部账户")
        driver.settle()
    }
}
