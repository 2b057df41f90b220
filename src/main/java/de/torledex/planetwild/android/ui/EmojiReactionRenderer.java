/*
 * Stores a reaction item, its style, the reaction callback and a modifier so that
 * EmojiReactionComposablesKt.EmojiReaction can be recomposed from them. invoke forwards the
 * Composer it receives together with the saved values.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import de.torledex.planetwild.model.MissionReaction;

public final class EmojiReactionRenderer implements Function2 {
    public final MissionReaction.MovableReactionState $item;
    public final EmojiReactionStyle $style;
    public final Function1 $onReact;
    public final Modifier $modifier;
    public final int $$changed;

    public EmojiReactionRenderer(MissionReaction.MovableReactionState item, EmojiReactionStyle style, Function1 onReact, Modifier modifier, int changed) {
        this.$item = item;
        this.$style = style;
        this.$onReact = onReact;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        // The stored flags get bit 1 before updateChangedFlags. A 0 fills the last int because no
        // second flag word is captured.
        EmojiReactionComposablesKt.EmojiReaction(this.$item, this.$style, this.$onReact, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
