/*
 * Turns byte counts and second counts into short display strings, using Locale.US so the decimal
 * point is always a dot.
 */
package com.ixnofen.app.util

import java.util.Locale

/** 1536 -> "1.5 KB"; binary units, one decimal above bytes. */
fun formatBytes(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    var value = bytes.toDouble()
    var unit = 0
    val units = listOf("KB", "MB", "GB", "TB")
    do {
        value /= 1024
        unit++
    } while (value >= 1024 && unit < units.size)
    return String.format(Locale.US, "%.1f %s", value, units[unit - 1])
}

/** Seconds as "1:05:09" or "5:09". */
fun formatDuration(seconds: Long): String {
    val s = seconds.coerceAtLeast(0)
    val h = s / 3600
    val m = (s % 3600) / 60
    val sec = s % 60
    return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, sec)
    else String.format(Locale.US, "%d:%02d", m, sec)
}
