package com.ralrarix.smart.search.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A second-level goods category (id and name), the database's other table.
 */
@Entity(tableName = "two_category")
data class TwoCategory(
    @PrimaryKey val cid: Long,
    val cname: String
)
