/*
 * Serializable set of extra push fields, all non-null strings, covering badge, sound, expiration,
 * landing page and notify template settings, with separate iOS template fields; PushEntityResult
 * holds it as its optional extras.
 */
package com.ralrarix.smart.push.data

import java.io.Serializable

data class Extras
(
    val accountType: String,
    val badge: String,
    val businessCategoryType: String,
    val deviceType: String,
    val echo: String,
    val expiration: String,

    val iosNotifyTemplateId: String,
    val iosNotifyTemplateType: String,

    val landPageId: String,
    val landPageType: String,
    val landPageUrl: String,
    val msgId: String,
    val msgCenterMsgId: String,
    val mutableContent: String,

    val notifyTemplateId: String,
    val notifyTemplateType: String,

    val sound: String,
    val android_extra_param: String
) : Serializable
