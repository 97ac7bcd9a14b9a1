/*
 * One version record where version_code and tamano_bytes map to camelCase properties, and
 * changelog, tamanoBytes and fecha may be null.
 */
package com.ixnofen.app.data.remote.dto

import com.google.gson.annotations.SerializedName

data class VersionDto(
    val id: Int,
    val version: String,
    @SerializedName("version_code") val versionCode: Int,
    val changelog: String?,
    @SerializedName("tamano_bytes") val tamanoBytes: Long?,
    val fecha: String?
)
