package com.ixnofen.app.domain.model

/**
 * An app's full record; the field order is the one Mappers.toAppDetail() passes positionally.
 */
data class AppDetail(
    val id: Int,
    val nombre: String,
    val paquete: String,
    val autor: String,
    val descripcion: String,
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
    val fechaActualizacion: String?,
    val changelog: String,
    val permisos: List<String>,
    val capturas: List<Screenshot>,
    val versiones: List<VersionHistory>
)
