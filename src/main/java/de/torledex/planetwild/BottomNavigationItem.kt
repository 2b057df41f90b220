package de.torledex.planetwild

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * Declaration order defines ordinal and entries order; reordering changes both.
 */
enum class BottomNavigationItem {
    Updates,
    Missions,
    Stats,
    Profile,
    ;

    /** The tabs as the tab bar names them. */
    object Entry {
        val Updates = BottomNavigationItem.Updates
        val Missions = BottomNavigationItem.Missions
        val Stats = BottomNavigationItem.Stats
        val Profile = BottomNavigationItem.Profile
    }

    /** The tab's icon, the one BottomNavigationBarContent shows while the tab is not selected. */
    val icon: Painter
        @Composable get() = painterResource(intArrayOf(2131231011, 2131230986, 2131231008, 2131230992)[ordinal])

    /** The tab's label, a string resource. */
    val label: Int get() = intArrayOf(2131821134, 2131820900, 2131821067, 2131820965)[ordinal]
}
