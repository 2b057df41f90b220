/*
 * Drives the screen shown after a sign-in link was emailed. It polls the auth service for
 * completion, reacts to codes arriving through the callback flow, and handles user actions such as
 * opening an email app. Inside start, one coroutine scope runs a polling job, a collector of
 * callback codes and an action collector side by side; they share a success flag and the current
 * polling job. A callback code stops polling, validates the code and, on success, restarts
 * polling, so success reaches onAuthSuccess only through pollAuthStatus. Success shows Loading,
 * persists the session, shows Done, then navigates and clears the stack back to Root.
 */
package de.torledex.planetwild.auth

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import co.touchlab.kermit.Logger
import de.torledex.planetwild.NavDestinationResolver
import de.torledex.planetwild.Presenter
import de.torledex.planetwild.nav.NavDestination
import de.torledex.planetwild.nav.NavigationDispatcher
import email.EmailSender
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Starts as Idle with the email passed in; every later state change goes through updateModel
 * inside start.
 */
class MagicLinkPresenter(
    email: String,
    private val authRepository: AuthService,
    private val authCallbackDispatcher: MagicLinkEvents,
    private val emailLauncher: EmailSender,
    private val navDestinationResolver: NavDestinationResolver,
    private val navDispatcher: NavigationDispatcher,
) : Presenter<MagicLinkPresenter.Model, MagicLinkPresenter.MagicLinkAction>(
    Model(
        email = email,
        status = MagicLinkStatus.Idle,
    )
) {

    override suspend fun start() {
        coroutineScope {
            // Set as the first step of the success coroutine, so callback codes that arrive while
            // the session is saved or Done is shown are ignored.
            var hasAuthenticationSucceeded = false
            // Holds the latest polling job so a callback can cancel it; each startPolling call
            // replaces it.
            var pollingJob: Job? = null

            fun onAuthSuccess(authStatusResult: AuthService.AuthResult.Success) {
                // Launched on the outer scope, not as a child of the polling job, so cancelling
                // pollingJob afterwards does not stop persistence or navigation.
                launch {
                    hasAuthenticationSucceeded = true
                    Logger.i { "Authentication successful! Persisting data and navigating away." }
                    updateModel { copy(status = MagicLinkStatus.Loading) }

                    // Persist the session while keeping the loading state visible for at least 0.7 seconds.
                    coroutineScope {
                        // The inner scope waits for both children, so this step lasts the longer
                        // of the two: a 0.2 s save still shows Loading for 0.7 s, while a 1.2 s
                        // save shows it for 1.2 s.
                        launch { delay(0.7.seconds) }
                        authRepository.onAuthenticationSuccess(
                            authStatusResult.accessToken,
                            authStatusResult.refreshToken,
                            authStatusResult.user,
                        )
                    }

                    // A null first name is shown as an empty string; Done then stays visible for
                    // 1.5 seconds before navigating.
                    updateModel { copy(status = MagicLinkStatus.Done(authStatusResult.user.firstName ?: "")) }
                    delay(1.5.seconds)
                    val nextDestination = navDestinationResolver.resolveDestination()
                    // Falls back to the default destination when the resolver returns null, and
                    // pops the back stack up to and including Root.
                    navDispatcher.navigate(
                        nextDestination ?: NavDestination.defaultDestination,
                        NavigationDispatcher.Request.PopUpTo(NavDestination.Root::class, inclusive = true),
                    )
                }
            }

            fun startPolling() {
                Logger.i { "Starting auth status polling." }
                // Each call launches a fresh job, and a single pollAuthStatus result decides the
                // outcome: Success hands off to onAuthSuccess, while GenericFailure shows a plain
                // Error.
                pollingJob = launch {
                    val authStatusResult = authRepository.pollAuthStatus()

                    when (authStatusResult) {
                        is AuthService.AuthResult.Success -> onAuthSuccess(authStatusResult)
                        is AuthService.AuthResult.GenericFailure -> updateModel { copy(status = MagicLinkStatus.Error()) }
                    }
                }
            }

            startPolling()

            // Codes are handled one at a time in collection order, so a second code waits until
            // the previous validation returns.
            launch {
                authCallbackDispatcher.flow.collect { code ->

                    if (hasAuthenticationSucceeded) {
                        Logger.i { "Auth callback received, but authentication already succeeded \u2014 skipping validation call." }
                        return@collect
                    }

                    Logger.i { "Auth callback received! Cancelling auth status polling and starting validation call." }

                    // Polling stops before validation. If validation succeeds, polling restarts to
                    // obtain the success result with tokens; otherwise it stays stopped and a
                    // generic error is shown.
                    pollingJob?.cancel()

                    updateModel { copy(status = MagicLinkStatus.Loading) }

                    when (authRepository.validateCode(code)) {
                        AuthService.ValidateCodeResult.Success -> {
                            Logger.i { "Code validation success! Restarting auth status polling." }
                            startPolling()
                        }

                        AuthService.ValidateCodeResult.GenericFailure -> {
                            updateModel {
                                copy(
                                    status = MagicLinkStatus.Error(
                                        reason = MagicLinkStatus.Error.Reason.Generic,
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Handles UI actions while the polling and callback coroutines run in the same scope;
            // coroutineScope returns only after all of its children finish.
            collectEvents { action ->
                when (action) {
                    is MagicLinkAction.OnUpClicked -> {
                        navDispatcher.navigateHome()
                    }

                    is MagicLinkAction.OnCtaClicked -> {
                        // Offer a chooser over every installed app that handles email.
                        val context = emailLauncher.context
                        // Two queries run: the email app selector and a mailto view. An app
                        // matching both appears only once after distinct below.
                        val emailIntents = listOf(
                            Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL),
                            Intent(Intent.ACTION_VIEW, Uri.parse("mailto:")),
                        )
                        // API 33 and later use the ResolveInfoFlags overload, and older versions
                        // use the int form; both pass no flags.
                        val resolveInfos = emailIntents.flatMap { intent ->
                            if (Build.VERSION.SDK_INT >= 33) {
                                context.packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0))
                            } else {
                                context.packageManager.queryIntentActivities(intent, 0)
                            }
                        }
                        // Turns each distinct package into its launch intent, dropping packages
                        // that have none.
                        val launchIntents = resolveInfos
                            .map { it.activityInfo.packageName }
                            .distinct()
                            .mapNotNull { context.packageManager.getLaunchIntentForPackage(it) }
                        val chooser = if (launchIntents.isEmpty()) {
                            null
                        } else {
                            // The chooser's target is an empty intent, so its choices come from
                            // the initial intents.
                            Intent.createChooser(Intent(), null).apply {
                                putExtra(Intent.EXTRA_INITIAL_INTENTS, launchIntents.toTypedArray())
                            }
                        }
                        val didLaunch = if (chooser != null) {
                            // The start goes through emailLauncher's context, and NEW_TASK keeps
                            // it from depending on that context being an activity.
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(chooser)
                            true
                        } else {
                            Logger.i { "Couldn't find an email app." }
                            false
                        }
                        // When no email app is found, an EmailAppIssue error is shown, and
                        // dismissing that error keeps the screen open.
                        if (!didLaunch) {
                            updateModel { copy(status = MagicLinkStatus.Error(MagicLinkStatus.Error.Reason.EmailAppIssue)) }
                        }
                    }

                    is MagicLinkAction.OnErrorDismissed -> {
                        // Read before the reset to Idle below; any status other than Error gives a
                        // null reason.
                        val reason =
                            (state.value.status as? MagicLinkStatus.Error)?.reason
                        // A null or Generic reason closes the screen, and only EmailAppIssue keeps
                        // the user here to try again.
                        val shouldCloseScreen = reason !in listOf(
                            MagicLinkStatus.Error.Reason.EmailAppIssue,
                        )
                        updateModel { copy(status = MagicLinkStatus.Idle) }

                        if (shouldCloseScreen) {
                            navDispatcher.navigateBack()
                        }
                    }

                    is MagicLinkAction.OnHelpEmailClicked -> {
                        // The subject and body go to any app that takes them, through a chooser.
                        val didLaunch = runCatching {
                            // Any exception thrown by share is caught here and shown as an
                            // EmailAppIssue error instead of ending the action collector.
                            emailLauncher.share(subject = action.subject, body = action.body)
                        }.isSuccess
                        if (!didLaunch) {
                            updateModel {
                                copy(
                                    status = MagicLinkStatus.Error(
                                        MagicLinkStatus.Error.Reason.EmailAppIssue
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Screen state: the email given at construction and the current status.
     */
    data class Model(
        val email: String,
        val status: MagicLinkStatus,
    )

    /**
     * User actions passed to collectEvents; OnHelpEmailClicked carries the subject and body for
     * the help email.
     */
    sealed class MagicLinkAction {
        data object OnUpClicked : MagicLinkAction()
        data object OnCtaClicked : MagicLinkAction()
        data object OnErrorDismissed : MagicLinkAction()
        data class OnHelpEmailClicked(val subject: String, val body: String) : MagicLinkAction()
    }
}
