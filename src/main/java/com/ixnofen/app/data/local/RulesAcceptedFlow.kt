/*
 * Turns each preferences snapshot into the stored rules-accepted flag, emitting once per upstream
 * emission.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RulesAcceptedFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An unset key reads as false.
        upstream.collect { p -> collector.emit(p[SettingsDataStore.Keys.RULES_ACCEPTED] ?: false) }
    }
}
