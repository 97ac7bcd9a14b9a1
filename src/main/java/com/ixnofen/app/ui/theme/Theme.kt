/*
 * Builds a dark and a light Material 3 color scheme from the shared palette and wraps content in
 * MaterialTheme with the scheme that the ThemeMode setting picks. NovaTheme turns the mode into a
 * boolean, using the device setting for SYSTEM, then passes that scheme along with NovaTypography.
 */
package com.ixnofen.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ixnofen.app.data.local.ThemeMode

// ── Color schemes ──────────────────────────────────────────────────────────────

private val DarkColorScheme: ColorScheme = darkColorScheme(
    primary = NovaCyan,
    onPrimary = NovaBgDark,
    primaryContainer = NovaBlue,
    secondary = NovaPurple,
    tertiary = NovaOrange,
    background = NovaBgDark,
    onBackground = Color.White,
    surface = NovaSurfaceDark,
    onSurface = Color.White,
    surfaceVariant = NovaSurfaceDark,
    outline = NovaPurple.copy(alpha = 0.5f),
)

/**
 * Mirrors the dark scheme with primary and primaryContainer swapped, so cyan and blue trade roles
 * between modes; the outline is blue at 30% alpha.
 */
private val LightColorScheme: ColorScheme = lightColorScheme(
    primary = NovaBlue,
    onPrimary = Color.White,
    primaryContainer = NovaCyan,
    secondary = NovaPurple,
    tertiary = NovaOrange,
    background = NovaBgLight,
    onBackground = NovaBgDark,
    surface = NovaSurfaceLight,
    onSurface = NovaBgDark,
    surfaceVariant = NovaBgLight,
    outline = NovaBlue.copy(alpha = 0.3f),
)

// ── Theme composable ───────────────────────────────────────────────────────────

@Composable
fun NovaTheme(
    themeMode: ThemeMode = ThemeMode.SYSTEM,
    content: @Composable () -> Unit,
) {
    // For example, DARK picks DarkColorScheme even when the device is in light mode.
    val darkTheme = when (themeMode) {
        ThemeMode.DARK -> true
        ThemeMode.LIGHT -> false
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
    }
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        typography = NovaTypography,
        content = content,
    )
}
