/*
 * Adds one aviso id, as a string, to the stored set of dismissed avisos.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.ixnofen.app.data.local.SettingsDataStore.Keys

fun MutablePreferences.dismissAvisoEdit(id: Int) {
    // A missing set starts empty, and re-adding a stored id leaves the set unchanged.
    val current = get(Keys.DISMISSED_AVISOS) ?: emptySet()
    set(Keys.DISMISSED_AVISOS, current + id.toString())
}
