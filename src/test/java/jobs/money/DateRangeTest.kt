package jobs.money

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.ralrarix.smart.billcenter.ui.BillCenterHistoryActivity
import com.ralrarix.smart.calendarview.ui.RangeCalendarDialogFragment
import com.ralrarix.smart.calendarview.view.calendar.CalendarDate
import com.ralrarix.smart.calendarview.view.calendar.RangeWeekView
import harness.AppDriver
import harness.LaterStartApplication
import harness.User
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Date-range calendar: from the bill history the user picks a start and an end day in the
 * range calendar; the range goes back to the history, which shows it and lists only its bills.
 */
@RunWith(RobolectricTestRunner::class)
// a tall screen: the first check needs the three bills' rows (several lines each) on it at once
@Config(application = LaterStartApplication::class, qualifiers = "h1000dp")
class DateRangeTest {
    @Test
    fun pickedRangeFiltersTheBillHistory() {
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        val old = Money.calls.addBill(Money.PIN, now - 40 * day, "10.00")
        val inRange = Money.calls.addBill(Money.PIN, now - 10 * day, "20.00")
        val recent = Money.calls.addBill(Money.PIN, now - day, "30.00")
        Money.signIn()
        val driver = AppDriver()
        Money.open<BillCenterHistoryActivity>(driver, "/billcenter/BillCenterHistoryActivity")
        driver.settle(until = { listOf(old, inRange, recent).all { "订单号：${it.queryPayId}" in Money.shown(driver) } })

        // 关闭 closes the calendar
        Money.tap(driver, "全部")
        Money.tap(driver, "关闭")
        assertNull(User.dialog<RangeCalendarDialogFragment>(driver))
        Money.tap(driver, "全部")
        val calendar = User.dialog<RangeCalendarDialogFragment>(driver)!!.dialog!!.window!!.decorView
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -11) }
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -9) }
        tapDay(calendar, start)
        tapDay(calendar, end)
        driver.settle(until = { "订单号：${recent.queryPayId}" !in Money.shown(driver) })
        val shown = Money.shown(driver)
        val format = SimpleDateFormat("yyyy年MM月dd日")
        assertTrue(shown, "${format.format(start.time)} - ${format.format(end.time)}" in shown)
        assertTrue(shown, "订单号：${inRange.queryPayId}" in shown && "订单号：${old.queryPayId}" !in shown)
    }

    /** The user taps day in the calendar's page of its month. */
    private fun tapDay(root: View, day: Calendar) {
        val date = CalendarDate.of(day)
        val row = rows(root).first { r -> r.days.any { it == date && it.isCurrentMonth } }
        val x = (row.days.indexOf(date) + 0.5f) * row.width / 7
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, row.height / 2f, 0))
    }

    private fun rows(view: View): List<RangeWeekView> = when (view) {
        is RangeWeekView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
