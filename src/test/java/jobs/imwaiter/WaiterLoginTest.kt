/*
 * Signs the app's shop user in as the shop's chat waiter through LoginManager and checks the
 * result on both the client and the chat server. The private login helper chains the two
 * asynchronous steps, getting an access token and then logging in with it, and reports a single
 * (data, message) pair to its caller. The test therefore polls local variables through ImSdk.await
 * instead of blocking. Setup must come first: ImSdk started, the app user signed in, shop 2001
 * stored, and the waiter registered on the backend. Only then does the first login run, followed
 * by deleteUser and a second login for a mall with no waiter.
 */
package jobs.imwaiter

import backend.ImCalls
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import harness.Harness
import jd.dd.business.login.entities.GetWaiterEntity
import jd.dd.waiter.ServiceManager
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.login.IGetTokenCallback
import jd.dd.waiter.login.ILoginCallback
import jd.dd.waiter.login.LoginManager
import jobs.imcore.ImSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's signed-in user (its shop) becomes the shop's waiter: an access token for
 * the shop, the waiter of that token, who is signed in over the long link; signing out closes it.
 * A shop the server has no waiter for gets no waiter.
 */
@RunWith(RobolectricTestRunner::class)
class WaiterLoginTest {
    /**
     * The pin the backend registers as shop 2001's waiter; every identity check below compares
     * against it.
     */
    private val waiter = "shop-waiter-2001"

    /**
     * Calls result once per login attempt: with the waiter's data and a null message when both
     * steps succeed, or with null data and the failing step's message otherwise.
     */
    private fun login(loginPin: String, mallId: String, result: (GetWaiterEntity.Data?, String?) -> Unit) {
        LoginManager.getInstance().getAccessToken(loginPin, mallId, object : IGetTokenCallback {
            override fun onSucceed(token: String) {
                LoginManager.getInstance().login(token, 1, object : ILoginCallback {
                    override fun onSucceed(data: GetWaiterEntity.Data) = result(data, null)
                    override fun onFailed(e: Exception) = result(null, e.message)
                })
            }

            // Only the message reaches the caller; the token step's code and exception are
            // dropped.
            override fun onFailed(code: Int, message: String, exception: Exception) = result(null, message)
        })
    }

    @Test
    fun theShopsWaiterSignsInAndSignsOut() {
        ImSdk.start()
        Harness.signIn("farmer01", buyer = false)
        LoginProvider.getInstance(Harness.app).setShopId(2001)
        ImCalls.of(Harness.backend).shopWaiter("2001", waiter, ImSdk.WAITER_APP)
        // Read after setShopId, so user.shopId is 2001 when it is turned into the mall id string.
        val user = LoginProvider.getInstance(Harness.app)

        var signedIn: GetWaiterEntity.Data? = null
        var failure: String? = null
        login(user.pin, user.shopId.toString()) { data, message -> signedIn = data; failure = message }
        // The answer arrives through callbacks, so the test polls until either variable is set.
        ImSdk.await("the login's answer") { signedIn != null || failure != null }
        assertNull(failure)
        // A successful callback does not mean the link is up, so this waits for both the client's
        // online state and the server's sign-in record.
        ImSdk.await("the waiter signed in") { ImSdk.isOnline(waiter) && ImSdk.server.isSignedIn(waiter, ImSdk.WAITER_APP) }
        ImSdk.awaitCommands()
        assertEquals(waiter, signedIn!!.pin)
        assertEquals(ImSdk.WAITER_APP, signedIn!!.appId)
        assertEquals("2001", signedIn!!.venderId)

        // The user is removed under the same ImSdk.key(waiter) that WaiterManager is queried with
        // below.
        ServiceManager.getInstance().deleteUser(ImSdk.key(waiter))
        ImSdk.await("the link closed") { !ImSdk.server.isSignedIn(waiter, ImSdk.WAITER_APP) }
        assertNull(WaiterManager.getInstance().getWaiter(ImSdk.key(waiter)))

        failure = null
        // Mall 9999 has no waiter registered on the backend, so the expected outcome is a failure
        // message rather than data.
        login(user.pin, "9999") { _, message -> failure = message }
        ImSdk.await("the refusal") { failure != null }
        assertEquals("data is null", failure)
    }
}
