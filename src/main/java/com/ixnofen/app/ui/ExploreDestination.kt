/*
 * Wires the Explore screen into navigation, sending each app tap to that app's detail route.
 */
package com.ixnofen.app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.ExploreScreen

/**
 * Explore screen.
 */
@Composable
fun ExploreDestination(navController: NavHostController) {
    // Each tap pushes a new detail entry onto the back stack, since no navigation options are set.
    ExploreScreen(
        onAppClick = { appId ->
            navController.navigate(Screen.AppDetail.createRoute(appId))
        }
    )
}
