package com.ixnofen.app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.ProfileScreen

/**
 * Profile screen with navigation to settings, library, updates, libraries and login.
 */
@Composable
fun ProfileDestination(navController: NavHostController) {
    ProfileScreen(
        onSettingsClick = {
            navController.navigate(Screen.Settings.route)
        },
        onMyLibraryClick = {
            navController.navigate(Screen.Library.route) {
                // Pops back to Home, the root, and saves the popped screens' state, so
                // repeated taps never pile up Library entries.
                popUpTo(Screen.Home.route) {
                    saveState = true
                }
                // Reuses Library if it is already on top instead of adding a copy.
                launchSingleTop = true
                restoreState = true
            }
        },
        onUpdatesClick = {
            navController.navigate(Screen.Updates.route)
        },
        onLicensesClick = {
            navController.navigate(Screen.Libraries.route)
        },
        onLogout = {
            navController.navigate(Screen.Login.route) {
                // Removes Home and everything above it, so Back from Login cannot return to
                // signed-in screens.
                popUpTo(Screen.Home.route) { inclusive = true }
            }
        }
    )
}
