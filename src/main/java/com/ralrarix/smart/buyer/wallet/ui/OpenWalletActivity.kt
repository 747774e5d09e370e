/*
 * Lets the user pick a wallet type to open and then sends them to a matching web page. Checking a
 * radio button stores an index from 1 to 3 in radioGroupIndex. The close button reads that index
 * and opens one of three pages through the router's WebViewActivity route, or shows a prompt if
 * nothing is chosen. After loadData, an account with accountStatus 2 has its companyType fixed in
 * the group: that button stays checked and the other two are disabled. View-model errors appear as
 * toasts.
 */
package com.ralrarix.smart.buyer.wallet.ui

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.activity.BaseVMActivity
import com.ralrarix.smart.base.widget.font.PingfangBoldRadioButton
import com.ralrarix.smart.buyer.wallet.BR
import com.ralrarix.smart.buyer.wallet.R
import com.ralrarix.smart.buyer.wallet.data.AccountInfo
import com.ralrarix.smart.buyer.wallet.databinding.BuyerWalletOpenWalletActivityBinding
import com.ralrarix.smart.buyer.wallet.viewmodel.OpenWalletViewModel
import com.ralrarix.smart.buyer.wallet.viewmodel.ViewModelFactories
import com.weltetia.amon.router.JDRouter

import org.jetbrains.anko.textColor

class OpenWalletActivity : BaseVMActivity<BuyerWalletOpenWalletActivityBinding, OpenWalletViewModel>() {

  override fun getLayoutResId(): Int = R.layout.buyer_wallet_open_wallet_activity
  /**
   * -1 means no choice yet. Any value outside 1 to 3 makes the close button show the selection
   * prompt instead of navigating.
   */
  var radioGroupIndex = -1

  override fun getVmId(): Int? {
    return BR.vm
  }

  override fun initVM(): OpenWalletViewModel {
    return ViewModelProvider(
      this, ViewModelFactories.buyerWallet.openWalletFactory()
    )[OpenWalletViewModel::class.java]
  }

  override fun initView() {

    mBinding.setOpenClickListener(
      object : View.OnClickListener {
        override fun onClick(p0: View?) {
          finish()
        }
      }
    )

    // This close listener opens the web page for the chosen type, while the open listener above
    // only finishes the activity.
    mBinding.setCloseClickListener(
      object : View.OnClickListener {
        override fun onClick(p0: View?) {
          when (radioGroupIndex) {
            1 -> {
              jumpToWebView("https://farm-portal.example/open-wallet")
            }

            2 -> {
              jumpToWebView("https://farm-portal.example/buyer-wallet")
            }

            3 -> {
              jumpToWebView("https://farm-portal.example/buyer-individual")
            }

            else -> ToastUtils.showToast(
              this@OpenWalletActivity, getString(R.string.buyer_wallet_select_wallet_prompt)
            )
          }
        }
      }
    )

    val rgOpenWallet = findViewById<RadioGroup>(R.id.rgOpenWallet)
    rgOpenWallet.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
      // p1 is the checked button's id. Any other id, including -1 from a cleared group, leaves the
      // previous index in place.
      override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
        if (p1 == R.id.rbPersonalWallet) {
          radioGroupIndex = 1
        } else if (p1 == R.id.rbCompanyWalletPublic) {
          radioGroupIndex = 2
        } else if (p1 == R.id.rbCompanyWalletLegalPerson) {
          radioGroupIndex = 3
        }
      }
    });
  }

  override fun subscribeUi() {
    mViewModel.accountData.observe(this, object : Observer<AccountInfo?> {
      override fun onChanged(accountInfo: AccountInfo?) {

        accountInfo?.also {
          it.accountStatus?.let {
            // Only status 2 locks the choice. Any other status, or a null status or companyType,
            // leaves the group free for the user.
            if (it == 2) {

              accountInfo.companyType?.let {
                // Setting a button checked in setView also fires the group listener above and
                // updates radioGroupIndex. For example, companyType 1 checks
                // rbCompanyWalletLegalPerson, which sets the index to 3. Unknown types change
                // nothing.
                when (it) {
                  0 -> {
                    setView(findViewById(R.id.rbCompanyWalletPublic))
                  }

                  1 -> {
                    setView(findViewById(R.id.rbCompanyWalletLegalPerson))
                  }

                  2 -> {
                    setView(findViewById(R.id.rbPersonalWallet))
                  }
                  else -> {
                  }
                }
              }
            }
          }
        }
      }
    })

    mViewModel.errorMsg.observe(this, object : Observer<String?> {
      override fun onChanged(p0: String?) {
        // Null messages are ignored; each non-null value gets its own toast.
        p0?.let { showToast(this@OpenWalletActivity, p0) }
      }

    })
  }

  /**
   * The first three children of rgOpenWallet must be PingfangBoldRadioButtons, or the cast fails.
   * The children are matched by id. The match is enabled, checked and given dark text, while the
   * others are disabled, unchecked and greyed, so the user cannot switch away.
   */
  private fun setView(radioButton: PingfangBoldRadioButton) {
    val radioGroup: RadioGroup = findViewById(R.id.rgOpenWallet)

    for (i: Int in 0..2) {
      val childView = radioGroup.getChildAt(i) as PingfangBoldRadioButton
      if (childView.id == radioButton.id) {
        childView.isEnabled = true
        childView.isChecked = true
        childView.textColor = resources.getColor(R.color.common_c333333)

      } else {
        childView.isEnabled = false
        childView.isChecked = false
        childView.textColor = resources.getColor(R.color.c_999999)
      }
    }
  }

  override fun initData() {
    mViewModel.loadData()
  }

  override fun needStatusBarHeight(): Boolean {
    return false
  }

  private fun jumpToWebView(url: String) {
    val bundle = Bundle()
    // The target page address travels in the bundle under the key "url", which the WebViewActivity
    // route receives.
    bundle.putString("url", url)
    JDRouter.build(this, "/common/WebViewActivity").putExtras(bundle).navigation()
  }

  override fun initJdPageMark(): String {
    return "Cwallet_OpenPage"
  }
}
