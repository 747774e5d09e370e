/*
 * Singleton holding enabled flags for input devices by name, read from the private "input_device"
 * preferences when the preference listener fires with a context set. Lookups of null or unknown
 * names return false.
 */
package com.ralrarix.smart.base.widget.font.scanner

import android.content.Context
import android.content.SharedPreferences

class InputDeviceRegistry private constructor() {

    private var context: Context? = null

    private val deviceStates = HashMap<String, Boolean>()

    private val preferenceListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sp: SharedPreferences, key: String) {
            context?.let {
                loadDevices(it)
            }
        }
    }

    private fun loadDevices(context: Context) {
        val sp = context.getSharedPreferences("input_device", Context.MODE_PRIVATE)
        sp.all?.let {
            // Empty preferences leave the current flags untouched.
            if (it.isEmpty()) {
                return
            }

            val prevEntrySet = it.entries
            val it = prevEntrySet.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                // Each stored value must be an Int; its lowest bit is the flag, e.g. 3 gives true
                // and 2 false. Keys gone from the preferences keep their last flag.
                deviceStates[entry.key] = entry.value as Int and 1 != 0
            }
        }
    }

    fun isDeviceEnabled(deviceName: String?): Boolean {
        return if (deviceName != null && deviceStates.containsKey(deviceName)) {
            deviceStates[deviceName]!!
        } else false
    }

    companion object Provider {
        /**
         * Holder creates the one registry once, when Provider is initialized.
         */
        private val instance: InputDeviceRegistry = Holder.instance.getInstance()

        fun getInstance(): InputDeviceRegistry {
            return instance
        }
    }

    private class Holder {
        companion object {
            val instance = Holder()
        }

        private val instance2 = InputDeviceRegistry()

        fun getInstance(): InputDeviceRegistry {
            return instance2
        }
    }
}
