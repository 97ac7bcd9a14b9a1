/*
 * Holds page, limit, total and pages as plain integers for a paged result.
 */
package com.ixnofen.app.data.remote.dto

data class PaginationDto(
    val page: Int,
    val limit: Int,
    val total: Int,
    val pages: Int
)
