/*
 * Holds four content lambdas for an AnimatedContent whose state is a nullable StatValue. Each
 * prints the stat's text centred on one line and cuts it with an ellipsis when it is too long.
 * They differ only in colour and type style. The default uses the primary text colour and the
 * larger stat style. The others use the smaller stat style with the Starter plan colour, the
 * accent colour or the Legend plan colour.
 */
package de.torledex.planetwild.android.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import de.torledex.planetwild.android.ui.planColor
import de.torledex.planetwild.model.subscription.SubscriptionPlan
import app.theme.AppTheme

/** Composable singletons. */
internal object StatTextComposables {
    /**
     * A null stat prints an empty string rather than skipping the Text, so the slot is still laid
     * out while the value is missing.
     */
    @JvmField
    val defaultStatText: @Composable AnimatedContentScope.(StatValue?) -> Unit = { stat ->
        Text(
            stat?.text ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.statLarge,
        )
    }

    /**
     * Takes its colour from planColor for SubscriptionPlan.Starter instead of from the theme, so
     * it follows whatever that mapping returns.
     */
    @JvmField
    val starterStatText: @Composable AnimatedContentScope.(StatValue?) -> Unit = { stat ->
        Text(
            text = stat?.text ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = planColor(SubscriptionPlan.Starter),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.stat,
        )
    }

    @JvmField
    val accentStatText: @Composable AnimatedContentScope.(StatValue?) -> Unit = { stat ->
        Text(
            stat?.text ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textAccent,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.stat,
        )
    }

    @JvmField
    val legendStatText: @Composable AnimatedContentScope.(StatValue?) -> Unit = { stat ->
        Text(
            text = stat?.text ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = planColor(SubscriptionPlan.Legend),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.stat,
        )
    }
}
