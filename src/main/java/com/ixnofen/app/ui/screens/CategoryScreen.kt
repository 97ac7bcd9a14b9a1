/*
 * Shows the apps of one category by collecting three flows from CategoryViewModel (apps, loading
 * and error) and asking it to load whenever categoryId changes. The body shows one state at a
 * time, checked in a fixed order: loading first, then the error with a retry that reloads the same
 * category, then an empty message, and finally the list. Tapping a row passes the app's id up
 * through onAppClick, and the back arrow calls onBack.
 */
package com.ixnofen.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnofen.app.R
import com.ixnofen.app.ui.components.ErrorScreen
import com.ixnofen.app.ui.components.LoadingScreen

/** The apps of one category; the title is the category's name as the apps carry it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryScreen(
    categoryId: Int,
    onBack: () -> Unit,
    onAppClick: (Int) -> Unit,
    viewModel: CategoryViewModel = hiltViewModel(),
) {
    val apps by viewModel.apps.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val error by viewModel.error.collectAsState()
    // Keyed on categoryId, so load runs on first composition and again only when the id changes,
    // not on every recomposition.
    LaunchedEffect(categoryId) { viewModel.load(categoryId) }
    Column(Modifier.fillMaxSize()) {
        // The title is read from the first app's categoria. While apps is empty (during loading,
        // on an error or when there are no apps) it falls back to the generic categories string.
        TopAppBar(
            title = { Text(apps.firstOrNull()?.categoria?.nombre ?: stringResource(R.string.categories)) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            },
        )
        // Loading is checked first, so an error left from an earlier load is hidden while a reload
        // runs. The error is read again with !! because a delegated property cannot be smart-cast.
        when {
            loading -> LoadingScreen()
            error != null -> ErrorScreen(error!!, retryAction = { viewModel.load(categoryId) })
            apps.isEmpty() -> Text(stringResource(R.string.no_apps_in_section), Modifier.padding(16.dp))
            else -> LazyColumn {
                items(apps) { app -> AppListItem(app, onClick = { onAppClick(app.id) }) }
            }
        }
    }
}
