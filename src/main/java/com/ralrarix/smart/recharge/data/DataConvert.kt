/*
 * Fills display-only fields on network payloads, working on the Default dispatcher. Recharge info
 * gains a styled account-name hint and a rule text built from string resources. A result response
 * gets the polling flag, or is created when null.
 */
package com.ralrarix.smart.recharge.data

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan

import androidx.databinding.ObservableField

import com.ralrarix.smart.base.common.toast.dpToPx
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.recharge.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DataConvert {

  suspend fun convertRechargeInfo(rechargeInfo: RechargeInfo?): RechargeInfo? {
    return withContext(Dispatchers.Default) {
      try {
        rechargeInfo?.apply {
          val accountNameTips = ObservableField<CharSequence>()
          val tips = BaseApplication.instance.getString(
            R.string.recharge_please_use_right_bank_card_for_pay,
            rechargeInfo.accountName
          )
          // If the name is not found, start is -1, setSpan throws, and the empty catch returns the
          // info without either display field.
          val start = tips.indexOf(rechargeInfo.accountName)
          val end = start + rechargeInfo.accountName.length
          val spanBuilder = SpannableStringBuilder(tips)
          // AbsoluteSizeSpan takes pixels, so 18 dp is converted first; only the name is enlarged.
          spanBuilder.setSpan(
            AbsoluteSizeSpan(
              dpToPx(18f, BaseApplication.instance)
            ), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
          )
          accountNameTips.set(spanBuilder)
          this.accountNameTips = accountNameTips

          val marketRule = BaseApplication.instance.getString(
            R.string.recharge_market_rule,
            rechargeInfo.rechargeLimit
          )
          this.marketRule = ObservableField<CharSequence>(marketRule)
        }
      } catch (e: Exception) {

      }
      rechargeInfo
    }
  }

  suspend fun convertRechargeResult(
    resultResponse: RechargeResultResponse?,
    roundLoad: Boolean
  ): RechargeResultResponse? {
    return withContext(Dispatchers.Default) {
      // A null response becomes a fresh result carrying only roundLoad, so this never returns
      // null.
      resultResponse?.apply {
        this.roundLoad = roundLoad
      } ?: RechargeResultResponse(roundLoad = roundLoad)
    }
  }


}
