/*
 * Shows the splash screen as a destination where the screen supplies the next route and is dropped
 * from the back stack once it moves on.
 */
package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.SplashScreen

/**
 * Splash — navigating on removes the splash from the back stack
 */
internal class SplashRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        SplashScreen(
            { route ->
                navController.navigate(route) {
                    popUpTo(Screen.Splash.route) {
                        // Inclusive also removes the Splash entry itself, so going back from the
                        // new screen never returns to the splash.
                        inclusive = true
                    }
                }
            },
        )
    }
}
