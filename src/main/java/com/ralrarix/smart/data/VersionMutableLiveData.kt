/*
 * Extends MutableLiveData with a readable version counter, taken by reflection from LiveData's
 * getVersion method, and a start version read once from LiveData's START_VERSION field and cached
 * in a Lazy.
 */
package com.ralrarix.smart.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class VersionMutableLiveData<T> : MutableLiveData<T>() {

    override fun setValue(value: T?) {
        super.setValue(value)
    }

    fun getVersion(): Int {
        return try {
            val getVersionMethod = Class.forName(LiveData::class.java.name)
                .getDeclaredMethod("getVersion")
            getVersionMethod.isAccessible = true
            // If the reflected call returns a non-Int, the cached start version is returned
            // instead; any reflection failure reaches the catch and gets the same fallback.
            getVersionMethod.invoke(this) as? Int ?: startVersion //不一定是 -1
        } catch (ex: Exception) {
            startVersion
        }
    }

    companion object {
        /**
         * The lazy delegate runs StartVersionProvider at most once, so the field lookup happens
         * only on first access.
         */
        private val startVersionLazy: Lazy<Int> = lazy(StartVersionProvider)

        val startVersion: Int
            get() {
                return startVersionLazy.value
            }

        private object StartVersionProvider : () -> Int {
            override fun invoke(): Int {
                return try {
                    val startVersionVal = Class.forName(LiveData::class.java.name)
                        .getField("START_VERSION")
                    startVersionVal.get(null) as? Int ?: -1
                } catch (ex: Exception) {
                    -1
                }
            }
        }
    }
}
