/*
 * One page of app results, with page, limit, total and page-count figures.
 */
package com.ixnofen.app.domain.model

data class PaginatedApps(
    val items: List<AppItem>,
    val page: Int,
    val limit: Int,
    val total: Int,
    val pages: Int
)
