/*
 * Animates a loaded image into its target by wrapping the result drawable in a CrossfadeDrawable
 * with no start drawable. The finished drawable then goes to the target's success or error
 * callback. The nested factory decides per result whether a crossfade runs at all. Non-success
 * results and memory-cache hits fall back to ImmediateTransition, which hands the drawable over
 * without animation.
 */
package transition

import coil.decode.DataSource
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import graphics.CrossfadeDrawable

public class CrossfadeTransition(
    val target: TransitionTarget,
    val result: ImageResult,
    public val durationMillis: Int,
    public val preferExactIntrinsicSize: Boolean,
) : Transition {

    init {
        // Zero or negative durations are rejected here, so a factory built with such a duration
        // throws from create on the first result that qualifies for a crossfade.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val drawable = result.drawable
        val scale = result.request.scale
        // The flag passed on below is true unless a success result reports a cached placeholder;
        // error results always pass true.
        val isPlaceholderCached = result is SuccessResult && result.isPlaceholderCached

        // The crossfade has no start drawable.
        val crossfade = CrossfadeDrawable(
            null,
            drawable,
            scale,
            durationMillis,
            !isPlaceholderCached,
            preferExactIntrinsicSize,
        )

        when (result) {
            is SuccessResult -> target.onSuccess(crossfade)
            is ErrorResult -> target.onError(crossfade)
        }
    }

    public class CrossfadeFactory(
        val durationMillis: Int = 100,
        val preferExactIntrinsicSize: Boolean = false,
    ) : Transition.Factory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            if (result !is SuccessResult) return ImmediateTransition(target, result)

            // Do not animate if the result was loaded from the memory cache.
            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return ImmediateTransition(target, result)
            }

            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        /**
         * Equality and hash depend only on the two settings, so factories with equal duration and
         * flag are interchangeable.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CrossfadeFactory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
