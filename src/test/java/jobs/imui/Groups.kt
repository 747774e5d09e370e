package jobs.imui

import chatserver.ChatServer
import jd.dd.config.ConfigCenter
import jobs.imcore.ImSdk

/** Test support of the group and contact tests: a signed-in waiter and a group it owns on the chat server. */
object Groups {
    /** Signs the waiter in as the app does; the chat server holds the group: the waiter (owner by default), 张三, 李四. */
    fun seed(waiter: String, gid: String, name: String, role: String = "0"): ChatServer.Group {
        ImSdk.signIn(waiter)
        val app = ConfigCenter.getTargetApp(ImSdk.key(waiter))
        return ImSdk.server.group(gid, name)
            .member(waiter, ImSdk.WAITER_APP, "王店长", role)
            .member("buyer-zhang", app, "张三", "2")
            .member("buyer-li", app, "李四", "2")
    }
}
