package api.model.auth

import app.labels.WildRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name stays fixed regardless of the Kotlin package.
 */
@Serializable
@SerialName("de.torledex.planetwild.api.model.auth.ValidateCodeRequest")
internal data class ValidateCodeRequest(
    val code: String,
) : WildRequest
