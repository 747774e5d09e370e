/*
 * Builds the range dialog's view-model factory by creating a CalendarApi service from the shared
 * HttpClient and wrapping it in the repository the factory receives. Each call makes a new service
 * and factory, but getOrCreate hands back the repository built first.
 */
package com.ralrarix.smart.calendarview

import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.calendarview.repository.CalendarRepository
import com.ralrarix.smart.calendarview.repository.api.CalendarApi

object CalendarViewModelFactoryProvider {

    fun createViewModelFactory(): RangeCalendarDialogViewModelFactory {
        return RangeCalendarDialogViewModelFactory(createRepository())
    }

    private fun createApiService(): CalendarApi {
        return HttpClient.getInstance().createColorService(CalendarApi::class.java)
    }

    private fun createRepository(): CalendarRepository {
        return CalendarRepository.getOrCreate(createApiService())
    }



}
