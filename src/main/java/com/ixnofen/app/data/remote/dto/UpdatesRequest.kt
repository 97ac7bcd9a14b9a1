/*
 * Wraps installed-package entries in a packages list, reusing InstallationDto for each one.
 */
package com.ixnofen.app.data.remote.dto

data class UpdatesRequest(
    val packages: List<InstallationDto>
)
