/*
 * Shows missions as a grid of clickable cards under a top bar with an up button, and previews that
 * screen with three sample missions. MissionsGridScreen stacks the bar and the grid in a
 * full-screen column. The bar's navigation icon calls onUpClick. The grid draws one MissionCard
 * per mission, and tapping a card hands that mission to onMissionClick. Each card shows only the
 * mission number.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.createMission
import de.torledex.planetwild.android.ui.NavigationTopBar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import app.mission2.UiMission
import app.theme.AppTheme
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens

@Composable
fun MissionsGridScreen(
    missions: ImmutableList<UiMission>,
    onMissionClick: (UiMission) -> Unit,
    onUpClick: () -> Unit,
) {
    // The column fills the screen and paints the theme background behind both the bar and the
    // grid.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme2.colors.background)
    ) {
        NavigationTopBar(
            onNavigationIconClick = onUpClick,
            title = stringResource(R.string.missions_grid_title)
        )
        // Adaptive cells fit as many columns as allow each at least 173dp, counting the 8dp
        // spacing. For example, a 400dp-wide grid leaves 376dp after the 12dp side paddings, so
        // two columns fit (173 + 8 + 173 = 354) but three do not (527).
        LazyVerticalGrid(
            columns = GridCells.Adaptive(173.dp),
            contentPadding = PaddingValues(
                start = Dimens.space12,
                end = Dimens.space12,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + Dimens.space12
            ),
            verticalArrangement = Arrangement.spacedBy(Dimens.space8),
            horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
        ) {
            // Each mission's number is its item key, which keeps item state tied to the mission
            // across list changes. Lazy grids reject duplicate keys, so two missions with the same
            // number would fail at layout time.
            items(items = missions, key = UiMission::number) {
                MissionCard(onMissionClick, it)
            }
        }
    }
}

@Composable
fun MissionCard(
    onClick: (UiMission) -> Unit,
    mission: UiMission,
    modifier: Modifier = Modifier
) {
    // Each card sets up its own theme by calling AppTheme with false, rather than relying only on
    // the screen's surrounding theme.
    AppTheme(false) {
        Box(
            modifier = modifier
                .clickable { onClick(mission) }
        ) {
            BasicText(text = mission.number)
        }
    }
}

@Preview
@Composable
fun MissionsGridScreenPreview() {
    val mission1 = createMission(
        number = "1",
        title = "Mission 1",
        shortDescription = "We're protecting the European Bison",
        emoji = "🦬",
        cardImageUrl = "https://cdn.example/missions/mission_1_card_image.webp",
        colorHex = "#ffbf1a"
    )
    val mission2 = createMission(
        number = "2",
        title = "Mission 2",
        shortDescription = "We're cleaning the oceans",
        emoji = "🌊",
        cardImageUrl = "https://cdn.example/missions/mission_2_card_image.webp",
        colorHex = "#232cff"
    )
    val mission3 = createMission(
        number = "3",
        title = "Mission 3",
        shortDescription = "We're protecting all the animals!",
        emoji = "🤖",
        cardImageUrl = "https://cdn.example/missions/mission_3_card_image.webp",
        colorHex = "#7ba93f"
    )
    // A persistent list meets the ImmutableList parameter, which lets Compose treat the argument
    // as stable.
    val missions: PersistentList<UiMission> = persistentListOf(mission1, mission2, mission3)
    MissionsGridScreen(
        missions = missions,
        onMissionClick = {},
        onUpClick = {}
    )
}
