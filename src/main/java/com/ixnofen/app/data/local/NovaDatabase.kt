/*
 * Declares the Room database that stores four entity tables and exposes four DAOs. Room generates
 * the concrete implementation of this class and of each abstract getter.
 */
package com.ixnofen.app.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ixnofen.app.data.local.dao.AppDao
import com.ixnofen.app.data.local.dao.DownloadDao
import com.ixnofen.app.data.local.dao.FavoriteDao
import com.ixnofen.app.data.local.dao.InstalledAppDao
import com.ixnofen.app.data.local.entity.CachedAppEntity
import com.ixnofen.app.data.local.entity.DownloadEntity
import com.ixnofen.app.data.local.entity.FavoriteEntity
import com.ixnofen.app.data.local.entity.InstalledAppEntity

/**
 * Schema version 1 with exportSchema false means that any later entity change needs a version bump
 * and a migration, and no schema file is written.
 */
@Database(
    entities = [InstalledAppEntity::class, DownloadEntity::class, FavoriteEntity::class, CachedAppEntity::class],
    version = 1,
    exportSchema = false,
)
/**
 * Room builds the subclass, so instances come from a Room builder, not a constructor.
 */
abstract class NovaDatabase : RoomDatabase() {
    abstract fun installedAppDao(): InstalledAppDao
    abstract fun downloadDao(): DownloadDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun appDao(): AppDao
}
