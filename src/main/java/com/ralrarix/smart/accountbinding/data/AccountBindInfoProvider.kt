/*
 * Keeps one set of account-binding check parameters and an auto-check flag in a SharedPrefs store
 * named "account_bind_info", shared through a lazily created singleton. saveAccountBindInfo writes
 * five values under fixed keys, and getAccountBindInfo reads them back under the same keys. The
 * flag lives in the same store, so clearAccountBindInfo acts on it too.
 */
package com.ralrarix.smart.accountbinding.data

import android.content.Context
import com.ralrarix.smart.base.common.util.SharedPrefs

// 账户绑定信息数据缓存
class AccountBindInfoProvider private constructor(context: Context) {
    private val spAccountBindUtil = SharedPrefs.getInstance(context, "account_bind_info")

    companion object {
        @Volatile
        private var instance: AccountBindInfoProvider? = null

        fun getInstance(context: Context): AccountBindInfoProvider {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building an instance. The application context is preferred
                // so the singleton does not hold a shorter-lived context.
                instance ?: AccountBindInfoProvider(context.applicationContext ?: context).also { instance = it }
            }
        }
    }

    // 缓存账户绑定信息
    fun saveAccountBindInfo(param: BindInfoCheckParam) {
        spAccountBindUtil.putInt("cardType", param.cardType)
        spAccountBindUtil.putString("accId", param.accId)
        spAccountBindUtil.putString("accountMainCardNo", param.accountMainCardNo)
        spAccountBindUtil.putString("accountMainCardPwd", param.accountMainCardPwd)
        spAccountBindUtil.putLong("marketId", param.marketId)
    }

    // 读取缓存的绑定信息，账户id、主卡号或主卡密码为空时返回null
    fun getAccountBindInfo(): BindInfoCheckParam? {
        val cardType = spAccountBindUtil.getInt("cardType")
        val accId = spAccountBindUtil.getString("accId")
        val accountMainCardNo = spAccountBindUtil.getString("accountMainCardNo")
        val accountMainCardPwd = spAccountBindUtil.getString("accountMainCardPwd")
        val marketId = spAccountBindUtil.getLong("marketId")
        // Only the three strings decide validity. cardType and marketId are returned as read,
        // without any check.
        return if (accId.isNotEmpty() && accountMainCardNo.isNotEmpty() && accountMainCardPwd.isNotEmpty()) {
            BindInfoCheckParam(cardType, accId, accountMainCardNo, accountMainCardPwd, marketId)
        } else null
    }

    // 更新是否自动检查绑定数据
    fun updateIsAutoCheckBindInfo(isAutoCheck: Boolean) {
        spAccountBindUtil.putBoolean("autoCheck", isAutoCheck)
    }

    // 是否自动检查绑定数据
    fun isAutoCheckBindInfo(): Boolean {
        // This is false until updateIsAutoCheckBindInfo has stored a value.
        val isAutoCheck = spAccountBindUtil.getBoolean("autoCheck", false)
        return isAutoCheck
    }

    // 清空绑定的账户信息
    fun clearAccountBindInfo() {
        spAccountBindUtil.clear()
    }

}
