/*
 * Writes a whole login session in one preferences edit and sets the logged-in flag to true.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.ixnofen.app.data.local.SettingsDataStore.Keys

fun MutablePreferences.saveUserSessionEdit(
    userId: Int,
    token: String,
    username: String,
    email: String,
) {
    set(Keys.USER_ID, userId)
    set(Keys.USER_AUTH_TOKEN, token)
    set(Keys.USER_NAME, username)
    set(Keys.USER_EMAIL, email)
    set(Keys.IS_LOGGED_IN, true)
}
