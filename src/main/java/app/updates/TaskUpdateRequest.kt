package app.updates

import de.torledex.planetwild.api.model.request.ApiRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Posts the state of onboarding checklist tasks.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.updates.TaskUpdateRequest")
data class TaskUpdateRequest(
    val tasks: List<UpdateCard.OnboardingChecklist.Task>,
) : ApiRequest
