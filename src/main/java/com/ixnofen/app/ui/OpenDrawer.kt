package com.ixnofen.app.ui

import androidx.compose.material3.DrawerState

/**
 * Helper to open a drawer state within a coroutine scope.
 */
private suspend fun openDrawer(drawerState: DrawerState) {
    // Suspends until the open animation ends; cancelling the calling coroutine interrupts it.
    drawerState.open()
}
