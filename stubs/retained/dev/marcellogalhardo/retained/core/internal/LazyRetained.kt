// Stand-in for dev.marcellogalhardo.retained (not served by any registry here): see RetainedEntry.
package dev.marcellogalhardo.retained.core.internal

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dev.marcellogalhardo.retained.core.RetainedEntry
import kotlin.reflect.KClass

/**
 * The value retained under [key] in the owner's ViewModelStore: created by [instance] on first
 * read, then the same object until the owner is cleared (a configuration change keeps it).
 */
class LazyRetained<T : Any>(
    private val key: String,
    private val classRef: KClass<T>,
    private val owner: () -> ViewModelStoreOwner,
    private val instance: (RetainedEntry) -> Any,
) : Lazy<T> {
    private var cached: T? = null

    override val value: T
        get() = cached ?: run {
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <VM : androidx.lifecycle.ViewModel> create(modelClass: Class<VM>): VM =
                    RetainedEntry() as VM
            }
            val entry = ViewModelProvider(owner().viewModelStore, factory)[key, RetainedEntry::class]
            val retained = entry.value ?: instance(entry).also { entry.value = it }
            classRef.java.cast(retained).also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
