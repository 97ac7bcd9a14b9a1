/*
 * Wires the Updates screen into navigation, sending each app tap to that app's detail route.
 */
package com.ixnofen.app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.UpdatesScreen

/**
 * Updates screen.
 */
@Composable
fun UpdatesDestination(navController: NavHostController) {
    // With no navigation options, Back from a detail screen returns here to Updates.
    UpdatesScreen(
        onAppClick = { appId ->
            navController.navigate(Screen.AppDetail.createRoute(appId))
        }
    )
}
