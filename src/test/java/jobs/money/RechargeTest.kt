package jobs.money

import android.view.View
import com.ralrarix.smart.recharge.R
import harness.AppDriver
import harness.LaterStartApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * Recharge by card: from the mine tab the recharge page shows the wallet's account name and
 * limit; an amount over the limit is refused; a good one is started on the backend and handed to
 * the bank's app with its payment token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class RechargeTest {
    @Test
    fun overLimitRefusedGoodAmountHandedToTheBank() {
        val driver = AppDriver()
        Money.openRecharge(driver)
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
