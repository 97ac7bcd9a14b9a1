/*
 * Holds one immutable snapshot of the home screen: notices, ads, app lists, categories, the
 * selected notice, and the search query with its results.
 */
package com.ixnofen.app.ui.viewmodel

import com.ixnofen.app.data.remote.dto.HomeAdDto
import com.ixnofen.app.data.remote.dto.HomeAvisoDto
import com.ixnofen.app.domain.model.AppItem
import com.ixnofen.app.domain.model.Category

/**
 * A default instance starts with isLoading true and every list empty; search keeps its own loading
 * flag and error, separate from the feed's isLoading and error.
 */
data class HomeUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val avisos: List<HomeAvisoDto>    = emptyList(),
    val publicidad: List<HomeAdDto> = emptyList(),
    val mostDownloaded: List<AppItem> = emptyList(),
    val recent: List<AppItem> = emptyList(),
    val categories: List<Category> = emptyList(),
    val selectedAviso: HomeAvisoDto? = null,
    val error: String? = null,
    val searchQuery: String = "",
    val isSearchLoading: Boolean = false,
    val searchResults: List<AppItem> = emptyList(),
    val searchError: String? = null
)
