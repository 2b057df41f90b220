/*
 * When a picture is chosen, richImage is set to Selected(false) right away. A coroutine launched
 * in coroutineScope then sets it to Selected(true), so the false value comes first and is later
 * replaced.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import profile.ProfileData
import profile.ProfilePicture

class ProfilePictureSelected(
    val coroutineScope: CoroutineScope,
    val richImage: MutableState<ProfileData>
) : (ProfilePicture) -> Unit {
    override fun invoke(picture: ProfilePicture) {
        richImage.value = ProfileData.Selected(false)
        coroutineScope.launch {
            richImage.value = ProfileData.Selected(true)
        }
    }
}
