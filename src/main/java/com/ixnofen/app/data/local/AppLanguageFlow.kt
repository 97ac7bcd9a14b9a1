/*
 * Maps each preferences snapshot from the upstream flow to an AppLanguage, selecting the enum
 * constant from the stored language code.
 */
package com.ixnofen.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppLanguageFlow(private val upstream: Flow<Preferences>) : Flow<AppLanguage> {
    override suspend fun collect(collector: FlowCollector<AppLanguage>) {
        // Emits once per upstream snapshot; a missing key or any code other than en, es, pt or ar,
        // such as "fr", becomes SYSTEM.
        upstream.collect { p ->
            collector.emit(
                when (p[SettingsDataStore.Keys.LANGUAGE]) {
                    "en" -> AppLanguage.EN
                    "es" -> AppLanguage.ES
                    "pt" -> AppLanguage.PT
                    "ar" -> AppLanguage.AR
                    else -> AppLanguage.SYSTEM
                },
            )
        }
    }
}
