package de.torledex.planetwild.android;

import androidx.compose.runtime.Composer;
import androidx.navigation.r_2;

import app.mission2.UiMission;

import kotlinx.collections.immutable.ImmutableSet;

import kotlin.Unit;

import composeutil.ChangedBitsHelper;

import functions.Action;
import functions.BinaryAction;

/**
 * Restart block for MainScreen: it holds every argument of the first call so Compose can run
 * MainScreen again with the same values.
 */
public final class ComposeScreenContent implements BinaryAction {
    public final r_2 navController;
    public final ImmutableSet viewModel;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final UiMission dialogState;
    public final Action onBack;
    public final Action onSave;
    public final Action onCancel;
    public final Action onRetry;
    public final Action onSelect;
    public final Action onDismiss;
    public final Action onOpen;
    public final Action onLogin;
    public final Action onLogout;
    public final int $changed;
    public final int $default;

    public ComposeScreenContent(r_2 navController, ImmutableSet viewModel, boolean isLoading, boolean isEnabled, UiMission dialogState, Action onBack, Action onSave, Action onCancel, Action onRetry, Action onSelect, Action onDismiss, Action onOpen, Action onLogin, Action onLogout, int $changed, int $default) {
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

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        // OR-ing 1 sets the lowest bit of $changed, the bit Compose reads as forcing the restarted
        // call to run rather than skip; $default is passed on so parameters that used defaults
        // keep them.
        MainScreenKt.MainScreen(this.navController, this.viewModel, this.isLoading, this.isEnabled, this.dialogState, this.onBack, this.onSave, this.onCancel, this.onRetry, this.onSelect, this.onDismiss, this.onOpen, this.onLogin, this.onLogout, composer, ChangedBitsHelper.updateChangedFlags(this.$changed | 1), ChangedBitsHelper.updateChangedFlags(this.$default));
        return Unit.INSTANCE;
    }
}
