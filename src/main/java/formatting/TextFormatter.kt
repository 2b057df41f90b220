package formatting

import de.torledex.planetwild.model.mission.MissionCategory
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant

/**
 * Texts that the mission and update cards show: dates in the device's zone and language.
 */
object TextFormatter {
    fun format(date: Instant): String = formatDate(date)

    /** E.g. "3 March 2024". */
    fun formatDate(date: Instant): String =
        DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.getDefault())
            .format(date.toJavaInstant().atZone(ZoneId.systemDefault()))

    fun format(category: MissionCategory): String = category.name

    fun format(text: String): String = text
}
