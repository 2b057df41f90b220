package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import functions.Action;
import functions.BinaryAction;
import functions.ComposableFunction1;
import kotlin.Unit;
import app.mission2.ScreenAction;
import app.mission2.UiMission;
import kotlinx.collections.immutable.ImmutableList;
import recompose.ChangedFlags;

/**
 * Holds every argument of MissionScreenKt.showMissionScreen so the call can be repeated with the
 * same values. Field declaration order does not matter, but the constructor parameter order
 * mirrors the call order. Adding or moving a parameter means changing the constructor, the fields
 * and the call together.
 */
public final class MediaScreenComposable implements BinaryAction {
    public final ComposableFunction1 onActionTen;
    public final ImmutableList iconState;
    public final ComposableFunction1 onChange;
    public final Action onActionEleven;
    public final BinaryAction content;
    public final int flagsOne;
    public final int flagsTwo;
    public final int flagsThree;
    public final ImmutableList subtitleState;
    public final Action onActionEight;
    public final ImmutableList titleState;
    public final Action onActionFour;
    public final Action onActionNine;
    public final ComposableFunction1 onValueChange;
    public final Action onActionSeven;
    public final ComposableFunction1 onSelect;
    public final Action onActionTwelve;
    public final Action onActionFive;
    public final androidx.media3.common.w_2 player;
    public final int flagsFour;
    public final String caption;
    public final Action onActionThirteen;
    public final ScreenAction mode;
    public final int position;
    public final Action onActionSix;
    public final Action onActionFourteen;
    public final String label;
    public final boolean autoPlay;
    public final Action onActionFifteen;
    public final Action onActionOne;
    public final UiMission config;
    public final boolean showControls;
    public final ComposableFunction1 onFilter;
    public final Action onActionThree;
    public final Action onActionTwo;

    /**
     * The last four ints are the flag words. They are stored as flagsOne to flagsFour and
     * forwarded in that order.
     */
    public MediaScreenComposable(androidx.media3.common.w_2 player, UiMission missionConfig, boolean showControls, boolean autoPlay, ScreenAction mode, int position, String label, ImmutableList titleState, ImmutableList subtitleState, ImmutableList iconState, String caption, Action onActionOne, Action onActionTwo, ComposableFunction1 onSelect, Action onActionThree, ComposableFunction1 onChange, Action onActionFour, Action onActionFive, Action onActionSix, Action onActionSeven, ComposableFunction1 onValueChange, Action onActionEight, Action onActionNine, BinaryAction content, ComposableFunction1 onFilter, Action onActionTen, Action onActionEleven, Action onActionTwelve, Action onActionThirteen, Action onActionFourteen, Action onActionFifteen, int n, int n2, int n3, int n4) {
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
        // The second argument must be a non-null Number. Its value is read and dropped, so a null
        // or any other type throws before anything is drawn.
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Only the first flag word gets bit 0 set. The other three go through ChangedFlags.update
        // unchanged.
        int n = ChangedFlags.update(this.flagsOne | 1);
        int n2 = ChangedFlags.update(this.flagsTwo);
        int n3 = ChangedFlags.update(this.flagsThree);
        int n4 = ChangedFlags.update(this.flagsFour);
        // The fields are copied into locals and passed by position. Many neighbouring arguments
        // share a type (Action, ComposableFunction1, ImmutableList), so a swap still compiles and
        // silently routes a callback to the wrong slot.
        androidx.media3.common.w_2 player = this.player;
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
        Action onActionOne = this.onActionOne;
        Action onActionTwo = this.onActionTwo;
        ComposableFunction1 onSelect = this.onSelect;
        Action onActionThree = this.onActionThree;
        ComposableFunction1 onChange = this.onChange;
        Action onActionFour = this.onActionFour;
        Action onActionFive = this.onActionFive;
        Action onActionSix = this.onActionSix;
        Action onActionSeven = this.onActionSeven;
        ComposableFunction1 onValueChange = this.onValueChange;
        Action onActionEight = this.onActionEight;
        Action onActionNine = this.onActionNine;
        BinaryAction content = this.content;
        ComposableFunction1 onFilter = this.onFilter;
        Action onActionTen = this.onActionTen;
        Action onActionEleven = this.onActionEleven;
        Action onActionTwelve = this.onActionTwelve;
        Action onActionThirteen = this.onActionThirteen;
        Action onActionFourteen = this.onActionFourteen;
        Action onActionFifteen = this.onActionFifteen;
        // The composer comes after the fifteen actions and before the four flag words.
        MissionScreenKt.showMissionScreen(player, missionConfig, showControls, autoPlay, mode, position, label, titleState, subtitleState, iconState, caption, onActionOne, onActionTwo, onSelect, onActionThree, onChange, onActionFour, onActionFive, onActionSix, onActionSeven, onValueChange, onActionEight, onActionNine, content, onFilter, onActionTen, onActionEleven, onActionTwelve, onActionThirteen, onActionFourteen, onActionFifteen, composer, n, n2, n3, n4);
        return Unit.INSTANCE;
    }
}
