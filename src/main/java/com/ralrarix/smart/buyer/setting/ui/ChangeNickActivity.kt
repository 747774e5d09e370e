/*
 * Lets the user edit their nickname, and turns on the title-bar confirm button only when the text
 * is non-empty and differs from the current name. initData seeds nickNameData from the shared
 * nameText. subscribeUi restyles and rewires the confirm button on each change of that value, and
 * a tap on it calls the view model's clickEnter. When the view model posts successResult the page
 * closes.
 */
package com.ralrarix.smart.buyer.setting.ui

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.SharedLiveData
import com.ralrarix.smart.base.common.toast.dpToPx
import com.ralrarix.smart.base.container.activity.BaseCommonVMActivity
import com.ralrarix.smart.base.widget.density.EditTextUtils
import com.ralrarix.smart.buyer.setting.BindingVariables
import com.ralrarix.smart.buyer.setting.R
import com.ralrarix.smart.buyer.setting.SettingViewModelFactories
import com.ralrarix.smart.buyer.setting.databinding.BuyerSettingChangenickActivityBinding
import com.ralrarix.smart.buyer.setting.viewmodel.ChangeNickViewModel
import org.jetbrains.anko.textColor

class ChangeNickActivity: BaseCommonVMActivity<BuyerSettingChangenickActivityBinding,ChangeNickViewModel>() {

    /**
     * Found by id rather than through mBinding; getCusTitle and both button-state methods share
     * this one lazily resolved reference.
     */
    val enterBtn by lazy { findViewById<TextView>(R.id.tv_right_function) }
    private val enterClick =  View.OnClickListener {
        mViewModel.clickEnter()
    }

    override fun initVM(): ChangeNickViewModel {
        return ViewModelProvider(this, SettingViewModelFactories.createChangeNickViewModelFactory()).get(
            ChangeNickViewModel::class.java
        )
    }

    override fun getVmId(): Int {
        return BindingVariables.vmId
    }

    override fun initView() {
        // Caps the nickname at 20 characters, along with the pattern filter EditTextUtils adds.
        EditTextUtils.addLengthAndPatternFilter(mBinding.nickNameEdit,20)

        mBinding.clearClickListener = View.OnClickListener {
            // Clearing writes an empty string, which the observer treats as not submittable and
            // uses to disable the button.
            mViewModel.nickNameData.value = ""
        }
    }

    override fun subscribeUi() {
        // For example, if the current name is Tom, typing Tom again disables the button and typing
        // Tim enables it.
        mViewModel.nickNameData.observe(this) {
            // A null value returns early, so the button keeps whatever state it already had.
            if(it == null) return@observe
            // 非空且与当前昵称不同时才可提交
            if(!TextUtils.isEmpty(it) && !TextUtils.equals(it,SharedLiveData.nameText.value)){
                setEnterBtn()
            }else{
                reSetEnterBtn()
            }
        }

        mViewModel.successResult.observe(this){
            this.finish()// 昵称修改成功后结束本页面，
        }

    }

    private fun setEnterBtn(){
        // Setting a click listener also makes the view clickable again, which reverses the
        // isClickable = false set in reSetEnterBtn.
        enterBtn.setOnClickListener(enterClick)
        enterBtn.background = enterBtn.resources.getDrawable(R.drawable.buyer_setting_bg_enter_clickable)
        enterBtn.textColor = enterBtn.resources.getColor(R.color.c_222222)
    }

    private fun reSetEnterBtn(){
        // Greys out the background and text so the button reads as disabled.
        enterBtn.isClickable = false
        enterBtn.background = enterBtn.resources.getDrawable(R.drawable.buyer_setting_bg_enter_unclickable)
        enterBtn.textColor = enterBtn.resources.getColor(R.color.c_999999)
    }

    override fun initData() {
        // Seeding with the current name makes the first observed value equal nameText, which takes
        // the disabled branch.
        mViewModel.nickNameData.value = SharedLiveData.nameText.value
    }

    override fun getCusTitle(): String {
        // Besides returning the title, this labels the confirm button and pads it by 12dp
        // horizontally and 6dp vertically, converted to pixels with the button's own context.
        enterBtn.text = getString(R.string.common_enter)
        enterBtn.setPadding(
            dpToPx(12f, enterBtn.context),
            dpToPx(6f, enterBtn.context),
            dpToPx(12f, enterBtn.context),
            dpToPx(6f, enterBtn.context)
        )
        return getString(R.string.common_page_change_nick)
    }

    override fun initPageMark(): Triple<String, String, String>? {
        // The mark depends on role: buyers get the C_ id and sellers the B_ id, each with an empty
        // third value.
        return if (LoginProvider.getInstance(this).getIsBuyerRole()) {
            Triple("C_Setting_Nickname", "买家-修改昵称页", "")
        } else {
            Triple("B_Setting_Nickname", "卖家-修改昵称页", "")
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.buyer_setting_changenick_activity
    }
}
