/*
 * Starts a composition whose content wraps emitter and body. It builds a context from the scope
 * and the recomposition mode, creates a Recomposer and a composition on the shared d_2.d, and
 * launches a coroutine holding both plus a snapshot-handle Ref. A snapshot observer is then
 * registered and its handle stored in that Ref. Content is set last.
 */
@file:JvmName("c_2")

package app.cash.molecule

import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.n_2
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.runtime.snapshots.g_2
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

fun <Model : Any> a(
    scope: CoroutineScope,
    mode: RecompositionMode,
    emitter: (Model) -> Unit,
    body: Function2<*, *, Model>
) {
    // With ContextClock nothing is added, so the frame clock comes from the scope's context;
    // Immediate adds a GatedFrameClock built from the scope.
    val effect: CoroutineContext = when (mode) {
        RecompositionMode.ContextClock -> EmptyCoroutineContext
        RecompositionMode.Immediate -> GatedFrameClock(scope)
    }

    // Later context elements replace earlier ones with the same key, so effect overrides a
    // matching element from the scope.
    val context: CoroutineContext = scope.coroutineContext + EmptyCoroutineContext + effect
    val recomposer = Recomposer(context)
    val composition = n_2(recomposer, d_2.d)

    val snapshotHandle = Ref.ObjectRef<g_2>()
    // UNDISPATCHED runs this coroutine on the current thread up to its first suspension, before
    // the observer is registered.
    scope.launch(
        context,
        CoroutineStart.UNDISPATCHED,
        `MoleculeKt$launchMolecule$2`(recomposer, composition, snapshotHandle, null)
    )

    val moleculeSnapshotObserverHasPerformedWrites = Ref.BooleanRef()
    val moleculeSnapshotObserver = `MoleculeKt$launchMolecule$3`(
        moleculeSnapshotObserverHasPerformedWrites,
        scope,
        context
    )

    synchronized(SnapshotKt.c) {
        SnapshotKt.i =
            SnapshotKt.i + moleculeSnapshotObserver
    }
    SnapshotKt.a()
    // The Ref was passed to the coroutine launched above, so the value stored here is visible to
    // it through that shared object.
    snapshotHandle.element = g_2(
        moleculeSnapshotObserver
    )

    composition.A(
        ComposableLambdaImpl(
            811622733,
            `MoleculeKt$launchMolecule$4`(emitter, body),
            true
        )
    )
}
