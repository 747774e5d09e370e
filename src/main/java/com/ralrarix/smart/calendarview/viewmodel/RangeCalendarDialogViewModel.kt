/*
 * Holds what a range calendar dialog binds to: a LiveData for the start date, and two backgrounds,
 * one plain and one chosen by the login role.
 */
package com.ralrarix.smart.calendarview.viewmodel

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.calendarview.R
import com.ralrarix.smart.calendarview.view.calendar.CalendarDate

class RangeCalendarDialogViewModel(baseRepository: BaseRepository) :
    BaseViewModel<BaseRepository>(baseRepository) {
    val startCalendar = MutableLiveData<CalendarDate>()
    /**
     * Loaded through the application context on first read and reused after that.
     */
    val normalTypeDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            BaseApplication.getInstance(),
            R.drawable.calendarview_bg_gray_16
        )
    }
    /**
     * The role is checked only on first access, so a later role change does not switch the
     * drawable. It can also disagree with isSellerRote, which is read when the view model is
     * built.
     */
    val selectTypeDrawable: Drawable? by lazy {
        if (LoginProvider.getInstance(BaseApplication.getInstance()).isSellerRole) {
            ContextCompat.getDrawable(
                BaseApplication.getInstance(),
                R.drawable.base_widget_bg_seller_enterbtn_clickable
            )
        } else {
            ContextCompat.getDrawable(
                BaseApplication.getInstance(),
                R.drawable.base_widget_bg_buyer_enterbtn_clickable
            )
        }
    }

    /**
     * Read once when the view model is built, from isSellerRole.
     */
    val isSellerRote = LoginProvider.getInstance(BaseApplication.getInstance()).isSellerRole
}
