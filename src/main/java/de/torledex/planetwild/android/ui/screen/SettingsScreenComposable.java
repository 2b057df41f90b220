/*
 * Calls NameEntryScreenKt2Kt.NameEntryScreen with the user's name and email, dark-mode and push
 * booleans, a FetchState and five callbacks. invoke rebuilds the flags word with the force bit and
 * copies every field into a local. It then passes the locals in constructor order, followed by the
 * Composer and flags.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SettingsScreenComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onDarkModeToggle;
    public final kotlin.jvm.functions.Function1 $onEmailChange;
    public final kotlin.jvm.functions.Function0 $onLogout;
    public final kotlin.jvm.functions.Function1 $onNameChange;
    public final kotlin.jvm.functions.Function0 $onPushToggle;
    /**
     * Both booleans are plain values copied at construction, and none of the callbacks can change
     * them in this instance. A toggled value only appears once a new instance is built.
     */
    public final boolean $pushEnabled;
    public final de.torledex.planetwild.settings.FetchState $settings;
    public final String $userEmail;
    public final String $userName;
    public final boolean $darkMode;
    public final int initialChanged;

    /**
     * Name and email come first as strings, and their two one-argument change callbacks follow the
     * FetchState. Three no-argument callbacks (dark mode, push, logout) close the list; they share
     * a type, so a misordered call site still compiles.
     */
    public SettingsScreenComposable(String userName, String userEmail, boolean darkMode, boolean pushEnabled, de.torledex.planetwild.settings.FetchState settings, kotlin.jvm.functions.Function1 onNameChange, kotlin.jvm.functions.Function1 onEmailChange, kotlin.jvm.functions.Function0 onDarkModeToggle, kotlin.jvm.functions.Function0 onPushToggle, kotlin.jvm.functions.Function0 onLogout, int initialChanged) {
        this.$userName = userName;
        this.$userEmail = userEmail;
        this.$darkMode = darkMode;
        this.$pushEnabled = pushEnabled;
        this.$settings = settings;
        this.$onNameChange = onNameChange;
        this.$onEmailChange = onEmailChange;
        this.$onDarkModeToggle = onDarkModeToggle;
        this.$onPushToggle = onPushToggle;
        this.$onLogout = onLogout;
        this.initialChanged = initialChanged;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        String userName = this.$userName;
        String userEmail = this.$userEmail;
        boolean darkMode = this.$darkMode;
        boolean pushEnabled = this.$pushEnabled;
        de.torledex.planetwild.settings.FetchState settings = this.$settings;
        kotlin.jvm.functions.Function1 onNameChange = this.$onNameChange;
        kotlin.jvm.functions.Function1 onEmailChange = this.$onEmailChange;
        kotlin.jvm.functions.Function0 onDarkModeToggle = this.$onDarkModeToggle;
        kotlin.jvm.functions.Function0 onPushToggle = this.$onPushToggle;
        kotlin.jvm.functions.Function0 onLogout = this.$onLogout;
        // Example: a captured 0b1000 becomes 0b1001 before updateChangedFlags. The callee receives
        // the locals in exactly the order of its parameters.
        NameEntryScreenKt2Kt.NameEntryScreen(userName, userEmail, darkMode, pushEnabled, settings, onNameChange, onEmailChange, onDarkModeToggle, onPushToggle, onLogout, composer, flags);
        return Unit.INSTANCE;
    }
}
