package com.ixnofen.app

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ixnofen.app.data.local.SettingsDataStore
import com.ixnofen.app.data.local.settingsStore
import com.ixnofen.stub.StoreBackend
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/** Runs the app from MainActivity against the stub backend, on a cleared settings store. */
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    val app: IxnoFenApplication get() = ApplicationProvider.getApplicationContext()
    val settings: SettingsDataStore get() = SettingsDataStore(app)
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    @Before
    fun resetApp() {
        System.setProperty("ixnofen.api.base.url", backend.baseUrl)
        runBlocking { app.settingsStore.edit { it.clear() } }
    }

    @After
    fun closeActivities() = scenarios.forEach { it.close() }

    fun launch(intent: Intent? = null): ActivityScenario<MainActivity> =
        (if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch<MainActivity>(intent))
            .also { scenarios += it }

    /** A stored session as a past sign-in left it (token from the stub), language chosen. */
    fun signIn(user: String = "ana", password: String = "secreto1", rulesAccepted: Boolean = true): String =
        runBlocking { signIn(backend, settings, user, password, rulesAccepted) }

    fun scenariosLast(action: (MainActivity) -> Unit) = scenarios.last().onActivity(action)

    fun back() = scenariosLast { it.onBackPressedDispatcher.onBackPressed() }

    /** Runs the main looper, its clock moving on so that delays (debounces) end. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    fun waitFor(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        compose.waitUntil(15_000) {
            idle()
            compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() ||
                compose.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()
        }
        return if (compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()) {
            compose.onAllNodesWithText(text, substring)[0]
        } else {
            compose.onAllNodesWithContentDescription(text)[0]
        }
    }

    /** Clicks the clickable node that shows [text] or is described by it. */
    fun click(text: String) {
        waitFor(text)
        compose.onAllNodes((hasText(text) or hasContentDescription(text)) and hasClickAction())[0]
            .apply { runCatching { performScrollTo() } }
            .performClick()
    }

    fun type(field: String, value: String) = compose.onNodeWithText(field).performTextReplacement(value)

    /** Types into the screen's only text field. */
    fun type(value: String) = compose.onNode(hasSetTextAction()).performTextReplacement(value)

    fun assertGone(text: String) =
        compose.waitUntil(5_000) { idle(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    fun <T> stored(read: suspend SettingsDataStore.() -> T): T = runBlocking { settings.read() }

    /** Waits for the app's pending writes until the store reads [expected]. */
    fun <T> assertStored(expected: T, read: suspend SettingsDataStore.() -> T) {
        runCatching { compose.waitUntil(5_000) { idle(); stored(read) == expected } }
        org.junit.Assert.assertEquals(expected, stored(read))
    }

    companion object {
        /** The first notice of the stub's data, at the top of Home. */
        const val HOME = "Bienvenido a IxnoFen"
        val backend: StoreBackend by lazy { StoreBackend().start() }
    }
}
