// Stand-in for dev.marcellogalhardo.retained (not served by any registry here): written from this
// app's calls only. A retained value lives in a ViewModel of its owner's ViewModelStore, so it
// survives a configuration change and is cleared with the owner.
package dev.marcellogalhardo.retained.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** Holds one retained value; [scope] lives as long as the value and is cancelled when it is cleared. */
class RetainedEntry : ViewModel() {
    val scope: CoroutineScope get() = viewModelScope

    internal var value: Any? = null
}
