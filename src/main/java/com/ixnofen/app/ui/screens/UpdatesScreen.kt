/*
 * Shows the list of app updates: it collects the view model's UI state and, under a fixed heading,
 * renders one of four states. These are a loading indicator, an error with a retry that calls load
 * again, an empty message, or a lazy list of apps. Tapping an item passes that app's id up through
 * onAppClick, so navigation is left to the caller.
 */
package com.ixnofen.app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnofen.app.R
import com.ixnofen.app.ui.components.ErrorScreen
import com.ixnofen.app.ui.components.LoadingScreen
import com.ixnofen.app.ui.viewmodel.UpdatesViewModel

@Composable
fun UpdatesScreen(
    onAppClick: (Int) -> Unit,
    viewModel: UpdatesViewModel = hiltViewModel()
) {
    // collectAsState recomposes this screen each time uiState emits a new value.
    val uiState by viewModel.uiState.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Text(
            stringResource(R.string.nav_updates),
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier.padding(16.dp)
        )

        // Branch order sets the priority. Loading wins even when an error or old updates are
        // present, and an error is shown before the list is checked for emptiness.
        when {
            uiState.isLoading -> LoadingScreen()
            // The !! relies on this branch's own condition having just found error non-null.
            uiState.error != null -> ErrorScreen(uiState.error!!, viewModel::load)
            uiState.updates.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(R.string.no_updates), style = MaterialTheme.typography.bodyLarge)
                }
            }
            else -> {
                LazyColumn {
                    items(uiState.updates) { app ->
                        AppListItem(
                            app = app,
                            onClick = { onAppClick(app.id) }
                        )
                    }
                    // A trailing 16dp spacer leaves room below the last app item.
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}
