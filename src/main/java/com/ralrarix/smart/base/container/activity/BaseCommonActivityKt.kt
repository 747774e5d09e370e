@file:JvmName("BaseCommonActivityKt")

package com.ralrarix.smart.base.container.activity

/**
 * 标题栏用户类型
 */
const val DEFAULT = 0

/**
 * buyer用户
 */
const val BUYER = 1

/**
 * seller用户
 */
const val SELLER = 2
