/*
 * Replays VideoPlayer with a captured modifier, player, surface type, resize mode, controls flag
 * and event callback, as a Compose function of Composer and Integer.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.media3.common.Player;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class VideoSurfaceComposable implements Function2 {
    public final Modifier modifier;
    public final w_2 player;
    public final VideoPlayerSurfaceType surfaceType;
    /**
     * The resize mode is a plain int passed to VideoPlayer unchanged.
     */
    public final int resizeMode;
    public final boolean showControls;
    public final Function1 onPlayerEvent;
    public final int changed;
    /**
     * The default mask from the first call is forwarded, so the same parameters keep their
     * defaults.
     */
    public final int defaults;

    public VideoSurfaceComposable(Modifier modifier, w_2 player, VideoPlayerSurfaceType surfaceType, int resizeMode,
            boolean showControls, Function1 onPlayerEvent, int changed, int defaults) {
        this.modifier = modifier;
        this.player = player;
        this.surfaceType = surfaceType;
        this.resizeMode = resizeMode;
        this.showControls = showControls;
        this.onPlayerEvent = onPlayerEvent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 forces the replayed call; the Integer argument's value is ignored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VideoPlayerKt.VideoPlayer(this.modifier, this.player, this.surfaceType, this.resizeMode, this.showControls, this.onPlayerEvent, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
