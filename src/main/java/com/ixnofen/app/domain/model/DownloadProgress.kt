/*
 * Snapshot of one app download, with byte counts, speed, remaining seconds and status; filePath
 * defaults to null.
 */
package com.ixnofen.app.domain.model

data class DownloadProgress(
    val appId: Int,
    val appName: String,
    val bytesDownloaded: Long,
    val totalBytes: Long,
    val speedBytesPerSec: Long,
    val etaSeconds: Long,
    val status: DownloadStatus,
    val filePath: String? = null
)
