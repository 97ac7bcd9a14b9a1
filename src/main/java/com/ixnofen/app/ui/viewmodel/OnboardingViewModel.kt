/*
 * Merges four settings flows into one onboarding state and saves the user's language choice. The
 * state shows SYSTEM as ES, so the picker always has a concrete language. confirmLanguage saves
 * the language, marks the language step done, then switches the app locale.
 */
package com.ixnofen.app.ui.viewmodel

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnofen.app.data.local.AppLanguage
import com.ixnofen.app.data.local.SettingsDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val settings: SettingsDataStore,
) : ViewModel() {

    /**
     * Before the first combined emission, readers get the all-false defaults. The settings flows
     * stay collected for five seconds after the last subscriber leaves.
     */
    val state: StateFlow<OnboardingState> = combine(
        settings.languageOnboardingDone,
        settings.isLoggedIn,
        settings.rulesAccepted,
        settings.language,
    ) { langDone, loggedIn, rulesAccepted, lang ->
        OnboardingState(
            languageOnboardingDone = langDone,
            isLoggedIn = loggedIn,
            rulesAccepted = rulesAccepted,
            selectedLanguage = if (lang == AppLanguage.SYSTEM) AppLanguage.ES else lang,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), OnboardingState())

    /**
     * The choice is stored as given, so SYSTEM is saved as SYSTEM, while applyLocale maps it to
     * "es".
     */
    fun confirmLanguage(language: AppLanguage) {
        viewModelScope.launch {
            settings.setLanguage(language)
            settings.setLanguageOnboardingDone(true)
            applyLocale(language)
        }
    }

    private fun applyLocale(language: AppLanguage) {
        // This when has no else branch, so every AppLanguage value must be listed or it will not
        // compile.
        val tag = when (language) {
            AppLanguage.ES, AppLanguage.SYSTEM -> "es"
            AppLanguage.EN -> "en"
            AppLanguage.PT -> "pt"
            AppLanguage.AR -> "ar"
        }
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
    }
}
