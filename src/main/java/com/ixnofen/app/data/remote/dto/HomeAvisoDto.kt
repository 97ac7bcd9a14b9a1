package com.ixnofen.app.data.remote.dto

import com.google.gson.annotations.SerializedName

/** Aviso de la pantalla de inicio. */
data class HomeAvisoDto(
    val id: Int,
    val titulo: String,
    val resumen: String,
    val contenido: String,
    val advertencia: String?,
    val firma: String?,
    @SerializedName("color_fondo") val colorFondo: String,
    val enlaces: List<HomeLinkDto>?,
    val orden: Int
)
