/*
 * Holds every argument of a SecondaryButtonKt.SecondaryButton call, including its composable
 * content lambda, and replays that call when the Compose runtime invokes it with a Composer.
 * Construction fixes the values and invoke only forwards them. A change to SecondaryButton's
 * parameter list must therefore be mirrored here, in the same order.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ButtonWithContentRenderer implements Function2 {
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final SecondaryButtonSize $size;
    public final ButtonStyle $style;
    public final androidx.compose.material3.ButtonElevation $colors;
    public final Integer $leadingIcon;
    public final Integer $trailingIcon;
    /**
     * Kept as ComposableLambdaImpl and cast to Function3 at the call, so the stored lambda must
     * implement Function3 or the replay throws ClassCastException.
     */
    public final ComposableLambdaImpl $content;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Arguments map to fields one to one; buttonStyle is stored as $style and the ButtonElevation
     * value as $colors.
     */
    public ButtonWithContentRenderer(Function0 onClick, Modifier modifier, boolean enabled, SecondaryButtonSize size, ButtonStyle buttonStyle, androidx.compose.material3.ButtonElevation colors, Integer leadingIcon, Integer trailingIcon, ComposableLambdaImpl content, int changed, int changed1) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$size = size;
        this.$style = buttonStyle;
        this.$colors = colors;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$content = content;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Bit 1 is set on the first stored flag word before updateChangedFlags, so the button
        // recomposes instead of skipping. The second word goes through unchanged.
        SecondaryButtonKt.SecondaryButton(this.$onClick, this.$modifier, this.$enabled, this.$size, this.$style, this.$colors, this.$leadingIcon, this.$trailingIcon, (kotlin.jvm.functions.Function3) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
