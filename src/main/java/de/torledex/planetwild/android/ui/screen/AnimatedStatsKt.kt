package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

/** Animates stat content whenever the shown value changes. */
fun AnimatedStats(
    value: StatValue?,
    modifier: Modifier,
    index: Int,
    content: ComposableLambdaImpl,
    composer: Composer,
    changed: Int,
) {
    val q: ComposerImpl =
        composer.q(-175119945)
    // Bit 3 of changed chooses between q.M and q.l before 4 or 2 is ORed into value's slot.
    val intValue =
        if ((changed and 6) == 0) {
            (
                if (
                    if ((changed and 8) == 0) {
                        q.M(
                            value,
                        )
                    } else {
                        q.l(value)
                    }
                ) {
                    4
                } else {
                    2
                }
            ) or changed
        } else {
            changed
        }
    // modifier's slot is always forced to 48, so it is never tested.
    val intValue2 = intValue or 48
    val intValue4 =
        if ((changed and 384) == 0) {
            intValue2 or if (q.i(index)) 256 else 128
        } else {
            intValue2
        }
    val intValue6 =
        if ((changed and 3072) == 0) {
            intValue4 or if (q.l(content)) 2048 else 1024
        } else {
            intValue4
        }
    val intValue8 = intValue6
    val resultModifier: Modifier
    if ((intValue8 and 1171) != 1170 ||
        !q.t()
    ) {
        val companion = Modifier
        val durationMillis = 300
        // Each index starts 100 ms after the previous one. Index 0 waits 200 ms and index 2 waits
        // 400 ms, and each runs 300 ms.
        val startDelayMillis = index * 100 + 200
        val spec =
            tween<Float>(
                durationMillis = durationMillis,
                delayMillis = startDelayMillis,
            )
        q.N(486957386)
        val changedValue = q.l(spec) or q.M(spec)
        var value2 = q.f()
        if (changedValue ||
            value2 ==
            Composer.Empty
        ) {
            value2 =
                TransitionOrGridContent(spec, 1, spec)
            q.F(value2)
        }
        @Suppress("UNCHECKED_CAST")
        val transitionSpec =
            value2 as AnimatedContentTransitionScope<StatValue?>.() -> ContentTransform
        q.W(false)
        // Masking with 126 keeps the value and modifier slots. Shifting left by 9 moves content's
        // bits 10-11 up to bits 19-20, within mask 3670016.
        AnimatedContentKt.b(
            value,
            companion,
            transitionSpec,
            null,
            null,
            null,
            content,
            q,
            intValue8 and 126 or ((intValue8 shl 9) and 3670016),
            56,
        )
        // The bare Modifier, not the passed modifier, is what the restart lambda receives on this
        // path.
        resultModifier = companion
    } else {
        q.x()
        resultModifier = modifier
    }
    val updateScope = q.Y()
    if (updateScope != null) {
        updateScope.d =
            WrappedContentLambda(value, resultModifier, index, content, changed)
    }
}
