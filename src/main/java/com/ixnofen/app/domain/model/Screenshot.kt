/*
 * Screenshot image URL with an id and an integer ordering value, orden.
 */
package com.ixnofen.app.domain.model

data class Screenshot(
    val id: Int,
    val url: String,
    val orden: Int
)
