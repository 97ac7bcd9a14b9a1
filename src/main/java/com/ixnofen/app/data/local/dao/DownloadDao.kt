/*
 * Room access to the downloads table: a live newest-first list, a one-shot lookup of a completed
 * download for one app version, and an insert.
 */
package com.ixnofen.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixnofen.app.data.local.entity.DownloadEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadDao {
    @Query("SELECT * FROM downloads ORDER BY downloadedAt DESC")
    fun getAll(): Flow<List<DownloadEntity>>

    /**
     * Returns null unless a row matches appId, versionCode and the exact status 'completed'.
     */
    @Query("SELECT * FROM downloads WHERE appId = :appId AND versionCode = :versionCode AND status = 'completed' LIMIT 1")
    suspend fun findCompleted(appId: Int, versionCode: Int): DownloadEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(download: DownloadEntity)
}
