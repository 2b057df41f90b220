/*
 * Checks under Robolectric that resource ids written into the code as numbers still resolve to
 * resources of the expected type and content, so a build that reassigns ids fails here.
 */
package app.theme

import androidx.core.content.res.ResourcesCompat
import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The code holds some resource ids as numbers (TextStyles' fonts, the plan labels): each must still name its resource. */
@RunWith(RobolectricTestRunner::class)
class NumberedResourcesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun numberedIdsNameTheirResources() {
        for (id in listOf(2131296256, 2131296257, 2131296258, 2131296259, 2131296261, 2131296262)) {
            assertEquals("font", context.resources.getResourceTypeName(id))
            // A matching type name alone would pass for any font id; loading it also proves the
            // resource is a usable font.
            assertNotNull(ResourcesCompat.getFont(context, id))
        }
        assertEquals("Hero", context.getString(2131820942))
        assertEquals("Starter", context.getString(2131820944))
        // Only the type is checked for this id, not which drawable it is.
        assertEquals("drawable", context.resources.getResourceTypeName(2131230988))
    }
}
