/*
 * Describes one app as Gson reads it from JSON, with SerializedName mapping snake_case keys to
 * camelCase. Only id, nombre, paquete, version and versionCode are declared non-nullable, so every
 * other field may be absent.
 */
package com.ixnofen.app.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The nested categoria, capturas and versiones fields reuse CategoryDto, ScreenshotDto and
 * VersionDto for their parts.
 */
data class AppDto(
    val id: Int,
    val nombre: String,
    val paquete: String,
    val autor: String?,
    @SerializedName("descripcion_corta") val descripcionCorta: String?,
    val version: String,
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("icono_url") val iconoUrl: String?,
    @SerializedName("banner_url") val bannerUrl: String?,
    @SerializedName("tamano_bytes") val tamanoBytes: Long?,
    @SerializedName("tamano_legible") val tamanoLegible: String?,
    val categoria: CategoryDto?,
    val destacada: Boolean?,
    val descargas: Int?,
    @SerializedName("fecha_publicacion") val fechaPublicacion: String?,
    @SerializedName("fecha_actualizacion") val fechaActualizacion: String?,
    val descripcion: String?,
    val changelog: String?,
    val permisos: List<String>?,
    val capturas: List<ScreenshotDto>?,
    val versiones: List<VersionDto>?
)
