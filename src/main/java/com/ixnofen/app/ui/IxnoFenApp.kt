package com.ixnofen.app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.ixnofen.app.R
import com.ixnofen.app.data.local.SettingsDataStore
import com.ixnofen.app.data.local.ThemeMode
import com.ixnofen.app.ui.components.DrawerAction
import com.ixnofen.app.ui.components.IxnoFenDrawer
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.navigation.bottomNavItems
import com.ixnofen.app.ui.theme.NovaTheme
import com.ixnofen.app.worker.UpdateCheckWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Composición raíz, envuelta en el tema, que aloja el drawer lateral y la
 * navegación inferior. El drawer solo admite gestos cuando la barra inferior
 * está visible.
 */
@Composable
fun IxnoFenApp(
    settings: SettingsDataStore,
    initialAppId: Int = -1,
) {
    // These initial values show until the DataStore flows emit, so the system theme and an empty
    // name may flash briefly.
    val themeMode by settings.themeMode.collectAsState(initial = ThemeMode.SYSTEM)
    val userName by settings.userName.collectAsState(initial = "")
    val navController = rememberNavController()

    // Comprobación de actualizaciones en segundo plano al abrir la app.
    val context = LocalContext.current
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Keyed on Unit, this runs once when the composable enters composition; a later change to
    // initialAppId does not navigate again.
    LaunchedEffect(Unit) {
        UpdateCheckWorker.runNow(context)
        // Con un id inicial válido, abre directamente el detalle de esa app.
        if (initialAppId > 0) {
            // The NavHost sets the graph in its first composition; navigate once it has.
            navController.currentBackStackEntryFlow.first()
            navController.navigate(Screen.AppDetail.createRoute(initialAppId)) {
                // Home is not popped itself, so Back from the detail returns to Home.
                popUpTo(Screen.Home.route)
            }
        }
    }

    NovaTheme(themeMode = themeMode) {
        val backStackEntry by navController.currentBackStackEntryAsState()
        val currentRoute = backStackEntry?.destination?.route
        // The route is null until the graph has a destination, so the bar and the drawer gestures
        // stay off then; only the bottom-bar routes turn them on.
        val showBottomBar = currentRoute in bottomNavItems.map { it.screen.route }

        ModalNavigationDrawer(
            drawerContent = {
                IxnoFenDrawer(
                    userName = userName,
                    onNavigate = { route ->
                        navigateFromDrawer(scope, navController, drawerState, route)
                    },
                    onAction = { action ->
                        scope.launch { drawerState.close() }
                        if (action == DrawerAction.SHARE) {
                            val send = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_store_text))
                            }
                            // The chooser shows the target list each time instead of reusing a
                            // default app.
                            context.startActivity(Intent.createChooser(send, context.getString(R.string.share)))
                        }
                    },
                )
            },
            drawerState = drawerState,
            gesturesEnabled = showBottomBar,
        ) {
            IxnoFenScaffold(
                showBottomBar = showBottomBar,
                currentRoute = currentRoute,
                navController = navController,
                userName = userName,
                scope = scope,
                drawerState = drawerState,
            )
        }
    }
}

/** Navega a una entrada del drawer cerrándolo, volviendo al destino inicial y conservando su estado. */
private fun navigateFromDrawer(
    scope: CoroutineScope,
    navController: NavHostController,
    drawerState: DrawerState,
    route: String,
) {
    // Closing runs in its own coroutine, so navigation starts without waiting for the drawer
    // animation.
    scope.launch { drawerState.close() }
    navController.navigate(route) {
        // Popping to Home, the root, with saveState, paired with restoreState, keeps drawer
        // hops from stacking copies and lets each section come back with its earlier back stack.
        popUpTo(Screen.Home.route) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}
