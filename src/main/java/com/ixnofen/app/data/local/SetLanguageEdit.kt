/*
 * Stores the chosen app language as a short lowercase code string in the preferences.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.MutablePreferences
import com.ixnofen.app.data.local.SettingsDataStore.Keys

fun MutablePreferences.setLanguageEdit(lang: AppLanguage) {
    set(
        Keys.LANGUAGE, when (lang) {
            AppLanguage.ES -> "es"
            AppLanguage.EN -> "en"
            AppLanguage.PT -> "pt"
            AppLanguage.AR -> "ar"
            AppLanguage.SYSTEM -> "system"
        }
    )
}
