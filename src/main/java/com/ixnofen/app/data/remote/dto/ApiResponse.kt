/*
 * Generic envelope pairing a success flag with nullable data and error.
 */
package com.ixnofen.app.data.remote.dto

data class ApiResponse<T>(
    val success: Boolean,
    val data: T?,
    val error: String?
)
