/*
 * Suspend function object that opens the wrapped drawer, suspending until its open animation
 * completes.
 */
package com.ixnofen.app.ui

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class OpenDrawerAction(private val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.open()
    }
}
