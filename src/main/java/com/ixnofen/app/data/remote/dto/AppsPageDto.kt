/*
 * One page of apps: the item list plus its PaginationDto metadata.
 */
package com.ixnofen.app.data.remote.dto

data class AppsPageDto(
    val items: List<AppDto>,
    val pagination: PaginationDto
)
