/*
 * Captures the eleven constructor arguments of one ButtonsKt.PrimaryButton call so the button can
 * be drawn again with a new Composer. invoke forwards them in constructor order, with the Composer
 * placed before the two flag words.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PrimaryButtonRecomposer implements Function2 {

    public final Function0 onClick;
    public final String label;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonStyle buttonStyle;
    public final PrimaryButtonHeight buttonHeight;
    /**
     * Holds a ButtonElevation and is passed right after buttonHeight.
     */
    public final androidx.compose.material3.ButtonElevation colors;
    /**
     * Boxed, so either icon value can be null; nothing here checks it, and it reaches
     * PrimaryButton unchanged.
     */
    public final Integer iconRes;
    public final Integer iconTint;
    public final int changedFlags;
    /**
     * Forwarded untouched, unlike changedFlags.
     */
    public final int defaultFlags;

    public PrimaryButtonRecomposer(
            Function0 onClick,
            String label,
            Modifier modifier,
            boolean enabled,
            ButtonStyle buttonStyle,
            PrimaryButtonHeight buttonHeight,
            androidx.compose.material3.ButtonElevation colors,
            Integer iconRes,
            Integer iconTint,
            int changedFlags,
            int defaultFlags
    ) {
        this.onClick = onClick;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.buttonStyle = buttonStyle;
        this.buttonHeight = buttonHeight;
        this.colors = colors;
        this.iconRes = iconRes;
        this.iconTint = iconTint;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on, so a stored 32 becomes 33 before updateChangedFlags; the Int
        // argument is only null-checked.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int defaultFlags = this.defaultFlags;
        ButtonsKt.PrimaryButton(
                this.onClick,
                this.label,
                this.modifier,
                this.enabled,
                this.buttonStyle,
                this.buttonHeight,
                this.colors,
                this.iconRes,
                this.iconTint,
                composer,
                updateChangedFlags,
                defaultFlags
        );
        return Unit.INSTANCE;
    }
}
