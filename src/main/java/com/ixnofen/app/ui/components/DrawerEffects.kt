/*
 * Draws the decorative header for a navigation drawer: a fixed 160 dp box that stacks three layers
 * in order. The bottom layer is two gradient-filled wave shapes on a Canvas, the middle is an
 * animated snowfall, and the top is the user's initial, name and a tagline. The snowfall builds
 * its flakes once with random values and then moves them all from one shared infinite 0-to-1
 * progress value, so nothing per flake is animated on its own.
 */
package com.ixnofen.app.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixnofen.app.R
import com.ixnofen.app.ui.theme.NovaBlue
import com.ixnofen.app.ui.theme.NovaCyan
import com.ixnofen.app.ui.theme.NovaPurple

import kotlin.random.Random

/**
 * Header with the wave backdrop, snow overlay and user identity; userName drives both the avatar
 * letter and the name line.
 */
@Composable
fun DrawerWaveHeader(
    userName: String,
    modifier: Modifier = Modifier
) {
    // Children of a Box are drawn in declaration order, so the canvas waves sit at the back, the
    // snow falls over them and the text stays on top.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(160.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            val height = size.height
            // The waves start 35% down the box, so for a 420 px tall canvas the first wave is
            // centred at 147 px.
            val waveHeight = height * 0.35f

            val wave1Path = Path().apply {
                moveTo(0f, waveHeight)
                val steps = 12
                val stepW = size.width / steps
                // Thirteen points (0..12) span the full width, and each is offset by up to ±18 px
                // using sin(i·0.9). At i = 0 the sine is 0, so the wave starts exactly at
                // waveHeight.
                for (i in 0..steps) {
                    val x = i * stepW
                    val y = waveHeight + (kotlin.math.sin(i * 0.9f) * 18f)
                    if (i == 0) moveTo(x, y) else lineTo(x, y)
                }
                // Running down the right edge, along the bottom and closing the path turns the
                // wave line into a filled band that reaches the bottom of the header.
                lineTo(size.width, height)
                lineTo(0f, height)
                close()
            }

            drawPath(
                path = wave1Path,
                brush = Brush.verticalGradient(
                    listOf(
                        NovaPurple.copy(alpha = 0.5f),
                        NovaBlue.copy(alpha = 0.25f)
                    )
                )
            )

            // The second wave sits 30 px lower, uses 10 steps with amplitude 14, and adds a +1
            // phase so its peaks do not line up with the first wave.
            val wave2Path = Path().apply {
                moveTo(0f, waveHeight + 20f)
                val steps = 10
                val stepW = size.width / steps
                for (i in 0..steps) {
                    val x = i * stepW
                    val y = waveHeight + 30f + (kotlin.math.sin(i * 1.1f + 1f) * 14f)
                    if (i == 0) moveTo(x, y) else lineTo(x, y)
                }
                lineTo(size.width, height)
                lineTo(0f, height)
                close()
            }

            // This fades from faint cyan to transparent and is painted after the first wave, so it
            // tints only the lower band.
            drawPath(
                path = wave2Path,
                brush = Brush.verticalGradient(
                    listOf(
                        NovaCyan.copy(alpha = 0.20f),
                        Color.Transparent
                    )
                )
            )
        }

        // The snow layer fills the whole header and is drawn after the waves, so flakes fall over
        // them.
        SnowfallEffect(modifier = Modifier.fillMaxSize())

        // The avatar and text sit at the bottom-left, over the lower part of the waves.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 20.dp, bottom = 20.dp)
        ) {
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(CircleShape)
                    .background(
                        brush = Brush.linearGradient(
                            listOf(NovaPurple, NovaBlue)
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Shows the first character of the name in upper case, or the literal "N" when the
                // name is empty.
                Text(
                    text = userName.firstOrNull()?.uppercase() ?: "N",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // ifBlank also catches names made only of whitespace, which the avatar letter above
            // does not. Such names get a blank-looking avatar but the guest label here.
            Text(
                text = userName.ifBlank { stringResource(R.string.guest_user) },
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = stringResource(R.string.tagline),
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Holds the fixed random parameters for one flake. Position is stored as fractions, so the same
 * flake scales to any canvas size.
 */
private data class Snowflake(
    val x: Float,
    val startY: Float,
    val speed: Float,
    val size: Float,
    val alpha: Float
)

/**
 * Draws flakeCount white circles that fall and sway endlessly across whatever area the modifier
 * gives the canvas.
 */
@Composable
fun SnowfallEffect(
    modifier: Modifier = Modifier,
    flakeCount: Int = 35
) {
    /**
     * remember keeps the random flakes stable across recompositions, so they do not jump to new
     * positions on every progress frame.
     */
    val flakes = remember {
        List(flakeCount) {
            // x and startY are fractions of the canvas in [0, 1). Speed is 1 to 3 whole heights per
            // cycle (0.17 to 0.5 per 8 s), so each flake is back at its start when the cycle
            // restarts; the radius is 2 to 5 px, and alpha is 0.25 to 0.7.
            Snowflake(
                x = Random.nextFloat(),
                startY = Random.nextFloat(),
                speed = 1f + Random.nextInt(3),
                size = 2f + Random.nextFloat() * 3f,
                alpha = 0.25f + Random.nextFloat() * 0.45f
            )
        }
    }
    val transition = rememberInfiniteTransition(label = "snow")
    /**
     * Progress runs linearly from 0 to 1 over 48 seconds, then restarts at 0.
     */
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(48000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "snow_progress"
    )

    /**
     * All flakes read the same progress value. Since each speed is a whole number, wrapping with %
     * 1 sends a flake from the bottom back to the top, for example startY 0.8, speed 2 and
     * progress 0.25 gives 0.3 of the height.
     */
    Canvas(modifier = modifier) {
        flakes.forEach { flake ->
            val y = ((flake.startY + (progress * flake.speed)) % 1f) * size.height
            // The sideways sway is ±8 px, six whole swings per cycle. Its phase is offset by flake.x
            // so that flakes do not sway in unison.
            val drift = kotlin.math.sin((progress * 12f * kotlin.math.PI.toFloat()) + (flake.x * 10f)) * 8f
            // x is not wrapped, so the drift can carry an edge flake up to 8 px outside the canvas
            // bounds.
            val x = (flake.x * size.width) + drift
            drawCircle(
                color = Color.White.copy(alpha = flake.alpha),
                radius = flake.size,
                center = Offset(x, y)
            )
        }
    }
}
