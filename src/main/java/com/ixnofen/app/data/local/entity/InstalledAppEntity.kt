package com.ixnofen.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** App instalada conocida localmente. */
@Entity(tableName = "installed_apps")
data class InstalledAppEntity(
    @PrimaryKey val packageName: String,
    val appId: Int?,
    val appName: String,
    val versionCode: Int,
    val updatedAt: Long = System.currentTimeMillis()
)
