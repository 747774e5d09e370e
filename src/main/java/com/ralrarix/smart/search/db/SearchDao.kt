package com.ralrarix.smart.search.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The search history: what the user searched, oldest first.
 */
@Dao
interface SearchDao {
    @Insert
    fun insert(record: SearchRecord)

    @Query("SELECT * FROM search_record ORDER BY id")
    fun getAll(): List<SearchRecord>

    @Query("DELETE FROM search_record")
    fun deleteAll()
}
