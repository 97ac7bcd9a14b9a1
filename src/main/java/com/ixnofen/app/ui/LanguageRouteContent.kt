/*
 * Shows the language selection screen, and continuing from it opens the login route.
 */
package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.LanguageSelectionScreen

class LanguageRouteContent(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        LanguageSelectionScreen(
            onContinue = {
            navController.navigate(Screen.Login.route) {
                // Removing the language entry itself means pressing back from login does not
                // return to language selection.
                popUpTo(Screen.Language.route) { inclusive = true }
            }
        })
    }
}
