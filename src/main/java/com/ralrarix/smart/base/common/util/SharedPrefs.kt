/*
 * Keeps one private SharedPreferences file per name, cached in a process-wide map, so every caller
 * asking for a name shares one instance. Writes use apply(), so memory is updated at once and disk
 * later. Reads return the given default for keys that are absent.
 */
package com.ralrarix.smart.base.common.util

import android.content.Context
import android.content.SharedPreferences

/**
 * A named SharedPreferences file. One instance per file name; values are written with apply().
 */
class SharedPrefs private constructor(context: Context, name: String) {

    /**
     * The application context when there is one; during Application.attachBaseContext there is
     * none yet, and the given context (the application itself) is used.
     */
    private val sp: SharedPreferences =
        (context.applicationContext ?: context).getSharedPreferences(name, Context.MODE_PRIVATE)

    companion object {
        private val instances = HashMap<String, SharedPrefs>()

        @JvmStatic
        fun getInstance(context: Context?, name: String): SharedPrefs {
            requireNotNull(context) { "SharedPrefs needs a context" }
            synchronized(instances) {
                // Because of getOrPut under the lock, only the first call for a name builds the
                // instance. Contexts passed in later calls for that name are not used.
                return instances.getOrPut(name) { SharedPrefs(context, name) }
            }
        }

        /**
         * The file that android.preference.PreferenceManager uses by default.
         */
        @JvmStatic
        fun getDefaultInstance(context: Context): SharedPrefs {
            // Opens the file named after the package name plus "_preferences".
            return getInstance(context, context.packageName + "_preferences")
        }
    }

    fun putString(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String {
        // The platform getter's result is nullable, so the default also covers a null.
        return sp.getString(key, defValue) ?: defValue
    }

    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int {
        // As with SharedPreferences itself, a key that holds a value of another type throws
        // ClassCastException.
        return sp.getInt(key, defValue)
    }

    /**
     * This is an alias of getInt that requires an explicit default.
     */
    fun getInt2(key: String, defValue: Int): Int = getInt(key, defValue)

    fun putLong(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }

    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0L): Long {
        return sp.getLong(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return sp.getBoolean(key, defValue)
    }

    fun getBoolean2(key: String, defValue: Boolean): Boolean = getBoolean(key, defValue)

    fun clear() {
        // Removes every key of this one file only; other names' files are untouched.
        sp.edit().clear().apply()
    }
}
