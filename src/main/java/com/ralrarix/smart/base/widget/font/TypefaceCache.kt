/*
 * Loads typefaces from app assets by path and keeps each one in a shared map, so later lookups
 * reuse it.
 */
package com.ralrarix.smart.base.widget.font

import android.content.Context
import android.graphics.Typeface

class TypefaceCache {
    companion object TypefaceLoader {
        private val typefaceCache = HashMap<String, Typeface>()
        private fun getTypefaceCache(): HashMap<String, Typeface> = typefaceCache

        fun getTypeface(fontname: String, context: Context): Typeface? {
            var typeface = getTypefaceCache()[fontname]
            if (typeface == null) {
                typeface = try {
                    Typeface.createFromAsset(
                            context.assets, fontname)
                } catch (e: Exception) {
                    // Failed loads return null and are not cached, so the next call retries.
                    return null
                }

                getTypefaceCache()[fontname] = typeface!!
            }
            return typeface
        }
    }
}
