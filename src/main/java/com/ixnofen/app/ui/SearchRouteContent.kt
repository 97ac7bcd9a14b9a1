/*
 * Shows the search screen as a destination with two actions: popping back, and opening a chosen
 * app's detail screen.
 */
package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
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
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Navigating with no options pushes App Detail above Search, so popping back from it
        // returns to this screen.
        SearchScreen(
            { navController.popBackStack() },
            { appId ->
                navController.navigate(Screen.AppDetail.createRoute(appId))
            },
        )
    }
}
