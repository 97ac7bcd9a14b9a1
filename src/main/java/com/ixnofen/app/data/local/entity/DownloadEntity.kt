/*
 * Room row for downloads; id 0 lets Room assign a fresh key on insert, and DownloadDao matches
 * status against 'completed'.
 */
package com.ixnofen.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloads")
data class DownloadEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val appId: Int,
    val appName: String,
    val packageName: String,
    val versionCode: Int,
    val filePath: String?,
    val tamanoBytes: Long,
    val status: String,
    val downloadedAt: Long = System.currentTimeMillis()
)
