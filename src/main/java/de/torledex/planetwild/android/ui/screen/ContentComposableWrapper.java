package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import functions.Action;
import functions.BinaryAction;
import functions.ComposableFunction1;
import kotlin.Unit;
import app.mission2.UiMission;
import kotlinx.collections.immutable.ImmutableList;
import recompose.ChangedFlags;

/**
 * Repeats MissionScreenKt.showMissionContent with the captured config, items, callbacks and
 * content.
 */
public final class ContentComposableWrapper implements BinaryAction {
    public final Action onBack;
    public final BinaryAction content;
    public final ImmutableList items;
    public final Action onNext;
    public final ComposableFunction1 onChange;
    public final ComposableFunction1 onFilter;
    public final boolean enabled;
    public final Action onCancel;
    public final Action onSkip;
    public final Action onDone;
    public final ComposableFunction1 onSelect;
    public final int flagsOne;
    public final int flagsTwo;
    public final UiMission config;

    /**
     * flagsOne and flagsTwo are the two flag words of showMissionContent, in that order.
     */
    public ContentComposableWrapper(UiMission missionConfig, boolean enabled, ImmutableList items, ComposableFunction1 onSelect, ComposableFunction1 onChange, Action onBack, Action onNext, ComposableFunction1 onFilter, Action onDone, Action onSkip, Action onCancel, BinaryAction content, int flagsOne, int flagsTwo) {
        this.config = missionConfig;
        this.enabled = enabled;
        this.items = items;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onFilter = onFilter;
        this.onDone = onDone;
        this.onSkip = onSkip;
        this.onCancel = onCancel;
        this.content = content;
        this.flagsOne = flagsOne;
        this.flagsTwo = flagsTwo;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();
        // Only flagsOne gets bit 0 set; flagsTwo passes through ChangedFlags.update as stored.
        int n = ChangedFlags.update(this.flagsOne | 1);
        int n2 = ChangedFlags.update(this.flagsTwo);
        // Five Action callbacks and three ComposableFunction1 callbacks sit among each other, so
        // reordering them compiles but swaps behaviour.
        MissionScreenKt.showMissionContent(this.config, this.enabled, this.items, this.onSelect, this.onChange, this.onBack, this.onNext, this.onFilter, this.onDone, this.onSkip, this.onCancel, this.content, composer, n, n2);
        return Unit.INSTANCE;
    }
}
