/*
 * Binds FallbackEnumSerializer to OnboardingTaskId: its qualified name, all its entries, and
 * Unknown as fallback.
 */
package updatesserializers

import de.torledex.planetwild.model.updates.OnboardingTaskId
import serializers.FallbackEnumSerializer

object OnboardingTaskIdSerializer : FallbackEnumSerializer<OnboardingTaskId>("de.torledex.planetwild.model.updates.OnboardingTaskId", OnboardingTaskId.entries, OnboardingTaskId.Unknown)
