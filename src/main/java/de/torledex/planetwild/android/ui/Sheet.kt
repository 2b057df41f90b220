/*
 * Wraps a Material3 modal bottom sheet that the caller shows or hides through showSheet. A local
 * flag keeps the sheet composed while its hide animation runs, and it is only cleared once hiding
 * is over. A user dismissal clears the flag at once and calls onDismiss.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.async
import app.theme.Radius

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun Sheet(
  showSheet: Boolean,
  modifier: Modifier = Modifier,
  onDismiss: () -> Unit = {},
  skipPartialExpansion: Boolean = true,
  showDragHandle: Boolean = skipPartialExpansion,
  windowInsets: WindowInsets = WindowInsets(0, 0, 0, 0),
  content: @Composable ColumnScope.() -> Unit
) {
  // The sheet never stops half-expanded, whatever skipPartialExpansion is. That flag only builds
  // the value-change check, which is rebuilt when the flag changes.
  val sheetState = rememberModalBottomSheetState(
    skipPartiallyExpanded = true,
    confirmValueChange = remember(skipPartialExpansion) { ConfirmSheetValueChange(skipPartialExpansion) }
  )

  // Starts from showSheet. After that, only the effect below and the dismiss callback change it.
  var showBottomSheet by remember { mutableStateOf(showSheet) }

  val scope = rememberCoroutineScope()

  LaunchedEffect(showSheet) {
    if (showSheet) {
      showBottomSheet = true
    } else {
      // The hide runs in the composable's scope, not the effect's. If showSheet flips back during
      // the animation, only the wait is cancelled, and the flag is not cleared.
      val job = scope.async {
        sheetState.hide()
      }
      // hide completed or cancelled
      job.await()
      showBottomSheet = false
    }
  }

  if (showBottomSheet) {
    ModalBottomSheet(
      onDismissRequest = {
        showBottomSheet = false
        onDismiss()
      },
      sheetState = sheetState,
      modifier = modifier.windowInsetsPadding(windowInsets),
      contentWindowInsets = { windowInsets },
      dragHandle = null,
      tonalElevation = 0.dp,
      properties = ModalBottomSheetProperties(shouldDismissOnBackPress = showDragHandle),
      shape = RoundedCornerShape(Radius.SheetTop, Radius.SheetTop, Radius.SheetBottom, Radius.SheetBottom)
    ) {
      content()
    }
  }
}
