/*
 * The theme choices that setTheme stores and themeMode reads back.
 */
package com.ixnofen.app.data.local

enum class ThemeMode { LIGHT, DARK, SYSTEM }
