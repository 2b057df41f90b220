/*
 * Draws the icon and its spoken label for one navigation type. Only the About type is tinted with
 * the theme's primary colour; every other type takes the content colour of whatever container
 * hosts it.
 */
package de.torledex.planetwild.android.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme as ThemeDefaults

class NavigationIconContent(@JvmField val navigationType: NavigationType) {
	@Composable
	operator fun invoke() {
		Icon(
			painter = painterResource(navigationType.iconResId),
			contentDescription =
				stringResource(navigationType.description),
			tint =
				if (navigationType == NavigationType.About) {
					ThemeDefaults.colors.primary
				} else {
					LocalContentColor.current
				},
		)
	}
}
