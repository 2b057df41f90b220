package de.torledex.planetwild.android.ui;

/**
 * Lambda wrapper around TextButton(onAction, onClick, actionText, modifier, colors, composer,
 * changed, changed0) (TextButtonKt).
 */
public final class TextButtonLambda implements s5.p_2 {
    public final s5.a_2 onAction;
    public final String onClick;
    public final androidx.compose.ui.g_2 actionText;
    public final TextButtonColor modifier;
    public final TextButtonFontSize colors;
    public final int changed;
    public final int changed0;

    public TextButtonLambda(s5.a_2 onAction, String onClick, androidx.compose.ui.g_2 actionText,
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
        // Fields are passed by position, so names do not match types: modifier holds a
        // TextButtonColor. Only changed gets bit 0.
        TextButtonKt.TextButton(onAction, onClick, actionText, modifier, fontSize,
            (androidx.compose.runtime.g_2) parameters, S.i_2.z(this.changed | 1), changed0);
        return kotlin.Unit.INSTANCE;
    }
}
