/*
 * Repeats either a MissionItem call or a WebViewWrapper call with a new Composer, chosen by
 * variant. The untyped item, callback and extra fields are cast to the chosen call's parameter
 * types inside invoke, so a mismatch appears only when the callback runs, as ClassCastException.
 * Both branches recompute flags from changed with the lowest bit set and forward defaults
 * unchanged.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

/* Restart callback that re-invokes a composable with updated changed flags; variant selects the target. */
public final class WebViewLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects MissionItem; every other value selects WebViewWrapper.
     */
    public final int variant;
    /**
     * Must be a String for every variant other than 0.
     */
    public final Object item;
    /**
     * callback must be an Function0 for variant 0 and an Function1 otherwise. extra must be padding or a
     * BaseWebViewClient to match.
     */
    public final kotlin.Function<?> callback;
    public final Modifier modifier;
    public final Object extra;
    public final int changed;
    /**
     * Passed without change as the last argument of either target.
     */
    public final int defaults;

    public WebViewLambda(Object item, kotlin.Function<?> callback, Modifier modifier, Object extra, int changed, int defaults, int variant) {
        this.variant = variant;
        this.item = item;
        this.callback = callback;
        this.modifier = modifier;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Returns Unit.INSTANCE in both branches.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // For example, a changed of 0 is passed on as 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                androidx.compose.foundation.layout.X_2 padding = (androidx.compose.foundation.layout.X_2) this.extra;
                int defaults = this.defaults;
                MissionItemContent.MissionItem((m4.d_2) item, (kotlin.jvm.functions.Function0) callback, modifier, padding, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BaseWebViewClient client = (BaseWebViewClient) this.extra;
                int defaults = this.defaults;
                WebViewWrapperKt.WebViewWrapper((String) item, (kotlin.jvm.functions.Function1) callback, modifier, client, composer, flags, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
