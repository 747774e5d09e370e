/*
 * Drives the quick-reply settings, phrase add/edit and auto-reply screens under Robolectric and
 * checks each result both on screen and in the phrases the backend keeps for the waiter. Each test
 * seeds the backend through shop, starts a screen with driver and then waits with settle on a
 * condition rather than a fixed delay. The first two tests enter through settings, which leaves
 * the first group expanded, so they address rows by child index: 0 is the group row and the
 * phrases follow in server order.
 */
package jobs.imui

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ListView
import backend.ImCalls
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.Screen
import jd.dd.waiter.ui.autoreply.ActivityAutoReplyMessage
import jd.dd.waiter.ui.quickreplay.ActivityQuickReplayAdd
import jd.dd.waiter.ui.quickreplay.ActivityQuickReplayEdit
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The rules the quick replies and the auto reply rest on: the settings screen syncs the phrases from
 * the server, edits one (its edit button) and deletes one (long press), each stored on the server;
 * an empty phrase is not sent and the server's refusal is shown; the auto-reply text is checked
 * (not empty, at most 700 characters) before it is handed back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class QuickReplyRulesTest {
    /**
     * A getter, so each use calls ImCalls.of on Harness.backend again instead of keeping one
     * instance from construction.
     */
    private val shop get() = ImCalls.of(Harness.backend)
    private val driver = AppDriver()

    /**
     * Signs in before the screen starts, because the intent carries the waiter's key; then syncs
     * and expands group 0. With group 售后 holding 请稍等 and 已退款, children 0, 1 and 2 are the group
     * row, 请稍等 and 已退款.
     */
    private fun settings(waiter: String): ExpandableListView {
        ImSdk.signIn(waiter)
        driver.start(Intent(Harness.app, ActivityQuickReplayEdit::class.java).putExtra("key_myKey", ImSdk.key(waiter)))
        QuickReplies.click(driver, dd.ddui.R.id.quick_reply_sync_btn) // first use: sync from the server
        val list = driver.top!!.findViewById<ExpandableListView>(dd.ddui.R.id.quick_reply_exlv)
        // The first item click needs a shown list with at least the group row; clicking before
        // that finds no child 0.
        driver.settle(until = { list.isShown && list.count > 0 })
        list.performItemClick(list.getChildAt(0), 0, list.adapter.getItemId(0)) // open the first group
        return list
    }

    private fun text(id: Int) = Harness.app.getString(id)

    /**
     * Only the latest toast is compared, so a later toast replaces an earlier one before it is
     * matched.
     */
    private fun toast(text: String) = driver.settle(until = { ShadowToast.getTextOfLatestToast() == text })

    @Test
    fun aPhraseIsEditedAndDeleted() {
        val waiter = "waiter-edit"
        val group = shop.phraseGroup(waiter, "售后")
        shop.phrase(group, "请稍等")
        shop.phrase(group, "已退款")
        val list = settings(waiter)
        driver.settle(until = { "已退款" in QuickReplies.texts(driver) })

        // Child 1 is the first phrase, 请稍等; its edit button opens the add screen filled with that
        // text.
        list.getChildAt(1).findViewById<android.view.View>(dd.ddui.R.id.quick_reply_child_edit).performClick()
        driver.settle(until = { driver.top is ActivityQuickReplayAdd })
        val input = driver.top!!.findViewById<EditText>(dd.ddui.R.id.input)
        assertEquals("请稍等", input.text.toString())
        input.setText("请稍等，马上为您查询")
        QuickReplies.click(driver, dd.ddui.R.id.tv_right)
        driver.settle(until = { driver.top is ActivityQuickReplayEdit && "请稍等，马上为您查询" in QuickReplies.texts(driver) })

        val row = list.getChildAt(2)
        // The long press goes straight to the list's listener on row 2, 已退款; the menu it opens is
        // the topmost window.
        list.onItemLongClickListener.onItemLongClick(list, row, 2, list.adapter.getItemId(2))
        val menu = Screen.windows(driver.top!!).last().second.findViewById<ListView>(dd.ddui.R.id.layout_list_dialog_list)
        menu.performItemClick(menu.getChildAt(1), 1, 1) // 0 edit, 1 delete
        // The confirmation may not be showing yet, so the click is retried inside settle until it
        // succeeds.
        driver.settle(until = { Screen.click(driver, text(dd.ddui.R.string.dd_button_confirm)) })
        driver.settle(until = { "已退款" !in QuickReplies.texts(driver) })
        // single() also checks that the server still has exactly one group, and that the edit
        // replaced the phrase rather than adding one.
        assertEquals(listOf("请稍等，马上为您查询"), shop.phrases(waiter).single().sps.map { it.content })
    }

    @Test
    fun anEmptyPhraseIsNotSentAndTheServersRefusalShows() {
        val waiter = "waiter-refused"
        shop.phraseGroup(waiter, "催付")
        settings(waiter)
        QuickReplies.click(driver, dd.ddui.R.id.right)
        driver.settle(until = { driver.top is ActivityQuickReplayAdd })

        QuickReplies.click(driver, dd.ddui.R.id.tv_right)
        toast(text(dd.ddui.R.string.dd_input_not_null))
        // The refused empty phrase never reached the server: the group still has no phrases.
        assertEquals(0, shop.phrases(waiter).single().sps.size)
        shop.phrases(waiter).clear() // the group is deleted elsewhere
        driver.top!!.findViewById<EditText>(dd.ddui.R.id.input).setText("亲，记得付款哦")
        QuickReplies.click(driver, dd.ddui.R.id.tv_right)
        // The server now has no group, so saving brings back its refusal, shown as a toast.
        driver.settle(until = { ShadowToast.getTextOfLatestToast()?.startsWith("no such group") == true })

        assertFalse(driver.top!!.isFinishing)
    }

    @Test
    fun theAutoReplyIsCheckedAndHandedBack() {
        ImSdk.start()
        val screen = driver.start(ActivityAutoReplyMessage.getIntent(Harness.app, "您好，我暂时离开"))!!
        val input = screen.findViewById<EditText>(dd.ddui.R.id.shortcutMessage)
        assertEquals("您好，我暂时离开", input.text.toString())
        val save = { QuickReplies.click(driver, dd.ddui.R.id.navigationButton) }

        input.setText("")
        save()
        toast("自动回复的内容不能为空！")
        // The limit is checked at its edge: 701 characters is refused, while 700 below is accepted
        // and returned as the result.
        input.setText("好".repeat(701))
        save()
        toast("自动回复的内容不能超过700个字哦！")
        assertFalse(screen.isFinishing)
        input.setText("好".repeat(700))
        save()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("好".repeat(700), shadowOf(screen).resultIntent.getStringExtra(ActivityAutoReplyMessage.EXTRA_SHORTCUT))
    }
}
