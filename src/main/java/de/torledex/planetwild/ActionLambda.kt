/*
 * Packs several unrelated one-argument function bodies into one function type, chosen by the
 * constructor's kind number. Each call casts its argument to the type that branch expects, so a
 * mismatched argument throws ClassCastException, and returns that branch's result as Any?.
 */
package de.torledex.planetwild

class ActionLambda(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val it = p1 as de.torledex.planetwild.MainPresenter.State
            run { it.copy(isPushFeedbackPromptVisible = false) }
        }
        1 -> {
            val it = p1 as androidx.compose.animation.d_2
            run { androidx.compose.animation.EnterExitTransitionKt.f(null, 0.0f, 3) }
        }
        2 -> {
            val it = p1 as String
            run { }
        }
        3 -> {
            val it = p1 as de.torledex.planetwild.updates.UpdateCard
            run { it.id }
        }
        4 -> {
            val it = p1 as de.torledex.planetwild.auth.AuthPresenter.Model
            run { it.copy(status = de.torledex.planetwild.auth.AuthState.AuthIdleState) }
        }
        5 -> {
            val it = p1 as de.torledex.planetwild.missions.MissionReportPresenter.Model
            run { it.copy(status = state.RequestState.Idle) }
        }
        6 -> {
            val it = p1 as de.torledex.planetwild.settings.ChangeNamePresenter.Model
            run { it.copy(status = de.torledex.planetwild.settings.FetchState.Loading) }
        }
        7 -> {
            // Kinds 7, 8 and else invoke the given callback once with a fixed key and return its
            // Unit.
            val it = p1 as (String) -> Unit
            run { it("communityVote") }
        }
        8 -> {
            val it = p1 as (String) -> Unit
            run { it("mission") }
        }
        else -> {
            val it = p1 as (String) -> Unit
            run { it("notificationPreference") }
        }
    }
}
