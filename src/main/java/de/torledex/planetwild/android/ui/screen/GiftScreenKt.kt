package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import app.auth.AuthActionA
import app.auth.AuthActionB
import app.auth.AuthActionC
import app.community.vote.SemanticsAction
import app.helpers.ComposerHelper
import app.res.StringResources
import app.theme.AppTheme as AppTheme2
import de.torledex.planetwild.android.ui.AnimatedMessageText
import de.torledex.planetwild.android.ui.InsertItemAction
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PromptDialog
import de.torledex.planetwild.android.ui.ScreenSwitchLambda
import de.torledex.planetwild.android.ui.WebViewWrapper
import de.torledex.planetwild.gift.LoadState

/** WebView wrapper specifically for the gift claim page.
 *
 * Detects success and session-expired URLs and invokes the corresponding callbacks
 * through [GiftWebViewClient]. */
fun GiftScreen(
    url: String,
    status: LoadState,
    onPageLoadFinish: (String) -> Unit,
    onDismissClick: () -> Unit,
    onSuccess: () -> Unit,
    onSessionExpire: () -> Unit,
    onErrorDismiss: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val q: ComposerImpl =
        composer.q(1645509485)
    // url owns the two lowest slot bits (mask 6). If the caller left them zero, 4 or 2 is ORed in
    // from q.M(url). Otherwise changed is kept as is.
    val intValue =
        changed or if ((changed and 6) ==
            0
        ) {
            if (q.M(
                    url,
                )
            ) {
                4
            } else {
                2
            }
        } else {
            0
        }
    // The remaining slots use the same scheme, each three bits higher. status uses 48,
    // onPageLoadFinish 384, onDismissClick 3072, onSuccess 24576 and onSessionExpire 196608.
    val intValue3 =
        if ((changed and 48) == 0) {
            intValue or if (q.l(status)) 32 else 16
        } else {
            intValue
        }
    val intValue5 =
        if ((changed and 384) == 0) {
            intValue3 or if (q.l(onPageLoadFinish)) 256 else 128
        } else {
            intValue3
        }
    val intValue7 =
        if ((changed and 3072) == 0) {
            intValue5 or if (q.l(onDismissClick)) 2048 else 1024
        } else {
            intValue5
        }
    val intValue9 =
        if ((changed and 24576) ==
            0
        ) {
            intValue7 or if (q.l(onSuccess)) 16384 else 8192
        } else {
            intValue7
        }
    val intValue11 =
        if ((changed and 196608) ==
            0
        ) {
            intValue9 or if (q.l(onSessionExpire)) 131072 else 65536
        } else {
            intValue9
        }
    // When the caller filled this slot, intValue11 is ORed with itself, so the result is simply
    // intValue11.
    val intValue13 =
        intValue11 or
            if ((changed and 1572864) == 0) {
                if (q.l(onErrorDismiss)) {
                    1048576
                } else {
                    524288
                }
            } else {
                intValue11
            }
    // 599187 is bit 0 plus the lower bit of each slot: 1+2+16+128+1024+8192+65536+524288. The body
    // is skipped only when bit 0 is clear, every one of those lower bits is set and q.t() returns
    // true.
    if ((intValue13 and 599187) != 599186 || !q.t()) {
        q.N(-1098843515)
        // Error and expired session share one dialog. Both close through onErrorDismiss.
        if (status == LoadState.ErrorState || status == LoadState.SessionExpiredState) {
            // Shifting intValue13 right by 18 and masking with 14 moves the onErrorDismiss slot
            // (bits 19-20) down to bits 1-2, its first-parameter position. For example, 1048576
            // becomes 4.
            PromptDialog(
                onErrorDismiss,
                StringResources.stringResource(
                    q,
                    2131820776,
                ),
                StringResources.stringResource(
                    q,
                    2131820775,
                ),
                null,
                null,
                null,
                q,
                intValue13 shr 18 and 14,
                56,
            )
        }
        q.W(false)
        // This is called for every status. showMessage is true only for LoadingState.
        AnimatedMessageText(
            showMessage = status == LoadState.LoadingState,
            message =
                StringResources.stringResource(
                    q,
                    2131820781,
                ),
            modifier = null,
            darkMode = true,
            composer = q,
            changed = 3072,
            changed1 = 4,
        )
        ScaffoldKt.a(
            WindowInsetsPadding_androidKt.h(
                Modifier,
            ),
            ComposableLambdaKt.c(
                -1613477079,
                q,
                object : (Any?, Any?) -> Any? {
                    override fun invoke(
                        v0: Any?,
                        v1: Any?,
                    ): Any? {
                        val composer = v0 as Composer
                        val int = (v1 as Number).toInt()
                        // The top bar is emitted unless the low two bits equal 2 and composer.t()
                        // returns true. In that case composer.x() runs instead.
                        if ((int and 3) != 2 || !composer.t()) {
                            NavigationTopBar(
                                onDismissClick,
                                null,
                                StringResources.stringResource(
                                    composer,
                                    2131820782,
                                ),
                                0L,
                                null,
                                null,
                                composer,
                                0,
                                58,
                            )
                        } else {
                            composer.x()
                        }
                        return Unit
                    }
                },
            ),
            null,
            null,
            null,
            0,
            AppTheme2.colors(q).background,
            0L,
            null,
            ComposableLambdaKt.c(
                -671869250,
                q,
                object : (Any?, Any?, Any?) -> Any? {
                    override fun invoke(
                        v0: Any?,
                        v1: Any?,
                        v2: Any?,
                    ): Any? {
                        val paddingValues = v0 as PaddingValues
                        val composer = v1 as Composer
                        val int = (v2 as Number).toInt()
                        // paddingValues takes bits 1-2 in the same way as url, getting 4 or 2 from
                        // composer.M.
                        val changed2 =
                            int or
                                if ((int and 6) == 0) {
                                    if (composer.M(
                                            paddingValues,
                                        )
                                    ) {
                                        4
                                    } else {
                                        2
                                    }
                                } else {
                                    0
                                }
                        // Mask 19 covers bits 0, 1 and 4. A value of 18 means bit 0 is clear and
                        // both markers are set.
                        if ((changed2 and 19) !=
                            18 ||
                            !composer.t()
                        ) {
                            val modifier = PaddingKt.e(SizeKt.c, paddingValues)
                            composer.N(1152220427)
                            // A new client is built only when composer.f() returns Composer.Empty.
                            // Otherwise the returned value is reused together with the callbacks
                            // it was built with.
                            var value = composer.f()
                            if (value ==
                                Composer.Empty
                            ) {
                                // Handle navigation triggered from the WebView.
                                value = GiftWebViewClient(onSuccess, onSessionExpire)
                                composer.F(value)
                            }
                            val client = value as GiftWebViewClient
                            composer.E()
                            WebViewWrapper(url, onPageLoadFinish, modifier, client, composer, 3072, 0)
                        } else {
                            composer.x()
                        }
                        return Unit
                    }
                },
            ),
            q,
            805306416,
            444,
        )
    } else {
        q.x()
    }
    // The stored lambda receives the original changed, not intValue13, together with every
    // argument.
    val updateScope = q.Y()
    if (updateScope != null) {
        updateScope.d =
            GiftDetailsContentLambda(
                url,
                status,
                onPageLoadFinish,
                onDismissClick,
                onSuccess,
                onSessionExpire,
                onErrorDismiss,
                changed,
            )
    }
}

