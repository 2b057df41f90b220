/*
 * Re-invokes one of two composables with arguments captured at construction, acting as a Compose
 * function of a Composer and an Integer. The three untyped fields are cast according to kind. The
 * badge prompt takes a callback and two strings, while the vote step takes a category, a modifier
 * and a callback.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import de.torledex.planetwild.model.community.CommunityVoteCategory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BadgeOrCategoryComposable implements Function2 {
    // 0 shows the new badge prompt, anything else a vote step.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    public BadgeOrCategoryComposable(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (this.kind) {
            case 0: {
                // The Integer argument is only unboxed and its value goes unused, so a null there
                // would throw.
                changedValue.intValue();
                // Setting bit 0, Compose's force flag, makes the replayed call run rather than
                // skip. updateChangedFlags then prepares the flags for the repeated call.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NewBadgePromptKt.NewBadgePrompt((Function0) this.first, (String) this.second, (String) this.third, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                changedValue.getClass();
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The trailing 0 is the default-argument mask, so no VoteStep parameter falls back
                // to its default.
                CommunityVoteUiKt.VoteStep((CommunityVoteCategory) this.first, (Modifier) this.second, (Function1) this.third, composer, updatedChanged, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
