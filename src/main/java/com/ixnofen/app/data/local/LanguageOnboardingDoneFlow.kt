/*
 * Turns each preferences snapshot into the stored language-onboarding flag, emitting once per
 * upstream emission.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LanguageOnboardingDoneFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Until the flag is first written, the key is absent and false is emitted.
        upstream.collect { p ->
            collector.emit(p[SettingsDataStore.Keys.LANGUAGE_ONBOARDING_DONE] ?: false)
        }
    }
}