/**
 * Preview with an idle status and a placeholder URL. Each callback is created only when its slot
 * returns Composer.Empty.
 */
fun GiftScreenPreview(
    composer: Composer,
    changed: Int,
) {
    val q: ComposerImpl =
        composer.q(429570779)
    if (changed != 0 || !q.t()) {
        val idle = LoadState.IdleState
        q.N(144799499)
        var value = q.f()
        val empty = Composer.Empty
        if (value == empty) {
            value = InsertItemAction(1)
            q.F(value)
        }
        @Suppress("UNCHECKED_CAST")
        val activationCallback = value as (String) -> Unit
        var dismissValue = ComposerHelper.composeValue(q, false, 144800299)
        if (dismissValue == empty) {
            dismissValue = AuthActionA(5)
            q.F(dismissValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismissClick = dismissValue as () -> Unit
        var successValue = ComposerHelper.composeValue(q, false, 144801771)
        if (successValue == empty) {
            successValue = AuthActionB(6)
            q.F(successValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onSuccess = successValue as () -> Unit
        var sessionExpireValue = ComposerHelper.composeValue(q, false, 144801131)
        if (sessionExpireValue == empty) {
            sessionExpireValue = SemanticsAction(4)
            q.F(sessionExpireValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onSessionExpire = sessionExpireValue as () -> Unit
        var errorDismissValue = ComposerHelper.composeValue(q, false, 144802571)
        if (errorDismissValue == empty) {
            errorDismissValue = AuthActionC(4)
            q.F(errorDismissValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onErrorDismiss = errorDismissValue as () -> Unit
        q.W(false)
        // 1797510 sets both bits in every slot (6, 384, 3072, 24576, 196608, 1572864) except
        // status, whose 48 bits are zero. So only status is checked with q.l.
        GiftScreen(
            url = "https://google.com",
            status = idle,
            onPageLoadFinish = activationCallback,
            onDismissClick = onDismissClick,
            onSuccess = onSuccess,
            onSessionExpire = onSessionExpire,
            onErrorDismiss = onErrorDismiss,
            composer = q,
            changed = 1797510,
        )
    } else {
        q.x()
    }
    val updateScope = q.Y()
    if (updateScope != null) {
        updateScope.d = ScreenSwitchLambda(changed, 1)
    }
}
