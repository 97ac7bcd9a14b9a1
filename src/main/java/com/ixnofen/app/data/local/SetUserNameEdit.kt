/*
 * Stores the user's name with leading and trailing whitespace trimmed off.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.ixnofen.app.data.local.SettingsDataStore.Keys

fun MutablePreferences.setUserNameEdit(name: String) {
    set(Keys.USER_NAME, name.trim())
}
