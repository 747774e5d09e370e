package com.ralrarix.smart.adapter.dataprovider

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.data.AccountCategoryEnums
import com.ralrarix.smart.base.network.provider.NetworkProvider

/**
 * The login state of the app: who is logged in (pin, A2, account), in which role (buyer or
 * seller), the market, shop and bound account of each role, and the user types the server gave.
 * Everything but the three LiveData lives in the "login_info" preferences, so it survives a
 * restart; one instance per process, created through getInstance.
 *
 * The set* functions return the provider, so several values can be stored in one chain.
 */
class LoginProvider private constructor(context: Context) {

    /**
     * How a login flow ended: SUCCESS (just logged in), CANCEL (left without logging in),
     * AUTO_LOGIN (already logged in, or the role was switched) and EXIT (not logged in, or a
     * CANCEL that has been handled).
     */
    enum class LoginStatus {
        SUCCESS,
        CANCEL,
        AUTO_LOGIN,
        EXIT
    }

    companion object {
        private const val SP_NAME = "login_info"

        @Volatile
        private var instance: LoginProvider? = null

        fun getInstance(context: Context): LoginProvider {
            return instance ?: synchronized(this) {
                instance ?: LoginProvider(context.applicationContext ?: context).also { instance = it }
            }
        }
    }

    private val sp: SharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * The outcome of the latest login flow; see LoginStatus.
     */
    val loginStatus = MutableLiveData<LoginStatus>()

    /**
     * Set to true when the user confirms logging out; whoever performs the logout sets it back to
     * false.
     */
    val logoutStatus = MutableLiveData<Boolean>(false)

    /**
     * True while the main screen (with its tabs) is open.
     */
    val entranceMainTab = MutableLiveData<Boolean>(false)

    /**
     * The logged-in user; empty while nobody is logged in.
     */
    var pin: String
        get() = sp.getString("pin", null) ?: ""
        set(value) = sp.edit().putString("pin", value).apply()

    /**
     * The login ticket (wskey) that goes with the pin.
     */
    var a2: String?
        get() = sp.getString("a2", null)
        set(value) = sp.edit().putString("a2", value).apply()

    /**
     * The account name the user logged in with.
     */
    var account: String?
        get() = sp.getString("account", null)
        set(value) = sp.edit().putString("account", value).apply()

    /**
     * The login type (NetworkProvider.loginType) in force when the user logged in.
     */
    var loginType: Int
        get() = sp.getInt("login_type", NetworkProvider.loginType)
        set(value) = sp.edit().putInt("login_type", value).apply()

    /**
     * Logged in while a pin is stored.
     */
    val isLogin: Boolean
        get() = pin.isNotEmpty()

    /**
     * The current role; a new install starts as buyer.
     */
    var isBuyerRole: Boolean
        get() = sp.getBoolean("is_buyer_role", true)
        set(value) = sp.edit().putBoolean("is_buyer_role", value).apply()

    val isSellerRole: Boolean
        get() = !isBuyerRole

    /**
     * The buyer account type (AccountCategoryEnums code), UNKNOWN until the server told it.
     */
    var userType: Int
        get() = sp.getInt("user_type", AccountCategoryEnums.UNKNOWN.CODE)
        set(value) = sp.edit().putInt("user_type", value).apply()

    /**
     * The seller account type (AccountCategoryEnums code), UNKNOWN until the server told it.
     */
    var sellerUserType: Int
        get() = sp.getInt("seller_user_type", AccountCategoryEnums.UNKNOWN.CODE)
        set(value) = sp.edit().putInt("seller_user_type", value).apply()

    var buyerMarketId: Long
        get() = sp.getLong("buyer_market_id", 0L)
        set(value) = sp.edit().putLong("buyer_market_id", value).apply()

    var buyerMarketName: String?
        get() = sp.getString("buyer_market_name", null)
        set(value) = sp.edit().putString("buyer_market_name", value).apply()

    var sellerMarketId: Long
        get() = sp.getLong("seller_market_id", 0L)
        set(value) = sp.edit().putLong("seller_market_id", value).apply()

    var sellerMarketName: String?
        get() = sp.getString("seller_market_name", null)
        set(value) = sp.edit().putString("seller_market_name", value).apply()

    /**
     * The market of the current role.
     */
    val marketId: Long
        get() = if (isBuyerRole) buyerMarketId else sellerMarketId

    val marketName: String?
        get() = if (isBuyerRole) buyerMarketName else sellerMarketName

    /**
     * The seller's shop; 0 while there is none.
     */
    var shopId: Long
        get() = sp.getLong("shop_id", 0L)
        set(value) = sp.edit().putLong("shop_id", value).apply()

