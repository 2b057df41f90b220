/*
 * Holds a set of small callbacks, chosen by caseIndex. They format a key/value pair, set up a
 * navigation argument, build a content transition, or return presenter models with one field
 * reset. The last case hands "user" to a given function. Each case casts p1 to the type it needs.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.auth.AuthState
import de.torledex.planetwild.missions.MissionReportPresenter
import de.torledex.planetwild.settings.DeleteAccountPresenter
import de.torledex.planetwild.settings.UpdateCheckState

class NavigationLambda(val caseIndex: Int): Function1<Any, Any?> {
  override fun invoke(p1: Any): Any? {
    return when (caseIndex) {
      0 -> {
        val s = p1 as kotlin.Pair<*, *>
        // The pair ("a", 1) becomes "a=1". With a null second, only the first value is returned,
        // and it may itself be null.
        val first = s.first as String?
        if (s.second != null) {
          "$first=${s.second}"
        } else {
          first
        }
      }
      1 -> Unit
      2 -> {
        val builder = (p1 as NavArgumentBuilder).a
        builder.a = NavType.n as NavType<Any?>
        builder.b = true
        Unit
      }
      // Returns the Int argument as it is.
      3 -> p1 as Int
      4 -> {
        AnimatedContentKt.c(
          EnterExitTransitionKt.f(androidx.compose.animation.core.g_2.e(220, 90, null, 4), 0.0f, 2),
          EnterExitTransitionKt.g(androidx.compose.animation.core.g_2.e(90, 0, null, 6), 2))
      }
      // Cases 5 to 7 return new model copies with one field reset and leave the input model as it
      // was.
      5 -> (p1 as AuthPresenter.Model).copy(status = AuthState.AuthIdleState)
      6 -> (p1 as MissionReportPresenter.Model).copy(initialPhotoIndex = 0)
      7 -> {
        (p1 as DeleteAccountPresenter.Model).copy(UpdateCheckState.Idle)
      }
      else -> {
        (p1 as Function1<Any, Any>).invoke("user")
        Unit
      }
    }
  }
}
