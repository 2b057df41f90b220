/*
 * Shows a full-screen map of missions with a horizontal card carousel over its lower part, and
 * keeps the map's selected marker and the carousel in step. The pager state holds the selected
 * index. Marker taps and card taps scroll it, and its settled page sets the highlighted marker and
 * triggers the swipe callback. A flag keeps scrolls started by marker taps or by a list-size reset
 * from being reported as swipes. A saved mission count sends the pager back to the first card when
 * the list size changes.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import de.torledex.planetwild.BottomNavigationItem
import de.torledex.planetwild.android.ui.BadgedIconButton
import de.torledex.planetwild.android.ui.BottomBarHeight
import de.torledex.planetwild.android.ui.ScrollToTopOnBottomNavigationItemReselectedEffect as BottomNavigationBar
import de.torledex.planetwild.android.ui.MissionCard
import de.torledex.planetwild.android.ui.MissionCardStyle
import de.torledex.planetwild.android.ui.MissionMap
import de.torledex.planetwild.android.ui.PagerIndicator as PagerIndicators
import de.torledex.planetwild.android.ui.createMission
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import app.mission2.LocatedMission
import app.mission2.UiMission
import app.theme.AppTheme as AppTheme2
import app.theme.Dimens

/**
 * Stacks a 265dp gradient, from transparent to the theme background, on top of a solid block as
 * tall as the bottom bar, so the map fades into plain colour behind the carousel and bottom bar.
 */
@Composable
fun MapGradientOverlay(modifier: Modifier) {
    Column(modifier) {
        Box(
            modifier = Modifier
                .height(265.dp)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        1f to AppTheme2.colors.background
                    )
                )
        )
        Box(
            modifier = Modifier
                .height(BottomBarHeight)
                .fillMaxWidth()
                .background(
                    AppTheme2.colors.background,
                    shape = RectangleShape
                )
        )
    }
}

