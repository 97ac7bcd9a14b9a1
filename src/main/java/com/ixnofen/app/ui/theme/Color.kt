/*
 * Fixed, fully opaque ARGB palette values that Theme.kt maps into its dark and light Material
 * color schemes.
 */
package com.ixnofen.app.ui.theme

import androidx.compose.ui.graphics.Color

val NovaCyan = Color(0xFF00D2FF)
val NovaBlue = Color(0xFF0072FF)
val NovaPurple = Color(0xFF8E2DE2)
val NovaOrange = Color(0xFFFF9900)
val NovaRed = Color(0xFFFF4B2B)

val NovaBgDark = Color(0xFF0F0F0F)
val NovaSurfaceDark = Color(0xFF1A1A1A)

val NovaBgLight = Color(0xFFFAFAFA)
val NovaSurfaceLight = Color(0xFFFFFFFF)
val NovaGreen = Color(0xFF2ECC71)
