/*
 * Extends MutableLiveData to keep the value that the latest setValue replaced, and reads
 * LiveData's version counter through reflection, falling back to START_VERSION when the lookup
 * fails.
 */
package com.ralrarix.smart.base.container.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class VersionMutableLiveData<T> : MutableLiveData<T>() {

    /**
     * Null until the first setValue, and also whenever the replaced value was null or never set.
     */
    var lastValue : T? = null

    companion object {
        /**
         * Read once, lazily, from a public static START_VERSION field on LiveData; it stays -1
         * when the field is missing or is not an Int.
         */
        val START_VERSION  by lazy {
            var version : Int = -1
            try {
                val object_version = Class.forName(LiveData::class.java.name).getField("START_VERSION").get(null)
                if (object_version is Int) {
                    version = object_version
                }
            } catch (e: Exception) {
            }

            return@lazy version
        }
    }

    override fun setValue(value: T) {
        lastValue = super.getValue()
        super.setValue(value)

    }


    fun getVersion(): Int {
        var version: Int = START_VERSION
        try {
            // getDeclaredMethod together with isAccessible reaches the method even when it is not
            // public; any exception leaves START_VERSION as the result.
            val superM = Class.forName(LiveData::class.java.name).getDeclaredMethod("getVersion")
            superM.isAccessible = true
            val object_version = superM.invoke(this)
            if (object_version is Int) {
                version = object_version
            }
        } catch (e: Exception) {
        }


        return version
    }
}
