package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.screens.LibrariesScreen

/**
 * Libraries Screen — back pops the back stack
 */
internal class LibrariesRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    fun invoke(
        AnimatedContent: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Pops only this entry, returning to the screen that pushed it, such as Settings.
        LibrariesScreen(
            { this.navController.popBackStack() },
        )
    }
}
