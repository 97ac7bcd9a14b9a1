package com.ixnofen.app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.components.NovaChipBottomBar
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.navigation.bottomNavItems

/**
 * Bottom navigation chip bar, shown only when showBottomBar is set
 */
internal class IxnoFenBottomBarContent(
    private val showBottomBar: Boolean,
    private val currentRoute: String,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        if (showBottomBar) {
            NovaChipBottomBar(
                bottomNavItems,
                currentRoute,
                {
                    navController.navigate(it) {
                        // Popping back to Home, the root, with saveState keeps tab switches
                        // from piling up on the back stack, while each left tab's own stack is
                        // saved.
                        popUpTo(Screen.Home.route) {
                            saveState = true
                        }
                        // Reselecting the current tab reuses the top entry instead of pushing a
                        // duplicate.
                        launchSingleTop = true
                        // Brings back the stack saved when this tab was last left.
                        restoreState = true
                    }
                },
            )
        }
    }
}
