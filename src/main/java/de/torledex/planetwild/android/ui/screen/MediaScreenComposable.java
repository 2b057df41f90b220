/*
 * Captures every argument of one showMissionScreen call, plus four change-flag words, and replays
 * the call when invoked with a Composer. The arguments are a player, a UiMission, two booleans, a
 * ScreenAction, an int position, two strings, three lists and twenty callbacks. invoke ignores its
 * integer argument, normalises the four flag words, copies each field into a local and passes the
 * locals in the order the constructor received them. Every field is final, so each replay sees the
 * same values.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.mission2.ScreenAction;
import app.mission2.UiMission;
import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Implements Function2 over a Composer and an integer, and always returns Unit.
 */
public final class MediaScreenComposable implements Function2 {
    public final Function0 onActionTen;
    /**
     * iconState, titleState and subtitleState share the ImmutableList type; the call order is
     * title, subtitle, icon.
     */
    public final ImmutableList iconState;
    public final Function1 onChange;
    public final Function0 onActionEleven;
    /**
     * content is the only Function2 slot and sits between onActionNine and onFilter in the call.
     */
    public final Function2 content;
    public final int flagsOne;
    public final int flagsTwo;
    /**
     * flagsOne to flagsFour are read only in invoke, where each passes through updateChangedFlags
     * before reaching the call.
     */
    public final int flagsThree;
    public final ImmutableList subtitleState;
    public final Function0 onActionEight;
    public final ImmutableList titleState;
    public final Function0 onActionFour;
    public final Function0 onActionNine;
    public final Function1 onValueChange;
    public final Function0 onActionSeven;
    public final Function1 onSelect;
    public final Function0 onActionTwelve;
    public final Function0 onActionFive;
    public final de.torledex.planetwild.android.ui.ImmutablePlayer player;
    public final int flagsFour;
    /**
     * caption is the second String, passed after the three lists; label comes before them.
     */
    public final String caption;
    public final Function0 onActionThirteen;
    /**
     * mode is a ScreenAction passed unchanged as the fifth argument.
     */
    public final ScreenAction mode;
    /**
     * position is a plain int, so unlike the object fields it cannot be null.
     */
    public final int position;
    public final Function0 onActionSix;
    public final Function0 onActionFourteen;
    public final String label;
    /**
     * autoPlay and showControls are both booleans and sit side by side in the call, with
     * showControls first.
     */
    public final boolean autoPlay;
    public final Function0 onActionFifteen;
    public final Function0 onActionOne;
    public final UiMission config;
    public final boolean showControls;
    public final Function1 onFilter;
    public final Function0 onActionThree;
    public final Function0 onActionTwo;

    /**
     * The constructor fixes the argument order: missionConfig goes into config, the trailing n to
     * n4 go into flagsOne to flagsFour, and the rest keep their names. Field declaration order
     * differs and has no effect.
     */
    public MediaScreenComposable(de.torledex.planetwild.android.ui.ImmutablePlayer player, UiMission missionConfig, boolean showControls, boolean autoPlay, ScreenAction mode, int position, String label, ImmutableList titleState, ImmutableList subtitleState, ImmutableList iconState, String caption, Function0 onActionOne, Function0 onActionTwo, Function1 onSelect, Function0 onActionThree, Function1 onChange, Function0 onActionFour, Function0 onActionFive, Function0 onActionSix, Function0 onActionSeven, Function1 onValueChange, Function0 onActionEight, Function0 onActionNine, Function2 content, Function1 onFilter, Function0 onActionTen, Function0 onActionEleven, Function0 onActionTwelve, Function0 onActionThirteen, Function0 onActionFourteen, Function0 onActionFifteen, int n, int n2, int n3, int n4) {
        this.player = player;
        this.config = missionConfig;
        this.showControls = showControls;
        this.autoPlay = autoPlay;
        this.mode = mode;
        this.position = position;
        this.label = label;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.iconState = iconState;
        this.caption = caption;
        this.onActionOne = onActionOne;
        this.onActionTwo = onActionTwo;
        this.onSelect = onSelect;
        this.onActionThree = onActionThree;
        this.onChange = onChange;
        this.onActionFour = onActionFour;
        this.onActionFive = onActionFive;
        this.onActionSix = onActionSix;
        this.onActionSeven = onActionSeven;
        this.onValueChange = onValueChange;
        this.onActionEight = onActionEight;
        this.onActionNine = onActionNine;
        this.content = content;
        this.onFilter = onFilter;
        this.onActionTen = onActionTen;
        this.onActionEleven = onActionEleven;
        this.onActionTwelve = onActionTwelve;
        this.onActionThirteen = onActionThirteen;
        this.onActionFourteen = onActionFourteen;
        this.onActionFifteen = onActionFifteen;
        this.flagsOne = n;
        this.flagsTwo = n2;
        this.flagsThree = n3;
        this.flagsFour = n4;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Only the first flag word has bit 0 set before normalising; with all four stored as 0,
        // the call gets updateChangedFlags(1), then updateChangedFlags(0) three times.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flagsOne | 1);
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsTwo);
        int n3 = RecomposeScopeImplKt.updateChangedFlags(this.flagsThree);
        int n4 = RecomposeScopeImplKt.updateChangedFlags(this.flagsFour);
        // The fields are copied into locals and passed by position. Many neighbouring arguments
        // share a type (Action, ComposableFunction1, ImmutableList), so a swap still compiles and
        // silently routes a callback to the wrong slot.
        de.torledex.planetwild.android.ui.ImmutablePlayer player = this.player;
        UiMission missionConfig = this.config;
        boolean showControls = this.showControls;
        boolean autoPlay = this.autoPlay;
        ScreenAction mode = this.mode;
        int position = this.position;
        String label = this.label;
        ImmutableList titleState = this.titleState;
        ImmutableList subtitleState = this.subtitleState;
        ImmutableList iconState = this.iconState;
        String caption = this.caption;
        Function0 onActionOne = this.onActionOne;
        Function0 onActionTwo = this.onActionTwo;
        Function1 onSelect = this.onSelect;
        Function0 onActionThree = this.onActionThree;
        Function1 onChange = this.onChange;
        Function0 onActionFour = this.onActionFour;
        Function0 onActionFive = this.onActionFive;
        Function0 onActionSix = this.onActionSix;
        Function0 onActionSeven = this.onActionSeven;
        Function1 onValueChange = this.onValueChange;
        Function0 onActionEight = this.onActionEight;
        Function0 onActionNine = this.onActionNine;
        Function2 content = this.content;
        Function1 onFilter = this.onFilter;
        Function0 onActionTen = this.onActionTen;
        Function0 onActionEleven = this.onActionEleven;
        Function0 onActionTwelve = this.onActionTwelve;
        Function0 onActionThirteen = this.onActionThirteen;
        Function0 onActionFourteen = this.onActionFourteen;
        Function0 onActionFifteen = this.onActionFifteen;
        // The composer goes after the last callback and before the four flag words, which follow
        // in the order n, n2, n3, n4, matching flagsOne to flagsFour.
        MissionScreenKt.showMissionScreen(player, missionConfig, showControls, autoPlay, mode, position, label, titleState, subtitleState, iconState, caption, onActionOne, onActionTwo, onSelect, onActionThree, onChange, onActionFour, onActionFive, onActionSix, onActionSeven, onValueChange, onActionEight, onActionNine, content, onFilter, onActionTen, onActionEleven, onActionTwelve, onActionThirteen, onActionFourteen, onActionFifteen, composer, n, n2, n3, n4);
        return Unit.INSTANCE;
    }
}
