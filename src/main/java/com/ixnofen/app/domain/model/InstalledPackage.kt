/*
 * Pairs an installed package name with its integer version code.
 */
package com.ixnofen.app.domain.model

data class InstalledPackage(
    val packageName: String,
    val versionCode: Int
)
