package com.ixnofen.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.datastore.preferences.core.edit
import com.ixnofen.app.data.local.settingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun freshInstallShowsSplashThenLanguageChoice() {
        val app = ApplicationProvider.getApplicationContext<IxnoFenApplication>()
        runBlocking { app.settingsStore.edit { it.clear() } }
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithContentDescription("IxnoFen").assertExists()
        compose.mainClock.autoAdvance = true
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Choose your language").assertExists() }.isSuccess }
        listOf("Español", "English", "Português", "العربية").forEach { compose.onNodeWithText(it).assertExists() }
    }
}
