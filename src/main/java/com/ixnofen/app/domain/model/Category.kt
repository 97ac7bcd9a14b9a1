/*
 * Category reference in which every field, including id, may be null.
 */
package com.ixnofen.app.domain.model

data class Category(
    val id: Int?,
    val nombre: String?,
    val slug: String?
)
