/*
 * Defines two screens that share BackTopBar: settings and the list of libraries. SettingsScreen
 * reads the theme and the Wi-Fi-only flag from SettingsViewModel's flows, and the language from
 * OnboardingViewModel's state, so choosing a language here calls the same confirmLanguage as
 * onboarding. Each control writes through its view model, and its selection updates once the
 * matching flow emits the new value. LibrariesScreen shows a fixed list of library names under its
 * own title.
 */
package com.ixnofen.app.ui.screens

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnofen.app.R
import com.ixnofen.app.data.local.AppLanguage
import com.ixnofen.app.data.local.ThemeMode
import com.ixnofen.app.ui.viewmodel.OnboardingViewModel
import com.ixnofen.app.ui.viewmodel.SettingsViewModel

/**
 * A top bar whose back arrow is drawn only when showBack is true; when it is false, the navigation
 * slot stays empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BackTopBar(title: String, onBack: () -> Unit, showBack: Boolean = true) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            if (showBack) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            }
        },
    )
}

/** Theme, language (applied as in onboarding), Wi-Fi only, cache and licenses. */
@Composable
fun SettingsScreen(
    onLicensesClick: () -> Unit,
    onBack: () -> Unit,
    showBack: Boolean,
    viewModel: SettingsViewModel = hiltViewModel(),
    languageViewModel: OnboardingViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // These initial values show until the flows emit, so a stored dark theme can appear as System
    // for the first frames.
    val theme by viewModel.themeMode.collectAsState(initial = ThemeMode.SYSTEM)
    val wifiOnly by viewModel.wifiOnly.collectAsState(initial = false)
    // Language comes from the onboarding view model's state, not from SettingsViewModel.
    val language by languageViewModel.state.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        BackTopBar(stringResource(R.string.nav_settings), onBack, showBack)
        ListItem(headlineContent = { Text(stringResource(R.string.settings_theme)) })
        Row(Modifier.padding(horizontal = 16.dp)) {
            // A chip is selected when the current theme equals its mode. Tapping it calls
            // setTheme, and the highlight moves when themeMode emits the new value.
            listOf(ThemeMode.LIGHT to R.string.theme_light, ThemeMode.DARK to R.string.theme_dark, ThemeMode.SYSTEM to R.string.theme_system)
                .forEach { (mode, label) ->
                    FilterChip(
                        selected = theme == mode,
                        onClick = { viewModel.setTheme(mode) },
                        label = { Text(stringResource(label)) },
                        modifier = Modifier.padding(end = 8.dp),
                    )
                }
        }
        ListItem(headlineContent = { Text(stringResource(R.string.settings_language)) })
        Row(Modifier.padding(horizontal = 16.dp)) {
            // There are four language chips. The highlight follows selectedLanguage in the
            // onboarding state rather than the tap itself.
            listOf(
                AppLanguage.ES to R.string.lang_spanish, AppLanguage.EN to R.string.lang_english,
                AppLanguage.PT to R.string.lang_portuguese, AppLanguage.AR to R.string.lang_arabic,
            ).forEach { (lang, label) ->
                FilterChip(
                    selected = language.selectedLanguage == lang,
                    onClick = { languageViewModel.confirmLanguage(lang) },
                    label = { Text(stringResource(label)) },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
        // The switch is checked from the wifiOnly flow, and each toggle passes the new boolean to
        // setWifiOnly.
        ListItem(
            headlineContent = { Text(stringResource(R.string.settings_wifi_only)) },
            trailingContent = { Switch(checked = wifiOnly, onCheckedChange = viewModel::setWifiOnly) },
        )
        ListItem(
            headlineContent = { Text(stringResource(R.string.settings_clear_cache)) },
            modifier = Modifier.clickable {
                // The toast is shown as soon as clearCache returns, whatever that call does.
                viewModel.clearCache()
                Toast.makeText(context, R.string.cache_cleared, Toast.LENGTH_SHORT).show()
            },
        )
        ListItem(
            headlineContent = { Text(stringResource(R.string.settings_licenses)) },
            modifier = Modifier.clickable(onClick = onLicensesClick),
        )
    }
}

/** The open-source libraries the app is built with. */
private val libraries = listOf(
    "AndroidX Activity, AppCompat, Core, Lifecycle, Navigation",
    "Jetpack Compose, Material 3",
    "Room", "DataStore", "WorkManager",
    "Dagger / Hilt",
    "Retrofit", "OkHttp", "Gson",
    "Coil",
    "Kotlin Coroutines",
)

@Composable
fun LibrariesScreen(onBack: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        BackTopBar(stringResource(R.string.settings_licenses), onBack)
        Text(stringResource(R.string.libraries_subtitle), modifier = Modifier.padding(16.dp))
        LazyColumn {
            items(libraries) { ListItem(headlineContent = { Text(it) }) }
        }
    }
}
