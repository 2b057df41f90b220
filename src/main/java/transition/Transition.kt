/*
 * Declares a one-shot image transition and a factory that builds one per result, with immediate
 * delivery as the default.
 */
package transition

import coil.request.ImageResult

interface Transition {

    fun transition()

    fun interface Factory {

        fun create(target: TransitionTarget, result: ImageResult): Transition

        companion object {
            val DEFAULT = ImmediateTransition.ImmediateFactory()
        }
    }
}
