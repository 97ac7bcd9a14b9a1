/*
 * Builds the drawer sheet: a header with the user name, one entry per section in bottomNavItems,
 * then Settings and Share. Navigation entries pass a route string to onNavigate, while Share goes
 * to onAction, so the caller decides how sharing is done. No entry is marked selected, because the
 * drawer does not track the current route.
 */
package com.ixnofen.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixnofen.app.R
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.navigation.bottomNavItems

/** What the drawer does besides navigating. */
enum class DrawerAction { SHARE }

@Composable
fun IxnoFenDrawer(userName: String, onNavigate: (String) -> Unit, onAction: (DrawerAction) -> Unit) {
    ModalDrawerSheet {
        DrawerWaveHeader(userName)
        // Reuses bottomNavItems so the drawer lists the same sections, in the same order, as the
        // chip bar.
        bottomNavItems.forEach { item ->
            NavigationDrawerItem(
                label = { Text(stringResource(item.labelRes)) },
                icon = { Icon(item.icon, contentDescription = null) },
                selected = false,
                onClick = { onNavigate(item.screen.route) },
            )
        }
        // Settings is not in bottomNavItems, so it gets its own entry.
        NavigationDrawerItem(
            label = { Text(stringResource(R.string.nav_settings)) },
            icon = { Icon(Icons.Filled.Settings, contentDescription = null) },
            selected = false,
            onClick = { onNavigate(Screen.Settings.route) },
        )
        // Share does not navigate; it is reported as an action for the caller to handle.
        NavigationDrawerItem(
            label = { Text(stringResource(R.string.share)) },
            icon = { Icon(Icons.Filled.Share, contentDescription = null) },
            selected = false,
            onClick = { onAction(DrawerAction.SHARE) },
        )
    }
}
