/*
 * Pairs an AuthUserDto with a token string, both declared non-nullable.
 */
package com.ixnofen.app.data.remote.dto

data class AuthPayloadDto(
    val user: AuthUserDto,
    val token: String
)
