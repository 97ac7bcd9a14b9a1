/*
 * Passes the theme and Wi-Fi-only settings through from SettingsDataStore as flows and writes
 * changes in viewModelScope; clearCache works on the application context's cache folder.
 */
package com.ixnofen.app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnofen.app.data.local.SettingsDataStore
import com.ixnofen.app.data.local.ThemeMode
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settings: SettingsDataStore,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    /**
     * These are the store's own flows, so the values that setTheme and setWifiOnly write reach the
     * screen once the store emits them.
     */
    val themeMode: Flow<ThemeMode> = settings.themeMode
    val wifiOnly: Flow<Boolean> = settings.wifiOnly

    fun setTheme(mode: ThemeMode) {
        viewModelScope.launch { settings.setTheme(mode) }
    }

    fun setWifiOnly(enabled: Boolean) {
        viewModelScope.launch { settings.setWifiOnly(enabled) }
    }

    /** Empties the app's cache folder (images and other cached files). */
    fun clearCache() {
        // listFiles returns null when the folder cannot be listed, and then nothing is deleted.
        // Deleting the children keeps the cache folder itself. This runs on the calling thread.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
