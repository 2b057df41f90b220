package de.torledex.planetwild.android.di

import androidx.navigation.NavBackStackEntry
import de.torledex.planetwild.auth.SignUpPresenter
import de.torledex.planetwild.nav.NavDestination
import kotlin.reflect.KClass
import scope.PresenterScopeEntry

/** The sign-up presenter's factory, given the route's e-mail (null for the account completion). */
typealias DefaultProfilePictureQueries = (String?) -> SignUpPresenter

/**
 * Builds a SignUpPresenter from the navigation arguments of one back stack entry.
 */
internal class SignUpPresenterProvider(
    private val entry: NavBackStackEntry,
    private val presenterClass: KClass<NavDestination.SignUp>,
    private val presenterFactory: DefaultProfilePictureQueries,
) : (PresenterScopeEntry) -> SignUpPresenter {

    override fun invoke(scope: PresenterScopeEntry): SignUpPresenter {
        // The e-mail address is passed along as a navigation argument, if at all.
        val model = entry.arguments
        // If the entry has no arguments or no "email" key, email is null and the factory still
        // runs.
        val email = model?.getString("email")
        return presenterFactory(email)
    }

}
