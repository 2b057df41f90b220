/*
 * Replays MissionShareSheetContentKt.ShareItemButton with a title, an int and a click callback
 * captured when the object is built.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MissionShareSheetRenderer implements Function2 {
    public final String $title;
    /**
     * Holds the constructor's dpValue argument and passes it second to ShareItemButton.
     */
    public final int $textId;
    public final Function0 $onClick;
    public final int $$changed;

    public MissionShareSheetRenderer(String title, int dpValue, Function0 onClick, int changed) {
        this.$title = title;
        this.$textId = dpValue;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // The single stored flag word gets bit 1 before updateChangedFlags.
        MissionShareSheetContentKt.ShareItemButton(this.$title, this.$textId, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
