/*
 * Drives the detail screen of one app whose id comes from saved state. load runs from init and
 * replaces a single AppDetailUiState with the app and its favorite, installed, update and
 * downloaded flags. download and install read the app back from that state and return without
 * acting until a load has succeeded. Download progress is a repository flow, and
 * observeDownloadComplete, which must be called separately, watches it to mark and install the
 * finished APK.
 */
package com.ixnofen.app.ui.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixnofen.app.data.repository.AppRepository
import com.ixnofen.app.domain.model.AppItem
import com.ixnofen.app.domain.model.DownloadProgress
import com.ixnofen.app.domain.model.DownloadStatus
import com.ixnofen.app.util.ApkInstaller

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

@HiltViewModel
class AppDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: AppRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * A missing "appId" entry falls back to 0, which is then passed to every repository lookup.
     */
    private val appId: Int = savedStateHandle["appId"] ?: 0

    private val _uiState = MutableStateFlow(AppDetailUiState())
    val uiState: StateFlow<AppDetailUiState> = _uiState.asStateFlow()

    val downloadProgress: StateFlow<DownloadProgress?> = repository.downloadProgress()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            // Clears any earlier error so a retry starts from a clean loading state.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val app = repository.getAppDetail(appId)
                if (app == null) {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = "App no encontrada")
                    // Because the state is copied, returning here keeps any app loaded before.
                    return@launch
                }
                val installed = repository.isAppInstalled(app.paquete)
                // An app that is not installed counts as version code 0, and the installed check
                // keeps hasUpdate false for it.
                val installedCode = if (installed) repository.getInstalledVersionCode(app.paquete) else 0
                // first() reads the favorite flag once, so later changes are not observed here.
                val favorite = repository.isFavorite(appId).first()

                // Builds a fresh state instead of copying, so error is reset to null; for example,
                // installed code 5 and app versionCode 7 give hasUpdate true.
                _uiState.value = AppDetailUiState(
                    isLoading = false,
                    app = app,
                    isFavorite = favorite,
                    isInstalled = installed,
                    installedVersionCode = installedCode,
                    hasUpdate = installed && installedCode < app.versionCode,
                    isDownloaded = repository.isAlreadyDownloaded(appId, app.versionCode)
                )
            } catch (e: Exception) {
                // e.message may be null, which leaves error null even though loading failed.
                _uiState.value = _uiState.value.copy(isLoading = false, error = e.message)
            }
        }
    }

    fun toggleFavorite() {
        viewModelScope.launch {
            val current = _uiState.value.isFavorite
            repository.toggleFavorite(appId, current)
            // The flag flips only after the repository call returns, and it uses the value read
            // before that call.
            _uiState.value = _uiState.value.copy(isFavorite = !current)
        }
    }

    fun download() {
        val app = _uiState.value.app ?: return
        // An APK already stored for this exact version is installed instead of downloaded again.
        if (repository.isAlreadyDownloaded(appId, app.versionCode)) {
            install()
            return
        }
        // The arguments are positional, so their order must match AppItem's constructor
        // parameters.
        repository.startDownload(
            AppItem(
                app.id,
                app.nombre,
                app.paquete,
                app.autor,
                app.descripcionCorta,
                app.version,
                app.versionCode,
                app.iconoUrl,
                app.bannerUrl,
                app.tamanoBytes,
                app.tamanoLegible,
                app.categoria,
                app.destacada,
                app.descargas,
                app.fechaPublicacion,
                app.fechaActualizacion
            )
        )
    }

    fun pauseDownload() = repository.pauseDownload()
    fun resumeDownload() = repository.resumeDownload()
    fun cancelDownload() = repository.cancelDownload()

    fun install() {
        val app = _uiState.value.app ?: return
        val file = repository.getApkFile(appId, app.versionCode)
        // When no file exists for this version, install does nothing and nothing is recorded.
        if (file.exists()) {
            ApkInstaller.install(context, file)
            // Leaving the screen cancels viewModelScope; the record still runs to its history row.
            viewModelScope.launch {
                withContext(NonCancellable) { repository.recordDownload(appId, app.versionCode, app.nombre) }
            }
        }
    }

    fun share(): Intent {
        // Throws if called before load has set app.
        val app = _uiState.value.app!!
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "Mira ${app.nombre} en Nova Store: ixnofen://app/$appId")
        }
    }

    /** Observa cuando una descarga actual se completa, la marca como descargada y la instala */
    fun observeDownloadComplete() {
        viewModelScope.launch {
            downloadProgress.collect { progress ->
                if (progress != null && progress.appId == appId && progress.status == DownloadStatus.COMPLETED) {
                    _uiState.value = _uiState.value.copy(isDownloaded = true)
                    // install() records the download, on the backend and in the history.
                    install()
                }
            }
        }
    }
}
