/*
 * Dismisses update cards. The local card store is changed first. The dismissal request to wildApi
 * then runs on the injected scope, and the caller does not wait for it.
 */
package de.torledex.planetwild.updates

import de.torledex.planetwild.api.client.HttpWildApi
import de.torledex.planetwild.permission.NotificationPermissionChecker
import de.torledex.planetwild.store.SqlMissionStore
import de.torledex.planetwild.store.SqlUpdateCardStore
import de.torledex.planetwild.store.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpdateFeedService(
    val updateCardStore: SqlUpdateCardStore,
    val onboardingChecklist: OnboardingChecklistService,
    val missionStore: SqlMissionStore,
    val wildApi: HttpWildApi,
    val permissions: NotificationPermissionChecker,
    val dataStore: UserRepository,
    val scope: CoroutineScope,
) {
    suspend fun dismissCard(id: String) {
        updateCardStore.dismiss(id)
        // dismissCard returns once the store call finishes, and the result of the launched request
        // never reaches the caller.
        scope.launch {
            dismissCardRequest(wildApi, id)
        }
    }
}
