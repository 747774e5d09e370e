/*
 * Keeps one lazily created ShareRepository for the whole process, built around a ShareApi.
 */
package com.ralrarix.smart.share.api

import com.ralrarix.smart.base.network.models.BaseRepository

class ShareRepository(private val shareApi: ShareApi) : BaseRepository() {
    companion object{
        @Volatile
        private var instance: ShareRepository? = null
        fun obtain(api: ShareApi): ShareRepository {
            // Once the instance exists, later calls return it and ignore their api argument.
            return instance ?: synchronized(this) {
                instance ?: ShareRepository(api).apply { instance = this }
            }
        }
    }
}
