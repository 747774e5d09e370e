/*
 * Keeps one process-wide repository built from a CalendarApi, adding no members beyond what
 * BaseRepository supplies.
 */
package com.ralrarix.smart.calendarview.repository

import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.calendarview.repository.api.CalendarApi

class CalendarRepository(api: CalendarApi) : BaseRepository() {









    companion object {

        // For Singleton instantiation
        @Volatile private var instance: CalendarRepository? = null

        fun getOrCreate(api: CalendarApi): CalendarRepository {
            // The volatile read skips the lock once an instance exists; after the first call the
            // api argument is ignored.
            return instance ?: synchronized(this) {
                instance ?: CalendarRepository(api).also { instance = it }
            }
        }
    }
}
