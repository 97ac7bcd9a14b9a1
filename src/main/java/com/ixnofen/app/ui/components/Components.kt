/*
 * Small shared composables: a centred spinner, an error panel with a retry button, a gradient pill
 * button, a section title and the scrollable chip bar. None keeps state of its own; each takes its
 * content and callbacks from the caller. The chip bar decides which chip is selected only by
 * comparing each item's route with the current route string.
 */
package com.ixnofen.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixnofen.app.R
import com.ixnofen.app.ui.navigation.BottomNavItem
import com.ixnofen.app.ui.theme.NovaBlue
import com.ixnofen.app.ui.theme.NovaCyan
import com.ixnofen.app.ui.theme.NovaPurple

@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    // Fills its parent, so the spinner sits in the middle of the available space.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
fun ErrorScreen(message: String, retryAction: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message, style = MaterialTheme.typography.bodyLarge)
        Spacer(Modifier.height(16.dp))
        // Each tap calls retryAction; the button label comes from resources, while the message is
        // shown exactly as given.
        Button(onClick = retryAction) { Text(stringResource(R.string.retry)) }
    }
}

@Composable
fun NovaGradientButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clip comes before background and clickable, so both the gradient and the touch ripple stay
    // inside the rounded shape. The width comes only from the caller's modifier, and the vertical
    // padding sets the height around the text.
    Box(
        modifier
            .clip(RoundedCornerShape(24.dp))
            .background(Brush.horizontalGradient(listOf(NovaBlue, NovaPurple)))
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The text colour is fixed and does not follow the theme.
        Text(text, color = Color.White, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun SectionHeader(title: String) {
    Text(
        title,
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
    )
}

/** One chip per section; the chip of the current route is filled. */
@Composable
fun NovaChipBottomBar(items: List<BottomNavItem>, currentRoute: String, onNavigate: (String) -> Unit) {
    // horizontalScroll lets the chips overflow the screen width when the labels do not fit,
    // instead of squeezing them.
    Surface(tonalElevation = 3.dp) {
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Selection is an exact string match: only a current route equal to an item's route
            // fills that chip. For example, "settings" or "app/{appId}" fills none.
            items.forEach { item ->
                val selected = item.screen.route == currentRoute
                Row(
                    Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(if (selected) NovaCyan else Color.Transparent)
                        .clickable { onNavigate(item.screen.route) }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Black on the cyan fill; unselected chips use the theme's onSurface colour.
                    val tint = if (selected) Color.Black else MaterialTheme.colorScheme.onSurface
                    // No content description, because the label next to the icon already names the
                    // item.
                    Icon(item.icon, contentDescription = null, tint = tint)
                    Spacer(Modifier.width(4.dp))
                    Text(stringResource(item.labelRes), color = tint)
                }
            }
        }
    }
}
