/*
 * Supplies the MarkBean that StatisticsTracker reads to tag every report.
 */
package com.ralrarix.smart.statistics

import com.ralrarix.smart.statistics.data.MarkBean

interface StatisticsManager {
    fun getMarkBean(): MarkBean
}
