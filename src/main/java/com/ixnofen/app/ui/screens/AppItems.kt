/*
 * List rows for apps. AppListItem is a generic row with icon, name and a one-line summary.
 * ExploreAppItem wraps it and turns a click into the app's id, and LoadMoreButton asks
 * ExploreViewModel for the next page.
 */
package com.ixnofen.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ixnofen.app.R
import com.ixnofen.app.domain.model.AppItem
import com.ixnofen.app.ui.viewmodel.ExploreViewModel

/** One app in a list: icon, name, author, version and size. */
@Composable
fun AppListItem(app: AppItem, onClick: () -> Unit) {
    // The whole row is clickable, not just the text.
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        leadingContent = {
            AsyncImage(
                model = app.iconoUrl,
                contentDescription = null,
                modifier = Modifier.size(48.dp).clip(RoundedCornerShape(12.dp)),
            )
        },
        headlineContent = { Text(app.nombre) },
        supportingContent = { Text("${app.autor} · ${app.version} · ${app.tamanoLegible}") },
    )
}

@Composable
fun ExploreAppItem(app: AppItem, onAppClick: (Int) -> Unit) {
    // Binds the item's id, so the caller only deals in ids, like the openDetail callback that
    // takes an Int.
    AppListItem(app, onClick = { onAppClick(app.id) })
}

@Composable
fun LoadMoreButton(viewModel: ExploreViewModel) {
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        // Takes the view model itself rather than a callback, which ties this button to
        // ExploreViewModel.
        OutlinedButton(onClick = { viewModel.loadMore() }) { Text(stringResource(R.string.see_more)) }
    }
}
