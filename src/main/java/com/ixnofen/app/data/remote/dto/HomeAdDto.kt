package com.ixnofen.app.data.remote.dto

import com.google.gson.annotations.SerializedName

/** Anuncio de la pantalla de inicio. */
data class HomeAdDto(
    val id: Int,
    val titulo: String,
    val subtitulo: String?,
    val descripcion: String?,
    @SerializedName("badge_texto") val badgeTexto: String?,
    @SerializedName("imagen_url") val imagenUrl: String?,
    @SerializedName("app_id") val appId: Int?,
    @SerializedName("app_nombre") val appNombre: String?,
    @SerializedName("app_icono_url") val appIconoUrl: String?,
    @SerializedName("enlace_url") val enlaceUrl: String?,
    @SerializedName("texto_boton") val textoBoton: String?,
    val orden: Int
)
