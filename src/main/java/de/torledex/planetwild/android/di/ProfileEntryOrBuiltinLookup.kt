/*
 * Groups two single-argument callbacks selected by index. Index 0 builds a presenter for a
 * retained entry from the factory in target, passes it with entry.b() to G2.b_2.t and returns it.
 * Any other index looks up a name in a member scope of a package from the reflection built-ins and
 * returns the classifier found. It throws if the scope is null, the name is not found, or the
 * classifier is not of type d_2.
 */
package de.torledex.planetwild.android.di

import dev.marcellogalhardo.retained.core.RetainedEntry
import de.torledex.planetwild.android.di.AnyPresenter as Presenter
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

// Shared lambda body; [index] selects which one runs.
class ProfileEntryOrBuiltinLookup(val target: Any?, val index: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> {
            val entry = p1 as RetainedEntry
            // The factory's result is cast to AnyPresenter; any other result type throws
            // ClassCastException.
            val presenter = (target as (Any?) -> Any?).invoke(entry) as Presenter
            G2.b_2.t(
                entry.b(),
                null,
                null,
                `NavigationComponent$provideProfileNavGraphEntry$1$2$invoke$$inlined$presenter$1$1`(presenter, null),
                3,
            )
            presenter
        }
        else -> {
            val name = p1 as kotlin.reflect.jvm.internal.impl.name.f
            val module = (target as kotlin.reflect.jvm.internal.impl.builtins.g_2).k()
            val packageName = kotlin.reflect.jvm.internal.impl.builtins.i_2.i
            // A null scope is handled in the next step rather than by a null-safe call.
            val scope: MemberScope? = module.I(packageName).k()
            if (scope == null) {
                // g_2.a(11) runs before the throw, and the NullPointerException carries no
                // message.
                kotlin.reflect.jvm.internal.impl.builtins.g_2.a(11)
                throw NullPointerException()
            }
            val location = NoLookupLocation.FROM_BUILTINS
            val classifier = (scope as kotlin.reflect.jvm.internal.impl.resolve.scopes.a_2).d(name, location)
            if (classifier == null) {
                // The message joins the package and the missing name through packageName.c(name).
                throw AssertionError("Built-in class " + packageName.c(name) + " is not found")
            }
            if (classifier !is kotlin.reflect.jvm.internal.impl.descriptors.d_2) {
                throw AssertionError("Must be a class descriptor $name, but was $classifier")
            }
            // Only a classifier of type d_2 reaches this return.
            classifier
        }
    }
}
