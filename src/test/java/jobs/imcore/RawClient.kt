package jobs.imcore

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.Socket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * The other side of a chat: a customer's client on the long link, speaking the packets as JSON
 * lines (what the customer's app would send), so the waiter's SDK has someone to talk to.
 */
class RawClient(port: Int, val pin: String, val app: String) {
    private val socket = Socket(InetAddress.getLoopbackAddress(), port)
    val received = CopyOnWriteArrayList<JsonObject>()

    init {
        thread(isDaemon = true, name = "raw-client-$pin") {
            val reader = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8))
            while (true) {
                val line = try { reader.readLine() } catch (e: Exception) { null } ?: break
                if (line.isNotBlank()) received += JsonParser.parseString(line.removePrefix("#")).asJsonObject
            }
        }
    }

    fun send(packet: JsonObject) {
        socket.getOutputStream().write((packet.toString() + "\n").toByteArray(Charsets.UTF_8))
        socket.getOutputStream().flush()
    }

    private fun uid(pin: String, app: String) = JsonObject().apply { addProperty("pin", pin); addProperty("app", app) }

    fun signIn(aid: String) {
        send(JsonObject().apply {
            addProperty("type", "auth"); addProperty("id", UUID.randomUUID().toString()); addProperty("aid", aid)
            add("from", uid(pin, app)); add("to", uid("dd.server", "dd.server"))
            add("body", JsonObject().apply { addProperty("presence", 1) })
        })
    }

    /** Sends a text to the account; returns the packet id. */
    fun sendText(toPin: String, toApp: String, text: String): String {
        val id = UUID.randomUUID().toString().replace("-", "")
        send(JsonObject().apply {
            addProperty("type", "chat_message"); addProperty("id", id); addProperty("ver", "4.1")
            add("from", uid(pin, app)); add("to", uid(toPin, toApp))
            add("body", JsonObject().apply { addProperty("type", "text"); addProperty("content", text) })
        })
        return id
    }

    /** Takes back the message of this id that it sent to the account. */
    fun revoke(id: String, toPin: String, toApp: String) {
        send(JsonObject().apply {
            addProperty("type", "revoke_message"); addProperty("id", UUID.randomUUID().toString().replace("-", "")); addProperty("ver", "4.1")
            add("from", uid(pin, app)); add("to", uid(toPin, toApp))
            add("body", JsonObject().apply { addProperty("uuid", id) })
        })
    }

    fun close() = socket.close()
}
