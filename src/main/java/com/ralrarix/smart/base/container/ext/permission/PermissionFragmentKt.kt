@file:JvmName("PermissionFragmentKt")

package com.ralrarix.smart.base.container.ext.permission

/**
 * Matches the name of PermissionFragment's callback property.
 */
const val RESULT_PERMISSION = "resultPermission"
