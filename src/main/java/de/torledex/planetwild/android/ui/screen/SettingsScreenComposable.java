package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import composeutil.ChangedBitsHelper;

import kotlin.Unit;

/**
 * Recomposition lambda that re-invokes NameEntryScreen with the captured user data, toggles and
 * callbacks.
 */
public final class SettingsScreenComposable implements functions.BinaryAction {
    public final functions.Action $onDarkModeToggle;
    public final functions.ComposableFunction1 $onEmailChange;
    public final functions.Action $onLogout;
    public final functions.ComposableFunction1 $onNameChange;
    public final functions.Action $onPushToggle;
    public final boolean $pushEnabled;
    public final de.torledex.planetwild.settings.FetchState $settings;
    public final String $userEmail;
    public final String $userName;
    public final boolean $darkMode;
    public final int initialChanged;

    /**
     * Two Strings, two booleans and three Actions sit in adjacent groups. Swapping userName and
     * userEmail, or darkMode and pushEnabled, compiles without error.
     */
    public SettingsScreenComposable(String userName, String userEmail, boolean darkMode, boolean pushEnabled, de.torledex.planetwild.settings.FetchState settings, functions.ComposableFunction1 onNameChange, functions.ComposableFunction1 onEmailChange, functions.Action onDarkModeToggle, functions.Action onPushToggle, functions.Action onLogout, int initialChanged) {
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
        // The incoming int is dropped. Only the stored flags count, with bit 0 forced on, so 16
        // becomes 17.
        final int forceFlag = 1;
        int flags = ChangedBitsHelper.updateChangedFlags(forceFlag | changed);
        String userName = this.$userName;
        String userEmail = this.$userEmail;
        boolean darkMode = this.$darkMode;
        boolean pushEnabled = this.$pushEnabled;
        de.torledex.planetwild.settings.FetchState settings = this.$settings;
        functions.ComposableFunction1 onNameChange = this.$onNameChange;
        functions.ComposableFunction1 onEmailChange = this.$onEmailChange;
        functions.Action onDarkModeToggle = this.$onDarkModeToggle;
        functions.Action onPushToggle = this.$onPushToggle;
        functions.Action onLogout = this.$onLogout;
        // Arguments follow the constructor order one to one.
        NameEntryScreenKt2.NameEntryScreen(userName, userEmail, darkMode, pushEnabled, settings, onNameChange, onEmailChange, onDarkModeToggle, onPushToggle, onLogout, composer, flags);
        return Unit.INSTANCE;
    }
}
