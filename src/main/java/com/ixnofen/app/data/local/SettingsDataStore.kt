/*
 * Keeps the app settings and the signed-in user's session in one Preferences DataStore named
 * "settings", exposed as flows plus suspend getters and setters. Readers either map store.data
 * into a flow, where a missing key falls back to a default, or take a single snapshot with
 * first(). Every write goes through store.edit, and most setters hand the change to a helper that
 * receives the mutable preferences. Because the class is a @Singleton and the delegate is
 * top-level, all callers share one store.
 */
package com.ixnofen.app.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The preferencesDataStore delegate keeps one DataStore per process for this name. DataStore fails
 * at runtime if two instances are active for the same file.
 */
internal val Context.settingsStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/** The app's settings and the user's session, in one Preferences DataStore. */
@Singleton
class SettingsDataStore @Inject constructor(
    @ApplicationContext context: Context,
) {
    // These names are the keys on disk. Renaming one leaves the old stored value unreachable under
    // the new key.
    object Keys {
        val LANGUAGE = stringPreferencesKey("language")
        val DISMISSED_AVISOS = stringSetPreferencesKey("dismissed_avisos")
        val DEVICE_ID = stringPreferencesKey("device_id")
        val IS_LOGGED_IN = booleanPreferencesKey("is_logged_in")
        val LANGUAGE_ONBOARDING_DONE = booleanPreferencesKey("language_onboarding_done")
        val RULES_ACCEPTED = booleanPreferencesKey("rules_accepted")
        val USER_ID = intPreferencesKey("user_id")
        val USER_AUTH_TOKEN = stringPreferencesKey("user_auth_token")
        val USER_NAME = stringPreferencesKey("user_name")
        val USER_EMAIL = stringPreferencesKey("user_email")
        val THEME = stringPreferencesKey("theme")
        val WIFI_ONLY = booleanPreferencesKey("wifi_only")
    }

    private val store = context.settingsStore

    // Each flow re-emits whenever a write to the store commits, including writes from the setters
    // below.
    val language: Flow<AppLanguage> = AppLanguageFlow(store.data)
    val isLoggedIn: Flow<Boolean> = IsLoggedInFlow(store.data)
    val languageOnboardingDone: Flow<Boolean> = LanguageOnboardingDoneFlow(store.data)
    val rulesAccepted: Flow<Boolean> = RulesAcceptedFlow(store.data)
    val themeMode: Flow<ThemeMode> = ThemeModeFlow(store.data)
    // A missing name or email reads as an empty string, and a missing wifi flag reads as false, so
    // collectors never see null.
    val userName: Flow<String> = store.data.map { it[Keys.USER_NAME].orEmpty() }
    val userEmail: Flow<String> = store.data.map { it[Keys.USER_EMAIL].orEmpty() }
    val wifiOnly: Flow<Boolean> = store.data.map { it[Keys.WIFI_ONLY] ?: false }

    suspend fun dismissAviso(id: Int) { store.edit { it.dismissAvisoEdit(id) } }

    // Entries that do not parse as Int are dropped, and no stored set gives an empty set; for
    // example {"3","x","7"} gives {3, 7}.
    suspend fun getDismissedAvisoIds(): Set<Int> =
        store.data.first()[Keys.DISMISSED_AVISOS].orEmpty().mapNotNull { it.toIntOrNull() }.toSet()

    // The edit runs as one transaction, so reading or creating the id and storing it happen
    // together. id is captured from inside the edit and returned once the edit has committed.
    suspend fun getOrCreateDeviceId(): String {
        var id = ""
        store.edit { id = it.getOrCreateDeviceIdEdit() }
        return id
    }

    /** The stored language as the backend's code; no choice or SYSTEM gives "es". */
    suspend fun getLanguageCode(): String =
        when (language.first()) {
            // The when is used as an expression, so it must be exhaustive: a new AppLanguage value
            // will not compile until it gets a code here.
            AppLanguage.EN -> "en"
            AppLanguage.PT -> "pt"
            AppLanguage.AR -> "ar"
            AppLanguage.ES, AppLanguage.SYSTEM -> "es"
        }

    // Reads a single snapshot of the store; a missing token comes back as an empty string.
    suspend fun getUserAuthToken(): String = store.data.first()[Keys.USER_AUTH_TOKEN].orEmpty()

    suspend fun saveUserSession(userId: Int, token: String, username: String, email: String) {
        store.edit { it.saveUserSessionEdit(userId, token, username, email) }
    }

    /** Forgets the user and the token; the device id and the app settings stay. */
    suspend fun clearUserSession() {
        // All five changes happen in one edit, so observers never see a half-cleared session.
        store.edit {
            it.remove(Keys.USER_ID)
            it.remove(Keys.USER_AUTH_TOKEN)
            it.remove(Keys.USER_NAME)
            it.remove(Keys.USER_EMAIL)
            // The flag is written as false rather than removed.
            it[Keys.IS_LOGGED_IN] = false
        }
    }

    suspend fun setLanguage(lang: AppLanguage) { store.edit { it.setLanguageEdit(lang) } }
    suspend fun setLanguageOnboardingDone(done: Boolean) { store.edit { it.setLanguageOnboardingDoneEdit(done) } }
    suspend fun setLoggedIn(loggedIn: Boolean) { store.edit { it.setLoggedInEdit(loggedIn) } }
    suspend fun setRulesAccepted(accepted: Boolean) { store.edit { it.setRulesAcceptedEdit(accepted) } }
    suspend fun setTheme(mode: ThemeMode) { store.edit { it.setThemeEdit(mode) } }
    suspend fun setUserEmail(email: String) { store.edit { it.setUserEmailEdit(email) } }
    suspend fun setUserName(name: String) { store.edit { it.setUserNameEdit(name) } }
    // Unlike the other setters, this passes setWifiOnlyEdit(enabled) straight to edit as the
    // transform.
    suspend fun setWifiOnly(enabled: Boolean) { store.edit(setWifiOnlyEdit(enabled)) }
}
