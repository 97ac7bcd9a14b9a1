/*
 * Shows a list of apps from ExploreViewModel under a top app bar with a sort menu, and reports
 * taps on an app through onAppClick. The screen reads only the view model's uiState and sends user
 * actions back to it: picking a sort option calls loadWithFilters, retrying calls load, and the
 * list footer offers a load-more button. The loading and error screens take over only while no
 * apps are held; otherwise the list is drawn.
 */
package com.ixnofen.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnofen.app.R
import com.ixnofen.app.ui.components.ErrorScreen
import com.ixnofen.app.ui.components.LoadingScreen
import com.ixnofen.app.ui.viewmodel.ExploreViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExploreScreen(
    onAppClick: (Int) -> Unit,
    viewModel: ExploreViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen each time the view model's state flow emits a new
    // value.
    val uiState by viewModel.uiState.collectAsState()
    // Menu visibility is local UI state; remember keeps it across recompositions but not after the
    // screen leaves composition.
    var showSortMenu by remember { mutableStateOf(false) }

    // The first value of each pair is passed to the view model as the sort key, and the second is
    // the string resource shown as the menu label.
    val sortOptions = listOf(
        "fecha_actualizacion" to R.string.sort_date,
        "nombre" to R.string.sort_name,
        "descargas_count" to R.string.sort_popularity,
        "tamano_bytes" to R.string.sort_size,
        "version_code" to R.string.sort_version
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = { Text(stringResource(R.string.explore_screen)) },
            actions = {
                Box(contentAlignment = Alignment.TopStart) {
                    TextButton(onClick = { showSortMenu = true }) {
                        Text(stringResource(R.string.sort_by))
                    }
                    DropdownMenu(
                        expanded = showSortMenu,
                        onDismissRequest = { showSortMenu = false }
                    ) {
                        // Choosing an option passes only the sort key to loadWithFilters and then
                        // closes the menu.
                        sortOptions.forEach { (sortBy, labelRes) ->
                            DropdownMenuItem(
                                text = { Text(stringResource(labelRes)) },
                                onClick = {
                                    viewModel.loadWithFilters(sort = sortBy)
                                    showSortMenu = false
                                }
                            )
                        }
                    }
                }
            }
        )

        when {
            // When apps are already loaded, a loading or error state falls through to the list, so
            // the rows already shown stay visible.
            uiState.isLoading && uiState.apps.isEmpty() -> LoadingScreen()
            uiState.error != null && uiState.apps.isEmpty() -> {
                ErrorScreen(
                    uiState.error!!,
                    retryAction = { viewModel.load() }
                )
            }
            else -> {
                LazyColumn {
                    items(uiState.apps) { app ->
                        ExploreAppItem(app, onAppClick)
                    }

                    // The load-more row appears only while pages remain; for example, page 2 of 3
                    // shows it, but page 3 of 3 does not.
                    if (uiState.page < uiState.totalPages) {
                        item { LoadMoreButton(viewModel) }
                    }

                    item {
                        // Adds 72 dp of empty space after the last row.
                        Spacer(modifier = Modifier.height(72.dp))
                    }
                }
            }
        }
    }
}
