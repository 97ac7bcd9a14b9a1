package com.ixnofen.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixnofen.app.data.local.SettingsDataStore
import com.ixnofen.app.data.local.settingsStore
import com.ixnofen.stub.StoreBackend
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start here: the backend of stubs/ comes up on 127.0.0.1, then Robolectric (the app's
 * host) launches MainActivity from the manifest's IxnoFenApplication. The screen it reaches is
 * saved to target/screen.png and its semantics tree is printed. With -Dstart.user=NAME (and
 * -Dstart.password), that stub user is signed in with the language chosen and the rules accepted,
 * so the start opens on Home; without it, the start is a fresh install.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val backend = StoreBackend().start()
        System.setProperty("ixnofen.api.base.url", backend.baseUrl)
        val app = ApplicationProvider.getApplicationContext<IxnoFenApplication>()
        runBlocking {
            app.settingsStore.edit { it.clear() }
            System.getProperty("start.user")?.let {
                signIn(backend, SettingsDataStore(app), it, System.getProperty("start.password", "secreto1"))
            }
        }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        repeat(60) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        compose.waitForIdle()
        println(compose.onRoot(useUnmergedTree = false).printToString())
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Screen saved to target/screen.png")
        backend.stop()
    }

}

/**
 * Stores a session as a past sign-in left it: the stub's token for [user], the language chosen and,
 * with [rulesAccepted], the rules accepted. Returns the token.
 */
suspend fun signIn(
    backend: StoreBackend,
    settings: SettingsDataStore,
    user: String,
    password: String,
    rulesAccepted: Boolean = true,
): String {
    val (id, token, email) = backend.login(user, password)
    settings.saveUserSession(id, token, user, email)
    settings.setLanguageOnboardingDone(true)
    settings.setRulesAccepted(rulesAccepted)
    return token
}
