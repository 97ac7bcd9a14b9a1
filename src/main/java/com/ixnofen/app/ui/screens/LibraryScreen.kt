/*
 * Shows a three-tab library from the uiState of LibraryViewModel. selectedTab indexes the fixed
 * order favorites, download history, installed packages, and it drives both the highlighted tab
 * and the content below. Tapping a tab sends its index to setTab, so the tab changes only when the
 * view model updates state. Only favorite rows navigate, through onAppClick; download and package
 * rows are plain text.
 */
package com.ixnofen.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnofen.app.R
import com.ixnofen.app.ui.viewmodel.LibraryViewModel

/** Tabs: favorites, download history, installed packages. */
@Composable
fun LibraryScreen(
    onAppClick: (Int) -> Unit,
    viewModel: LibraryViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = state.selectedTab) {
            // The position in this list is the tab index, so reordering it also requires changing
            // the 0, 1 and else branches below.
            listOf(R.string.favorites, R.string.download_history, R.string.installed).forEachIndexed { i, label ->
                Tab(selected = state.selectedTab == i, onClick = { viewModel.setTab(i) }, text = { Text(stringResource(label)) })
            }
        }
        // empty holds the message resource when the selected list is empty and null otherwise. Any
        // index other than 0 or 1 is treated as the installed tab.
        val empty = when (state.selectedTab) {
            0 -> R.string.no_favorites.takeIf { state.favorites.isEmpty() }
            1 -> R.string.no_downloads.takeIf { state.downloads.isEmpty() }
            else -> R.string.no_installed.takeIf { state.installedPackages.isEmpty() }
        }
        if (empty != null) {
            Text(stringResource(empty), Modifier.padding(16.dp))
        } else {
            LazyColumn {
                when (state.selectedTab) {
                    0 -> items(state.favorites) { app -> AppListItem(app, onClick = { onAppClick(app.id) }) }
                    // A download row shows appName, then the version label, versionCode and
                    // status, for example "Version 12 · " followed by the status's string form.
                    1 -> items(state.downloads) { d ->
                        ListItem(
                            headlineContent = { Text(d.appName) },
                            supportingContent = { Text("${stringResource(R.string.version)} ${d.versionCode} · ${d.status}") },
                        )
                    }
                    else -> items(state.installedPackages) { ListItem(headlineContent = { Text(it) }) }
                }
            }
        }
    }
}
