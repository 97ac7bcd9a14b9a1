package com.ixnofen.app.data.local

import androidx.room.RoomDatabase
import com.ixnofen.app.data.local.dao.AppDao
import com.ixnofen.app.data.local.dao.DownloadDao
import com.ixnofen.app.data.local.dao.FavoriteDao
import com.ixnofen.app.data.local.dao.InstalledAppDao

/**
 * Room supplies the concrete implementations of these abstract DAO accessors, so none are written
 * here.
 */
abstract class NovaDatabase : RoomDatabase() {
    abstract fun installedAppDao(): InstalledAppDao
    abstract fun downloadDao(): DownloadDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun appDao(): AppDao
}
