/*
 * Lays out the main screen: a Scaffold with the chip bar as its bottom bar and a NavHost holding
 * every route inside the body padding. Each destination either calls a screen composable directly
 * or delegates to a RouteContent or Destination helper that gets the nav controller. The detail
 * and category routes declare their id as an Int argument. Callbacks shared by several routes,
 * such as openDetail and the drawer opener, are built here and handed to the screens that need
 * them.
 */
package com.ixnofen.app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.screens.HomeScreen
import com.ixnofen.app.ui.screens.LibraryScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The chip bar under the app's navigation graph, which starts at the splash. */
@Composable
fun IxnoFenScaffold(
    showBottomBar: Boolean,
    currentRoute: String?,
    navController: NavHostController,
    userName: String,
    scope: CoroutineScope,
    drawerState: DrawerState,
) {
    // rememberUpdatedState lets the rules gate read the latest user name through a State, without
    // rebuilding its content object when the name changes.
    val userNameState = rememberUpdatedState(userName)
    // Shared by Home and Library; for example id 42 navigates to "app/42".
    val openDetail: (Int) -> Unit = { navController.navigate(Screen.AppDetail.createRoute(it)) }
    // The bar helper returns a composable, which is invoked at once. A null route becomes an empty
    // string, which matches no chip.
    Scaffold(
        bottomBar = { IxnoFenBottomBarContent(showBottomBar, currentRoute.orEmpty(), navController)() },
    ) { padding ->
        NavHost(navController, startDestination = Screen.Splash.route, modifier = Modifier.padding(padding)) {
            // The NavHost takes the Scaffold padding so its content is not drawn under the bottom
            // bar.
            composable(Screen.Splash.route) { with(SplashRouteContent(navController)) { invoke(it) } }
            composable(Screen.Language.route) { with(LanguageRouteContent(navController)) { invoke(it) } }
            composable(Screen.Login.route) { with(LoginRouteContent(navController)) { invoke(it) } }
            composable(Screen.Register.route) { with(RegisterRouteContent(navController)) { invoke(it) } }
            composable(Screen.Rules.route) {
                with(RulesGateRouteContent(navController, scope, drawerState, userNameState)) { invoke(it) }
            }
            composable(Screen.Home.route) {
                HomeScreen(
                    onAppClick = openDetail,
                    onCategoryClick = { navController.navigate(Screen.Category.createRoute(it)) },
                    onSearchClick = { navController.navigate(Screen.Search.route) },
                    onMenuClick = { scope.launch(block = OpenDrawerAction(drawerState)) },
                )
            }
            composable(Screen.Explore.route) { ExploreDestination(navController) }
            composable(Screen.Updates.route) { UpdatesDestination(navController) }
            composable(Screen.Library.route) { LibraryScreen(onAppClick = openDetail) }
            composable(Screen.Profile.route) { ProfileDestination(navController) }
            composable(Screen.Settings.route) { with(SettingsRouteContent(navController)) { invoke(it) } }
            composable(Screen.Libraries.route) { with(LibrariesRouteContent(navController)) { invoke(it) } }
            composable(Screen.Search.route) { with(SearchRouteContent(navController)) { invoke(it) } }
            // The argument name must match the {categoryId} placeholder in Screen.Category.route;
            // IntType has navigation hand it over as an Int.
            composable(
                Screen.Category.route,
                arguments = listOf(navArgument("categoryId") { type = NavType.IntType }),
            ) { with(CategoryRouteContent(navController)) { invoke(it) } }
            // Same pattern as Category: "appId" must match the placeholder in
            // Screen.AppDetail.route.
            composable(
                Screen.AppDetail.route,
                arguments = listOf(navArgument("appId") { type = NavType.IntType }),
            ) { with(AppDetailRouteContent(navController)) { invoke(it) } }
        }
    }
}
