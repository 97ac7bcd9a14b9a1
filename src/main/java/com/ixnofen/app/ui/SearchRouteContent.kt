package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.SearchScreen

/**
 * Search — goes back or opens the detail screen of a chosen app
 */
internal class SearchRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    fun invoke(
        AnimatedContent: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Each chosen app pushes a new detail entry built from its appId, so back from detail
        // returns to Search.
        SearchScreen(
            { this.navController.popBackStack() },
            { appId ->
                this.navController.navigate(Screen.AppDetail.createRoute(appId))
            },
        )
    }
}
