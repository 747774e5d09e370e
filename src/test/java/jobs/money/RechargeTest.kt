package jobs.money

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import backend.OrderCartCalls
import com.ralrarix.smart.base.network.provider.NetworkProvider
import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.recharge.R
import com.ralrarix.smart.recharge.ui.CardRechargeActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * Job 6 (recharge by card): from the mine tab the recharge page shows the wallet's account name and
 * limit; an amount over the limit is refused; a good one is started on the backend and handed to
 * the bank's app with its payment token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class RechargeTest {
    @Test
    fun overLimitRefusedGoodAmountHandedToTheBank() {
        OrderCartCalls.of(Harness.backend).openAccount(Money.PIN, OrderCartCalls.BUYER)
        Money.calls.openWallet(Money.PIN, 2, "张三", "100.00")
        val bank = ComponentName("com.android.bankabc", "com.android.bankabc.Main")
        shadowOf(Harness.app.packageManager).apply {
            addActivityIfNotPresent(bank)
            addIntentFilterForActivity(bank, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        NetworkProvider.abcPayBtn = true // the market's config: card recharge through the bank's app is on
        Money.signIn()
        val driver = AppDriver()
        driver.start(Intent(Harness.app, MainActivity::class.java).putExtra("tab_position", "/buyer/MineFragment"))
        driver.settle(until = { "充值" in Money.shown(driver) })
        Money.tap(driver, "充值")
        driver.settle(until = { driver.top is CardRechargeActivity && "单笔充值限额50000元" in Money.shown(driver) })
        assertTrue(Money.shown(driver), "请使用张三名下的银行卡支付" in Money.shown(driver))

        val amount = driver.top!!.findViewById<View>(R.id.inputNumEdit)
        Money.type(amount, "60000")
        driver.settle()
        assertTrue(Money.shown(driver), "超出单笔充值限额50000元" in Money.shown(driver))
        Money.type(amount, "300")
        driver.settle()
        Money.tap(driver, "充值")
        val toBank = driver.external.single()
        assertEquals("com.android.bankabc", toBank.component?.packageName)
        val recharge = Money.calls.recharges().single()
        assertEquals("token-" + recharge.topUpNo, toBank.getStringExtra("tokenID"))
        assertEquals(BigDecimal("300"), recharge.amount)
    }
}
