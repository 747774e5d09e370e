/*
 * Shows a buyer's sub-account list and runs the unbind, rename, invite and open-wallet flows
 * through SubAccountManagementViewModel. Adapter row clicks and the layout's invite button open
 * confirmation dialogs. Dialog buttons call view-model requests, and the LiveData observers in
 * subscribeUi react to the results with toasts, list changes, a share sheet or a wallet prompt.
 * The currentPosition field links an unbind click to its later result, so the matching row can be
 * removed without reloading. initData loads the list once, and each successful rename loads it
 * again.
 */
package com.ralrarix.smart.buyer.mine.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.ShareParams
import com.ralrarix.smart.base.common.toast.showToast
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.container.dialogfragment.DialogBean
import com.ralrarix.smart.base.container.dialogfragment.DialogShowFragment
import com.ralrarix.smart.buyer.mine.BindingVariableIds
import com.ralrarix.smart.buyer.mine.R
import com.ralrarix.smart.buyer.mine.adapter.SubAccountAdapter
import com.ralrarix.smart.buyer.mine.databinding.BuyerMineSubAccountManagementActivityBinding
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountInfoBean
import com.ralrarix.smart.buyer.mine.ui.dialog.EditSubAccountDialog
import com.ralrarix.smart.buyer.mine.viewmodel.SubAccountManagementViewModel
import com.ralrarix.smart.buyer.mine.viewmodel.ViewModelFactoryProvider
import com.ralrarix.smart.statistics.StatisticsTracker
import com.weltetia.amon.router.JDRouter
import java.io.Serializable

/**
 * @className SubAccountManagementActivity
 * @description 子账号管理
 */
