/*
 * Profile screen fields, each an empty string by default.
 */
package com.ixnofen.app.ui.viewmodel

data class ProfileUiState(
    val userName: String = "",
    val userEmail: String = "",
    val deviceId: String = "",
)
