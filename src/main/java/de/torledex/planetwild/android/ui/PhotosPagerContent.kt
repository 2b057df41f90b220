/*
 * Full-screen photo viewer: a horizontal pager of zoomable images over a translucent themed
 * background, with a close button at the top and a page indicator at the bottom. Every page is
 * wrapped in FlickToDismiss, and all pages share one flickState. The caller computes alpha and
 * dismissProgress from that state, and they fade the background and the overlays. Each entry of
 * pageTitles is one page, and its string serves as both the image model and the page key.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.collections.immutable.ImmutableList
import me.saket.telephoto.flick.FlickToDismiss
import me.saket.telephoto.flick.RealFlickToDismissState
import me.saket.telephoto.zoomable.coil.ZoomableAsyncImage
import de.torledex.planetwild.android.ui.TitledTopBar as TopBar
import de.torledex.planetwild.android.ui.WildInfinitePagerIndicator as HorizontalPagerIndicator
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes

@Composable
fun PhotosPagerContent(
    alpha: Float,
    initialPage: Int,
    pageTitles: ImmutableList<String>,
    dismissProgress: Float,
    flickState: RealFlickToDismissState,
    onDismiss: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(
                color = ThemeDefaults.current.background.copy(alpha = alpha.coerceIn(0f, 0.9f)),
                shape = RectangleShape,
            ),
    ) {
        // The page count is read through a lambda, so the pager follows the list size. initialPage
        // only applies when the state is first remembered.
        val pagerState = rememberPagerState(
            initialPage = initialPage,
            pageCount = { pageTitles.size },
        )

        // One neighbour page on each side stays composed, so its image can load before it is
        // swiped in. The keys are the strings themselves, so the entries must be distinct.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            key = { pageTitles[it] },
        ) { page ->
            FlickToDismiss(state = flickState) {
                // With a null contentDescription, accessibility services do not announce the
                // image.
                ZoomableAsyncImage(
                    model = pageTitles[page],
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        // Fades out while the photo is flicked away
        TopBar(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .graphicsLayer { this.alpha = dismissProgress },
            color = Color.Transparent,
        ) {
            // Closes at once through onDismiss, with no flick needed.
            IconButton(onClick = onDismiss) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
        // The insets padding keeps the indicator clear of the system bars, and the extra bottom
        // spacing is added on top of that.
        HorizontalPagerIndicator(
            state = pagerState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(bottom = ThemeSizes.space24)
                .graphicsLayer { this.alpha = dismissProgress },
        )
    }
}
