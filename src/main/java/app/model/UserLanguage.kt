/*
 * Language code plus optional region, serialized through UserLanguageSerializer instead of
 * generated code.
 */
package app.model

import app.serialization.UserLanguageSerializer
import kotlinx.serialization.Serializable

@Serializable(UserLanguageSerializer::class)
class UserLanguage(
    val languageCode: String,
    val region: String?
)
