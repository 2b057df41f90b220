/*
 * Shows a screen where the user picks how they are credited, either as one of several names or as
 * anonymous, and then confirms with a button. NameAttributionScreen lays an error dialog and a
 * loading bottom sheet, both driven by ScreenState, over AttributionList. AttributionList draws
 * the header, a scrolling list of radio options and a button pinned at the bottom. The caller owns
 * the selection: taps report an index through onAttributionClick, and the list highlights whatever
 * selectedIndex it is given back. The preview connects this to local state, so a button tap sets
 * Loading and returns to Idle one second later.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.PrimaryButton
import de.torledex.planetwild.android.ui.PrimaryButtonHeight
import de.torledex.planetwild.android.ui.PromptDialog
import de.torledex.planetwild.android.ui.TitledTopBar
import de.torledex.planetwild.android.ui.Sheet as showBottomSheet
import de.torledex.planetwild.android.ui.StyledRadioButton as showStyledRadioButton
import de.torledex.planetwild.attribution.Originator
import de.torledex.planetwild.attribution.ScreenState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import app.theme.AppTheme
import app.theme.Dimens
import androidx.compose.ui.unit.times

/**
 * Stateless list. An option shows as selected only when its position equals selectedIndex, so an
 * index outside the list, such as -1, leaves every option unselected.
 */
@Composable
fun AttributionList(
    attributions: ImmutableList<Originator>,
    selectedIndex: Int,
    showNavigation: Boolean,
    onAttributionClick: (Int) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.background)
            .safeDrawingPadding(),
    ) {
        // With showNavigation false, the plain titled bar has no back icon, so onBack is never
        // called from this screen.
        if (showNavigation) {
            NavigationTopBar(onNavigationIconClick = onBack, title = stringResource(R.string.name_attribution_top_bar))
        } else {
            TitledTopBar(title = stringResource(R.string.name_attribution_top_bar))
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Space kept free at the bottom for the pinned call-to-action button
            val buttonAreaHeight = 2 * Dimens.spaceXl + PrimaryButtonHeight.Large.value

            // The bottom padding lets the last options scroll up above the overlaid button instead
            // of staying hidden beneath it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(top = Dimens.space8, bottom = buttonAreaHeight),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.birds),
                    contentDescription = null
                )

                Text(
                    text = stringResource(R.string.name_attribution_headline),
                    modifier = Modifier
                        .padding(top = Dimens.space8)
                        .padding(horizontal = Dimens.spaceXl),
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.headline3,
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = stringResource(R.string.name_attribution_text),
                    modifier = Modifier
                        .padding(top = Dimens.spaceL)
                        .padding(horizontal = Dimens.spaceL),
                    color = AppTheme.colors.secondary,
                    style = AppTheme.typography.body14Bold,
                    textAlign = TextAlign.Center,
                )

                // The spacer and the next column's top padding both use space8, so the gap before
                // the options is twice space8.
                Spacer(modifier = Modifier.height(Dimens.space8))

                Column(
                    modifier = Modifier.padding(top = Dimens.space8),
                    verticalArrangement = Arrangement.spacedBy(Dimens.spaceXxs),
                ) {
                    // Each Originator becomes one row whose click reports its position. Anonymous
                    // shows a localized label, while Name shows its stored value as it is.
                    attributions.forEachIndexed { index, attribution ->
                        AttributionOption(
                            selected = index == selectedIndex,
                            onClick = { onAttributionClick(index) },
                            label = when (attribution) {
                                is Originator.Anonymous -> stringResource(R.string.attribution_anonymous)
                                is Originator.Name -> attribution.value
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.space16)
                        )
                    }
                }
            }

            // This box is declared after the scrolling column, so it draws on top of it. The
            // gradient runs from transparent at the top to the background colour at a quarter of
            // its height, so options fade out as they pass under the button.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(buttonAreaHeight)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.25f to AppTheme.colors.background,
                        ),
                    ),
            ) {
                // The button is centered in an area that is two spaceXl taller than it, which
                // leaves about spaceXl above and below.
                PrimaryButton(
                    onNext,
                    stringResource(R.string.name_attribution_cta),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.space16)
                )
            }
        }
    }
}

/**
 * One tappable row holding a radio indicator and a text label. The whole row handles the click.
 */
@Composable
fun AttributionOption(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            // Makes the whole row select the option
            .composed {
                // selectable gives the row both click handling and selected-state semantics. It
                // comes before the padding in the chain, so the padded area is part of the touch
                // target.
                Modifier.selectable(
                    selected = selected,
                    enabled = true,
                    onClick = onClick,
                )
            }
            .padding(horizontal = Dimens.space16, vertical = Dimens.space8),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceXs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        showStyledRadioButton(selected, Modifier, null, false)
        Text(label, color = AppTheme.colors.content, style = AppTheme.typography.body16Regular)
    }
}

/**
 * Status decides which overlay appears above the always-present list. Because status holds one
 * value at a time, the error dialog and the loading sheet never show together.
 */
@Composable
fun NameAttributionScreen(
    attributions: ImmutableList<Originator>,
    selectedIndex: Int,
    showNavigation: Boolean,
    status: ScreenState,
    onAttributionClick: (Int) -> Unit,
    onCtaClick: () -> Unit,
    onErrorDismiss: () -> Unit,
    onUpClick: () -> Unit,
) {
    // The dialog is shown whenever status is Error. Dismissing it only calls onErrorDismiss, so it
    // stays on screen until the caller moves status out of Error.
    if (status == ScreenState.Error) {
        PromptDialog(
            onDismissRequest = onErrorDismiss,
            title = stringResource(R.string.dialog_failure_patch_title),
            message = stringResource(R.string.dialog_failure_patch_text),
        )
    }
    // The sheet is open only while status is Loading, and its content is a progress spinner.
    showBottomSheet(
        showSheet = status == ScreenState.Loading,
        skipPartialExpansion = false,
    ) {
        CircularProgressIndicator()
    }
    // The list is composed in every state, so the dialog and the sheet appear over it rather than
    // replacing it.
    AttributionList(
        attributions = attributions,
        selectedIndex = selectedIndex,
        showNavigation = showNavigation,
        onAttributionClick = onAttributionClick,
        onNext = onCtaClick,
        onBack = onUpClick,
    )
}

@Composable
fun NameAttributionScreenPreview() {
    val scope = rememberCoroutineScope()
    // Selection starts at index 0, the first name in the sample list.
    var selectedIndex by remember { mutableIntStateOf(0) }
    var status by remember { mutableStateOf<ScreenState>(ScreenState.Idle) }
    // Four sample entries: three forms of one name followed by the anonymous choice, which covers
    // both label branches.
    val attributions = persistentListOf(
        Originator.Name("Jane Doe"),
        Originator.Name("Jane D."),
        Originator.Name("Jane"),
        Originator.Anonymous,
    )
    NameAttributionScreen(
        attributions = attributions,
        selectedIndex = selectedIndex,
        showNavigation = false,
        status = status,
        onAttributionClick = { selectedIndex = it },
        onCtaClick = {
            status = ScreenState.Loading
            scope.launch {
                // After one second, status returns to Idle and the sheet closes. This preview
                // never sets Error, so the dialog does not appear here.
                delay(1.seconds)
                status = ScreenState.Idle
            }
        },
        onErrorDismiss = {},
        onUpClick = {}
    )
}
