/*
 * Plays a splash animation that steps through twelve drawable frames inside a circular ring over a
 * full-screen background. One remembered frame counter, advanced by a coroutine, drives
 * everything: which frame is drawn, the progress bar's target and the fade-in of the final frame
 * and logo. While frames are still stepping, a loading label and progress bar sit below the ring.
 * Once the counter reaches the last frame, these are replaced by a logo, and the final frame
 * scales and fades in.
 */
package app.splash

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.theme.AccentColor
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun Splash() {
    val resources = listOf(
        R.drawable.splash_frame_1,
        R.drawable.splash_frame_2,
        R.drawable.splash_frame_3,
        R.drawable.splash_frame_4,
        R.drawable.splash_frame_5,
        R.drawable.splash_frame_6,
        R.drawable.splash_frame_7,
        R.drawable.splash_frame_8,
        R.drawable.splash_frame_9,
        R.drawable.splash_frame_10,
        R.drawable.splash_frame_11,
        R.drawable.splash_frame_12,
    )
    // Order matters: the index of each frame in this list is the counter value that shows it.
    val frameCount = resources.size
    // One step more than there are frames, so the counter can reach 12, a finished state past the
    // last index, 11.
    val stepCount = frameCount + 1
    // remember keeps the counter across recompositions, so the loop below resumes from the current
    // value and does not restart at 0.
    var currentFrame by remember { mutableIntStateOf(0) }
    // Advances one frame every 333 ms until the step past the last frame is reached
    LaunchedEffect(stepCount) {
        while (currentFrame < stepCount - 1) {
            delay(333.milliseconds)
            currentFrame++
        }
    }
    // The target flips from 0 to 1 once, when the counter first becomes 1 at about 333 ms. The bar
    // then fills over 3333 ms, reaching full at about 3.7 s, whatever the later frames do.
    val progress by animateFloatAsState(
        targetValue = if (currentFrame == 0) 0f else 1f,
        animationSpec = tween(durationMillis = 3333),
        label = "progress"
    )

    // This value is 0 for every counter value except 12. When the counter reaches 12, it rises to
    // 1 over 666 ms and drives both the scale and the alpha below.
    val lastFrameScaleAndAlpha by animateFloatAsState(
        targetValue = if (currentFrame == frameCount) 1f else 0f,
        animationSpec = tween(durationMillis = 666),
        label = "lastFrameScaleAndAlpha"
    )
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.splash_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // At counter 12, getOrNull returns null, so the last frame resource is kept on screen
            // instead of indexing out of range.
            val frameRes = resources.getOrNull(currentFrame) ?: resources.last()
            val isLastFrame = currentFrame == frameCount - 1
            val isFinished = currentFrame == frameCount
            // True for counters 11 and 12. At 11, lastFrameScaleAndAlpha is still 0, so the final
            // frame and logo are drawn at zero scale and alpha. At 12, they grow and fade in.
            val showFinal = isLastFrame || isFinished
            Box(
                modifier = Modifier.size(89.dp),
                contentAlignment = Alignment.Center
            ) {
                if (!showFinal) {
                    Image(
                        painter = painterResource(frameRes),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    Image(
                        painter = painterResource(frameRes),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .scale(lastFrameScaleAndAlpha)
                            .alpha(lastFrameScaleAndAlpha)
                            .clip(CircleShape),
                        contentScale = ContentScale.Fit
                    )
                }
                // Draws a 2 dp accent ring on top of the frame image. It has no content of its
                // own.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .border(2.dp, AccentColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                }
            }

            // The label and progress bar are shown only while the counter is 0 through 10.
            if (!showFinal) {
                Text(
                    text = "Loading Bitcoiners",
                    modifier = Modifier.padding(top = 50.dp),
                    color = AccentColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.padding(top = 20.dp),
                    color = AccentColor,
                    trackColor = AccentColor.copy(alpha = 0.2f)
                )
            } else {
                // The logo uses the same animated value as the final frame, so both fade in
                // together.
                Image(
                    painter = painterResource(R.drawable.splash_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 18.dp, bottom = 41.5.dp)
                        .alpha(lastFrameScaleAndAlpha)
                )
            }
        }
    }
}
