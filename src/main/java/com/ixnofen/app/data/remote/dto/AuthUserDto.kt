package com.ixnofen.app.data.remote.dto

import com.google.gson.annotations.SerializedName

// Responses
data class AuthUserDto(
    val id: Int,
    val usuario: String,
    val email: String,
    val nombre: String?,
    val idioma: String?,
    @SerializedName("ultimo_login") val ultimoLogin: String?,
    @SerializedName("created_at") val createdAt: String?
)
