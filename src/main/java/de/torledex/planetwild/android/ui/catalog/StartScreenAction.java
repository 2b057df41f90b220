/*
 * Opens CatalogActivity for one Screen from the captured Context. invoke builds an explicit
 * Intent, puts the string from screen.name() under "screen" and the theme flag under "darkTheme",
 * and starts it.
 */
package de.torledex.planetwild.android.ui.catalog;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

public final class StartScreenAction implements kotlin.jvm.functions.Function0 {
    public final Screen $screen;
    public final Context context;
    public final boolean darkTheme;

    public StartScreenAction(Context context, Screen screen, boolean darkTheme) {
        this.$screen = screen;
        this.context = context;
        this.darkTheme = darkTheme;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        Intent intent = new Intent(context, CatalogActivity.class);
        final Screen screen = this.$screen;
        // Only the name string goes into the Intent. A null screen throws NullPointerException
        // here, before any activity starts.
        intent.putExtra("screen", screen.name());
        boolean darkTheme = this.darkTheme;
        intent.putExtra("darkTheme", darkTheme);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
