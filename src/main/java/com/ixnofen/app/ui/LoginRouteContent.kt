/*
 * Shows the login screen, sending a successful login to the rules route and pushing the register
 * route on top of login.
 */
package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.LoginScreen

class LoginRouteContent(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        LoginScreen(
            onLoginSuccess = {
                // Dopo login/registrazione → Regolamento
                navController.navigate(Screen.Rules.route) {
                    // Clearing up to and including login means back from rules cannot reopen the
                    // login form.
                    popUpTo(Screen.Login.route) { inclusive = true }
                }
            },
            onNavigateToRegister = { navController.navigate(Screen.Register.route) })
    }
}
