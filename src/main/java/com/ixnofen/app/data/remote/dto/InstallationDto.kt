/*
 * Identifies one package by its packageName and integer versionCode, with the JSON keys set
 * explicitly.
 */
package com.ixnofen.app.data.remote.dto

import com.google.gson.annotations.SerializedName

data class InstallationDto(
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("versionCode") val versionCode: Int
)
