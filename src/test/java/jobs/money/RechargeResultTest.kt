package jobs.money

import com.ralrarix.smart.main.MainActivity
import com.ralrarix.smart.recharge.R
import com.ralrarix.smart.recharge.ui.RechargeResultActivity
import harness.AppDriver
import harness.LaterStartApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The result page: back from the bank's app (its call into the splash screen), the recharge
 * page opens the result page, which polls the backend while its countdown runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class RechargeResultTest {
    private val driver = AppDriver()
    private fun shown() = Money.shown(driver)

    /** Recharges 300 up to the bank's app and comes back from it; returns the recharge's number. */
    private fun backFromBank(): String {
        // The page's spinner turns as long as polling lasts; Robolectric's unpaused Choreographer moves
        // the clock on by a frame at each frame asked for, so any idle() would run the whole countdown
        // at once. Paused, frames come only as the driver advances the clock (50 ms a step).
        ShadowChoreographer.setPaused(true)
        Money.openRecharge(driver)
        Money.type(driver.top!!.findViewById(R.id.inputNumEdit), "300")
        driver.settle()
        Money.tap(driver, "充值")
        // The page asks the backend at once and handles the answer on its drawn views: the backend
        // answers after the page's first frame, as over a network.
        synchronized(Money.calls) {
            Money.bankCallsBack(driver, driver.external.single().getStringExtra("tokenID"))
            driver.settle(until = { driver.top.let { it is RechargeResultActivity && it.window.decorView.isAttachedToWindow } })
        }
        driver.settle(until = { "10s" in shown() })
        return Money.calls.recharges().single().topUpNo
    }

    @Test
    fun paidWhilePollingShowsSuccessAndLeadsToTheMineTab() {
        val topUpNo = backFromBank()
        driver.settle(until = { "8s" in shown() })
        assertFalse(shown(), "充值成功" in shown())
        Money.calls.bankPays(topUpNo, true)
        driver.settle(until = { "充值成功" in shown() })
        // polling and the countdown end: the amount and the way to the balance show, no time left
        assertTrue(shown(), "300" in shown() && "返回查看余额" in shown() && !Regex("\\d+s").containsMatchIn(shown()))
        Money.tap(driver, "返回查看余额")
        driver.settle(until = { driver.top is MainActivity && "可用余额（元）" in shown() })
    }

    @Test
    fun stillUnpaidWhenTheCountdownEndsGoesBackToTheBank() {
        backFromBank()
        driver.settle(until = { "1s" in shown() })
        assertFalse(shown(), "继续充值" in shown())
        driver.settle(until = { "充值失败" in shown() && "继续充值" in shown() })
        Money.tap(driver, "继续充值")
        assertEquals(shown(), 2, driver.external.size)
        assertEquals(driver.external[0].getStringExtra("tokenID"), driver.external[1].getStringExtra("tokenID"))
    }
}
