/*
 * Builds the home page from the single uiState of HomeViewModel. A search field sits above the
 * content, and once its query has two or more characters the whole body switches to search
 * results. Otherwise the body is a feed of notices, ads, a row of category chips, the most
 * downloaded apps and the recent apps. Tapping a notice sets state.selectedAviso, and its detail
 * dialog is declared after the Column so that it overlays the page. Ad links and notice links both
 * go through openLink; every data change goes through the view model, and navigation leaves
 * through the callbacks.
 */
package com.ixnofen.app.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnofen.app.R
import com.ixnofen.app.data.remote.dto.HomeAdDto
import com.ixnofen.app.data.remote.dto.HomeAvisoDto
import com.ixnofen.app.ui.components.ErrorScreen
import com.ixnofen.app.ui.components.LoadingScreen
import com.ixnofen.app.ui.components.SectionHeader
import com.ixnofen.app.ui.viewmodel.HomeViewModel

/**
 * Notices, ads, categories, the most downloaded and the recent apps, with an inline search that
 * answers from two characters on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    onAppClick: (Int) -> Unit,
    onCategoryClick: (Int) -> Unit,
    onSearchClick: () -> Unit,
    onMenuClick: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Shared by AdCard and the links in the notice dialog. It parses the url and starts an
    // ACTION_VIEW intent from the current context.
    val openLink: (String) -> Unit = { url -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }

    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(stringResource(R.string.app_name)) },
            navigationIcon = {
                IconButton(onClick = onMenuClick) { Icon(Icons.Filled.Menu, stringResource(R.string.menu)) }
            },
            actions = {
                IconButton(onClick = onSearchClick) { Icon(Icons.Filled.Search, stringResource(R.string.search_hint)) }
                IconButton(onClick = viewModel::refresh) { Icon(Icons.Filled.Refresh, stringResource(R.string.retry)) }
            },
        )
        // The field is controlled: its value is state.searchQuery, and each keystroke goes to
        // onSearchQueryChange, so the view model owns the text and any search it triggers.
        OutlinedTextField(
            value = state.searchQuery,
            onValueChange = viewModel::onSearchQueryChange,
            placeholder = { Text(stringResource(R.string.search_hint)) },
            singleLine = true,
            trailingIcon = {
                if (state.searchQuery.isNotEmpty()) {
                    // Shown only while the query is non-empty. clearSearch empties the query,
                    // which brings the feed back.
                    IconButton(onClick = viewModel::clearSearch) { Icon(Icons.Filled.Close, stringResource(R.string.cancel)) }
                }
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        when {
            // The search branch takes priority over the feed's loading and error states. With "a"
            // the feed is still shown; with "ab" the body shows search loading, an error, no
            // results or the list.
            state.searchQuery.length >= 2 -> when {
                state.isSearchLoading -> LoadingScreen()
                // A search error is shown as plain text with no retry, unlike the feed error
                // below.
                state.searchError != null -> Text(state.searchError!!, Modifier.padding(16.dp))
                state.searchResults.isEmpty() -> Text(stringResource(R.string.no_results), Modifier.padding(16.dp))
                else -> LazyColumn {
                    items(state.searchResults) { app -> AppListItem(app, onClick = { onAppClick(app.id) }) }
                }
            }
            state.isLoading -> LoadingScreen()
            // The full-screen error appears only while mostDownloaded is empty. If an error
            // arrives after data has loaded, the feed already loaded stays on screen. Retry calls
            // load.
            state.error != null && state.mostDownloaded.isEmpty() -> ErrorScreen(state.error!!, viewModel::load)
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // Tapping a notice card opens its detail; its close button dismisses it through
                // the view model.
                items(state.avisos) { aviso ->
                    AvisoCard(aviso, onOpen = { viewModel.showAvisoDetail(aviso) }, onDismiss = { viewModel.dismissAviso(aviso) })
                }
                items(state.publicidad) { ad -> AdCard(ad, onAppClick, openLink) }
                // The header and the horizontal chip row sit in one item so they scroll together.
                // The whole block is skipped when there are no categories.
                if (state.categories.isNotEmpty()) {
                    item {
                        SectionHeader(stringResource(R.string.categories))
                        LazyRow(Modifier.padding(horizontal = 16.dp)) {
                            // A chip whose category id is null does nothing when tapped. A null
                            // name shows the no_category label instead.
                            items(state.categories) { category ->
                                AssistChip(
                                    onClick = { category.id?.let(onCategoryClick) },
                                    label = { Text(category.nombre ?: stringResource(R.string.no_category)) },
                                    modifier = Modifier.padding(end = 8.dp),
                                )
                            }
                        }
                    }
                }
                // These headers are always emitted, even when their lists are empty.
                item { SectionHeader(stringResource(R.string.most_downloaded)) }
                items(state.mostDownloaded) { app -> AppListItem(app, onClick = { onAppClick(app.id) }) }
                item { SectionHeader(stringResource(R.string.recent)) }
                items(state.recent) { app -> AppListItem(app, onClick = { onAppClick(app.id) }) }
            }
        }
    }

    // The dialog is shown while selectedAviso is non-null. A tap outside it and the back button
    // both call hideAvisoDetail, which closes it.
    state.selectedAviso?.let { aviso ->
        AlertDialog(
            onDismissRequest = viewModel::hideAvisoDetail,
            title = { Text(aviso.titulo) },
            text = {
                Column {
                    Text(aviso.contenido)
                    // The optional warning is drawn in the theme's error colour, and the signature
                    // in a label style, each 8dp below the previous text.
                    aviso.advertencia?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 8.dp)) }
                    aviso.firma?.let { Text(it, style = MaterialTheme.typography.labelMedium, modifier = Modifier.padding(top = 8.dp)) }
                    // A null enlaces list gives no buttons. Each link becomes a button that opens
                    // its url through openLink.
                    aviso.enlaces.orEmpty().forEach { link ->
                        TextButton(onClick = { openLink(link.url) }) { Text(link.titulo) }
                    }
                }
            },
            confirmButton = { TextButton(onClick = viewModel::hideAvisoDetail) { Text(stringResource(R.string.back)) } },
        )
    }
}

/** A notice on its own background colour (colorFondo, "#RRGGBB"), in white text. */
@Composable
private fun AvisoCard(aviso: HomeAvisoDto, onOpen: () -> Unit, onDismiss: () -> Unit) {
    // parseColor throws on strings it cannot read, such as "#12", and runCatching turns that into
    // the primaryContainer colour. The text stays white either way.
    val background = runCatching { Color(android.graphics.Color.parseColor(aviso.colorFondo)) }
        .getOrDefault(MaterialTheme.colorScheme.primaryContainer)
    Card(
        colors = CardDefaults.cardColors(containerColor = background, contentColor = Color.White),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).clickable(onClick = onOpen),
    ) {
        Row(Modifier.padding(start = 16.dp, top = 8.dp, bottom = 12.dp)) {
            Column(Modifier.weight(1f).padding(top = 8.dp)) {
                Text(aviso.titulo, style = MaterialTheme.typography.titleMedium)
                Text(aviso.resumen, style = MaterialTheme.typography.bodyMedium)
            }
            // This button has its own click handler, so tapping it dismisses the notice instead of
            // opening it.
            IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, stringResource(R.string.cancel)) }
        }
    }
}

/** An ad: its button opens the app it promotes, else its link. */
@Composable
private fun AdCard(ad: HomeAdDto, onAppClick: (Int) -> Unit, openLink: (String) -> Unit) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(ad.badgeTexto ?: stringResource(R.string.ad_space), style = MaterialTheme.typography.labelSmall)
            Text(ad.titulo, style = MaterialTheme.typography.titleMedium)
            ad.subtitulo?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            ad.descripcion?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            // appId takes precedence: an ad with appId 5 and a link opens app 5. With neither an
            // id nor a link, target is null and no button is drawn.
            val target: (() -> Unit)? = ad.appId?.let { id -> { onAppClick(id) } } ?: ad.enlaceUrl?.let { url -> { openLink(url) } }
            if (target != null) {
                // The label is textoBoton if present, then appNombre, then the generic details
                // string.
                TextButton(onClick = target) { Text(ad.textoBoton ?: ad.appNombre ?: stringResource(R.string.details)) }
            }
        }
    }
}
