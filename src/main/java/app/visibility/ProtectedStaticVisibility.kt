/*
 * Defines a singleton visibility named protected_static that normalizes to S_2.g_2.g.
 */
package app.visibility

import descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.S_2

object ProtectedStaticVisibility : Visibility("protected_static", true) {
    override fun displayName(): String = "protected/*protected static*/"

    override fun normalize(): Visibility = S_2.g_2.g
}
