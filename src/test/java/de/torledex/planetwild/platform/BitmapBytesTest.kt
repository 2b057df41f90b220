/*
 * Checks the bytes() conversion for uploaded pictures: each bitmap is scaled so its longer side is
 * at most 512 with its aspect kept, then decoded back to measure it.
 */
package de.torledex.planetwild.platform

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitmapBytesTest {
    private fun uploadSize(width: Int, height: Int): Pair<Int, Int> = runBlocking {
        val bytes = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).bytes()!!
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        decoded.width to decoded.height
    }

    @Test
    fun uploadedPictureKeepsItsAspectWithTheLongerSideAtMost512() {
        assertEquals(512 to 256, uploadSize(2000, 1000))
        // 1000 × 512 / 3000 is about 170.7, which comes out as 171; the 300 by 200 image is
        // already small enough and stays as it is.
        assertEquals(171 to 512, uploadSize(1000, 3000))
        assertEquals(300 to 200, uploadSize(300, 200))
    }
}
