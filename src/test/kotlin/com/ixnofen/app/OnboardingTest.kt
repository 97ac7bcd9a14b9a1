/*
 * Checks the first-run path: the splash, then the language choice. It also checks where the splash
 * routes when onboarding, sign-in and rule acceptance are already stored, that a chosen language
 * is both stored and applied, and that each locale's strings show.
 */
package com.ixnofen.app

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixnofen.app.data.local.AppLanguage
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Jobs 1 and 2: the splash's route by stored state, and the language choice. */
@RunWith(AndroidJUnit4::class)
class OnboardingTest : AppTest() {

    @Test
    fun freshInstallShowsSplashThenLanguageChoice() {
        // Pausing the clock keeps the splash on screen long enough to find its IxnoFen image.
        compose.mainClock.autoAdvance = false
        launch()
        compose.onNodeWithContentDescription("IxnoFen").assertExists()
        compose.mainClock.autoAdvance = true
        waitFor("Choose your language")
        listOf("Español", "English", "Português", "العربية").forEach { waitFor(it) }
    }

    @Test
    fun splashRoutesByStoredState() {
        // Each launch is closed by use before the next, so the state written in between decides
        // the route. With no sign-in the app shows the login screen, a user who has not accepted
        // the rules sees the rules, and with both done it shows HOME.
        stored { setLanguageOnboardingDone(true) }
        launch().use { waitFor("No account? Sign up") }
        signIn(rulesAccepted = false)
        launch().use { waitFor("Store rules") }
        stored { setRulesAccepted(true) }
        launch().use { waitFor(HOME) }
    }

    @Test
    fun choosingEnglishStoresItAndAppliesTheLocale() {
        launch()
        click("English")
        // As on a device, the writes end before the screen's transition does.
        compose.mainClock.autoAdvance = false
        // With the clock paused, the first clickable node (taken as the confirm control) is
        // clicked, and the stored values are read before the transition finishes.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        assertStored(true) { languageOnboardingDone.first() }
        assertStored(AppLanguage.EN) { language.first() }
        compose.mainClock.autoAdvance = true
        waitFor("No account? Sign up")
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun screensShowTheStringsOfEachLanguage() {
        stored { setLanguageOnboardingDone(true) }
        mapOf("es" to "Iniciar sesión", "pt" to "Não tem conta? Cadastre-se", "ar" to "تسجيل الدخول").forEach { (lang, title) ->
            RuntimeEnvironment.setQualifiers("+$lang")
            launch().use { waitFor(title) }
        }
    }
}
