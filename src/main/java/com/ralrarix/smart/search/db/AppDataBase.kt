/*
 * Room database of SearchRecord and TwoCategory rows, queried through SearchDao; one shared
 * instance is built lazily through the holder object on first companion access.
 */
package com.ralrarix.smart.search.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralrarix.smart.base.common.util.AppContextHolder

@Database(entities = [SearchRecord::class, TwoCategory::class], version = 7, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {
    abstract fun getDao(): SearchDao

    companion object {
        private val instance = DatabaseHolder.getDatabase()

        fun getInstance() = instance
    }

    private object DatabaseHolder {
        /**
         * AppContextHolder must hold the application before first access, or the !! assertion
         * throws.
         */
        private val database= Room
            .databaseBuilder(AppContextHolder.getApplication()!!, AppDataBase::class.java, "smart_agricultural.db")
            .allowMainThreadQueries()
            .build()

        fun getDatabase() = database
    }
}
