/*
 * Renders one of three layouts for a MagicLinkStatus through a single composable lambda. Loading
 * builds a box layout that holds a spinner and a muted caption. Done builds a column layout with
 * the magic-link image above a heading-coloured greeting that includes status.greetingName. Idle
 * and Error emit nothing. Both visible branches set up their layout node with the same order of
 * composer calls, so the two must be kept in step when either is edited.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.Spinner
import de.torledex.planetwild.auth.MagicLinkStatus
import kotlin.jvm.internal.Intrinsics

object MagicLinkStatusComposables {
    val statusContentLambda = ComposableLambdaImpl(968302402, MagicLinkStatusContent, false)

    object MagicLinkStatusContent : Function3<MagicLinkStatus, Composer, Int, Unit> {
        override fun invoke(status: MagicLinkStatus, composer: Composer, changed: Int) {
            val modifier: Modifier = Modifier.Companion

            // Each branch opens with composer.N using its own integer and ends with composer.E, so
            // the N and E calls match whichever status arrives, including the empty Idle and Error
            // branch.
            val z = status is MagicLinkStatus.Loading
            if (z) {
                composer.N(301199730)
                // fillModifier is the only modifier applied to the box node itself; the children
                // use the bare Modifier.Companion held in modifier.
                val fillModifier: FillElement =
                    SizeKt.c
                val m = BoxKt.e(
                    Alignment.Companion.a,
                    false
                )
                val compositeKeyHash = composer.G()
                val compositionLocalMap = composer.A()
                val materializeModifier = ComposedModifierKt.c(composer, fillModifier)
                val applier = composer.v()
                // A null applier leads to C5.e_2.l() before the node work continues.
                if (applier == null) {
                    C5.e_2.l()
                }
                // The node work runs from composer.s() to composer.K(). composer.n() chooses
                // between composer.B with ComposeUiNode.Companion.b and composer.C, then Updater.b
                // applies the measure policy, the local map, the key hash and the materialized
                // modifier, in that order.
                composer.s()
                if (composer.n()) {
                    composer.B(
                        ComposeUiNode.Companion.b
                    )
                } else {
                    composer.C()
                }
                Updater.b(composer, m, ComposeUiNode.Companion.g)
                Updater.b(composer, compositionLocalMap, ComposeUiNode.Companion.f)
                val setCompositeKeyHash: Function2<ComposeUiNode, Int, Unit> =
                    ComposeUiNode.Companion.j
                // The key hash is passed to N0.c_2.c only when composer.n() is true or
                // composer.f() returns something not equal to compositeKeyHash, so an unchanged
                // hash skips that call.
                if (composer.n() || !Intrinsics.areEqual(composer.f(), compositeKeyHash)) {
                    N0.c_2.c(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater.b(composer, materializeModifier, ComposeUiNode.Companion.d)
                // Spinner and caption are siblings in the same box. Each is positioned by its own
                // boxScope.a alignment: Alignment.Companion.e for the spinner and
                // Alignment.Companion.h for the caption.
                val boxScope = BoxScopeInstance.a
                Spinner(
                    boxScope.a(
                        modifier,
                        Alignment.Companion.e
                    ),
                    true,
                    null,
                    composer,
                    48,
                    4
                )
                // The caption text comes from R.string.magic_link_claiming_status and is drawn in
                // the muted theme colour with caption typography; Dimens.space48 is passed as the
                // fourth value to PaddingKt.j.
                TextKt.b(
                    K.d_2.w(composer, R.string.magic_link_claiming_status),
                    PaddingKt.j(
                        boxScope.a(
                            modifier,
                            Alignment.Companion.h
                        ), 0f, 0f, 0f, Dimens.space48,
                        7
                    ),
                    AppTheme2.colors(composer).muted,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTheme2.typography.caption,
                    composer,
                    0,
                    1572864,
                    65528
                )
                composer.K()
                composer.E()
            } else {
                // Done is tested by type, so status is smart-cast and status.greetingName can be
                // read further down.
                val z2 = status is MagicLinkStatus.Done
                if (z2) {
                    composer.N(301848281)
                    val fillModifier2: FillElement =
                        SizeKt.c
                    // The column uses Arrangement.e and Alignment.Companion.n for its children,
                    // which are the image and the greeting below.
                    val m2: ColumnMeasurePolicy = ColumnKt.a(
                        Arrangement.e,
                        Alignment.Companion.n,
                        composer,
                        54
                    )
                    val compositeKeyHash2 = composer.G()
                    val compositionLocalMap2 = composer.A()
                    val materializeModifier2 = ComposedModifierKt.c(composer, fillModifier2)
                    val applier2 = composer.v()
                    if (applier2 == null) {
                        C5.e_2.l()
                    }
                    composer.s()
                    if (composer.n()) {
                        composer.B(ComposeUiNode.Companion.b)
                    } else {
                        composer.C()
                    }

                    Updater.b(composer, m2, ComposeUiNode.Companion.g)
                    Updater.b(composer, compositionLocalMap2, ComposeUiNode.Companion.f)

                    val setCompositeKeyHash2: Function2<ComposeUiNode, Int, Unit> =
                        ComposeUiNode.Companion.j
                    if (composer.n() || !Intrinsics.areEqual(composer.f(), compositeKeyHash2)) {
                        N0.c_2.c(
                            compositeKeyHash2,
                            composer,
                            compositeKeyHash2,
                            setCompositeKeyHash2
                        )
                    }

                    Updater.b(composer, materializeModifier2, ComposeUiNode.Companion.d)

                    // The painter comes from R.drawable.ic_magic_link, and Dimens.space16 is
                    // passed as the fourth PaddingKt.j value on the image's modifier.
                    val painter = K.b_2.a(R.drawable.ic_magic_link, composer, 0)
                    val modifier3: Modifier =
                        PaddingKt.j(modifier, 0f, 0f, 0f, Dimens.space16, 7)
                    ImageKt.a(
                        painter,
                        null,
                        modifier3,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120
                    )
                    // The greeting formats R.string.magic_link_claiming_greeting with
                    // status.greetingName as its only argument. It uses the heading colour and
                    // headline typography, with Dimens.space36 passed to PaddingKt.h and
                    // TextAlign(3).
                    TextKt.b(
                        K.d_2.v(
                            R.string.magic_link_claiming_greeting,
                            arrayOf<Any>(status.greetingName),
                            composer
                        ),
                        PaddingKt.h(modifier, Dimens.space36, 0f, 2),
                        AppTheme2.colors(composer).heading,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        AppTheme2.typography.headline,
                        composer,
                        48,
                        1572864,
                        65016
                    )
                    composer.K()
                    composer.E()
                } else {
                    // Idle and error states show nothing; any other status is unexpected
                    if (status != MagicLinkStatus.Idle && status !is MagicLinkStatus.Error) {
                        // This is reached only when status is neither equal to
                        // MagicLinkStatus.Idle nor an instance of Error; Error is checked by type,
                        // so every Error value passes to the empty branch.
                        throw G0.m_2.f(composer, -267379616)
                    }

                    composer.N(-267330059)
                    composer.E()
                }
            }
        }
    }
}
