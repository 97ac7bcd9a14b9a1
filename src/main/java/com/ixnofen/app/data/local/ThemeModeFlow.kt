/*
 * Maps each preferences snapshot from the upstream flow to a ThemeMode, emitting once per upstream
 * emission.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThemeModeFlow(private val upstream: Flow<Preferences>) : Flow<ThemeMode> {
    override suspend fun collect(collector: FlowCollector<ThemeMode>) {
        // Only the exact strings "light" and "dark" select those modes; a missing key or any other
        // value, such as "Dark", gives SYSTEM.
        upstream.collect { p ->
            collector.emit(
                when (p[SettingsDataStore.Keys.THEME]) {
                    "light" -> ThemeMode.LIGHT
                    "dark" -> ThemeMode.DARK
                    else -> ThemeMode.SYSTEM
                },
            )
        }
    }
}
