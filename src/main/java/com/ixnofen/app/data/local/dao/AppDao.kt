/*
 * Room access to the cached_apps table: a live, ordered read of the whole cache, plus bulk insert
 * and clear-all to change it.
 */
package com.ixnofen.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixnofen.app.data.local.entity.CachedAppEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AppDao {
    /**
     * Rows with destacada true come first, then higher descargas; the Flow emits again whenever
     * the table changes.
     */
    @Query("SELECT * FROM cached_apps ORDER BY destacada DESC, descargas DESC")
    fun getAllCached(): Flow<List<CachedAppEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(apps: List<CachedAppEntity>)

    @Query("DELETE FROM cached_apps")
    suspend fun clearAll()
}
