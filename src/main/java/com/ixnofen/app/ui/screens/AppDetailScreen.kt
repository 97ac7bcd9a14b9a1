/*
 * Renders the detail page for a single app from the state that AppDetailViewModel publishes, and
 * sends every user action back to that view model. Two flows are collected: one for the app and
 * its load, favorite, download and install flags, and one for the current download's progress. The
 * progress is shown only when its appId matches the displayed app. The body shows a loading screen
 * first, then an error screen, and only then the app content. The action button's label and its
 * click handler depend on different flags, so the two are worked out separately.
 */
package com.ixnofen.app.ui.screens

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ixnofen.app.R
import com.ixnofen.app.domain.model.DownloadStatus
import com.ixnofen.app.ui.components.ErrorScreen
import com.ixnofen.app.ui.components.LoadingScreen
import com.ixnofen.app.ui.components.NovaGradientButton
import com.ixnofen.app.ui.components.SectionHeader
import com.ixnofen.app.ui.viewmodel.AppDetailViewModel
import com.ixnofen.app.util.formatBytes
import com.ixnofen.app.util.formatDuration

/**
 * Shows a loading, error or content view for one app, with a top bar that offers favorite and
 * share actions only after the app has loaded. Recomposes whenever either view-model flow emits.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDetailScreen(
    onBack: () -> Unit,
    viewModel: AppDetailViewModel = hiltViewModel()
) {
    // Recomposes on every state emission. While the app is null, the title falls back to an empty
    // string and the top-bar actions are hidden.
    val uiState by viewModel.uiState.collectAsState()
    // May hold progress for a different app, because the content below filters it by appId before
    // using it.
    val progress by viewModel.downloadProgress.collectAsState()
    val context = LocalContext.current

    // The Unit key runs this once when the screen enters composition. It is not restarted on
    // recomposition, only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) { viewModel.observeDownloadComplete() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = uiState.app?.nombre ?: "") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // No contentDescription is set here, and none on the share icon either.
                        // Only the favorite toggle gets a spoken label.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (uiState.app != null) {
                        IconButton(onClick = { viewModel.toggleFavorite() }) {
                            // The icon and its description both follow isFavorite. The filled
                            // heart with the unfavorite label is shown when isFavorite is true, so
                            // the label names the action a tap will perform.
                            Icon(
                                if (uiState.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                contentDescription = stringResource(if (uiState.isFavorite) R.string.unfavorite else R.string.favorite)
                            )
                        }
                        // The view model builds the Intent, and it is wrapped in a system chooser
                        // with no title. The call runs only on tap, so share() is not invoked
                        // during composition.
                        IconButton(onClick = { context.startActivity(Intent.createChooser(viewModel.share(), null)) }) {
                            Icon(Icons.Filled.Share, contentDescription = null)
                        }
                    }
                }
            )
        }
    ) { padding ->
        when {
            // Branch order sets priority: isLoading hides any error or app. If none of the three
            // conditions holds, the body stays empty.
            uiState.isLoading -> LoadingScreen(Modifier.padding(padding))
            // The !! reads the property again because uiState is a delegated local, and Kotlin
            // cannot smart-cast through a delegate. viewModel::load is passed as the retry action.
            uiState.error != null -> ErrorScreen(uiState.error!!, viewModel::load, Modifier.padding(padding))
            uiState.app != null -> {
                // The app is captured once so that the rest of the block reads a single, non-null
                // value.
                val app = uiState.app!!
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .verticalScroll(rememberScrollState())
                ) {
                    // The banner is optional, and when bannerUrl is null no space is reserved for
                    // it. iconoUrl, by contrast, is passed straight to AsyncImage.
                    app.bannerUrl?.let {
                        AsyncImage(
                            model = it,
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().height(200.dp),
                            contentScale = ContentScale.Crop
                        )
                    }

                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(
                            model = app.iconoUrl,
                            contentDescription = null,
                            modifier = Modifier.size(72.dp).clip(RoundedCornerShape(16.dp)),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(Modifier.width(16.dp))
                        Column {
                            Text(text = app.nombre, style = MaterialTheme.typography.titleLarge)
                            Text(text = app.autor, style = MaterialTheme.typography.bodyMedium)
                            // Builds the line by concatenation. For example, version "1.2" and
                            // tamanoLegible "15 MB" give the version label followed by " 1.2 · 15
                            // MB".
                            Text(
                                text = stringResource(R.string.version) + " " + app.version + " · " + app.tamanoLegible,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }

                    // Only show progress that belongs to this app
                    val p = progress?.takeIf { it.appId == app.id }
                    // The controls appear only while the download is active or paused. A FAILED
                    // status is handled below, and any other status shows nothing here.
                    if (p != null && (p.status == DownloadStatus.DOWNLOADING || p.status == DownloadStatus.PAUSED)) {
                        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                            // When totalBytes is 0 or unknown, the fraction is 0 rather than a
                            // division by zero. For example, 25,000,000 of 100,000,000 bytes gives
                            // 0.25.
                            LinearProgressIndicator(
                                progress = { if (p.totalBytes > 0) p.bytesDownloaded.toFloat() / p.totalBytes else 0f },
                                modifier = Modifier.fillMaxWidth()
                            )
                            // Speed and ETA come straight from the progress object and are
                            // formatted by the util helpers.
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text(text = "${formatBytes(p.speedBytesPerSec)}/s")
                                Text(text = formatDuration(p.etaSeconds))
                            }
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                // One button toggles between resume and pause according to status.
                                // Cancel is always offered alongside it.
                                if (p.status == DownloadStatus.PAUSED) {
                                    TextButton(onClick = { viewModel.resumeDownload() }) { Text(stringResource(R.string.resume)) }
                                } else {
                                    TextButton(onClick = { viewModel.pauseDownload() }) { Text(stringResource(R.string.pause)) }
                                }
                                TextButton(onClick = { viewModel.cancelDownload() }) { Text(stringResource(R.string.cancel)) }
                            }
                        }
                    }

                    // The safe call keeps this false when there is no progress or the progress
                    // belongs to another app.
                    if (p?.status == DownloadStatus.FAILED) {
                        Text(stringResource(R.string.download_failed), Modifier.padding(horizontal = 16.dp), MaterialTheme.colorScheme.error)
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Order matters: hasUpdate is tested first, so the update label wins even
                        // when a downloaded file exists. An installed app with no update gets the
                        // install label, and so does an app that is downloaded but not installed.
                        // With no APK saved, the button downloads it first, which then installs it.
                        val buttonText = when {
                            uiState.hasUpdate -> stringResource(R.string.update)
                            uiState.isDownloaded -> stringResource(R.string.install)
                            // Kept as written. Once the two branches above have been passed, this
                            // one only differs from else when isInstalled is true.
                            uiState.isInstalled && !uiState.hasUpdate -> stringResource(R.string.install)
                            else -> stringResource(R.string.download)
                        }
                        // The click checks only isDownloaded and ignores hasUpdate. With hasUpdate
                        // and isDownloaded both true, the label reads update and a tap calls
                        // install(). With hasUpdate true and isDownloaded false, a tap calls
                        // download().
                        NovaGradientButton(
                            text = buttonText,
                            onClick = {
                                if (!uiState.isDownloaded) {
                                    viewModel.download()
                                } else {
                                    viewModel.install()
                                }
                            },
                            modifier = Modifier.weight(1f)
                        )
                    }

                    // The screenshots section, heading included, is skipped entirely when the list
                    // is empty.
                    if (app.capturas.isNotEmpty()) {
                        SectionHeader(title = stringResource(R.string.screenshots))
                        // A horizontal lazy row can sit inside the vertically scrolling Column,
                        // since its scroll axis differs.
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Each screenshot has a fixed 200dp height and no fixed width, so its
                            // width follows the image's aspect ratio.
                            items(app.capturas) { captura ->
                                AsyncImage(
                                    model = captura.url,
                                    contentDescription = null,
                                    modifier = Modifier.height(200.dp)
                                )
                            }
                        }
                    }

                    // The description heading is always shown, even when descripcion is empty.
                    SectionHeader(title = stringResource(R.string.description))
                    Text(
                        text = app.descripcion,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
                    )

                    // This uses isNotBlank, so a changelog of only whitespace hides the section.
                    // The list sections below use isNotEmpty.
                    if (app.changelog.isNotBlank()) {
                        SectionHeader(title = stringResource(R.string.changelog))
                        Text(
                            text = app.changelog,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)
                        )
                    }

                    if (app.permisos.isNotEmpty()) {
                        SectionHeader(title = stringResource(R.string.permissions))
                        // Every permission string is shown as a plain line of text. A plain loop
                        // is used because the surrounding Column is not lazy.
                        for (perm in app.permisos) {
                            Text(
                                text = perm,
                                style = MaterialTheme.typography.bodySmall,
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp)
                            )
                        }
                    }

                    // The version history renders every entry eagerly inside the scrolling Column,
                    // so long histories are composed in full.
                    if (app.versiones.isNotEmpty()) {
                        SectionHeader(title = stringResource(R.string.version_history))
                        for (ver in app.versiones) {
                            // A null fecha becomes an empty supporting line rather than dropping
                            // the row.
                            ListItem(
                                headlineContent = { Text(text = ver.version) },
                                supportingContent = { Text(text = ver.fecha ?: "") }
                            )
                        }
                    }

                    // Bottom space so the last section is not flush with the screen edge when
                    // scrolled to the end.
                    Spacer(Modifier.height(32.dp))
                }
            }
        }
    }
}
