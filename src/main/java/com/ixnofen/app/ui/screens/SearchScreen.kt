/*
 * Shows a search page. The query text is kept in this composable, and the view model sees it only
 * when the search icon or the keyboard's search action is used; typing alone starts no search. The
 * body reads isLoading, error, tooShort, searched and results from the uiState of SearchViewModel
 * and shows the first state that applies, in a fixed order. Tapping a result passes its id up
 * through onAppClick, and the leading arrow calls onBack.
 */
package com.ixnofen.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnofen.app.R
import com.ixnofen.app.ui.components.ErrorScreen
import com.ixnofen.app.ui.components.LoadingScreen
import com.ixnofen.app.ui.viewmodel.SearchViewModel

@Composable
fun SearchScreen(
    onBack: () -> Unit,
    onAppClick: (Int) -> Unit,
    viewModel: SearchViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the typed query across configuration changes, such as rotation,
    // without help from the view model.
    var query by rememberSaveable { mutableStateOf("") }
    Column(Modifier.fillMaxSize()) {
        // The back arrow is the leading icon inside the field, so the screen has no separate top
        // bar.
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            placeholder = { Text(stringResource(R.string.search_hint)) },
            singleLine = true,
            leadingIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            },
            trailingIcon = {
                IconButton(onClick = { viewModel.search(query) }) {
                    Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.search_hint))
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { viewModel.search(query) }),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
        // The order is loading, error, too short, no results after a search, then the list. Retry
        // sends the current text, which may differ from the query that failed. When searched is
        // false and results is empty, the else branch draws an empty list with no message.
        when {
            state.isLoading -> LoadingScreen()
            state.error != null -> ErrorScreen(state.error!!, { viewModel.search(query) })
            state.tooShort -> Text(stringResource(R.string.search_min_chars), Modifier.padding(16.dp))
            state.searched && state.results.isEmpty() -> Text(stringResource(R.string.no_results), Modifier.padding(16.dp))
            else -> LazyColumn {
                items(state.results) { app -> AppListItem(app, onClick = { onAppClick(app.id) }) }
            }
        }
    }
}
