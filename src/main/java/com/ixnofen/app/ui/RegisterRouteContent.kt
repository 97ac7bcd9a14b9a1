/*
 * Shows the registration screen, where success goes to the rules route and the login link just
 * pops back, since register sits on top of login.
 */
package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.RegisterScreen

class RegisterRouteContent(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        RegisterScreen(
            onRegisterSuccess = {
                // Dopo login/registrazione → Regolamento
                navController.navigate(Screen.Rules.route) {
                    // Popping up to login inclusive also clears this register entry above it,
                    // leaving rules with no auth screens beneath.
                    popUpTo(Screen.Login.route) {
                        inclusive = true
                    }
                }
            },
            onNavigateToLogin = { navController.popBackStack() })
    }
}
