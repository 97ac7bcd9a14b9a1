/*
 * Builds the app's type scale from Material 3's default Typography, making only titleLarge and
 * titleMedium bolder.
 */
package com.ixnofen.app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontWeight

private val Base = Typography()

/** Material 3's type scale with bolder titles. */
val NovaTypography = Base.copy(
    titleLarge = Base.titleLarge.copy(fontWeight = FontWeight.Bold),
    titleMedium = Base.titleMedium.copy(fontWeight = FontWeight.SemiBold),
)
