/*
 * Replays BadgeOverlayKt.BadgeOverlay with values captured at construction: a boolean, a
 * UiMission, a title, two click callbacks and a modifier. This lets the Compose runtime redraw
 * that overlay by itself with a fresh Composer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.mission2.UiMission;

public final class MissionCardRenderer implements Function2 {
    public final boolean $isCoverImage;
    public final UiMission $mission;
    public final String $title;
    public final Function0 $onClick;
    public final Modifier $modifier;
    /**
     * The second callback is passed after the modifier, matching the argument order of
     * BadgeOverlay.
     */
    public final Function0 $onSourceClick;
    public final int $$changed;
    public final int $$changed1;

    public MissionCardRenderer(boolean isCoverImage, UiMission mission, String title, Function0 onClick, Modifier modifier, Function0 onSourceClick, int changed, int changed1) {
        this.$isCoverImage = isCoverImage;
        this.$mission = mission;
        this.$title = title;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$onSourceClick = onSourceClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // Bit 1 is OR-ed into the first flag word before updateChangedFlags; the second word is
        // forwarded unchanged.
        BadgeOverlayKt.BadgeOverlay(this.$isCoverImage, this.$mission, this.$title, this.$onClick, this.$modifier, this.$onSourceClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
