package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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
    fun invoke(
        AnimatedContent: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Libraries is pushed on top of Settings, so back from Libraries lands here again. Back
        // from Settings pops only this entry.
        SettingsScreen(
            { this.navController.navigate(Screen.Libraries.route) },
            { this.navController.popBackStack() },
            true,
        )
    }
}
