/*
 * Builds the notification preferences screen in Jetpack Compose. NotificationPreferencesSection
 * always shows a top bar. Once the permission status is non-null, it adds either an image (when
 * permission is granted) or PermissionRequestSection (otherwise), then an alert text and one
 * NotificationPreferenceItem for each entry of statuses, in that order. While permission is not
 * granted, the alert text and the items are drawn at 0.2 alpha, passed isEnabled false and never
 * shown as selected, and the column does not scroll. Selection is hoisted: the caller supplies
 * selectedPreferences and receives clicks through onPreferenceClick, as the preview does with a
 * remembered mutable state.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import de.torledex.planetwild.android.R
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.SecondaryTextButton
import de.torledex.planetwild.android.ui.selectableModifier
import de.torledex.planetwild.android.ui.StyledRadioButton as showStyledRadioButton
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import de.torledex.planetwild.permission.NotificationPermissionStatus
import app.theme.AppTheme
import app.theme.Dimens

/**
 * Composable to display the notification permission status together with a button to enable
 * notifications.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun PermissionRequestSection(
  permissionStatus: NotificationPermissionStatus,
  onAction: () -> Unit,
  modifier: Modifier,
) {
  // Only PermissionDenied counts as denied; any other status gets the muted title colour, the
  // "granted" description and the enable-push button.
  val isDenied = permissionStatus == NotificationPermissionStatus.PermissionDenied
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Column(
      modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      val title =
        stringResource(R.string.notification_preferences_permission_status_title)
      // The title text is the same in every case; only its colour signals a denial, using the
      // accent colour instead of the muted one.
      Text(
        text = title,
        color = if (isDenied) AppTheme.colors.accent else AppTheme.colors.textMuted,
        style = AppTheme.typography.headline3,
      )
      val description =
        stringResource(
          if (isDenied) {
            R.string.notification_preferences_status_description_denied
          } else {
            R.string.notification_preferences_status_description_granted
          }
        )
      Text(
        text = description,
        modifier = Modifier.padding(horizontal = Dimens.space24).padding(top = Dimens.space16),
        color = AppTheme.colors.secondaryText,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body16Regular,
      )
      // Remembered across recompositions, so the same accompanist permission state is used each
      // time the button lambda below runs.
      val permissionState = rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS)
      // The click branch tests the same condition as isDenied, so the label and the action always
      // agree: denied calls onAction with the settings label, anything else launches the system
      // POST_NOTIFICATIONS request.
      SecondaryTextButton(
        onClick = {
          if (permissionStatus == NotificationPermissionStatus.PermissionDenied) {
            onAction()
          } else {
            permissionState.launchPermissionRequest()
          }
        },
        text =
          stringResource(
            if (isDenied) {
              R.string.notification_preferences_to_settings_button
            } else {
              R.string.notification_preferences_enable_push_button
            }
          ),
        modifier = Modifier.padding(top = Dimens.space36),
      )
    }
  }
}

/**
 * Composable to display an individual notification preference item as a selectable row.
 */
@Composable
internal fun NotificationPreferenceItem(
  item: PushOptionWithResources,
  isSelected: Boolean,
  isEnabled: Boolean,
  onSelected: () -> Unit,
  modifier: Modifier,
) {
  // selectableModifier returns a function that is applied to a fresh Modifier and chained after
  // the caller's modifier. The padding comes after it, so the padded area lies inside the
  // selectable bounds and the whole row responds to taps.
  Row(
    modifier =
      modifier
        .then(selectableModifier(isSelected, isEnabled, onClick = onSelected)(Modifier))
        .padding(horizontal = Dimens.space24, vertical = Dimens.space16),
    horizontalArrangement = Arrangement.spacedBy(Dimens.space24),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The radio button only mirrors isSelected; clicks are handled by the row's selectable
    // modifier.
    showStyledRadioButton(
      selected = isSelected,
    )
    Column(
      verticalArrangement = Arrangement.spacedBy(Dimens.space8),
      horizontalAlignment = Alignment.Start,
    ) {
      Text(text = item.emoji, style = AppTheme.typography.headline3)
      Text(
        text = item.heading,
        color = AppTheme.colors.titleText,
        style = AppTheme.typography.body14Bold,
      )
      Text(
        text = item.subheading,
        color = AppTheme.colors.subtitleText,
        style = AppTheme.typography.body14Regular,
      )
    }
  }
}

/**
 * A full screen to manage notification preferences.
 */
