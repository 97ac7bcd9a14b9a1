/*
 * Exercises the Account area, Settings, the navigation drawer and sharing, checking both the
 * screens and what is stored. Native graphics mode lets backgroundLuminance sample real pixels
 * from the window to see a theme change. Drawer entries are clicked through the last matching
 * node, since the drawer follows the screen in the tree. Checks on stored settings, the locale and
 * started activities poll with waitUntil and idle, because these update asynchronously.
 */
package com.ixnofen.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixnofen.app.data.local.AppLanguage
import com.ixnofen.app.data.local.ThemeMode
import java.io.File
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Jobs 14 to 16: profile, settings, drawer and chip bar. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileSettingsTest : AppTest() {

    private fun openHome() {
        signIn()
        launch()
        waitFor(HOME)
    }

    /** The luminance of the screen's background, drawn from the window. */
    private fun backgroundLuminance(): Float {
        compose.waitForIdle()
        var luminance = 0f
        // The last activity's decor view is drawn into a bitmap, and one pixel is read four from
        // the right edge at mid-height, where only background is expected. Luminance runs from 0
        // for black to 1 for white.
        scenariosLast { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            luminance = Color.luminance(bitmap.getPixel(view.width - 4, view.height / 2))
        }
        return luminance
    }

    @Test
    fun profileShowsTheUserAndAStableDeviceIdAndOpensItsEntries() {
        signIn()
        launch().use {
            click("Account")
            waitFor("ana@ixnofen.test")
        }
        // The device id is read only after a first launch, and the next launch's Account screen
        // must show it unchanged, which is what makes it stable.
        val deviceId = stored { getOrCreateDeviceId() }
        launch()
        click("Account")
        waitFor(deviceId)
        // Each entry must open a screen showing its text, and back must return to the profile,
        // seen again through the device id.
        mapOf("Settings" to "Clear cache", "Licenses" to "Open-source libraries the app uses", "Updates" to "Everything is up to date")
            .forEach { (entry, shown) ->
                click(entry)
                waitFor(shown)
                back()
                waitFor(deviceId)
            }
        click("Library")
        waitFor("No favorites")
    }

    @Test
    fun themeIsStoredAndAppliedAtOnce() {
        openHome()
        click("Account")
        click("Settings")
        click("Dark")
        // Polling with idle gives the theme time to apply. Below 0.1 means a dark background and
        // above 0.9 a light one, and the stored mode must match each time.
        compose.waitUntil(5_000) { idle(); backgroundLuminance() < 0.1f }
        assertEquals(ThemeMode.DARK, stored { themeMode.first() })
        click("Light")
        compose.waitUntil(5_000) { idle(); backgroundLuminance() > 0.9f }
        assertEquals(ThemeMode.LIGHT, stored { themeMode.first() })
    }

    @Test
    fun settingsStoreLanguageWifiAndClearTheCache() {
        openHome()
        click("Account")
        click("Settings")
        click("Português")
        assertStored(AppLanguage.PT) { language.first() }
        // The locale is applied asynchronously, so it is polled for pt for up to five seconds.
        compose.waitUntil(5_000) { idle(); AppCompatDelegate.getApplicationLocales().toLanguageTags() == "pt" }
        // onNode needs exactly one match, so the Wi-Fi only switch must be the screen's only
        // toggleable node.
        compose.onNode(isToggleable()).performClick()
        assertStored(true) { wifiOnly.first() }
        // A file placed in the app's cache dir must be deleted by Clear cache, which also shows a
        // toast.
        val cached = File(app.cacheDir, "image.tmp").apply { writeText("x") }
        click("Clear cache")
        assertFalse(cached.exists())
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
        click("Licenses")
        waitFor("Retrofit")
        back()
        waitFor("Clear cache")
    }

    /** Clicks a drawer entry (the drawer comes after the screen in the tree). */
    private fun drawer(entry: String) =
        compose.onAllNodes(hasText(entry) and hasClickAction()).onLast().performClick()

    @Test
    fun drawerReachesTheSectionsWithoutStackingCopies() {
        openHome()
        click("Menu")
        // The drawer header shows the user name ana.
        waitFor("ana").assertIsDisplayed()
        drawer("Explore")
        waitFor("Sort")
        // Swiping right from the root reopens the drawer by gesture, without the Menu button.
        compose.onRoot().performTouchInput { swipeRight() }
        drawer("Updates")
        waitFor("Everything is up to date")
        compose.onRoot().performTouchInput { swipeRight() }
        drawer("Explore")
        waitFor("Sort")
        // Back from Explore lands on HOME and a second back finishes the activity, so reaching
        // Explore twice left no extra copies on the back stack.
        back()
        waitFor(HOME)
        back()
        scenariosLast { assertTrue(it.isFinishing) }
    }

    @Test
    fun drawerGesturesOnlyWhereTheBarShows() {
        openHome()
        click("Search apps")
        waitFor("Back")
        // The search screen shows Back instead of the bar, so the swipe must not open the drawer
        // and the user name stays hidden.
        compose.onRoot().performTouchInput { swipeRight() }
        repeat(10) { idle() }
        compose.onAllNodesWithText("ana")[0].assertIsNotDisplayed()
    }

    @Test
    fun drawerShareSendsTheStoreText() {
        openHome()
        click("Menu")
        drawer("Share")
        // Share starts a chooser asynchronously, so the test polls until an activity start is
        // recorded; the chooser's wrapped intent must carry the store text.
        compose.waitUntil(5_000) { idle(); shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Get apps from the IxnoFen store", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
