/*
 * Holds the StatisticsManager for StatisticsTracker; assign it before any release-build tracking,
 * or the lateinit access throws.
 */
package com.ralrarix.smart.statistics

object StatisticsManagerHolder {
    lateinit var manager: StatisticsManager
}
