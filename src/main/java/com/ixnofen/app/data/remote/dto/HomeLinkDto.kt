/*
 * Pairs a titulo with a url; both are non-null Kotlin strings.
 */
package com.ixnofen.app.data.remote.dto

data class HomeLinkDto(
    val titulo: String,
    val url: String
)
