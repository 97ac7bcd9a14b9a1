/*
 * Puts the remote API, the local DAOs, the settings store, the APK download manager and the
 * device's PackageManager behind one injected object. Remote list calls map DTOs to domain models
 * and return empty results when a response carries no data. A scan of installed packages feeds
 * both the update check and the installation report, each sending package name and version code
 * pairs to the server. Favorites and download history come out as DAO flows, while download
 * control and progress are handed to the download manager, whose file path also backs the history
 * row that recordDownload writes.
 */
package com.ixnofen.app.data.repository

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.ixnofen.app.data.download.ApkDownloadManager
import com.ixnofen.app.data.local.SettingsDataStore
import com.ixnofen.app.data.local.dao.AppDao
import com.ixnofen.app.data.local.dao.DownloadDao
import com.ixnofen.app.data.local.dao.FavoriteDao
import com.ixnofen.app.data.local.dao.InstalledAppDao
import com.ixnofen.app.data.local.entity.DownloadEntity
import com.ixnofen.app.data.local.entity.FavoriteEntity
import com.ixnofen.app.data.remote.IxnoFenApi
import com.ixnofen.app.data.remote.dto.DownloadRequest
import com.ixnofen.app.data.remote.dto.HomeContentDto
import com.ixnofen.app.data.remote.dto.InstallationDto
import com.ixnofen.app.data.remote.dto.InstallationsRequest
import com.ixnofen.app.data.remote.dto.UpdatesRequest
import com.ixnofen.app.data.remote.toAppDetail
import com.ixnofen.app.data.remote.toAppItem
import com.ixnofen.app.domain.model.AppDetail
import com.ixnofen.app.domain.model.AppItem
import com.ixnofen.app.domain.model.Category
import com.ixnofen.app.domain.model.DownloadProgress
import com.ixnofen.app.domain.model.InstalledPackage
import com.ixnofen.app.domain.model.PaginatedApps
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Hilt keeps one instance, and the context is the application context, so holding it here is not
 * tied to any activity.
 */
