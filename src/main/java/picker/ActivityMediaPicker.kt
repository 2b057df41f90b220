package picker

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

/**
 * Opens the system's photo picker through the activity's result [launcher].
 */
class ActivityMediaPicker(private val launcher: ActivityResultLauncher<PickVisualMediaRequest>) {
    fun launch(request: PickVisualMediaRequest) = launcher.launch(request)
}
