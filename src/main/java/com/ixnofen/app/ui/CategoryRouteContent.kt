/*
 * Renders the category screen for a back stack entry, passing its integer category id, popping the
 * stack on back and navigating to an app's detail route on an app tap.
 */
package com.ixnofen.app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.CategoryScreen

class CategoryRouteContent(private val navController: NavHostController) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStack: NavBackStackEntry) {
        // A missing arguments bundle falls back to 0, as Bundle.getInt also does for an absent
        // key.
        val categoryId =
            backStack.arguments?.getInt("categoryId") ?: 0
        CategoryScreen(
            categoryId = categoryId,
            onBack = { navController.popBackStack() },
            onAppClick = {
                navController.navigate(
                    Screen.AppDetail.createRoute(it)
                )
            }
        )
    }
}
