/*
 * Shows the mission's attribution badge in a box of fixed aspect ratio placed below the status
 * bar. A blurred copy of the badge sits underneath, and the sharp image on top receives raw touch
 * events through `ImageTouchHandler`. That handler is given half the screen width, a composition
 * coroutine scope, and the same `offset` and `spec` that the caller uses for the image's
 * translation. When `item` is null, the box stays empty but keeps its size.
 */
package de.torledex.planetwild.android.ui

import android.os.Build
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.mission2.UiMission
import app.theme.Dimens as ThemeSizes

@OptIn(ExperimentalComposeUiApi::class)
fun statusImageContent(
  item: UiMission?,
  offset: Animatable<Float, AnimationVector1D>,
  spec: AnimationSpec<Float>
): @Composable AnimatedVisibilityScope.() -> Unit = {
  Box(
    modifier = Modifier.fillMaxWidth().statusBarsPadding()
      .padding(top = iconSize + ThemeSizes.space40)
      .padding(horizontal = ThemeSizes.space36)
      .aspectRatio(0.8066406f)
  ) {
    // The aspect ratio is set on the box itself, so a null mission still reserves the same height.
    item?.let { mission ->
      val context = LocalContext.current
      val url = mission.attributionBadgeUrl
      // Both requests are keyed on the URL, so they are rebuilt only when the badge URL changes.
      // The sharp request is shared by the lower image on newer versions and by the top image.
      val request = remember(url) { ImageRequest.Builder(context).data(url).build() }
      // This request adds `LegacyBlurTransformation`, so the image arrives already blurred for
      // versions where the `blur` modifier does nothing.
      val blurredRequest = remember(url) {
        ImageRequest.Builder(context)
          .data(url)
          .transformations(LegacyBlurTransformation(context))
          .build()
      }
      // Modifier.blur only takes effect from Android 12 on; older versions get a pre-blurred bitmap
      AsyncImage(
        model = if (Build.VERSION.SDK_INT >= 31) request else blurredRequest,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().aspectRatio(0.8066406f).blur(32.dp),
        contentScale = ContentScale.FillWidth
      )
      val scope = rememberCoroutineScope()
      val halfWidth = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.toDp() } / 2
      // Used as the content description, for example a name "A" and title "B" give "A — B".
      val fullText = "${mission.name} — ${mission.title}"
      // The handler is recreated only when `halfWidth`, `scope` or `offset` change. `spec` is not
      // a key, so a new spec on its own keeps the earlier handler.
      val touchHandler = remember(halfWidth, scope, offset) {
        ImageTouchHandler(halfWidth, scope, offset, spec)
      }
      // Drawn after the blurred image within the same box, so it sits on top and is the only layer
      // that receives touches.
      AsyncImage(
        model = request,
        contentDescription = fullText,
        modifier = Modifier.fillMaxWidth().aspectRatio(0.8066406f)
          .pointerInteropFilter(onTouchEvent = touchHandler),
        contentScale = ContentScale.FillWidth
      )
    }
  }
}
