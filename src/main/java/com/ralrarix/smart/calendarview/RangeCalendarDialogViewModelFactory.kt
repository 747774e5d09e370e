/*
 * Hands one CalendarRepository to every RangeCalendarDialogViewModel it creates.
 */
package com.ralrarix.smart.calendarview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.calendarview.repository.CalendarRepository
import com.ralrarix.smart.calendarview.viewmodel.RangeCalendarDialogViewModel

/** Builds RangeCalendarDialogViewModel on the given repository. */
class RangeCalendarDialogViewModelFactory(private val repository: CalendarRepository) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored and the result is cast unchecked, so this factory fits only requests
     * for RangeCalendarDialogViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RangeCalendarDialogViewModel(repository) as T
}
