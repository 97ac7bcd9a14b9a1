/*
 * Immutable value describing one listed app, with its identity, version, optional images, size,
 * category and popularity data.
 */
package com.ixnofen.app.domain.model

/**
 * Size is carried twice, as raw bytes in tamanoBytes and as a ready display string in
 * tamanoLegible.
 */
data class AppItem(
    val id: Int,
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
    val categoria: Category?,
    val destacada: Boolean,
    val descargas: Int,
    val fechaPublicacion: String?,
    val fechaActualizacion: String?
)
