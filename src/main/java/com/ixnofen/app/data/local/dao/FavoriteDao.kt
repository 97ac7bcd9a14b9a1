/*
 * Room access to the favorites table, keyed by appId: add and remove change it, while the list and
 * membership queries are Flows that emit again after each change.
 */
package com.ixnofen.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixnofen.app.data.local.entity.FavoriteEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM favorites ORDER BY addedAt DESC")
    fun getAll(): Flow<List<FavoriteEntity>>

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE appId = :appId)")
    fun isFavorite(appId: Int): Flow<Boolean>

    /**
     * Adding an appId already present replaces that row, so its addedAt is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(favorite: FavoriteEntity)

    @Query("DELETE FROM favorites WHERE appId = :appId")
    suspend fun remove(appId: Int)
}
