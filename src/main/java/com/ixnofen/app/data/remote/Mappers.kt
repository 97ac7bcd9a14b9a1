/*
 * Converts network DTOs into domain models through extension functions. Nulls are replaced with
 * defaults, so the author, descriptions, size, download count, featured flag and lists are filled
 * even when the server omits them. Nested category, screenshot and version DTOs are converted by
 * the smaller mappers at the end.
 */
package com.ixnofen.app.data.remote

import com.ixnofen.app.data.remote.dto.AppDto
import com.ixnofen.app.data.remote.dto.CategoryDto
import com.ixnofen.app.data.remote.dto.ScreenshotDto
import com.ixnofen.app.data.remote.dto.VersionDto
import com.ixnofen.app.domain.model.AppDetail
import com.ixnofen.app.domain.model.AppItem
import com.ixnofen.app.domain.model.Category
import com.ixnofen.app.domain.model.Screenshot
import com.ixnofen.app.domain.model.VersionHistory

// ---- DTO -> dominio ----

fun AppDto.toAppItem(): AppItem = AppItem(
    id = id,
    nombre = nombre,
    paquete = paquete,
    autor = autor ?: "Nova Store",
    descripcionCorta = descripcionCorta ?: "",
    version = version,
    versionCode = versionCode,
    iconoUrl = iconoUrl,
    bannerUrl = bannerUrl,
    tamanoBytes = tamanoBytes ?: 0L,
    tamanoLegible = tamanoLegible ?: "",
    categoria = categoria?.toCategory(),
    destacada = destacada ?: false,
    descargas = descargas ?: 0,
    fechaPublicacion = fechaPublicacion,
    fechaActualizacion = fechaActualizacion
)

/**
 * Arguments are positional, so their order must match the AppDetail constructor. Swapping
 * neighbours of the same type, such as descripcion and descripcionCorta, would still compile but
 * mix up the values. A null screenshot or version list becomes an empty list.
 */
fun AppDto.toAppDetail(): AppDetail = AppDetail(
    id, nombre, paquete, autor ?: "Nova Store",
    descripcion ?: "", descripcionCorta ?: "", version, versionCode,
    iconoUrl, bannerUrl, tamanoBytes ?: 0L, tamanoLegible ?: "",
    categoria?.toCategory(), destacada ?: false, descargas ?: 0,
    fechaPublicacion, fechaActualizacion, changelog ?: "",
    permisos ?: emptyList(),
    capturas?.map { it.toScreenshot() } ?: emptyList(),
    versiones?.map { it.toVersionHistory() } ?: emptyList()
)

fun CategoryDto.toCategory(): Category = Category(id, nombre, slug)
fun ScreenshotDto.toScreenshot() = Screenshot(id, url, orden)
fun VersionDto.toVersionHistory() = VersionHistory(
    id, version, versionCode, changelog, tamanoBytes ?: 0L, fecha
)
