/*
 * Wraps a single AuthUserDto under the JSON key user.
 */
package com.ixnofen.app.data.remote.dto

data class AuthMeDto(
    val user: AuthUserDto
)
