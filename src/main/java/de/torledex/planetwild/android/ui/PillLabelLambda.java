package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
// Lambda wrapper around PillText(text, modifier, style, colors, contentColor, composer, changed, I).
public final class PillLabelLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final PillStyle style;
    /**
     * colors and contentColor are raw long values, passed as the fourth and fifth PillText
     * arguments in that order.
     */
    public final long colors;
    public final long contentColor;
    public final int $changed;
    public final int $I;

    public PillLabelLambda(String text, androidx.compose.ui.Modifier modifier, PillStyle style,
                           long colors, long contentColor, int i, int i1) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.colors = colors;
        this.contentColor = contentColor;
        this.$changed = i;
        this.$I = i1;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        long l;
        int v1, v2;
        // The second invoke argument is never read. For example, $changed = 8 gives
        // updateChangedFlags(9), and $I = 2 is sent as 2.
        v1 = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        l = contentColor;
        v2 = $I;
        PillTextKt.PillText(text, modifier, style, colors, l, (androidx.compose.runtime.Composer) composer,
            v1, v2);
        return kotlin.Unit.INSTANCE;
    }
}
