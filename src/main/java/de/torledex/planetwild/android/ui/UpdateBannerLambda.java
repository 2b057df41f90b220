/*
 * Stores a blog post, an action and a Modifier so ClickableCard can be called again with a new
 * Composer. Each call rebuilds flags from the stored mask with the lowest bit set and passes a
 * fixed trailing 0.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import de.torledex.planetwild.updates.UpdateCard;
import kotlin.Unit;

/* Restart callback that re-invokes the clickable blog post card with updated changed flags. */
public final class UpdateBannerLambda implements kotlin.jvm.functions.Function2 {
    public final UpdateCard.BlogPost blogPost;
    public final kotlin.jvm.functions.Function0 action;
    public final Modifier modifier;
    public final int changed;

    public UpdateBannerLambda(UpdateCard.BlogPost blogPost, kotlin.jvm.functions.Function0 action, Modifier modifier, int changed) {
        this.blogPost = blogPost;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer's value is ignored; getClass on the next line only throws
        // NullPointerException when it is null.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        kotlin.jvm.functions.Function0 action = this.action;
        Modifier modifier = this.modifier;
        // The arguments follow constructor order.
        UpdateCardsKt.ClickableCard(this.blogPost, action, modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
