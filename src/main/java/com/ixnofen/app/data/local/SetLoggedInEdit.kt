/*
 * Sets the logged-in flag alone, leaving the stored session fields untouched.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.ixnofen.app.data.local.SettingsDataStore.Keys

fun MutablePreferences.setLoggedInEdit(loggedIn: Boolean) {
    set(Keys.IS_LOGGED_IN, loggedIn)
}
