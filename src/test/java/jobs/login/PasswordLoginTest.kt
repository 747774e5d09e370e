package jobs.login

import com.ralrarix.smart.login.ui.LoginActivity
import harness.AppDriver
import harness.Harness
import harness.LaterStartApplication
import harness.User
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LaterStartApplication::class)
class PasswordLoginTest {
    @Test
    fun explore() {
        val driver = AppDriver { println("SCREEN>> $it") }
        driver.start(Harness.launcherIntent())
        driver.settle(user = User::intoTheApp, until = { driver.top is LoginActivity })
        driver.settle()
        println(Harness.backend.calls())
    }
}
