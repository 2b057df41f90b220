/*
 * Delivers an image result to its target at once, without animation, sending the result's drawable
 * to onSuccess or onError depending on the result type. The nested factory builds this transition
 * for every result.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

public class ImmediateTransition(
    val target: TransitionTarget,
    val result: ImageResult,
) : Transition {

    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    public class ImmediateFactory : Transition.Factory {
        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            return ImmediateTransition(target, result)
        }

        override fun equals(other: Any?) = other is ImmediateFactory
        /**
         * All instances compare equal, so the hash comes from the class rather than the instance.
         */
        override fun hashCode(): Int = ImmediateFactory::class.java.hashCode()
    }
}
