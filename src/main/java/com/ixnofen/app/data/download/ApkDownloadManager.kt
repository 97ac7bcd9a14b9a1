/*
 * Downloads an app's APK over HTTP into a .part file under the app's external files directory,
 * publishes progress through a StateFlow, and gives the file its final APK name once a response
 * body has been read to its end. startDownload launches one coroutine on an IO scope. pause,
 * resume and cancel only flip flags that this coroutine reads between buffer reads, so they take
 * effect at the next chunk. After a pause, the outer loop polls every 200 ms and then requests the
 * rest with a Range header from the byte count already written. reset clears the published
 * progress and the flags.
 */
package com.ixnofen.app.data.download

import android.content.Context
import com.ixnofen.app.BuildConfig
import com.ixnofen.app.data.remote.apiBaseUrl
import com.ixnofen.app.domain.model.DownloadProgress
import com.ixnofen.app.domain.model.DownloadStatus
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.RandomAccessFile
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class ApkDownloadManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val okHttpClient: OkHttpClient
) {
    /**
     * Null until the first download starts and again after reset. Status-only changes use copy,
     * which keeps the other fields.
     */
    private val _progress = MutableStateFlow<DownloadProgress?>(null)
    val progress: StateFlow<DownloadProgress?> = _progress.asStateFlow()

    /**
     * SupervisorJob keeps one failed download from cancelling the scope, so later downloads can
     * still launch in it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var downloadJob: Job? = null

    /**
     * Shared between callers and the download coroutine. startDownload and reset clear it.
     */
    private var isPaused = false
    /**
     * The .part file of the latest start, kept so cancel can delete it.
     */
    private var downloadingFile: File? = null
    private var isCancelled = false

    fun getDownloadDir(): File {
        val dir = File(context.getExternalFilesDir("downloads"), "apks")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * For example, appId 12 and versionCode 3 give app_12_v3.apk.
     */
    fun getApkFile(appId: Int, versionCode: Int): File {
        return File(getDownloadDir(), "app_${appId}_v${versionCode}.apk")
    }

    fun isAlreadyDownloaded(appId: Int, versionCode: Int): Boolean {
        val file = getApkFile(appId, versionCode)
        // A zero-length file counts as not downloaded.
        return file.exists() && file.length() > 0
    }

    fun startDownload(appId: Int, appName: String, versionCode: Int, totalBytes: Long) {
        // A repeated start for the same app while its job runs is ignored. A start for another app
        // goes on.
        if (downloadJob?.isActive == true && _progress.value?.appId == appId) return

        // Clearing both flags first keeps an earlier pause or cancel from stopping the new job at
        // once.
        isPaused = false
        isCancelled = false
        // The transfer goes to a .part file, named the APK's only once it is whole.
        val partFile = File(getApkFile(appId, versionCode).path + ".part")
        downloadingFile = partFile
        // A download of another app replaces the running one, which stops before this one starts.
        val previousJob = downloadJob

        downloadJob = scope.launch {
            // Waiting for the old job lets it finish before this one reads the shared flags and
            // writes the file.
            previousJob?.cancelAndJoin()
            try {
                // A leftover .part file sets the resume point. For example, 3,000,000 bytes
                // already on disk make the first request send Range bytes=3000000-.
                val startByte = if (partFile.exists()) partFile.length() else 0L
                var downloadedBytes = startByte
                var lastUpdateTime = System.currentTimeMillis()
                var lastUpdateBytes = downloadedBytes
                // The caller's totalBytes is only a starting value. It is replaced whenever the
                // response reports a content length.
                var totalFileSize = totalBytes
                var speed = 0L

                _progress.value = DownloadProgress(
                    appId = appId, appName = appName,
                    bytesDownloaded = downloadedBytes, totalBytes = totalFileSize,
                    speedBytesPerSec = 0, etaSeconds = 0,
                    status = DownloadStatus.DOWNLOADING
                )

                // Each pass makes one request. The loop ends on completion, on cancel or through
                // an exception.
                while (!isCancelled) {
                    if (isPaused) {
                        _progress.value = _progress.value?.copy(status = DownloadStatus.PAUSED)
                        delay(200)
                        continue
                    }

                    val requestBuilder = Request.Builder()
                        .url("${apiBaseUrl()}api/app/$appId/apk")
                        .header("Authorization", "Bearer ${BuildConfig.API_TOKEN}")

                    // Resume a partial file from where it left off
                    if (downloadedBytes > 0) {
                        requestBuilder.header("Range", "bytes=$downloadedBytes-")
                    }

                    val response = okHttpClient.newCall(requestBuilder.build()).execute()
                    // Any status outside 2xx throws, and the catch below reports FAILED.
                    if (!response.isSuccessful && response.code != 206) {
                        response.close()
                        throw Exception("Download failed: ${response.code}")
                    }
                    // A server that ignores Range sends the whole file (200): it is written from the start.
                    if (response.code != 206) {
                        // lastUpdateBytes is reset too, so the next speed sample counts only the
                        // bytes of this response.
                        downloadedBytes = 0L
                        lastUpdateBytes = 0L
                    }

                    val body = response.body ?: throw Exception("Empty response body").also { response.close() }
                    val contentLength = body.contentLength()
                    if (contentLength > 0) {
                        // contentLength is -1 when unknown, which keeps the previous total. For
                        // example, resuming at 3,000,000 with 2,000,000 bytes sent gives
                        // 5,000,000.
                        totalFileSize = downloadedBytes + contentLength
                    }

                    RandomAccessFile(partFile, "rw").use { raf ->
                        if (downloadedBytes > 0) {
                            // Writing starts at the resume offset, so the bytes already in the
                            // file are kept.
                            raf.seek(downloadedBytes)
                        }
                        body.byteStream().use { stream ->
                            val buffer = ByteArray(8192)
                            var bytesRead: Int

                            while (stream.read(buffer).also { bytesRead = it } != -1) {
                                // The flags are checked after a read, so a chunk read at the
                                // moment of a pause is dropped unwritten. downloadedBytes counts
                                // only written bytes, so the next Range asks for exactly that
                                // chunk again.
                                if (isCancelled) break
                                ensureActive()
                                // A pause closes the stream; the loop above waits, then asks for the rest with Range.
                                if (isPaused) break

                                raf.write(buffer, 0, bytesRead)
                                downloadedBytes += bytesRead

                                val now = System.currentTimeMillis()
                                val elapsed = now - lastUpdateTime

                                // The speed is measured over each whole 500 ms window.
                                if (elapsed >= 500) {
                                    // For example, 1,000,000 bytes over 500 ms give 2,000,000
                                    // bytes per second.
                                    speed = (downloadedBytes - lastUpdateBytes) * 1000 / elapsed
                                    lastUpdateBytes = downloadedBytes
                                    lastUpdateTime = now
                                }

                                // For example, 4,000,000 bytes left at 2,000,000 bytes per second
                                // give 2 seconds. It stays 0 until the first speed sample.
                                val remaining = if (speed > 0) (totalFileSize - downloadedBytes) / speed else 0L

                                // Published after every chunk, while speed only changes once per
                                // window.
                                _progress.value = DownloadProgress(
                                    appId = appId, appName = appName,
                                    bytesDownloaded = downloadedBytes, totalBytes = totalFileSize,
                                    speedBytesPerSec = speed,
                                    etaSeconds = remaining,
                                    status = DownloadStatus.DOWNLOADING
                                )
                            }
                        }
                    }

                    // Goes back to the top, which shows PAUSED and polls until resume or cancel.
                    if (isPaused && !isCancelled) continue
                    if (isCancelled) {
                        _progress.value = _progress.value?.copy(status = DownloadStatus.CANCELLED)
                        break
                    }

                    // The final name is the one isAlreadyDownloaded checks.
                    val apk = getApkFile(appId, versionCode).also { partFile.renameTo(it) }
                    _progress.value = DownloadProgress(
                        appId = appId, appName = appName,
                        bytesDownloaded = downloadedBytes, totalBytes = totalFileSize,
                        speedBytesPerSec = 0, etaSeconds = 0,
                        status = DownloadStatus.COMPLETED, filePath = apk.absolutePath
                    )
                    break
                }
            } catch (e: Exception) {
                // isActive is false once the job is cancelled, whether by cancel or by a newer
                // start. That keeps the cancellation exception from being shown as FAILED.
                if (!isCancelled && isActive) {
                    _progress.value = _progress.value?.copy(status = DownloadStatus.FAILED)
                }
            }
        }
    }

    /**
     * Only flags: resume lets the polling loop send a new Range request within about 200 ms.
     */
    fun pause() { isPaused = true }
    fun resume() { isPaused = false }
    fun cancel() {
        isCancelled = true
        isPaused = false
        // Job cancellation takes effect at ensureActive or at the pause delay.
        downloadJob?.cancel()
        // A cancelled download leaves no partial file to be taken for a downloaded one.
        downloadingFile?.delete()
        // Set here at once, without waiting for the coroutine to notice the cancel.
        _progress.value = _progress.value?.copy(status = DownloadStatus.CANCELLED)
    }

    /**
     * Clears what observers see and the flags. The job and the files on disk are left as they are.
     */
    fun reset() {
        _progress.value = null
        isCancelled = false
        isPaused = false
    }
}
