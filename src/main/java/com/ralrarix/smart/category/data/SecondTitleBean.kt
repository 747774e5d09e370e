/*
 * Wraps one title string; convertFitData creates one per tree.
 */
package com.ralrarix.smart.category.data

data class SecondTitleBean(val title: String)
