/*
 * Holds a text widget's text and jump target as parsed by Gson, and replaces missing fields with
 * empty defaults after parsing.
 */
package com.weltetia.wireless.cms.widget.text

import com.google.gson.annotations.SerializedName
import jd.cdyjy.market.cms.repo.IAfterDeserializeAction

/**
 * text 控件的实体类
 */
data class TextEntity(
    @SerializedName("text")
    var text: String,
    @SerializedName("jump")
    var jump: TextJump,
) : IAfterDeserializeAction {

    override fun onAfterDeserialize() {
        // Gson can leave non-null Kotlin properties null when JSON lacks them, so these elvis
        // fallbacks can take effect despite the declared types.
        text = text ?: ""
        jump = jump ?: TextJump("", emptyMap(), "")
    }

    data class TextJump(
        @SerializedName("jumpType")
        var type: String,
        @SerializedName("params")
        var params: Map<String, String>,
        @SerializedName("jumpDev")
        var jumpDev: String,
    ): IAfterDeserializeAction {

        /**
         * A missing jumpType, params or jumpDev becomes an empty string or empty map.
         */
        override fun onAfterDeserialize() {
            type = type ?: ""
            params = params ?: emptyMap()
            jumpDev = jumpDev ?: ""
        }

    }

}
