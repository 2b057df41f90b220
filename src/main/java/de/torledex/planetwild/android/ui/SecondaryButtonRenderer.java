/*
 * Replays SecondaryButtonKt.SecondaryTextButton with values captured at construction: the click
 * handler, label text, modifier, enabled flag, size, style, a ButtonElevation value and two
 * optional icon ids. It mirrors ButtonWithContentRenderer but carries a String where that class
 * carries a content lambda.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SecondaryButtonRenderer implements Function2 {
    public final Function0 $onClick;
    public final String $text;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final SecondaryButtonSize $size;
    public final ButtonStyle $style;
    /**
     * Holds a ButtonElevation value and passes it seventh.
     */
    public final androidx.compose.material3.ButtonElevation $colors;
    /**
     * Both icon ids are boxed Integer fields, so null can be held and forwarded as is.
     */
    public final Integer $leadingIcon;
    public final Integer $trailingIcon;
    public final int $$changed;
    public final int $$changed1;

    public SecondaryButtonRenderer(Function0 onClick, String text, Modifier modifier, boolean enabled, SecondaryButtonSize size, ButtonStyle buttonStyle, androidx.compose.material3.ButtonElevation colors, Integer leadingIcon, Integer trailingIcon, int changed, int changed1) {
        this.$onClick = onClick;
        this.$text = text;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$size = size;
        this.$style = buttonStyle;
        this.$colors = colors;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // The first flag word gets bit 1 before updateChangedFlags; the second word is passed as
        // stored.
        SecondaryButtonKt.SecondaryTextButton(this.$onClick, this.$text, this.$modifier, this.$enabled, this.$size, this.$style, this.$colors, this.$leadingIcon, this.$trailingIcon, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