class SubAccountManagementActivity :
    BaseCommonVMActivity<BuyerMineSubAccountManagementActivityBinding, SubAccountManagementViewModel>() {

    private lateinit var editSubAccountDialog: EditSubAccountDialog

    /**
     * Index of the row whose unbind dialog was opened last; -1 means no row has been chosen, and
     * removeListData then does nothing. It is set as soon as the dialog appears, before the user
     * answers, so it still names that row when the unbind result arrives.
     */
    var currentPosition: Int = -1

    /**
     * Lazy, so it is built when initView first attaches it. Unbind clicks open the confirmation
     * dialog and record the row position; edit clicks open the rename dialog. Neither callback
     * uses the view argument.
     */
    private val subAccountAdapter by lazy {
        SubAccountAdapter(this,
            unbindClick = { _, position, bean ->
                unbindSubAccountDialog(bean)
                currentPosition = position
            },
            editClick = { _, _, bean ->
                editSubAccountDialog(bean)
        })
    }


    override fun getCusTitle(): String {
        return resources.getString(R.string.buyer_mine_sub_account_management)
    }

    override fun getLayoutResId(): Int = R.layout.buyer_mine_sub_account_management_activity

    /**
     * Obtained through ViewModelProvider with the module's factory, so the same instance is kept
     * across configuration changes.
     */
    override fun initVM(): SubAccountManagementViewModel = ViewModelProvider(
        this,
        ViewModelFactoryProvider.createSubAccountManagementViewModelFactory()
    ).get(SubAccountManagementViewModel::class.java)

    override fun getVmId(): Int = BindingVariableIds.VM_ID

    override fun initView() {
        mBinding.apply {

            subAccountList.adapter = subAccountAdapter

            // Bound to the layout's click variable. It logs the invite event, then asks for
            // confirmation before any invitation code is requested.
            clickListener = View.OnClickListener {
                StatisticsTracker.trackEvent("buyer_mine_Subaccount_Invite", "买家端-我的-子账号管理-邀请注册")
                invitationRegisterDialog()
            }
        }
    }

    override fun subscribeUi() {
        mViewModel.subAccountList.observe(this) {
            subAccountAdapter.replaceItems(it?.content)
        }

        // Only a true result removes the row at currentPosition; false emissions are ignored.
        mViewModel.subAccountUnbind.observe(this) {
            if (it) {
                showToast(this@SubAccountManagementActivity, R.string.buyer_mine_unbind_success)
                removeListData()
            }
        }

        // Each invitation result builds share parameters limited to the wx_friends channel. The
        // title and summary fall back to the buyer label when companyName is null.
        mViewModel.invitationRegisterUrl.observe(this) {
            val shareParams = ShareParams(
                title = "【${getString(R.string.common_app_name)}】${it.companyName ?: "买家"}邀请你开通成为子账号",
                url = it.invitationUrl,
                summary = "${it.companyName ?: "买家"}邀请你开通成为子账号,快来完善信息吧！",
                shareLogo = R.mipmap.base_widget_ic_launcher,
                channels = "wx_friends"
            )
            // The share fragment is looked up by router path and given category 1 plus the
            // serialized params. It is then added with no container under the tag "share".
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved.
            val transaction = supportFragmentManager.beginTransaction()
            val bundle = Bundle()
            bundle.putInt("share_category", 1)
            bundle.putSerializable("share_param", shareParams as Serializable)
            val shareFragment = JDRouter.getService(Fragment::class.java, "/business/UserShareFragment")
            shareFragment.arguments = bundle
            transaction.add(shareFragment, "share")
            transaction.commitAllowingStateLoss()
        }

        mViewModel.openWallet.observe(this) {
            if (it) {
                openWalletDialog()
            }
        }

        mViewModel.errorMsg.observe(this) {
            showToast(this@SubAccountManagementActivity, it)
        }
    }

    /**
     * Updates the list in place instead of fetching it again. This relies on currentPosition still
     * being the row's index in the adapter's items.
     */
    private fun removeListData() {
        if (currentPosition != -1) {
            subAccountAdapter.items.removeAt(currentPosition)
            subAccountAdapter.notifyItemRemoved(currentPosition)
            subAccountAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        mViewModel.getSubAccountList()
    }

    /**
     * Both buttons log a tracking event. Only confirm navigates to the wallet-opening route.
     */
    private fun openWalletDialog(){
        val dialog = DialogShowFragment(
            dataBean = DialogBean(
                title = getString(R.string.buyer_mine_open_wallet_title),
                enterText = getString(R.string.buyer_mine_to_open)
            ),
            contentId = R.layout.base_container_layout_default_dialog
        ).setOnCancel {
            StatisticsTracker.trackEvent("buyer_mine_Subaccount_wallet_cancel", "买家端-我的-子账号管理-取消")
        }.setOnEnter {
            StatisticsTracker.trackEvent("buyer_mine_Subaccount_wallet_confirm", "买家端-我的-子账号管理-去开通")
            JDRouter.build(this, "/wallet/OpenWalletActivity").navigation()
        }

        dialog.show(supportFragmentManager, "openWalletDialog")
    }

    fun editSubAccountDialog(bean: SubAccountInfoBean) {
        // The dialog is stored in the field so that the callback can dismiss it. Code 0 shows the
        // numeric-name toast and leaves the dialog open. Code 1 shows success, dismisses the
        // dialog and reloads the whole list. Any other code is ignored.
        editSubAccountDialog = EditSubAccountDialog(bean) {
            when (it) {
                0 -> {
                    showToast(this@SubAccountManagementActivity, R.string.buyer_mine_is_numeric)
                }
                1 -> {
                    showToast(this@SubAccountManagementActivity, R.string.buyer_mine_name_modification_success)
                    editSubAccountDialog.dismiss()
                    mViewModel.getSubAccountList()
                }
            }
        }
        editSubAccountDialog.show(supportFragmentManager, "editSubAccountDialog")
    }

    fun unbindSubAccountDialog(bean: SubAccountInfoBean) {
        // 红米、小米机型在名称后追加换行
        val userName = if ("redmi".equals(Build.BRAND, true) || "xiaomi".equals(Build.BRAND, true)) {
            getString(
                R.string.buyer_mine_unbind_sub_account_content_tips,
                bean.name + "\n"
            )
        } else {
            getString(R.string.buyer_mine_unbind_sub_account_content_tips, bean.name)
        }
        // The labels are crossed: enterText holds the cancel label and cancelText holds the
        // confirm label. For that reason the unbind request for bean.pin is wired to setOnCancel.
        val dialog = DialogShowFragment(
            dataBean = DialogBean(
                title = getString(R.string.buyer_mine_unbind_sub_account_title_tips),
                contentText = userName,
                enterText = getString(R.string.cancel),
                cancelText = getString(R.string.common_enter)

            ),
            contentId = R.layout.base_container_layout_default_dialog
        ).setOnCancel {
            mViewModel.subAccountUnbind(bean.pin)
        }
        dialog.show(supportFragmentManager, "unbindSubAccountDialog")
    }

    fun invitationRegisterDialog() {
        // Confirm logs an event and requests an invitation code. The resulting
        // invitationRegisterUrl emission opens the share sheet in subscribeUi.
        val dialog = DialogShowFragment(
            dataBean = DialogBean(
                title = getString(R.string.common_tips_title),
                contentText = getString(R.string.buyer_mine_invitation_register_tips)
            ),
            contentId = R.layout.buyer_mine_layout_invitation_register_dialog
        ).setOnEnter {
            StatisticsTracker.trackEvent("buyer_mine_Subaccount_Invite_confirm", "买家端-我的-子账号管理-邀请弹窗-确认")
            mViewModel.getInvitationCode()
        }
        dialog.show(supportFragmentManager, "invitationRegisterDialog")
    }

}
