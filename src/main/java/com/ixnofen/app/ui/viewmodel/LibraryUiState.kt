package com.ixnofen.app.ui.viewmodel

import com.ixnofen.app.data.local.entity.DownloadEntity
import com.ixnofen.app.domain.model.AppItem

/** Favoritos + descargas + tab seleccionada */
data class LibraryUiState(
    val favorites: List<AppItem> = emptyList(),
    val downloads: List<DownloadEntity> = emptyList(),
    val installedPackages: List<String> = emptyList(),
    val selectedTab: Int = 0
)