@Singleton
class AppRepository @Inject constructor(
    private val api: IxnoFenApi,
    private val appDao: AppDao,
    private val favoriteDao: FavoriteDao,
    private val downloadDao: DownloadDao,
    private val installedAppDao: InstalledAppDao,
    private val settings: SettingsDataStore,
    private val downloadManager: ApkDownloadManager,
    @ApplicationContext private val context: Context,
) {

    // ── API calls ──────────────────────────────────────────────────────────

    suspend fun getFeatured(): List<AppItem> =
        api.getFeatured().data?.map { it.toAppItem() } ?: emptyList()

    /**
     * Unlike the other calls, this returns the DTO without mapping it, and null when the response
     * has no data.
     */
    suspend fun getHomeContent(): HomeContentDto? =
        api.getHomeContent().data

    suspend fun getRecent(): List<AppItem> =
        api.getRecent().data?.map { it.toAppItem() } ?: emptyList()

    suspend fun getApps(
        page: Int,
        sort: String = "fecha_actualizacion",
        categoryId: Int? = null,
    ): PaginatedApps {
        val resp = api.getApps(page = page, sort = sort, categoryId = categoryId)
        // With no data, the result is an empty page that echoes the requested page number, with
        // limit 20 and zero total and pages. For example, page 3 gives PaginatedApps(empty, 3, 20,
        // 0, 0), so callers see no further pages.
        val data = resp.data ?: return PaginatedApps(emptyList(), page, 20, 0, 0)
        return PaginatedApps(
            items = data.items.map { it.toAppItem() },
            page = data.pagination.page,
            limit = data.pagination.limit,
            total = data.pagination.total,
            pages = data.pagination.pages,
        )
    }

    /**
     * getApp and getAppDetail hit the same endpoint and differ only in the mapper applied.
     */
    suspend fun getApp(id: Int): AppItem? = api.getApp(id).data?.toAppItem()

    suspend fun getAppDetail(id: Int): AppDetail? =
        api.getApp(id).data?.toAppDetail()

    suspend fun search(query: String, page: Int = 1): PaginatedApps {
        val resp = api.search(query = query, page = page)
        // Same null-data fallback as getApps.
        val data = resp.data ?: return PaginatedApps(emptyList(), page, 20, 0, 0)
        return PaginatedApps(
            items = data.items.map { it.toAppItem() },
            page = data.pagination.page,
            limit = data.pagination.limit,
            total = data.pagination.total,
            pages = data.pagination.pages,
        )
    }

    suspend fun getCategories(): List<Category> =
        api.getCategories().data?.map { Category(it.id, it.nombre, it.slug) } ?: emptyList()

    suspend fun getUpdates(): List<AppItem> {
        val installed = getInstalledPackages()
        // An empty scan, which includes a failed scan, skips the network call entirely.
        if (installed.isEmpty()) return emptyList()
        val request = UpdatesRequest(installed.map { InstallationDto(it.packageName, it.versionCode) })
        return api.getUpdates(request).data?.map { it.toAppItem() } ?: emptyList()
    }

    suspend fun recordDownload(appId: Int, versionCode: Int, appName: String = "") {
        // The device id is created on first use and reused after that, so every record from this
        // device carries the same id.
        val deviceId = settings.getOrCreateDeviceId()
        // The server record comes first. If this call throws, no local history row is written.
        api.recordDownload(DownloadRequest(appId, versionCode, deviceId))

        // The path is derived from appId and versionCode. The size is the file's length on disk at
        // this moment, and java.io.File reports 0 if the file is absent. The package name is
        // stored empty and the status is fixed to completed.
        val file = downloadManager.getApkFile(appId, versionCode)
        downloadDao.insert(
            DownloadEntity(
                appId = appId,
                appName = appName,
                packageName = "",
                versionCode = versionCode,
                filePath = file.absolutePath,
                tamanoBytes = file.length(),
                status = "completed",
            )
        )
    }

    suspend fun reportInstallations() {
        val installed = getInstalledPackages()
        // Nothing is reported when the scan finds no packages.
        if (installed.isEmpty()) return
        val request = InstallationsRequest(
            deviceId = settings.getOrCreateDeviceId(),
            installations = installed.map { InstallationDto(it.packageName, it.versionCode) },
        )
        api.reportInstallations(request)
    }

    // ── Installed packages (scan local device) ─────────────────────────────

    fun getInstalledPackages(): List<InstalledPackage> {
        val pm = context.packageManager
        return try {
            // Any exception from the scan is swallowed and gives an empty list, so callers cannot
            // tell a failure from a device with no packages.
            pm.getInstalledPackages(PackageManager.GET_META_DATA).map { pkg ->
                InstalledPackage(
                    packageName = pkg.packageName,
                    versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        pkg.longVersionCode.toInt() else {
                        // From API 28 the long version code is cut to Int, which drops the high 32
                        // bits. For example, 0x1_0000_0005 becomes 5. Older releases read the
                        // deprecated int field.
                        @Suppress("DEPRECATION") pkg.versionCode
                    },
                )
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun isAppInstalled(packageName: String): Boolean =
        try {
            // The returned info is ignored. Only whether the lookup throws NameNotFoundException
            // matters.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * Any exception yields 0, so 0 covers both a missing package and an unreadable one.
     */
    fun getInstalledVersionCode(packageName: String): Int =
        try {
            val info = context.packageManager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt()
            else @Suppress("DEPRECATION") info.versionCode
        } catch (e: Exception) { 0 }

    // ── Favoritos ──────────────────────────────────────────────────────────

    fun getFavorites(): Flow<List<Int>> =
        favoriteDao.getAll().map { entities -> entities.map { it.appId } }

    fun isFavorite(appId: Int): Flow<Boolean> = favoriteDao.isFavorite(appId)

    suspend fun toggleFavorite(appId: Int, isFav: Boolean) {
        // isFav is the caller's view of the current state: true removes the favorite and false
        // adds it, so a stale value flips it the wrong way.
        if (isFav) favoriteDao.remove(appId) else favoriteDao.add(FavoriteEntity(appId))
    }

    // ── Descargas ─────────────────────────────────────────────────────────

    fun getDownloadHistory(): Flow<List<DownloadEntity>> = downloadDao.getAll()

    fun downloadProgress(): StateFlow<DownloadProgress?> = downloadManager.progress

    fun startDownload(app: AppItem) {
        // When the file for this app and version already exists, the manager is reset and no new
        // download starts.
        if (downloadManager.isAlreadyDownloaded(app.id, app.versionCode)) {
            downloadManager.reset()
            return
        }
        downloadManager.startDownload(app.id, app.nombre, app.versionCode, app.tamanoBytes)
    }

    /**
     * These take no app id, so they act on whatever the download manager is tracking at the time.
     */
    fun pauseDownload() = downloadManager.pause()
    fun resumeDownload() = downloadManager.resume()
    fun cancelDownload() = downloadManager.cancel()

    fun getApkFile(appId: Int, versionCode: Int): File = downloadManager.getApkFile(appId, versionCode)
    fun isAlreadyDownloaded(appId: Int, versionCode: Int) =
        downloadManager.isAlreadyDownloaded(appId, versionCode)
}