@Composable
fun MissionsMapScreen(
    locatedMissions: ImmutableList<LocatedMission>,
    visible: Boolean,
    onMissionClick: (UiMission) -> Unit,
    onCarouselSwipe: (UiMission) -> Unit,
    onMarkerClick: (UiMission) -> Unit,
    onGridViewClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    // The page count is read through a lambda, so the pager follows the current list size.
    val pagerState = rememberPagerState { locatedMissions.size }
    // Page changes made by the screen itself are not reported as carousel swipes
    var shouldTrackNextPageChange by remember { mutableStateOf(false) }
    // Saved across recreation, so a restored screen with the same number of missions keeps its
    // page instead of jumping back to the first card.
    var saveableLocatedMissionsSize by rememberSaveable { mutableIntStateOf(locatedMissions.size) }

    // Go back to the first card when the number of missions changes
    LaunchedEffect(locatedMissions.size) {
        // Example: the list grows from 3 to 5 while page 2 is shown. The saved 3 differs from 5,
        // the list is not empty and the page is not 0, so the pager scrolls to 0 and the saved
        // size becomes 5.
        if (saveableLocatedMissionsSize != locatedMissions.size && locatedMissions.isNotEmpty() && pagerState.currentPage != 0) {
            // Cleared before scrolling, so the settle on page 0 is not passed to onCarouselSwipe.
            shouldTrackNextPageChange = false
            pagerState.scrollToPage(0)
        }

        saveableLocatedMissionsSize = locatedMissions.size
    }

    // This also runs on first composition while the flag is still false, so the initial page is
    // never reported. After that, every settled page is reported until something clears the flag
    // again.
    LaunchedEffect(pagerState.settledPage) {
        if (shouldTrackNextPageChange) {
            // getOrNull returns null when the settled page lies past the end of a list that has
            // shrunk.
            locatedMissions.getOrNull(pagerState.settledPage)?.let {
                onCarouselSwipe(it.mission)
            }
        }

        shouldTrackNextPageChange = true
    }

    Box(modifier = Modifier
        .fillMaxSize()) {
        val scope = rememberCoroutineScope()

        // The highlighted marker follows settledPage, so it moves only once a scroll has come to
        // rest. onMarkerClick is called right away, before the launched scroll finishes.
        MissionMap(
            locatedMissions = locatedMissions,
            selectedIndex = pagerState.settledPage,
            onMarkerClick = {
                scope.launch {
                    val index = locatedMissions.indexOf(it)
                    // The flag is cleared only when the page will really change. If the page stays
                    // the same, settledPage does not change, this effect never runs to set the
                    // flag again, and a cleared flag would swallow the user's next real swipe.
                    if (index != pagerState.settledPage) shouldTrackNextPageChange = false
                    pagerState.scrollToPage(index)
                }
                onMarkerClick(it.mission)
            },
            modifier = Modifier
                .padding(bottom = BottomBarHeight)
                .navigationBarsPadding())

        // Read here in composition because the drawBehind lambdas run in a draw scope, where the
        // theme colours cannot be read.
        val backgroundColor = AppTheme2.colors.background

        IconButton(
            onClick = onGridViewClick,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = Dimens.space16, top = Dimens.space8)
                .statusBarsPadding()
                .drawBehind { drawCircle(backgroundColor) }
        ) {

        }

        // The badge is shown exactly when visible is true.
        BadgedIconButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = Dimens.space8, end = Dimens.space16)
                .statusBarsPadding()
                .drawBehind { drawCircle(backgroundColor) },
            showBadge = visible,
            onClick = onSettingsClick,
            tint = AppTheme2.colors.onBackground,
        )

        MapGradientOverlay(Modifier.align(Alignment.BottomCenter))

        // Lifts the carousel space24 above the bottom bar and the navigation bar, so it sits over
        // the solid part of the gradient overlay.
        Column(
            Modifier
                .navigationBarsPadding()
                .padding(bottom = Dimens.space24 + BottomBarHeight)
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BottomNavigationBar(BottomNavigationItem.Missions, pagerState)
            // Pages are keyed by mission id, so a card keeps its state when the list order
            // changes. Ids must be unique because they serve as page keys.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(horizontal = Dimens.space32),
                pageSpacing = Dimens.space24,
                key = { locatedMissions[it].mission.id }
            ) { page ->
                val item = locatedMissions[page]
                MissionCard(
                    onClick = {
                        if (pagerState.currentPage == page) {
                            onMissionClick(item.mission)
                        } else {
                            scope.launch { pagerState.scrollToPage(page) }
                        }
                    },
                    mission = item.mission,
                    style = MissionCardStyle.Map
                )
            }
            PagerIndicators(
                pagerState,
                Modifier.padding(top = Dimens.space12)
            )
        }
    }
}

/**
 * Renders the screen with three sample missions in different places, with the settings badge
 * hidden and every callback doing nothing.
 */
@Composable
fun MissionsMapScreenPreview() {
    MissionsMapScreen(
        locatedMissions = persistentListOf(
            LocatedMission(
                createMission(
                    id = "1",
                    name = "Mission 1",
                    title = "We're protecting the European Bison",
                    emoji = "🦬",
                    cardImageUrl = "https://images.example/mission_1_card_image.webp",
                    colorHex = "#ffbf1a"
                ),
                coordinates = LocatedMission.Coordinates(52.23372, 21.07143)
            ),
            LocatedMission(
                createMission(
                    id = "2",
                    name = "Mission 2",
                    title = "We're cleaning the oceans",
                    emoji = "🌊",
                    cardImageUrl = "https://images.example/mission_2_card_image.webp",
                    colorHex = "#232cff"
                ),
                coordinates = LocatedMission.Coordinates(39.41942609553667, -0.2976124449906314)
            ),
            LocatedMission(
                createMission(
                    id = "3",
                    name = "Mission 3",
                    title = "We're protecting all the animals!",
                    emoji = "🤖",
                    cardImageUrl = "https://images.example/mission_3_card_image.webp",
                    colorHex = "#7ba93f"
                ),
                coordinates = LocatedMission.Coordinates(51.749997, 10.6333308)
            ),
        ),
        visible = false,
        onMissionClick = {},
        onCarouselSwipe = {},
        onMarkerClick = {},
        onGridViewClick = {},
        onSettingsClick = {},
    )
}
