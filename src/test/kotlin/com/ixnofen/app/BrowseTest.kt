/*
 * Drives the signed-in store's browsing screens through Compose test nodes: Home's notices, ads
 * and lists, the inline and full search, Explore's sorting and paging, a category reached from
 * Home, and the error shown when the backend can't be reached. Most tests start from openHome. The
 * scrollTo helper reaches content inside the first scrollable container, and assertAbove compares
 * on-screen positions. An order check therefore holds only once both texts have been composed.
 */
package com.ixnofen.app

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 6 to 9: Home, Explore, a category, Search. */
@RunWith(AndroidJUnit4::class)
class BrowseTest : AppTest() {

    private fun openHome() {
        // signIn comes before launch so the app starts already signed in, since the splash routes
        // by the stored state, as OnboardingTest checks.
        signIn()
        launch()
        waitFor(HOME)
    }

    /**
     * Only the first node in tree order that supports scroll-to-index is scrolled, so a screen
     * with several lazy lists reaches only the first one; the target text is matched as a
     * substring.
     */
    private fun scrollTo(text: String) =
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text, substring = true))

    private fun assertAbove(upper: String, lower: String) {
        // The unclipped top is used so items partly scrolled out of view still compare; a smaller
        // top means higher on screen.
        val top = { name: String -> waitFor(name, substring = true).getUnclippedBoundsInRoot().top }
        assertTrue("$upper above $lower", top(upper) < top(lower))
    }

    @Test
    fun homeShowsTheBackendsNoticesAdsAndLists() {
        openHome()
        waitFor("Mantenimiento programado")
        waitFor("Galaxia Runner 1.8")
        scrollTo("Most downloaded")
        // In the Most downloaded list, Galaxia Runner must sit above Radio Onda.
        assertAbove("Galaxia Runner", "Radio Onda")
        scrollTo("Recent")
        scrollTo("Video Lite")
    }

    @Test
    fun noticeOpensItsDetailAndDismissStaysAfterRestart() {
        openHome()
        click(HOME)
        waitFor("Ver novedades")
        click("Back")
        assertGone("Ver novedades")
        // Several nodes may carry the Cancel description, so the first match is clicked to dismiss
        // the notice.
        compose.onAllNodesWithContentDescription("Cancel")[0].performClick()
        assertGone(HOME)
        // The dismissal is persisted: exactly notice id 1 is stored.
        assertEquals(setOf(1), stored { getDismissedAvisoIds() })
        // A fresh launch must still show the other notice but no HOME node, so the dismissal
        // survives a restart.
        launch().use {
            waitFor("Mantenimiento programado")
            compose.onAllNodesWithText(HOME).assertCountEquals(0)
        }
    }

    @Test
    fun inlineSearchAnswersFromTwoCharactersAndOpensTheDetail() {
        openHome()
        // A single character must not start a search: after ten idle passes HOME is still shown.
        type("Search apps", "l")
        repeat(10) { idle() }
        waitFor(HOME)
        // With two or more characters, inline results replace Home's content, so HOME disappears.
        type("lumen")
        waitFor("Calculadora Zen")
        waitFor("Notas Rápidas")
        assertGone(HOME)
        click("Calculadora Zen")
        waitFor("Cálculos con historial y modo científico. Sin anuncios ni registros.")
    }

    @Test
    fun homeAndExploreWithTheBackendDownShowTheErrorWithRetry() {
        signIn()
        // The API is pointed at port 1 on loopback, where the test expects every connection to
        // fail.
        System.setProperty("ixnofen.api.base.url", "http://127.0.0.1:1/")
        launch()
        waitFor("Failed to connect", substring = true)
        waitFor("Retry")
        // Explore loads on its own and must show the same error with Retry, while its Sort control
        // stays.
        click("Explore")
        waitFor("Sort")
        waitFor("Failed to connect", substring = true)
        waitFor("Retry")
    }

    @Test
    fun exploreSortsAndLoadsTheNextPage() {
        openHome()
        click("Explore")
        assertAbove("Galaxia Runner", "Mapa Estelar")
        // Each option is applied in turn and its pair must then appear top first; for example,
        // after Name, Video Lite sits above Tabla Periódica.
        mapOf(
            "Name" to ("Video Lite" to "Tabla Periódica"),
            "Popularity" to ("Radio Onda" to "Ajedrez Amigo"),
            "Size" to ("Mapa Estelar" to "Foto Marco"),
            "Version" to ("Radio Onda" to "Ajedrez Amigo"),
            "Date" to ("Galaxia Runner" to "Mapa Estelar"),
        ).forEach { (option, order) ->
            click("Sort")
            click(option)
            assertAbove(order.first, order.second)
        }
        // Linterna Pro is only on the next page: it is absent before See more and reachable after
        // it, and the button is then gone.
        scrollTo("See more")
        compose.onAllNodesWithText("Linterna Pro").assertCountEquals(0)
        click("See more")
        scrollTo("Linterna Pro")
        assertGone("See more")
    }

    @Test
    fun categoryFromHomeShowsOnlyItsApps() {
        openHome()
        scrollTo("Most downloaded")
        click("Juegos")
        waitFor("Sudoku Diario")
        listOf("Galaxia Runner", "Ajedrez Amigo").forEach { waitFor(it) }
        // The text is matched as a substring, so no card in the Juegos category may contain Radio
        // Onda anywhere.
        compose.onAllNodesWithText("Radio Onda", substring = true).assertCountEquals(0)
        click("Back")
        waitFor("Categories")
    }

    @Test
    fun searchScreenShowsResultsItsMessagesAndOpensTheDetail() {
        openHome()
        click("Search apps")
        // Each query is typed, then submitted with Search apps. The three pairs cover a too-short
        // query, a query with no match and a hit.
        mapOf("a" to "Type at least 2 characters", "zzz" to "No results", "pixel" to "Sudoku Diario").forEach { (query, shown) ->
            type(query)
            click("Search apps")
            waitFor(shown)
        }
        // The pixel results must also include Galaxia Runner.
        waitFor("Galaxia Runner")
        click("Sudoku Diario")
        waitFor("Un sudoku nuevo cada día, en cuatro niveles. Sin anuncios ni registros.")
    }
}
