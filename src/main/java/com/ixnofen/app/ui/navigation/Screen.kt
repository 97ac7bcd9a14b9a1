/*
 * Defines every navigation route as a string held by an object of a sealed class, plus the list of
 * sections shown in the chip bar and the drawer. NavHost registers these strings, and navigate()
 * receives them. The two parameterised screens keep a template with a placeholder for registration
 * and a createRoute builder for navigating.
 */
package com.ixnofen.app.ui.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector
import com.ixnofen.app.R

/** The app's routes; AppDetail and Category take their id in the path. */
sealed class Screen(val route: String) {
    data object Splash : Screen("splash")
    data object Language : Screen("language")
    data object Login : Screen("login")
    data object Register : Screen("register")
    data object Rules : Screen("rules")
    data object Home : Screen("home")
    data object Explore : Screen("explore")
    data object Updates : Screen("updates")
    data object Library : Screen("library")
    data object Profile : Screen("profile")
    data object Settings : Screen("settings")
    data object Libraries : Screen("libraries")
    data object Search : Screen("search")
    /**
     * The {categoryId} placeholder must match the navArgument name registered in the scaffold;
     * createRoute(5) gives "category/5".
     */
    data object Category : Screen("category/{categoryId}") {
        fun createRoute(categoryId: Int) = "category/$categoryId"
    }
    /**
     * Likewise for {appId}: createRoute(42) gives "app/42", which the NavHost matches against this
     * template.
     */
    data object AppDetail : Screen("app/{appId}") {
        fun createRoute(appId: Int) = "app/$appId"
    }
}

/**
 * labelRes is a string resource id, resolved when the item is drawn, so the label follows the
 * current locale.
 */
data class BottomNavItem(val screen: Screen, @StringRes val labelRes: Int, val icon: ImageVector)

/** The sections of the chip bar and the drawer; the bar and drawer gestures show on these only. */
val bottomNavItems = listOf(
    BottomNavItem(Screen.Home, R.string.nav_home, Icons.Filled.Home),
    BottomNavItem(Screen.Explore, R.string.nav_explore, Icons.Filled.Search),
    BottomNavItem(Screen.Updates, R.string.nav_updates, Icons.Filled.Refresh),
    BottomNavItem(Screen.Library, R.string.nav_library, Icons.Filled.Star),
    BottomNavItem(Screen.Profile, R.string.nav_account, Icons.Filled.AccountCircle),
)
