/*
 * Builds an edit lambda that writes the given wifi-only flag when run.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun setWifiOnlyEdit(enabled: Boolean): suspend (MutablePreferences) -> Unit = { p ->
    p[SettingsDataStore.Keys.WIFI_ONLY] = enabled
}
