/*
 * Selects one of several one-argument bodies by the constructor's kind number. Each call casts its
 * argument to that branch's expected type, throwing ClassCastException on a mismatch, and returns
 * the branch result: a copied model with fields reset, a computed value, the result of a header
 * call or a callback.
 */
package de.torledex.planetwild

class MappingLambda(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val it = p1 as de.torledex.planetwild.MainPresenter.State
            run { it.copy(newBadgePromptMission = null) }
        }
        1 -> {
            val it = p1 as androidx.compose.animation.d_2
            run { androidx.compose.animation.d_2.c(it, 0) }
        }
        2 -> {
            val it = p1 as androidx.compose.ui.graphics.drawscope.d_2
            run { }
        }
        3 -> {
            val it = p1 as Int
            // Doubles and negates: an input of 3 gives -6; very large inputs wrap on Int overflow.
            run { it * -2 }
        }
        4 -> {
            // Passes the object and the JSON media type to setContentType, then returns Unit
            // whatever that call returns.
            val it = p1 as io.ktor.client.plugins.d_2.a_2
            http.RequestHeaders.setContentType(it, http.MediaTypes.Application.json)
            Unit
        }
        5 -> {
            val it = p1 as de.torledex.planetwild.auth.AuthPresenter.Model
            run { it.copy(status = de.torledex.planetwild.auth.AuthState.AuthIdleState) }
        }
        6 -> {
            val it = p1 as de.torledex.planetwild.payment.PaymentUpdatePresenter.Model
            run { it.copy(status = de.torledex.planetwild.payment.SubscriptionLoadState.Idle) }
        }
        7 -> {
            val it = p1 as de.torledex.planetwild.settings.DeleteAccountPresenter.Model
            // The input is cast but not passed to of, so the result keeps none of its fields.
            run { de.torledex.planetwild.settings.DeleteAccountPresenter.Model.of(de.torledex.planetwild.settings.UpdateCheckState.LastCheck) }
        }
        8 -> {
            val it = p1 as (String) -> Unit
            run { it("mission") }
        }
        9 -> {
            val it = p1 as (String) -> Unit
            run { it("notificationPreference") }
        }
        10 -> {
            val it = p1 as de.torledex.planetwild.updates.UpdatesPresenter.Model
            run {
                it.copy(
                    status = de.torledex.planetwild.updates.UpdatesSheetState.Upsell,
                    selectedUpdate = null,
                    selectedFeature = de.torledex.planetwild.updates.UpdatesFeatureSelected.EmojiReactions
                )
            }
        }
        11 -> {
            val it = p1 as Any
            run { }
        }
        else -> {
            // Any kind above 11 lands here; the key must be a String, and it goes through
            // normalizeKey while the value passes on unchanged.
            val it = p1 as Map.Entry<*, *>
            run { io.ktor.util.m_2(text.TextUtils.normalizeKey(it.key as String), it.value) }
        }
    }
}
