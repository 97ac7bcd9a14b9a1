/*
 * One screenshot entry with an id, a url and an integer orden value.
 */
package com.ixnofen.app.data.remote.dto

data class ScreenshotDto(
    val id: Int,
    val url: String,
    val orden: Int
)
