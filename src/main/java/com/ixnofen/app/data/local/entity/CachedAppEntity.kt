/*
 * Room row for cached_apps, one per id, holding listing data plus destacada and descargas, which
 * AppDao sorts on; cachedAt defaults to the moment the object is built, in epoch milliseconds.
 */
package com.ixnofen.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cached_apps")
data class CachedAppEntity(
    @PrimaryKey val id: Int,
    val nombre: String,
    val paquete: String,
    val autor: String,
    val descripcionCorta: String,
    val version: String,
    val versionCode: Int,
    val iconoUrl: String?,
    val bannerUrl: String?,
    val tamanoBytes: Long,
    val tamanoLegible: String,
    val categoriaId: Int?,
    val categoriaNombre: String?,
    val destacada: Boolean,
    val descargas: Int,
    val fechaPublicacion: String?,
    val fechaActualizacion: String?,
    val cachedAt: Long = System.currentTimeMillis()
)
