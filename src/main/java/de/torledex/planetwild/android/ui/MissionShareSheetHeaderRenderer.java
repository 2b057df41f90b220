/*
 * Replays MissionShareSheetContentKt.MissionShareSheetContent inside a captured ColumnScope. It
 * passes a title, two long values, an immutable list and a one-argument close callback.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;

public final class MissionShareSheetHeaderRenderer implements Function2 {
    public final androidx.compose.foundation.layout.ColumnScope $padding;
    public final String $title;
    /**
     * Both long values are kept as primitives and passed in field order, $color1 before $color2.
     */
    public final long $color1;
    public final long $color2;
    public final ImmutableList $brush;
    public final Function1 $closeSheet;
    public final int $$changed;

    public MissionShareSheetHeaderRenderer(androidx.compose.foundation.layout.ColumnScope padding, String title, long color1, long color2, ImmutableList brush, Function1 closeSheet, int changed) {
        this.$padding = padding;
        this.$title = title;
        this.$color1 = color1;
        this.$color2 = color2;
        this.$brush = brush;
        this.$closeSheet = closeSheet;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // MissionShareSheetContent takes a single flag word, so only the stored word is passed,
        // with bit 1 set.
        MissionShareSheetContentKt.MissionShareSheetContent(this.$padding, this.$title, this.$color1, this.$color2, this.$brush, this.$closeSheet, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
