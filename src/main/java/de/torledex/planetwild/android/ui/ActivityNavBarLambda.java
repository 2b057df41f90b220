/*
 * Builds a Function0 that, on each invoke, reads the activity's current window and the captured
 * view, then passes darkIcons to u on an object built from that window and returns Unit.
 */
package de.torledex.planetwild.android.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

// Applies the flag to one appearance setting of the activity window's insets controller.
public final class ActivityNavBarLambda implements kotlin.jvm.functions.Function0 {
    public final Activity activity;
    public final View view;
    public final boolean darkIcons;

    public ActivityNavBarLambda(Activity activity, View view, boolean darkIcons) {
        this.activity = activity;
        this.view = view;
        this.darkIcons = darkIcons;
    }

    @Override
    public Object invoke() {
        Activity a = activity;
        Window w = a.getWindow();
        View v = view;
        // Only on API 30 and above is the view handed to a new t_2.b_2 and stored in its b field.
        // Below 30 this step is skipped and Y_2 is built instead of b0_2.
        if (Build.VERSION.SDK_INT >= 30) {
            new androidx.core.view.t_2.b_2(v).b = v;
        }
        E6.a_2 aVar = Build.VERSION.SDK_INT >= 30 ? new androidx.core.view.b0_2(w) : new androidx.core.view.Y_2(w);
        boolean iconum = darkIcons;
        aVar.u(iconum);
        return kotlin.Unit.INSTANCE;
    }
}
