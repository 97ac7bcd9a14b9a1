/*
 * One favorites row per appId; addedAt defaults to construction time.
 */
package com.ixnofen.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey val appId: Int,
    val addedAt: Long = System.currentTimeMillis()
)