    var shopStatus: Int
        get() = sp.getInt("shop_status", -1)
        set(value) = sp.edit().putInt("shop_status", value).apply()

    /**
     * The account bound to the user in the current market; 0 while none is bound.
     */
    var bindingAccountId: Long
        get() = sp.getLong("binding_account_id", 0L)
        set(value) = sp.edit().putLong("binding_account_id", value).apply()

    val isBindingAccount: Boolean
        get() = bindingAccountId > 0

    /**
     * The role a switch is under way to: 222 buyer, 111 seller, 0 none.
     */
    var prepareToChange: Int
        get() = sp.getInt("prepare_to_change", 0)
        set(value) = sp.edit().putInt("prepare_to_change", value).apply()

    /**
     * A screen that needs a signed-in user sent a signed-out one on to sign in.
     */
    var loginRequired: Boolean = false

    /**
     * The permission code of a seller sub-account.
     */
    var permissionCode: String?
        get() = sp.getString("permission_code", null)
        set(value) = sp.edit().putString("permission_code", value).apply()

    /**
     * The chat (IM) login: its pin and app, stored when the chat SDK logged in.
     */
    var imPin: String?
        get() = sp.getString("im_pin", null)
        set(value) = sp.edit().putString("im_pin", value).apply()

    var waiterApp: String?
        get() = sp.getString("waiter_app", null)
        set(value) = sp.edit().putString("waiter_app", value).apply()

    fun setPin(value: String?): LoginProvider = apply { pin = value ?: "" }

    fun setA2(value: String?): LoginProvider = apply { a2 = value }

    fun setAccount(value: String?): LoginProvider = apply { account = value }

    fun getIsBuyerRole(): Boolean = isBuyerRole

    fun setIsBuyerRole(value: Boolean): LoginProvider = apply { isBuyerRole = value }

    fun setUserType(value: Int): LoginProvider = apply { userType = value }

    fun setSellerUserType(value: Int): LoginProvider = apply { sellerUserType = value }

    fun setBuyerMarketId(value: Long): LoginProvider = apply { buyerMarketId = value }

    fun setBuyerMarketName(value: String?): LoginProvider = apply { buyerMarketName = value }

    fun setSellerMarketId(value: Long): LoginProvider = apply { sellerMarketId = value }

    fun setSellerMarketName(value: String?): LoginProvider = apply { sellerMarketName = value }

    fun setShopId(value: Long): LoginProvider = apply { shopId = value }

    fun setShopStatus(value: Int): LoginProvider = apply { shopStatus = value }

    fun setBindingAccountId(value: Long): LoginProvider = apply { bindingAccountId = value }

    fun setPrepareToChange(value: Int): LoginProvider = apply { prepareToChange = value }

    /**
     * A seller sub-account acting as seller; its pages check permissions.
     */
    fun getIsSellerSubUser(): Boolean =
        isSellerRole && sellerUserType == AccountCategoryEnums.SELLER_SUB.CODE

    /**
     * True while no buyer market is chosen.
     */
    fun needChooseBuyerMarket(): Boolean = buyerMarketId <= 0

    /**
     * Whether the buyer/seller switch is offered: not to a sub-account, which has one role only.
     * While neither user type is known yet, unknownDefault is returned.
     */
    fun showRolesSwitchUI(unknownDefault: Boolean): Boolean {
        if (userType == AccountCategoryEnums.UNKNOWN.CODE && sellerUserType == AccountCategoryEnums.UNKNOWN.CODE) {
            return unknownDefault
        }
        return userType != AccountCategoryEnums.BUYER_SUB.CODE && sellerUserType != AccountCategoryEnums.SELLER_SUB.CODE
    }

    /**
     * Records the login type in force now (NetworkProvider.loginType) as the one of this login.
     */
    fun updateLoginType() {
        loginType = NetworkProvider.loginType
    }

    /**
     * Publishes the stored state at app start: AUTO_LOGIN when a user is logged in, EXIT when not.
     */
    fun updateLoginStatus() {
        val status = if (isLogin) LoginStatus.AUTO_LOGIN else LoginStatus.EXIT
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loginStatus.value = status
        } else {
            loginStatus.postValue(status)
        }
    }

    /**
     * Forgets the logged-in user and everything stored for them; the next user starts as buyer.
     * The chat login (imPin, waiterApp) stays: the chat logs out after this (ImManagerFragment,
     * im = 2, added just before) and reads it then.
     */
    fun logout() {
        sp.edit().clear().putString("im_pin", imPin).putString("waiter_app", waiterApp).apply()
    }
}
