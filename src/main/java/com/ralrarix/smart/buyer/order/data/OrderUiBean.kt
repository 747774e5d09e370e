/*
 * Scroll direction codes; OrderPageInfo.scrollType defaults to SCROLL_TYPE_NORMAL.
 */
package com.ralrarix.smart.buyer.order.data

const val SCROLL_TYPE_NORMAL = 0  //滑动中间
const val SCROLL_TYPE_FIRST = 1   //滑动到最开始
const val SCROLL_TYPE_LAST = 2    //滑动到最后
