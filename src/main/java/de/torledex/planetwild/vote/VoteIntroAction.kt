/*
 * Lists the intro screen's actions as singletons: skip, start or idle.
 */
package de.torledex.planetwild.vote

sealed class VoteIntroAction {
    object SkipAction : VoteIntroAction()
    object StartAction : VoteIntroAction()
    object IdleAction : VoteIntroAction()
}
