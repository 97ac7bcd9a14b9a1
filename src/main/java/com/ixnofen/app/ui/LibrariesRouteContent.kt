/*
 * Shows the libraries screen as a destination whose single back action pops the controller's back
 * stack.
 */
package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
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
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // If nothing can be popped, popBackStack returns false, and that result is ignored here.
        LibrariesScreen(
            { navController.popBackStack() },
        )
    }
}
