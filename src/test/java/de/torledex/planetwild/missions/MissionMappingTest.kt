/*
 * Checks how report text becomes lists: blank text gives no lines, a line break splits two URLs,
 * and each debrief line splits at its first space.
 */
package de.torledex.planetwild.missions

import app.mission2.UiMission
import org.junit.Assert.assertEquals
import org.junit.Test

class MissionMappingTest {
    @Test
    fun reportTextFieldsSplitIntoLinesAndDebriefItems() {
        assertEquals(listOf<String>(), "  ".toLines())
        assertEquals(listOf("https://a.example/1.png", "https://a.example/2.png"), "https://a.example/1.png\nhttps://a.example/2.png".toLines())
        // A one-word line has nothing after a space, so "Restore" fills both fields.
        assertEquals(
            listOf(UiMission.DebriefItem("🌊", "Free the entire reef"), UiMission.DebriefItem("Restore", "Restore")),
            "🌊 Free the entire reef\nRestore".toDebriefItems(),
        )
    }
}
