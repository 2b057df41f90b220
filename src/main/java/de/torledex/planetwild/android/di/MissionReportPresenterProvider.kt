/*
 * Serves two unrelated roles chosen by kind. Kind 0 builds a MissionReportPresenter from the
 * AppComponent held in target, and creates its emoji repository, downloader and share handler on
 * the spot. Any other kind treats target as a SafeCollector and acts as one step of a fold over an
 * emission's coroutine context. The file-level suppressions allow access to non-public members
 * such as collectContext and parentHandle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package de.torledex.planetwild.android.di

import coil.Coil

import de.torledex.planetwild.android.share.AndroidSharer as ShareHandler
import de.torledex.planetwild.download.Downloader
import de.torledex.planetwild.emoji.EmojiReactionService as EmojiRepository
import de.torledex.planetwild.missions.MissionReportPresenter

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class MissionReportPresenterProvider(
    val target: Any,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            // Creates a mission report presenter from the app component.
            0 -> {
                // Both arguments are cast unchecked: first must be the mission key and second the
                // mother-planet flag, otherwise a ClassCastException is thrown.
                val key = first as String
                val isMotherPlanetMissionReport = second as Boolean
                val component = target as AppComponent
                val missionStore = component.missionStore()
                val subscriptionStore = component.subscriptionStore()
                val userStore = component.userRepository()
                val emojiStore = component.emojiLibrary()
                val wildApi = component.wildApi()
                val reactionStore = component.missionReactionStore()
                val applicationScope = component.applicationScope
                val emojiRepository = EmojiRepository(wildApi, reactionStore, applicationScope)
                val missionReactionStore = component.missionReactionStore()
                val navigator = component.navigator()
                val context = component.platformComponent.context
                val imageLoader = Coil.imageLoader(context)
                val httpClient = component.httpClient()
                // The downloader combines Coil's image loader for the platform context with the
                // component's HTTP client, and the share handler wraps that downloader.
                val downloader = Downloader(context, imageLoader, httpClient)
                val shareHandler = ShareHandler(context, downloader)
                val analytics = component.analyticsTracker()
                val router = component.urlOpener()
                return MissionReportPresenter(
                    key,
                    isMotherPlanetMissionReport,
                    missionStore,
                    subscriptionStore,
                    userStore,
                    emojiStore,
                    emojiRepository,
                    missionReactionStore,
                    navigator,
                    shareHandler,
                    analytics,
                    router
                )
            }
            // Counts the context elements of an emission that match the collector's context.
            else -> {
                // first is the running count, second is the next context element, and the returned
                // value is the new count. Example: the collector's context holds Job J and
                // dispatcher D, and the emission context holds the same J and D. Folding from 0
                // then gives 0 → 1 → 2.
                var count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob = element as Job?
                    while (true) {
                        if (emissionParentJob == null) {
                            break
                        }
                        if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                            break
                        }
                        emissionParentJob = emissionParentJob.parentHandle?.parent
                    }
                    // Ending anywhere but at the collector's job means the value came from a
                    // different coroutine, and that emission is rejected with this exception.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Any other element that is not the very same instance poisons the count:
                    // starting from Int.MIN_VALUE, later increments cannot bring it back to a
                    // non-negative value.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
        }
    }
}
