/*
 * Every test here signs in as "waiter-db" first and scopes all reads and writes to that waiter's
 * key. Each test writes one record through ChatListService, UserService or ChatDbHelper, reads it
 * back by its key (app pin or message id), changes one field, then deletes it and checks that the
 * lookup comes back null or false. Values holding apostrophes are read back unchanged after each
 * write.
 */
package jobs.imcore

import harness.Harness
import jd.dd.contentproviders.data.entity.ChatListEntity
import jd.dd.contentproviders.data.entity.UserEntity
import jd.dd.contentproviders.data.service.ChatListService
import jd.dd.contentproviders.data.service.UserService
import jd.dd.network.tcp.protocol.down.down_modify_roster
import jd.dd.network.tcp.protocol.down.down_remove_roster
import jd.dd.network.tcp.protocol.MessageFactory
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.db.ChatDbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Messages, contacts and sessions go into the SDK's database through its content
 * provider (DDProvider) and DAOs and come back as stored; updates and deletes reach the rows they
 * name, and values travel as SQL parameters (a quote in a value is stored as it is).
 */
@RunWith(RobolectricTestRunner::class)
class ChatDatabaseTest {
    /**
     * The waiter key is built from the pin and ImSdk.WAITER_APP; every service call below takes
     * it, so rows written under another key stay out of these reads.
     */
    private val myKey = ImSdk.key("waiter-db")
    /**
     * A getter, so each use reads Harness.app afresh.
     */
    private val context get() = Harness.app

    /** The database is the signed-in waiter's. */
    @Before
    fun start() = ImSdk.signIn("waiter-db")

    @Test
    fun aSessionIsStoredReadUpdatedAndDeleted() {
        // The session's lookup key: queryByAppPin, updateUnreadCount and deleteSession all find
        // the row by this buyer-and-app pin.
        val appPin = CommonUtil.formatAppPin("buyer-db", ImSdk.CUSTOMER_APP)
        val chat = ChatListEntity(myKey).apply {
            targetUserPin = "buyer-db"
            targetUserApp = ImSdk.CUSTOMER_APP
            targetUserAppPin = appPin
            msgId = "m-1"
            msgContent = "it's fresh"
            msgKind = "text"
            msgTimestamp = 1_700_000_000_000
            msgUnreadCount = 2
            visible = 1
        }
        // Only a non-null result is required from the save; the row contents are checked by the
        // reads below.
        assertNotNull(ChatListService.saveOneChat(context, chat))

        val stored = ChatListService.queryByAppPin(context, myKey, appPin)!!
        assertEquals("it's fresh", stored.msgContent)
        assertEquals(2, stored.msgUnreadCount)
        // Comparing with a one-element list means no other session of myKey may exist at this
        // point.
        assertEquals(listOf(appPin), ChatListService.queryChatList(context, myKey).map { it.targetUserAppPin })
        assertEquals("m-1", ChatListService.queryByMsgId(context, myKey, "m-1")!!.msgId)

        // The 1 is the count of rows updated, so exactly one session matched appPin.
        assertEquals(1, ChatListService.updateUnreadCount(context, myKey, appPin, 5))
        assertEquals(5, ChatListService.queryByAppPin(context, myKey, appPin)!!.msgUnreadCount)
        // With only this session stored, the waiter's unread total equals its new count of 5.
        assertEquals(5, ChatListService.allUnreadCount(context, myKey))

        // Deleting returns the rows removed; afterwards both the single lookup and the list come
        // back empty.
        assertEquals(1, ChatListService.deleteSession(context, myKey, appPin))
        assertNull(ChatListService.queryByAppPin(context, myKey, appPin))
        assertTrue(ChatListService.queryChatList(context, myKey).isEmpty())
    }

    @Test
    fun aContactIsStoredRenamedAndRemoved() {
        // The pin itself holds a quote, so the later lookups by pin also pass the quote through.
        val user = UserEntity(myKey, "o'brien", ImSdk.CUSTOMER_APP)
            .setNickname("O'Brien").setLabelId("1").setNote("buys apples")
        UserService.saveOrUpdateUser(context, myKey, user)

        // The entity derives its app pin from the pin and app it was built with.
        val appPin = user.appPin
        val stored = UserService.queryByAppPin(context, myKey, appPin)!!
        assertEquals("O'Brien", stored.nickname)
        assertEquals("buys apples", stored.note)
        assertTrue(UserService.isRoster(context, myKey, "o'brien", ImSdk.CUSTOMER_APP))

        // The note change arrives as a roster body, the form a server push has, and is matched by
        // pin and app.
        UserService.modifyNote(context, myKey, down_modify_roster.Body().apply {
            pin = "o'brien"; app = ImSdk.CUSTOMER_APP; note = "buys pears"
        })
        assertEquals("buys pears", UserService.queryByAppPin(context, myKey, appPin)!!.note)

        // The label id matches the "1" set when saving; after removal isRoster reports false.
        UserService.removeRoster(context, myKey, down_remove_roster.Body().apply {
            pin = "o'brien"; app = ImSdk.CUSTOMER_APP; labelId = "1"
        })
        assertFalse(UserService.isRoster(context, myKey, "o'brien", ImSdk.CUSTOMER_APP))
    }

    @Test
    fun aMessageIsStoredUpdatedAndDeleted() {
        // No separate save follows, so the read below requires createMessageChat itself to have
        // written the row.
        val message = MessageFactory.createMessageChat(
            myKey, "text", null, "aid-db", "waiter-db", "buyer-db", null, ImSdk.CUSTOMER_APP, null, null,
            0L, 1, "a 'quoted' text", 0, null, null, null, null, null, null, null, 0L, null, null, 0L,
            null, null, null, null, null, null
        )
        val stored = ChatDbHelper.getChatMessageByMsgId(myKey, message.id)!!
        assertEquals("a 'quoted' text", stored.content)
        // to2 holds the recipient's pin.
        assertEquals("buyer-db", stored.to2)

        assertTrue(ChatDbHelper.updateChatMessageState(myKey, message.id, 3))
        assertEquals(3, ChatDbHelper.getChatMessageByMsgId(myKey, message.id)!!.state)

        // Deleting by message id reports success, and the lookup then returns null.
        assertTrue(ChatDbHelper.deleteChatMessages(myKey, message.id))
        assertNull(ChatDbHelper.getChatMessageByMsgId(myKey, message.id))
    }
}
