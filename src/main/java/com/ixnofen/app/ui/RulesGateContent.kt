/*
 * Draws the top bar for the rules gate. Everything it uses comes from constructor parameters; it
 * keeps no state of its own. The user name arrives as a State, so the title recomposes when it
 * changes. The menu opens the drawer through the shared scope, and the action button navigates to
 * login.
 */
package com.ixnofen.app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.ixnofen.app.R
import com.ixnofen.app.ui.navigation.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The rules gate's header: the menu opens the drawer, the title greets the signed-in user, and
 * "back to login" leaves the gate for the login form.
 */
class RulesGateContent(
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val userName: State<String>,
) {
    /**
     * TopAppBar is marked experimental in Material 3, so it needs the opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Header() {
        // A blank name, whether empty or whitespace only, shows the guest label instead.
        TopAppBar(
            title = { Text(userName.value.ifBlank { stringResource(R.string.guest_user) }) },
            navigationIcon = {
                IconButton(onClick = { scope.launch(block = OpenDrawerAction(drawerState)) }) {
                    Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.menu))
                }
            },
            actions = {
                TextButton(onClick = {
                    navController.navigate(Screen.Login.route) { popUpTo(Screen.Rules.route) { inclusive = true } }
                }) { Text(stringResource(R.string.back_to_login)) }
            },
        )
    }
}
