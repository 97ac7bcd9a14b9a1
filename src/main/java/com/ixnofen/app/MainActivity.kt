package com.ixnofen.app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.ixnofen.app.data.local.SessionInitializer
import com.ixnofen.app.data.local.SettingsDataStore
import com.ixnofen.app.ui.IxnoFenApp
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The launcher. Puts the stored session back, then shows the app; a deep link
 * ixnofen://app/{id} (the text AppDetailViewModel.share() sends) opens that app's detail.
 */
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var settings: SettingsDataStore

    @Inject
    lateinit var sessionInitializer: SessionInitializer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { sessionInitializer.restore() }
        val link = intent?.data
        val initialAppId = if (link?.scheme == "ixnofen" && link.host == "app") {
            link.lastPathSegment?.toIntOrNull() ?: -1
        } else {
            -1
        }
        setContent { IxnoFenApp(settings, initialAppId) }
    }
}
