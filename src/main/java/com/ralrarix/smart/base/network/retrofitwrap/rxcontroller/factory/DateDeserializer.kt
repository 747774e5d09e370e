/*
 * A Gson deserializer that turns a JSON value into a Date. A 13-character string made only of
 * digits is read as epoch milliseconds. Any other value is parsed as "yyyy-MM-dd HH:mm:ss" text in
 * GMT, and a failed parse prints the message and returns null.
 */
package com.ralrarix.smart.base.network.retrofitwrap.rxcontroller.factory

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.regex.Pattern

class DateDeserializer : JsonDeserializer<Date> {
    @Throws(JsonParseException::class)
    override fun deserialize(element: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
        val dateStr = element.asString
        // For example, 1234567890123 passes both checks and becomes Date(1234567890123). A
        // 10-digit value falls through to text parsing instead.
        if (dateStr.length == 13) {
            if (isNumeric(dateStr)) {
                val time = element.asJsonPrimitive.asLong
                return Date(time)
            }
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        try {
            return sdf.parse(dateStr)
        } catch (e: Exception) {
            System.err.println(e.message)
        }

        return null
    }

    private fun isNumeric(str: String): Boolean {
        var matches = false
        // Because matches() needs the whole string to fit, any non-digit character fails the
        // check.
        val pattern = Pattern.compile("[0-9]*")

        val isNum = pattern.matcher(str) // matcher是全匹配

        if (isNum.matches()) {
            matches = true
        }
        return matches
    }
}
