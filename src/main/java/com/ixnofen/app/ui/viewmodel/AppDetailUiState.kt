/*
 * Holds immutable detail state whose defaults start in loading with no app, no error and every
 * status flag false.
 */
package com.ixnofen.app.ui.viewmodel

import com.ixnofen.app.domain.model.AppDetail

data class AppDetailUiState(
    val isLoading: Boolean = true,
    val app: AppDetail? = null,
    val isFavorite: Boolean = false,
    val isInstalled: Boolean = false,
    val installedVersionCode: Int = 0,
    val hasUpdate: Boolean = false,
    val isDownloaded: Boolean = false,
    val error: String? = null,
)
