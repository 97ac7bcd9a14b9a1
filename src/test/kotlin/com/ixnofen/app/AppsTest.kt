/*
 * Exercises the app detail screen and the features reached from it, each test starting from a deep
 * link or from Home, against the stub backend and Robolectric shadows. Installed apps are faked by
 * adding a PackageInfo to the shadow package manager. Started activities such as the share chooser
 * and the installer are read from the shadow application, and notifications from the shadow
 * NotificationManager. Download tests point the API base URL at local HttpServer instances to
 * delay or change the answers, and they check the APK files under the external downloads folder.
 */
package com.ixnofen.app

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.ixnofen.app.worker.UpdateCheckWorker
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Jobs 10 to 13, 17 and 18: detail, favorite, share, download and install, updates, library, background check, deep link. */
@RunWith(AndroidJUnit4::class)
class AppsTest : AppTest() {

    private fun openDetail(id: Int) {
        signIn()
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("ixnofen://app/$id"), app, MainActivity::class.java))
    }

    /**
     * The default versionCode of 1 is older than the backend's version;
     * installOnAnInstalledAppWithNoSavedApkDownloadsIt passes 310 to match app_3_v310.apk.
     */
    private fun installOld(packageName: String, versionCode: Long = 1) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply {
            this.packageName = packageName
            longVersionCode = versionCode
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        },
    )

    private fun awaitStartedActivity(): Intent {
        // Peeking first means the wait does not consume the intent. nextStartedActivity then
        // removes it, so the next call waits for a newly started activity.
        compose.waitUntil(20_000) { idle(); shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** FileProvider keeps its roots in a static cache, which would outlive this test's files folder. */
    @Before
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /**
     * apk("") is the apks folder itself, which is used to look for any partial file.
     */
    private fun apk(name: String) = File(app.getExternalFilesDir("downloads"), "apks/$name")

    /** Starts the detail's download and pauses it once part of the APK is saved. */
    private fun downloadPartly() {
        click("Download")
        // listFiles is null until the folder exists, and orEmpty treats that as nothing saved yet.
        compose.waitUntil(10_000) { idle(); apk("").listFiles().orEmpty().any { it.length() > 0 } }
        click("Pause")
        waitFor("Resume")
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun detailShowsTheAppsFields() {
        openDetail(4)
        listOf(
            "Galaxia Runner", "Pixel Norte", "Version 1.8.0 · 70.0 MB", "Screenshots",
            "Corre entre planetas esquivando meteoritos. Sin anuncios ni registros.",
            "Versión 1.8.0: mejoras de estabilidad.", "android.permission.VIBRATE", "2026-12-01", "0.9.0", "2025-03-03",
        ).forEach { waitFor(it) }
    }

    @Test
    fun unknownAppShowsTheErrorWithRetry() {
        openDetail(999)
        // The second wait checks that Retry reloads and shows the same error again.
        waitFor("HTTP 404", substring = true)
        click("Retry")
        waitFor("HTTP 404", substring = true)
    }

    @Test
    fun favoriteTogglesAndShowsInTheLibrary() {
        signIn()
        launch()
        // Ver juego is a link on Home that opens Galaxia Runner's detail.
        click("Ver juego")
        click("Add to favorites")
        waitFor("Remove from favorites")
        back()
        click("Library")
        waitFor("Galaxia Runner")
        click("Galaxia Runner")
        click("Remove from favorites")
        waitFor("Add to favorites")
        back()
        // After removing the favorite and going back, the library's favorites tab is empty.
        waitFor("No favorites")
    }

    @Test
    fun shareSendsTheAppsLink() {
        openDetail(4)
        waitFor("Pixel Norte")
        // The top bar's last action, beside the favorite one.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasContentDescription("Add to favorites"))).onLast().performClick()
        // Share starts a chooser that wraps the send intent, which is read from EXTRA_INTENT.
        val chooser = awaitStartedActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("ixnofen://app/4"))
    }

    /** Forwards the app's API calls to the stub backend; a download record only once [answer] opens. */
    private fun slowRecordServer(answer: CountDownLatch) = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Requests other than the download record are forwarded at once. The method, headers and
        // POST body are copied, and the error stream is read for codes of 400 and above, so the
        // status and body pass through unchanged.
        createContext("/") { exchange ->
            if (exchange.requestURI.path == "/api/download") answer.await()
            val call = URL(backend.baseUrl.trimEnd('/') + exchange.requestURI).openConnection() as HttpURLConnection
            call.requestMethod = exchange.requestMethod
            exchange.requestHeaders.forEach { (name, values) -> values.forEach { call.addRequestProperty(name, it) } }
            if (exchange.requestMethod == "POST") call.apply { doOutput = true }.outputStream.use { exchange.requestBody.copyTo(it) }
            val body = (if (call.responseCode < 400) call.inputStream else call.errorStream).use { it.readBytes() }
            exchange.sendResponseHeaders(call.responseCode, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // A cached pool lets the other API calls be answered while a download record handler is
        // blocked on the latch.
        executor = Executors.newCachedThreadPool()
        start()
    }

    @Test
    fun downloadPausesResumesWithRangeInstallsAndIsRecorded() {
        val answer = CountDownLatch(1)
        val server = slowRecordServer(answer)
        System.setProperty("ixnofen.api.base.url", "http://127.0.0.1:${server.address.port}/")
        openDetail(2)
        waitFor("Download")
        System.setProperty("ixnofen.api.base.url", backend.baseUrl) // the APK comes straight from the backend
        // Counts are taken first because backend is shared across tests; later checks look only at
        // the entries added after this point.
        val records = backend.downloads.size
        val ranges = backend.apkRanges.size
        downloadPartly()
        click("Resume")
        val install = awaitStartedActivity()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.ixnofen.app.fileprovider/apks/app_2_v104.apk", install.data.toString())
        val file = File(app.getExternalFilesDir("downloads"), "apks/app_2_v104.apk")
        assertArrayEquals(backend.apkBytes(2), file.readBytes())
        val requests = backend.apkRanges.drop(ranges)
        // The first APK request carries no Range header, shown as an empty string; the resumed one
        // asks for everything from a positive offset, for example bytes=1234-.
        assertEquals("", requests.first())
        assertTrue(requests.last(), requests.last().matches(Regex("bytes=[1-9][0-9]*-")))

        click("Install")
        // Installing a complete file starts the installer with the same content URI and makes no
        // new APK request.
        assertEquals(install.data, awaitStartedActivity().data)
        assertEquals(requests.size, backend.apkRanges.size - ranges)
        // The backend answers the records only after the detail screen is left.
        back()
        click("Library")
        click("Download history")
        // Opening the latch lets the held download record through; the wait then checks that it
        // reached the backend with app_id 2 and that the history lists the app.
        answer.countDown()
        compose.waitUntil(5_000) { idle(); backend.downloads.size > records }
        assertEquals(2, backend.downloads.last().get("app_id").asInt)
        waitFor("Linterna Pro")
        // stop(0) stops the server at once, with no grace period.
        server.stop(0)
    }

    @Test
    fun cancelledDownloadLeavesNoFileAndAFailedOneShowsFailed() {
        openDetail(3)
        click("Download")
        click("Cancel")
        Thread.sleep(500) // as a person would, before tapping again: the cancelled transfer ends
        // Cancelling leaves no partial file, so the next Download starts anew; the unreachable URL
        // then makes it fail.
        assertTrue(apk("").listFiles().orEmpty().isEmpty())
        System.setProperty("ixnofen.api.base.url", "http://127.0.0.1:1/")
        click("Download")
        waitFor("Download failed")
    }

    @Test
    fun aPausedDownloadIsNoSavedApkAndResumesWholeFromAServerIgnoringRange() {
        openDetail(4)
        downloadPartly()
        back()
        click("Ver juego")
        // The reopened detail shows Resume for the paused transfer and Download, but no Install,
        // because a partial file is not a saved APK.
        waitFor("Resume")
        waitFor("Download")
        assertTrue(compose.onAllNodesWithText("Install").fetchSemanticsNodes().isEmpty())

        val whole = backend.apkBytes(4)
        // This server ignores Range and always answers 200 with the whole APK. The saved file must
        // then equal the whole body, which shows the partial content was replaced, not appended
        // to.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange -> exchange.sendResponseHeaders(200, whole.size.toLong()); exchange.responseBody.use { it.write(whole) } }
            start()
        }
        System.setProperty("ixnofen.api.base.url", "http://127.0.0.1:${server.address.port}/")
        click("Resume")
        // The installer starting is the sign that the download finished; the server is stopped
        // only after that.
        awaitStartedActivity()
        server.stop(0)
        assertArrayEquals(whole, apk("app_4_v180.apk").readBytes())
    }

    @Test
    fun installOnAnInstalledAppWithNoSavedApkDownloadsIt() {
        // The package is installed at version 310 but no APK is saved, so Install downloads
        // app_3_v310.apk before handing it over.
        installOld("com.ixnofen.calc", versionCode = 310)
        openDetail(3)
        click("Install")
        assertEquals("content://com.ixnofen.app.fileprovider/apks/app_3_v310.apk", awaitStartedActivity().data.toString())
    }

    @Test
    fun anotherAppsDownloadStopsThePausedOne() {
        openDetail(3)
        downloadPartly()
        back()
        click("Ver juego")
        click("Download")
        // Starting app 4's download while app 3's is paused hands app 4's APK to the installer;
        // after the sleep, app 3's partial file is gone.
        assertEquals("content://com.ixnofen.app.fileprovider/apks/app_4_v180.apk", awaitStartedActivity().data.toString())
        Thread.sleep(500)
        assertTrue(!apk("app_3_v310.apk").exists())
    }

    @Test
    fun updatesListsInstalledAppsWithANewerVersion() {
        stored { setLanguageOnboardingDone(true) }
        signIn()
        // use closes the first scenario; with nothing installed there are no updates. The second
        // launch runs after an older version of com.ixnofen.notas is installed, so it lists that
        // app.
        launch().use {
            click("Updates")
            waitFor("Everything is up to date")
        }
        installOld("com.ixnofen.notas")
        launch()
        click("Updates")
        click("Notas Rápidas")
        waitFor("Toma notas al vuelo y ordénalas por etiquetas. Sin anuncios ni registros.")
    }

    @Test
    fun libraryTabsSwitchAndListInstalledPackages() {
        // The package is installed before launch. Switching between the tabs twice checks that
        // each tab shows its own list again.
        installOld("com.ixnofen.radio")
        signIn()
        launch()
        click("Library")
        waitFor("No favorites")
        click("Installed")
        waitFor("com.ixnofen.radio")
        click("Favorites")
        waitFor("No favorites")
        click("Installed")
        waitFor("com.ixnofen.radio")
    }

    @Test
    fun backgroundCheckNotifiesOnlyWhenTheBackendHasUpdates() {
        // app.workerFactory lets the Hilt worker get its repository and settings, and
        // SynchronousExecutor runs WorkManager's internal tasks on the calling thread.
        val config = Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config)
        // Each run enqueues through runNow, marks the CONNECTED constraint met, and waits until
        // the work has finished. pruneWork then drops the finished entries, so the next run's
        // last() is its own request.
        val runCheck = {
            UpdateCheckWorker.runNow(app)
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("update_check").get().last()
            WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
            compose.waitUntil(10_000) { idle(); WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state.isFinished }
            WorkManager.getInstance(app).pruneWork()
        }
        // With nothing installed, the backend reports no updates, so no notification is posted.
        runCheck()
        assertEquals(0, notifications().size)

        installOld("com.ixnofen.video")
        // An older app is now installed, but Wi-Fi only is set and the shadow's default network
        // lacks NOT_METERED, so the worker skips the check.
        stored { setWifiOnly(true) }
        runCheck()
        assertEquals(0, notifications().size)

        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Once the active network has NOT_METERED, the third check runs and finds the one update.
        shadowOf(cm).setNetworkCapabilities(
            cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) },
        )
        runCheck()
        val notification = notifications().single()
        assertEquals("Updates available", shadowOf(notification).contentTitle)
        // The count of 1 is filled into the body string's placeholder.
        assertEquals("1 updates are available", shadowOf(notification).contentText)
    }

    @Test
    fun deepLinkOpensTheDetailOverHome() {
        openDetail(4)
        waitFor("Corre entre planetas esquivando meteoritos. Sin anuncios ni registros.")
        // The deep-linked detail sits on top of Home, so back reaches Home instead of leaving the
        // app.
        back()
        waitFor(HOME)
    }
}
