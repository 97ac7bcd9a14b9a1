/*
 * Gson maps the snake_case JSON keys api_version and store_name onto these camelCase properties.
 */
package com.ixnofen.app.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ApiVersionDto(
    @SerializedName("api_version") val apiVersion: String,
    @SerializedName("store_name") val storeName: String,
    val maintenance: Boolean
)
