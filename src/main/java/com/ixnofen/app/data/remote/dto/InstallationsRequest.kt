/*
 * Ties a list of installations to one device, serialized under the device_id key.
 */
package com.ixnofen.app.data.remote.dto

import com.google.gson.annotations.SerializedName

data class InstallationsRequest(
    @SerializedName("device_id") val deviceId: String,
    val installations: List<InstallationDto>
)
