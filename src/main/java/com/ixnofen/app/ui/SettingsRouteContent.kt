/*
 * Shows the settings screen as a destination that can push the libraries screen or pop back.
 */
package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.SettingsScreen

/**
 * Settings — opens the libraries screen or goes back
 */
internal class SettingsRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Arguments are passed by position, so the two lambdas and the flag must stay in
        // SettingsScreen's parameter order.
        SettingsScreen(
            { navController.navigate(Screen.Libraries.route) },
            { navController.popBackStack() },
            true,
        )
    }
}
