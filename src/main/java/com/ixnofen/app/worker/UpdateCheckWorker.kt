/*
 * Runs as a WorkManager job. runNow enqueues it under a unique name, and doWork reads the
 * Wi-Fi-only setting, asks the repository for updates, and posts a notification carrying their
 * count. A skipped check and an empty list both end in success with no notification, while any
 * failure of the request asks WorkManager to retry.
 */
package com.ixnofen.app.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ixnofen.app.R
import com.ixnofen.app.data.local.SettingsDataStore
import com.ixnofen.app.data.repository.AppRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first

/**
 * Asks the backend which installed apps have a newer version and posts one notification when
 * some do. With "Wi-Fi only" set, it checks only on an unmetered network.
 */
@HiltWorker
class UpdateCheckWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val repository: AppRepository,
    private val settings: SettingsDataStore,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A check skipped on a metered network returns success, not retry, so WorkManager does not
        // run it again; the next check waits for another enqueue.
        if (settings.wifiOnly.first() && !onUnmeteredNetwork()) return Result.success()
        val updates = try {
            repository.getUpdates()
        } catch (e: Exception) {
            // Any exception from getUpdates leads to retry, and WorkManager then runs the work
            // again after its backoff.
            return Result.retry()
        }
        if (updates.isNotEmpty()) notifyUpdates(updates.size)
        return Result.success()
    }

    private fun onUnmeteredNetwork(): Boolean {
        // A missing service, no active network, or no capabilities all count as metered, so with
        // Wi-Fi only set, the check is skipped.
        val cm = applicationContext.getSystemService(ConnectivityManager::class.java) ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    }

    private fun notifyUpdates(count: Int) {
        val manager = applicationContext.getSystemService(NotificationManager::class.java) ?: return
        // This runs on every notification; creating a channel whose ID already exists does not add
        // a second channel.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, applicationContext.getString(R.string.updates_available), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(applicationContext.getString(R.string.notification_update_title))
            .setContentText(applicationContext.getString(R.string.notification_update_body, count))
            .setAutoCancel(true)
            .build()
        // The fixed ID makes a later check's notification replace the earlier one instead of
        // adding another.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val WORK_NAME = "update_check"
        private const val CHANNEL_ID = "updates"
        private const val NOTIFICATION_ID = 1001

        /** Queues one check now, once a network is there; a check already queued is kept. */
        fun runNow(context: Context) {
            // Only CONNECTED is required here; the Wi-Fi-only rule is read inside doWork, so the
            // setting's value when the work runs is the one that counts.
            val request = OneTimeWorkRequestBuilder<UpdateCheckWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // With KEEP, a runNow made while work named update_check is still enqueued or running
            // adds nothing.
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
        }
    }
}
