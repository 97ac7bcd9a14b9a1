package com.ixnofen.app.data.remote.dto

import com.google.gson.annotations.SerializedName

// ── Apps ──────────────────────────────────────────────────────────────────────

/** Registra una descarga en el backend. */
data class DownloadRequest(
    @SerializedName("app_id")      val appId: Int,
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("device_id")    val deviceId: String
)
