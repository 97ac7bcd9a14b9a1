/*
 * Hosts the rules gate screen, routing acceptance to home and refusal back to login, and passes
 * the navigation controller, coroutine scope, drawer state and user name state to a
 * RulesGateContent built for its content slot.
 */
package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.RulesGateScreen
import kotlinx.coroutines.CoroutineScope

class RulesGateRouteContent(
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val userName: State<String>
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        RulesGateScreen(onAccepted = {
            navController.navigate(Screen.Home.route) {
                // Both choices drop the rules entry, so back cannot return to the gate.
                popUpTo(Screen.Rules.route) { inclusive = true }
            }
        }, onDeclined = {
            navController.navigate(Screen.Login.route) {
                popUpTo(Screen.Rules.route) { inclusive = true }
            }
        }, content = RulesGateContent(navController, scope, drawerState, userName))
    }
}
