/*
 * A class annotation kept at runtime so that AnnotationUtil.loadConfig can read its host by
 * reflection. An empty host is treated as not set.
 */
package com.ralrarix.smart.base.network.retrofitwrap.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Config(val host: kotlin.String = "")
