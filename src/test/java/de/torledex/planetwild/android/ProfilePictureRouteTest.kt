/*
 * Opens the profile tab, fires the avatar's click action to reach the picture chooser, then either
 * picks one of the backend's suggested pictures or picks a photo through the system picker and
 * accepts the crop dialog. Success is read from the backend's user record: its profilePictureUrl
 * points to the seeded file or to an uploaded file whose decoded size is checked. pickAndCrop can
 * make the backend fail the upload, so the failure message and retry run before a second,
 * successful pick.
 */
package de.torledex.planetwild.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import de.torledex.planetwild.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** Choosing a profile picture, reached in MainActivity through the profile's avatar. */
@RunWith(RobolectricTestRunner::class)
class ProfilePictureRouteTest : AppTest() {

    @Test
    fun aSuggestedPictureChosenFromTheProfileIsTheBackendUsersPicture() {
        val screen = openThePictureScreen().window.decorView
        click(screen, "fox")
        runUntil { "Continue" in texts(screen) }
        click(screen, "Continue")
        // The chosen suggestion is stored on the backend as its seeded file's URL.
        runUntil { backend.user(email)?.profilePictureUrl == "${backend.baseUrl}/files/seed/fox.png" }
        // The Continue button leaves once the choice is saved.
        runUntil { "Continue" !in texts(screen) }
    }

    @Test
    fun aPickedPhotoIsCroppedToASquareAndUploadedAfterAFailedUpload() {
        val activity = openThePictureScreen()
        val screen = activity.window.decorView
        val photo = File(activity.cacheDir, "photo.png")
        // A 40×30 photo, wider than tall, so the square crop is 30×30: the shorter side.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        pickAndCrop(activity, photo, failUpload = true)
        runUntil { string(R.string.choose_profile_picture_failed) in texts(screen) }
        click(screen, string(R.string.choose_profile_picture_retry))
        pickAndCrop(activity, photo, failUpload = false)
        runUntil { "Continue" in texts(screen) }
        click(screen, "Continue")
        runUntil { backend.user(email)?.profilePictureUrl?.startsWith("${backend.baseUrl}/files/") == true }
        // The uploaded file is fetched from the backend's URL and decoded to read its size.
        val uploaded = URL(backend.user(email)!!.profilePictureUrl).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(30 to 30, uploaded.width to uploaded.height)
    }

    private fun openThePictureScreen(): MainActivity {
        val activity = openProfileTab()
        val screen = activity.window.decorView
        runUntil { avatar(screen) != null }
        // The avatar is clicked through its semantics action; idling the main looper then runs the
        // navigation it posts.
        avatar(screen)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The backend's suggested pictures (fish, fox, owl).
        runUntil { "fox" in texts(screen) }
        return activity
    }

    // The photo picker answers with the photo; the crop dialog's last action accepts the square.
    private fun pickAndCrop(activity: MainActivity, photo: File, failUpload: Boolean) {
        click(activity.window.decorView, string(R.string.choose_profile_picture_upload))
        // The picker intent the screen started; its action must be the system photo picker's.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
        // The picker's answer is fed back as if the user had picked the file.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        laidOut(dialog)
        // Armed just before the accept, so the upload that follows is answered with 500.
        if (failUpload) backend.failNext(500)
        // last throws if the dialog has no clickable node.
        roots(dialog).flatMap { all(it) }.last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The profile header is the grid's first item, placed once the grid is laid out again.
    private fun avatar(view: View): SemanticsNode? {
        laidOut(view)
        val label = view.context.getString(R.string.profile_picture_click_label)
        // Depth-first: a node is checked before its children, children in order, and the first
        // whose click label matches is returned.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnClick)?.label == label }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        return roots(view).firstNotNullOfOrNull { find(it) }
    }
}
