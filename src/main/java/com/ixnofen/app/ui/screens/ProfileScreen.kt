/*
 * Shows a scrolling profile page with the user's name, email and device id from the uiState of
 * ProfileViewModel, under a header that takes the name. Below them are navigation rows for
 * settings, library, updates and licenses, then a logout row. The navigation rows only call their
 * callbacks. Logout goes through the view model, which receives onLogout so that it decides when
 * navigation happens.
 */
package com.ixnofen.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnofen.app.R
import com.ixnofen.app.ui.components.DrawerWaveHeader
import com.ixnofen.app.ui.viewmodel.ProfileViewModel

@Composable
fun ProfileScreen(
    onSettingsClick: () -> Unit,
    onMyLibraryClick: () -> Unit,
    onUpdatesClick: () -> Unit,
    onLicensesClick: () -> Unit,
    onLogout: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // The vertical scroll lets the header and all the rows fit on short screens.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        DrawerWaveHeader(state.userName)
        ListItem(headlineContent = { Text(state.userName) }, overlineContent = { Text(stringResource(R.string.profile_name)) })
        ListItem(headlineContent = { Text(state.userEmail) }, overlineContent = { Text(stringResource(R.string.profile_email)) })
        ListItem(headlineContent = { Text(state.deviceId) }, overlineContent = { Text(stringResource(R.string.profile_device_id)) })
        HorizontalDivider()
        // Each row is a pair of label resource and callback, drawn in this order; to add a row,
        // add a pair here.
        listOf(
            R.string.nav_settings to onSettingsClick,
            R.string.nav_library to onMyLibraryClick,
            R.string.nav_updates to onUpdatesClick,
            R.string.settings_licenses to onLicensesClick,
        ).forEach { (label, onClick) ->
            ListItem(headlineContent = { Text(stringResource(label)) }, modifier = Modifier.clickable(onClick = onClick))
        }
        HorizontalDivider()
        // onLogout is handed to viewModel.logout rather than called here, so leaving the screen
        // depends on the view model invoking it. clickable comes before padding, so the bottom
        // padding is also part of the tap area.
        ListItem(
            headlineContent = { Text(stringResource(R.string.logout), color = MaterialTheme.colorScheme.error) },
            modifier = Modifier.clickable { viewModel.logout(onLogout) }.padding(bottom = 16.dp),
        )
    }
}
