/*
 * Lists the states a download can report, from idle through its end states.
 */
package com.ixnofen.app.domain.model

enum class DownloadStatus {
    IDLE,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
    CANCELLED
}
