package onboarding

import androidx.compose.runtime.Composable
import loading.LoadingIndicator

/** The onboarding screens' loading indicator, shown over the screen while [visible]. */
@Composable
fun OnboardingHeader(visible: Boolean) = LoadingIndicator(visible)
