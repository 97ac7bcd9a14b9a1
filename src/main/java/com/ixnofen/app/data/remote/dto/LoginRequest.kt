/*
 * Carries login credentials; device_id is optional and stays null when not given.
 */
package com.ixnofen.app.data.remote.dto

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    val identifier: String,
    val password: String,
    @SerializedName("device_id")
    val deviceId: String? = null
)
