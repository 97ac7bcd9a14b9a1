package com.ixnofen.app

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import javax.inject.Inject

/**
 * Hilt's application (the root component lives in Hilt_IxnoFenApplication); WorkManager builds
 * its workers through Hilt's worker factory.
 */
class IxnoFenApplication : Hilt_IxnoFenApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
