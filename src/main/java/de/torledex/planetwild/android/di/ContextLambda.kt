/*
 * One function class whose behaviour depends on `type`. Type 0 reads the "context" argument of a
 * navigation back stack entry, converts it to an AuthenticationContext and asks the factory in
 * `parameters` for an AuthPresenter. Type 1, and every other type, binds two string parameters of
 * the SQL prepared statement passed as p1, encoding values through the adapters of the queries
 * object in `container`. The meaning of container, argument and parameters changes with type, so
 * mismatched values fail with ClassCastException.
 */
package de.torledex.planetwild.android.di

import androidx.navigation.NavBackStackEntry
import app.cash.sqldelight.db.SqlPreparedStatement
import de.torledex.planetwild.android.nav.routeOf
import de.torledex.planetwild.auth.AuthPresenter
import de.torledex.planetwild.auth.AuthenticationContext
import de.torledex.planetwild.model.community.CommunityVoteAnswerType
import de.torledex.planetwild.model.community.CommunityVoteCategory
import de.torledex.planetwild.model.notification.CommunicationChannel
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import de.torledex.planetwild.store.CommunityVoteQueries
import de.torledex.planetwild.store.NotificationPreferenceQueries
import kotlin.reflect.KClass

// Lambdas over three captured values, selected by type.
class ContextLambda(val container: Any, val type: Int, val argument: Any, val parameters: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (type) {
        0 -> {
            val arguments = (container as NavBackStackEntry).arguments
            val kClass = argument as KClass<*>
            // A missing arguments bundle also yields null here, because of the safe call.
            val string = arguments?.getString("context")
            // With no "context" value, this throws IllegalArgumentException naming the
            // destination's route.
            requireNotNull(string) { "context is null while navigating to " + kClass.routeOf() + "." }
            // valueOf throws if the string is not exactly the name of an AuthenticationContext
            // constant.
            val context = AuthenticationContext.valueOf(string)
            (parameters as AuthPresenterFactory).invoke(context) as AuthPresenter
        }
        1 -> {
            val statement = p1 as SqlPreparedStatement
            val queries = container as CommunityVoteQueries
            // Parameter 0 receives the encoded category and parameter 1 the answer type.
            statement.bindString(0, queries.adapter.categoryAdapter.encode(argument as CommunityVoteCategory))
            val answerType = parameters as CommunityVoteAnswerType?
            statement.bindString(1, if (answerType != null) queries.adapter.answerTypeAdapter.encode(answerType) else null)
            Unit
        }
        else -> {
            val statement = p1 as SqlPreparedStatement
            val queries = container as NotificationPreferenceQueries
            statement.bindString(0, queries.adapter.channelAdapter.encode(argument as CommunicationChannel))
            statement.bindString(1, queries.adapter.statusAdapter.encode(parameters as NotificationPreferencesStatus))
            Unit
        }
    }
}
