/*
 * Immutable record of one version entry; changelog and fecha may be null.
 */
package com.ixnofen.app.domain.model

data class VersionHistory(
    val id: Int,
    val version: String,
    val versionCode: Int,
    val changelog: String?,
    val tamanoBytes: Long,
    val fecha: String?
)
