/*
 * Stores the theme mode as a lowercase string: "light", "dark" or "system".
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.ixnofen.app.data.local.SettingsDataStore.Keys

fun MutablePreferences.setThemeEdit(mode: ThemeMode) {
    set(
        Keys.THEME, when (mode) {
            ThemeMode.LIGHT -> "light"
            ThemeMode.DARK -> "dark"
            ThemeMode.SYSTEM -> "system"
        }
    )
}
