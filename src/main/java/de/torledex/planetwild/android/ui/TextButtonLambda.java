/*
 * Replays TextButtonKt.TextButton with the captured callback, String, Modifier, TextButtonColor
 * and TextButtonFontSize each time it is invoked with a Composer. The field names do not match
 * their types: onClick holds the String and modifier holds the TextButtonColor. Values are passed
 * in declaration order.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
public final class TextButtonLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onAction;
    public final String onClick;
    public final androidx.compose.ui.Modifier actionText;
    public final TextButtonColor modifier;
    public final TextButtonFontSize colors;
    public final int changed;
    public final int changed0;

    public TextButtonLambda(kotlin.jvm.functions.Function0 onAction, String onClick, androidx.compose.ui.Modifier actionText,
            TextButtonColor modifier, TextButtonFontSize colors, int changed, int changed0) {
        this.onAction = onAction;
        this.onClick = onClick;
        this.actionText = actionText;
        this.modifier = modifier;
        this.colors = colors;
        this.changed = changed;
        this.changed0 = changed0;
    }

    @Override
    public Object invoke(Object parameters, Object changed) {
        TextButtonFontSize fontSize = colors;
        ((Number) changed).getClass();
        // this.changed is required because the parameter changed shadows the field. The field gets
        // bit 0 set, while changed0 is passed unchanged as the last argument, after the Number
        // check.
        TextButtonKt.TextButton(onAction, onClick, actionText, modifier, fontSize,
            (androidx.compose.runtime.Composer) parameters, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), changed0);
        return kotlin.Unit.INSTANCE;
    }
}
