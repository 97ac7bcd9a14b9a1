/*
 * Sign-up data where usuario, email and password are required, nombre and device_id may be null,
 * and idioma defaults to "es".
 */
package com.ixnofen.app.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    val usuario: String,
    val email: String,
    val password: String,
    val nombre: String? = null,
    val idioma: String = "es",
    @SerializedName("device_id")
    val deviceId: String? = null
)
