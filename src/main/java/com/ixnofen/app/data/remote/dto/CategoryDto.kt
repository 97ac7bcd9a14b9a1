package com.ixnofen.app.data.remote.dto

// ── Categories ────────────────────────────────────────────────────────────────

data class CategoryDto(
    val id: Int?,
    val nombre: String?,
    val slug: String?,
    val icono: String?,
    val orden: Int?
)
