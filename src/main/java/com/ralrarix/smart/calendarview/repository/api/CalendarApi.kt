/*
 * Service interface with no endpoints; a CalendarRepository is built from an instance of it.
 */
package com.ralrarix.smart.calendarview.repository.api

interface CalendarApi {



}
