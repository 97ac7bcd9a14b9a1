/*
 * Two-field UI state, defaulting to not loading and no error.
 */
package com.ixnofen.app.ui.viewmodel

data class AuthUiState(
    val isLoading: Boolean = false,
    val error: String? = null
)
