/*
 * Defines a closed, serializable set of ways to show a user's name, each encoded under its
 * SerialName. Three variants implement NameFormatter and turn first and last name into text;
 * AnonymousAttribution has no format, so callers must handle it apart.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.torledex.planetwild.api.model.user.AttributionType")
sealed interface AttributionType {
  sealed interface NameFormatter : AttributionType {
    fun format(firstName: String, lastName: String): String
  }

  @Serializable
  @SerialName("FullName")
  data object FullName : NameFormatter {
    /**
     * Joins with one space and no trimming, so an empty last name leaves a trailing space.
     */
    override fun format(firstName: String, lastName: String): String = firstName + " " + lastName

    override fun toString() = "FullName"
  }

  @Serializable
  @SerialName("FirstNameOnly")
  data object FirstNameOnly : NameFormatter {
    override fun format(firstName: String, lastName: String): String {
      return firstName
    }

    override fun toString() = "FirstNameOnly"
  }

  @Serializable
  @SerialName("Anonymous")
  data object AnonymousAttribution : AttributionType {
    override fun toString() = "Anonymous"
  }

  @Serializable
  @SerialName("FirstNameWithInitials")
  data object FirstNameWithInitials : NameFormatter {
    // First name followed by the initials of the last name's words, hyphenated parts kept together.
    override fun format(firstName: String, lastName: String): String {
      fun hyphenInitial(s: String): String =
          s.split("-").filter(String::isNotEmpty).joinToString(separator = "-") { n -> n.get(0).uppercase() }
      // Words not starting with a letter are dropped; e.g. "van der-berg" gives "v" and "D-B",
      // joined as "v.D-B.".
      val initial = lastName.split(" ")
          .filter(String::isNotEmpty)
          .filter { t -> t.first().isLetter() }
          .map { w -> if (w.contains("-")) hyphenInitial(w) else w.substring(0, 1) }
          .let { v ->
            when {
              v.isEmpty() -> ""
              // Only a lone initial is uppercased; with several, plain words keep their case.
              v.size == 1 -> "${v.first().uppercase()}."
              else -> v.joinToString(separator = ".") + "."
            }
          }
      // Trim removes the trailing space when no initial remains.
      return "$firstName $initial".trim()
    }

    override fun toString() = "FirstNameWithInitials"
  }

  companion object
}
