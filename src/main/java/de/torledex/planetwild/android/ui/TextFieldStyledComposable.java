/*
 * Replays ValidatedTextField as a Compose function of Composer and Integer, with twelve captured
 * arguments. These run from the text value and its change callback to the keyboard settings, line
 * limits and enabled flag.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextFieldStyledComposable implements Function2 {
    public final String value;
    public final String label;
    public final String placeholder;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String error;
    public final KeyboardOptions textOptions;
    public final KeyboardActions textActions;
    public final boolean singleLine;
    /**
     * maxLines and minLines are forwarded unchanged, and no range check happens here.
     */
    public final int maxLines;
    public final int minLines;
    public final boolean enabled;
    public final int changed;
    /**
     * This second changed-flag word carries the bits of parameters beyond those held in the first
     * word, and it is never forced.
     */
    public final int changed1;
    public final int defaults;

    public TextFieldStyledComposable(String value, String label, String placeholder, Function1 onValueChange,
            Modifier modifier, String error, KeyboardOptions textOptions, KeyboardActions textActions, boolean singleLine, int maxLines,
            int minLines, boolean enabled, int changed, int changed1, int defaults) {
        this.value = value;
        this.label = label;
        this.placeholder = placeholder;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.error = error;
        this.textOptions = textOptions;
        this.textActions = textActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first flag word gets bit 0, the force marker. changed1 goes through
        // updateChangedFlags without it.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Both updated flag words and the stored default mask follow the composer in the call.
        ValidatedTextFieldKtKt.ValidatedTextField(this.value, this.label, this.placeholder, this.onValueChange, this.modifier, this.error, this.textOptions, this.textActions, this.singleLine, this.maxLines, this.minLines, this.enabled, composer, updatedChanged, updatedChanged1, this.defaults);
        return Unit.INSTANCE;
    }
}
