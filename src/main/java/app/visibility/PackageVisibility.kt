/*
 * Defines a singleton visibility named package that compares as 0 with itself, 1 with S_2.e_2.g or
 * S_2.f.g, and -1 with anything else.
 */
package app.visibility

import descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.S_2

object PackageVisibility : Visibility("package", false) {
    override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) {
            return 0
        }
        if (visibility !== S_2.e_2.g && visibility !== S_2.f.g) {
            return -1
        }
        return 1
    }

    override fun displayName(): String = "public/*package*/"

    override fun normalize(): Visibility = S_2.g_2.g
}