@Composable
fun NotificationPreferencesSection(
  missionDetails: NotificationPermissionStatus?,
  statuses: ImmutableList<NotificationPreferencesStatus>,
  selectedPreferences: NotificationPreferencesStatus?,
  onEnableNotificationsClick: () -> Unit,
  onPreferenceClick: (NotificationPreferencesStatus) -> Unit,
  onUpClick: () -> Unit,
) {
  // False for null, for PermissionDenied and for any other status other than PermissionGranted. It
  // gates the scrolling, the image, the alpha, the enabled flag and the shown selection.
  val isPermissionGranted = missionDetails == NotificationPermissionStatus.PermissionGranted
  Column(
    modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    val title = stringResource(R.string.notification_preferences_title)
    NavigationTopBar(onNavigationIconClick = onUpClick, title = title)

    // The content is only shown once the permission status is known.
    if (missionDetails != null) {
      // Scrolling is attached only when permission is granted; otherwise the column keeps a fixed
      // layout.
      val scrollModifier =
        if (isPermissionGranted) {
          Modifier.verticalScroll(rememberScrollState())
        } else {
          Modifier
        }
      // Shared by the alert text and every preference item, so all settings fade together when
      // permission is missing.
      val settingsModifier =
        if (isPermissionGranted) {
          Modifier
        } else {
          Modifier.alpha(alpha = .2F)
        }
      Column(
        modifier =
          Modifier.fillMaxSize()
            .then(scrollModifier)
            .statusBarsPadding()
            .padding(horizontal = Dimens.space12)
            .padding(bottom = Dimens.space24),
        verticalArrangement = Arrangement.spacedBy(Dimens.space8),
        horizontalAlignment = Alignment.Start,
      ) {
        // The image is decorative, so it has a null contentDescription.
        if (isPermissionGranted) {
          Image(
            painter = painterResource(R.drawable.empty_state),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
          )
        } else {
          // missionDetails is smart-cast to non-null here by the enclosing null check. Because
          // permission is not granted in this branch, the status is PermissionDenied or some other
          // non-granted value.
          PermissionRequestSection(
            permissionStatus = missionDetails,
            onAction = onEnableNotificationsClick,
            modifier = Modifier.padding(top = Dimens.space36, bottom = Dimens.space8),
          )
        }
        val alertText =
          stringResource(R.string.notification_preferences_unmuting_alert_text)
        Text(
          text = alertText,
          modifier =
            settingsModifier
              .padding(top = Dimens.space16, bottom = Dimens.space8)
              .align(Alignment.CenterHorizontally),
          color = AppTheme.colors.secondaryText,
          style = AppTheme.typography.body16Regular,
        )
        // Maps each status to its emoji, heading and subheading strings, keeping the order of
        // statuses. The map is inline, so stringResource can be called within this composable
        // scope. Passing Unknown throws IllegalStateException during composition, so callers must
        // remove it first, as the preview does.
        val options =
          statuses.map { status ->
            when (status) {
              NotificationPreferencesStatus.All ->
                PushOptionWithResources(
                  status = status,
                  emoji = stringResource(R.string.notification_preferences_all_emoji),
                  heading = stringResource(R.string.notification_preferences_all_heading),
                  subheading =
                  stringResource(
                    R.string.notification_preferences_all_subheading
                  ),
                )
              NotificationPreferencesStatus.None ->
                PushOptionWithResources(
                  status = status,
                  emoji = stringResource(R.string.notification_preferences_none_emoji),
                  heading =
                  stringResource(R.string.notification_preferences_none_heading),
                  subheading =
                  stringResource(
                    R.string.notification_preferences_none_subheading
                  ),
                )
              NotificationPreferencesStatus.MissionUpdates ->
                PushOptionWithResources(
                  status = status,
                  emoji =
                  stringResource(
                    R.string.notification_preferences_mission_updates_emoji
                  ),
                  heading =
                  stringResource(
                    R.string.notification_preferences_mission_updates_heading
                  ),
                  subheading =
                  stringResource(
                    R.string.notification_preferences_mission_updates_subheading
                  ),
                )
              NotificationPreferencesStatus.Unknown ->
                error("Unknown value should have been filtered before.")
            }
          }
        for (option in options) {
          // Selection is shown only while permission is granted. For example, if
          // selectedPreferences is All and the status is PermissionDenied, no radio button is
          // checked.
          val isSelected = (option.status == selectedPreferences) && isPermissionGranted
          // Each item gets settingsModifier, so it fades when permission is missing. It also gets
          // isPermissionGranted as its enabled flag.
          NotificationPreferenceItem(
            item = option,
            isSelected = isSelected,
            isEnabled = isPermissionGranted,
            onSelected = { onPreferenceClick(option.status) },
            modifier = settingsModifier,
          )
        }
      }
    }
  }
}

/**
 * Shows a preview state of the notification preference screen.
 */
@Preview
@Composable
internal fun NotificationPreferencesPreview() {
  // Holds the preview's current selection, so tapping a row updates the state and the preview
  // recomposes with the new radio button checked.
  val selectedOption = remember { mutableStateOf(NotificationPreferencesStatus.MissionUpdates) }
  // Builds the option list from every enum entry minus Unknown, so the error branch in
  // NotificationPreferencesSection is never reached here.
  val options =
    NotificationPreferencesStatus.entries
      .toMutableList()
      .minus(NotificationPreferencesStatus.Unknown)
      .toImmutableList()
  // The preview passes PermissionGranted, so it shows the image, enables scrolling and allows
  // interactive selection.
  NotificationPreferencesSection(
    missionDetails = NotificationPermissionStatus.PermissionGranted,
    statuses = options,
    selectedPreferences = selectedOption.value,
    onEnableNotificationsClick = {},
    onPreferenceClick = { selectedOption.value = it },
    onUpClick = {},
  )
}
