/*
 * A snapshot of onboarding progress. The defaults describe a first launch with Spanish selected.
 */
package com.ixnofen.app.ui.viewmodel

import com.ixnofen.app.data.local.AppLanguage

data class OnboardingState(
    val languageOnboardingDone: Boolean = false,
    val isLoggedIn: Boolean = false,
    val rulesAccepted: Boolean = false,
    val selectedLanguage: AppLanguage = AppLanguage.ES,
)
