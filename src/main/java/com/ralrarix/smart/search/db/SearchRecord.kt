package com.ralrarix.smart.search.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One search the user made: the word typed. Rows keep the order they were stored in (id), so the
 * newest search is the last row. An id of 0 lets the database give the next id.
 */
@Entity(tableName = "search_record")
data class SearchRecord(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val keyword: String
)
