/*
 * Captures every argument of one MainScreen call and repeats that call each time it is invoked
 * with a Composer. The constructor stores the navController, the set, both flags, the dialog
 * mission, the callbacks and the two bit masks in final fields. Each invoke therefore draws the
 * same inputs again and always returns Unit.
 */
package de.torledex.planetwild.android;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import app.mission2.UiMission;

import kotlinx.collections.immutable.ImmutableSet;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenContent implements Function2 {
    public final NavHostController navController;
    public final ImmutableSet viewModel;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final UiMission dialogState;
    public final Function0 onBack;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onRetry;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final Function0 onOpen;
    public final Function0 onLogin;
    public final Function0 onLogout;
    /**
     * Bit mask of change flags recorded for the captured call; invoke passes it on after setting
     * its lowest bit.
     */
    public final int $changed;
    /**
     * Bit mask passed unchanged to MainScreen as its defaults argument.
     */
    public final int $default;

    public ComposeScreenContent(NavHostController navController, ImmutableSet viewModel, boolean isLoading, boolean isEnabled, UiMission dialogState, Function0 onBack, Function0 onSave, Function0 onCancel, Function0 onRetry, Function0 onSelect, Function0 onDismiss, Function0 onOpen, Function0 onLogin, Function0 onLogout, int $changed, int $default) {
        this.navController = navController;
        this.viewModel = viewModel;
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.dialogState = dialogState;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onOpen = onOpen;
        this.onLogin = onLogin;
        this.onLogout = onLogout;
        this.$changed = $changed;
        this.$default = $default;
    }

    /**
     * The second argument is only unboxed; the stored $changed field, not this argument, reaches
     * MainScreen.
     */
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        // $changed | 1 sets bit 0 of the saved flags, then updateChangedFlags adjusts the result
        // before MainScreen receives it; with saved flags of 6 the value passed in starts from 7.
        MainScreenKt.MainScreen(this.navController, this.viewModel, this.isLoading, this.isEnabled, this.dialogState, this.onBack, this.onSave, this.onCancel, this.onRetry, this.onSelect, this.onDismiss, this.onOpen, this.onLogin, this.onLogout, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
