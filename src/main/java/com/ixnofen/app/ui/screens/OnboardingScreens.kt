/*
 * Compose screens for app startup and the first-run language choice. SplashScreen reads the
 * onboarding state from OnboardingViewModel, waits, and then routes once to the language, login,
 * rules or home screen, checked in that order. LanguageSelectionScreen keeps the highlighted
 * language as local state. The check button passes it to confirmLanguage and only then calls
 * onContinue. Both screens get their view model from Hilt unless the caller supplies one.
 */
package com.ixnofen.app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnofen.app.R
import com.ixnofen.app.data.local.AppLanguage
import com.ixnofen.app.ui.navigation.Screen
import com.ixnofen.app.ui.theme.NovaBgDark
import com.ixnofen.app.ui.theme.NovaGreen
import com.ixnofen.app.ui.theme.NovaPurple
import com.ixnofen.app.ui.theme.NovaSurfaceDark
import com.ixnofen.app.ui.viewmodel.OnboardingViewModel
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(
    onNavigate: (String) -> Unit,
    viewModel: OnboardingViewModel = hiltViewModel(),
) {
    // Recollects on each state emission, which re-keys the effect below.
    val state by viewModel.state.collectAsState()
    // Guards against routing twice. It is remembered, so it resets if this screen leaves
    // composition and returns.
    var navigated by remember { mutableStateOf(false) }

    // Keyed on state and navigated, so any new state during the wait cancels the pending run and
    // restarts the full 2500 ms delay. Setting navigated relaunches the effect once more, and that
    // run exits at the guard.
    LaunchedEffect(state, navigated) {
        // Reached on the relaunch that setting navigated causes, so onNavigate is called once.
        if (navigated) return@LaunchedEffect
        delay(2500)
        // Set before navigating so the relaunched effect cannot route a second time.
        navigated = true
        // First unmet step wins. For example, a user with language done, logged out and rules
        // accepted goes to Login. Only when all three flags are true does the user reach Home.
        when {
            !state.languageOnboardingDone -> onNavigate(Screen.Language.route)
            !state.isLoggedIn -> onNavigate(Screen.Login.route)
            !state.rulesAccepted -> onNavigate(Screen.Rules.route)
            else -> onNavigate(Screen.Home.route)
        }
    }

    // Vertical gradient from the dark background through the dark surface to translucent purple,
    // with the logo centred.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(NovaBgDark, NovaSurfaceDark, NovaPurple.copy(alpha = 0.35f)),
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Fills the width minus 32 dp on each side, capped at 280 dp tall. Fit keeps the aspect
        // ratio inside those bounds.
        Image(
            painter = painterResource(R.drawable.header_logo),
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .heightIn(max = 280.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * List order is display order. Each entry pairs a language with its label resource and the flag
 * text shown in the row's circle.
 */
private val languageOptions = listOf(
    LanguageOption(AppLanguage.ES, R.string.lang_spanish, "🇪🇸"),
    LanguageOption(AppLanguage.EN, R.string.lang_english, "🇺🇸"),
    LanguageOption(AppLanguage.PT, R.string.lang_portuguese, "🇵🇹"),
    LanguageOption(AppLanguage.AR, R.string.lang_arabic, "🇦🇪"),
)

@Composable
fun LanguageSelectionScreen(
    onContinue: () -> Unit,
    viewModel: OnboardingViewModel = hiltViewModel(),
) {
    // Starts at ES and lives only in this composition. Nothing is saved until the check button is
    // pressed.
    var selected by remember { mutableStateOf(AppLanguage.ES) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(NovaBgDark)
            .padding(20.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.select_language),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )
            // Confirms first so the choice is recorded before the caller moves on.
            IconButton(
                onClick = {
                    viewModel.confirmLanguage(selected)
                    onContinue()
                },
            ) {
                Icon(Icons.Default.Check, null, tint = NovaGreen)
            }
        }

        Spacer(Modifier.height(24.dp))

        // One tappable row per option. Tapping only changes the local selection.
        languageOptions.forEach { option ->
            val isSelected = selected == option.language
            // Clip comes before the background so the surface is rounded. The border is 0 dp and
            // transparent unless selected. Clickable comes before the inner padding, so the whole
            // padded row takes taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(NovaSurfaceDark)
                    .border(
                        width = if (isSelected) 2.dp else 0.dp,
                        color = if (isSelected) NovaPurple else Color.Transparent,
                        shape = RoundedCornerShape(14.dp),
                    )
                    .clickable { selected = option.language }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 40 dp circle with a faint white fill behind the flag glyph.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.1f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(option.flag, fontSize = 22.sp)
                }
                Spacer(Modifier.width(16.dp))
                Text(
                    text = stringResource(option.labelRes),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}
