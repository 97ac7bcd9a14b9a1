/*
 * Stores whether the user has accepted the rules, as a boolean.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.ixnofen.app.data.local.SettingsDataStore.Keys

fun MutablePreferences.setRulesAcceptedEdit(accepted: Boolean) {
    set(Keys.RULES_ACCEPTED, accepted)
}
