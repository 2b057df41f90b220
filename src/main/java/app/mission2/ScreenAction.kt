/*
 * Lists screen actions as a sealed set of stateless singletons, so a when over ScreenAction can
 * cover every case without an else branch.
 */
package app.mission2

sealed class ScreenAction {
    data object Idle : ScreenAction()
    data object Share : ScreenAction()
    data object Photos : ScreenAction()
    data object AllReactions : ScreenAction()
    data object AddReaction : ScreenAction()
    data object Upsell : ScreenAction()
    data object Badge : ScreenAction()
    data object Error : ScreenAction()
}
