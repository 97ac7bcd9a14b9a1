/*
 * Returns the stored device id, or generates a random UUID string, stores it and returns it.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.ixnofen.app.data.local.SettingsDataStore.Keys
import java.util.UUID

fun MutablePreferences.getOrCreateDeviceIdEdit(): String {
    val existing = get(Keys.DEVICE_ID).orEmpty()
    // A stored empty string counts as missing, so it is replaced.
    if (existing.isNotEmpty()) return existing
    val generated = UUID.randomUUID().toString()
    set(Keys.DEVICE_ID, generated)
    return generated
}
