/*
 * Packs twelve single-argument behaviours into one Function1, and the constructor index picks
 * which branch invoke runs. Each branch casts the argument to the type it expects, so a mismatched
 * argument throws ClassCastException, and any index outside 0 to 11 returns Unit.
 */
package app.lambdas

import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.q_2
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import de.torledex.planetwild.MainPresenter
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.auth.AuthState
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.settings.ChangeNamePresenter
import de.torledex.planetwild.settings.FetchState
import de.torledex.planetwild.updates.UpdatesPresenter
import de.torledex.planetwild.updates.UpdatesSheetState
import java.util.Locale

/**
 * Single-argument lambdas; [index] selects which one runs.
 */
class IndexedLambda(val index: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (index) {
        // Keeps capture groups 2 and 4 of a regex match as a pair, using an empty string for any
        // group that did not take part.
        0 -> { val m = p1 as MatchResult; Pair(m.groups[2]?.value ?: "", m.groups[4]?.value ?: "") }
        1 -> MainPresenter.State(0)
        2 -> {
            val builder = p1 as NavArgumentBuilder
            builder.a.a = NavType.k as NavType<Any?>
            Unit
        }
        3 -> EnterExitTransitionKt.g(null, 3)
        4 -> { q_2.i(p1 as SemanticsPropertyReceiver); Unit }
        // Branches 5, 6, 7 and 10 each reset one field of a presenter model through copy and leave
        // its other fields unchanged.
        5 -> { p1 as AuthPresenter.Model; p1.copy(status = AuthState.Loading) }
        6 -> { p1 as MissionReportPresenter.Model; p1.copy(initialPhotoIndex = 0) }
        7 -> { p1 as ChangeNamePresenter.Model; p1.copy(status = FetchState.Idle) }
        // Branches 8 and 9 call the supplied callback with a fixed string key and discard its
        // result.
        8 -> { (p1 as Function1<Any?, Any?>).invoke("communityVote"); Unit }
        9 -> { (p1 as Function1<Any?, Any?>).invoke("updateCard"); Unit }
        10 -> { p1 as UpdatesPresenter.Model; p1.copy(status = UpdatesSheetState.Idle) }
        // Returns only the first character, upper-cased, so "mars" gives "M". An empty string
        // throws StringIndexOutOfBoundsException, and Locale.ROOT keeps the casing the same on
        // every device locale.
        11 -> { val s = p1 as String; s.substring(0, 1).uppercase(Locale.ROOT) }
        else -> Unit
    }
}
