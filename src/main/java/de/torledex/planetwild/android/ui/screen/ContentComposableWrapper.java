/*
 * Stores every argument of one showMissionContent call, a mission, an enabled flag, a list and
 * nine callbacks including a Function2 content slot, plus two flag words. It replays them in a
 * column scope when invoked with a Composer. The incoming integer is unboxed and ignored; the
 * flags used come from the fields.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.mission2.UiMission;
import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentComposableWrapper implements Function2 {
    public final Function0 onBack;
    public final Function2 content;
    public final ImmutableList items;
    public final Function0 onNext;
    public final Function1 onChange;
    public final Function1 onFilter;
    public final boolean enabled;
    public final Function0 onCancel;
    public final Function0 onSkip;
    public final Function0 onDone;
    public final Function1 onSelect;
    public final int flagsOne;
    public final int flagsTwo;
    public final UiMission config;

    /**
     * The parameter missionConfig lands in the field config, and every other parameter keeps its
     * name; this order also matches the order of the replayed call.
     */
    public ContentComposableWrapper(UiMission missionConfig, boolean enabled, ImmutableList items, Function1 onSelect, Function1 onChange, Function0 onBack, Function0 onNext, Function1 onFilter, Function0 onDone, Function0 onSkip, Function0 onCancel, Function2 content, int flagsOne, int flagsTwo) {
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
        // Only the first flag word gets bit 0 set. The second is normalised as stored: flagsOne 4
        // becomes updateChangedFlags(5), while flagsTwo 4 stays updateChangedFlags(4).
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flagsOne | 1);
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsTwo);
        // ColumnScopeInstance.INSTANCE supplies the leading ColumnScope argument, because the
        // captured state holds no scope of its own.
        MissionScreenKt.showMissionContent(ColumnScopeInstance.INSTANCE, this.config, this.enabled, this.items, this.onSelect, this.onChange, this.onBack, this.onNext, this.onFilter, this.onDone, this.onSkip, this.onCancel, this.content, composer, n, n2);
        return Unit.INSTANCE;
    }
}
