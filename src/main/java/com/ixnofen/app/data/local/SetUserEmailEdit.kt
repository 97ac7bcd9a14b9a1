/*
 * Stores the user's email with leading and trailing whitespace trimmed off.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.ixnofen.app.data.local.SettingsDataStore.Keys

fun MutablePreferences.setUserEmailEdit(email: String) {
    set(Keys.USER_EMAIL, email.trim())
}
