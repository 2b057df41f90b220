/*
 * Calls UpdatesScreenKt.UpdatesScreen with a large set of captured arguments: list and sheet
 * state, profile and settings lists, user and theme values, two selections, and many callbacks.
 * invoke unwraps the Composer, rebuilds four changed-flag words and passes every field in
 * constructor order, followed by the Composer and the four words. Nothing here is computed from
 * the arguments; the class only holds and forwards them.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import de.torledex.planetwild.updates.UpdatesFeatureSelected;

import kotlin.Unit;

/**
 * Every field is final and assigned once, so an instance is a fixed snapshot; changing any input
 * means building a new instance.
 */
public final class UpdatesScreenComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 $onAction1;
    public final kotlin.jvm.functions.Function1 $onAction2;
    /**
     * onAction3 and onSearch are functions.ComposableFunction3 values rather than Kotlin function
     * types; they are forwarded untouched like the rest.
     */
    public final functions.ComposableFunction3 $onAction3;
    public final kotlin.jvm.functions.Function1 $onAction4;
    public final kotlin.jvm.functions.Function0 $onAction5;
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function1 $onCancel;
    public final kotlin.jvm.functions.Function1 $onClear;
    public final kotlin.jvm.functions.Function1 $onEdit;
    public final kotlin.jvm.functions.Function0 $onFilter;
    public final kotlin.jvm.functions.Function0 $onItemClick;
    public final kotlin.jvm.functions.Function0 $onItemClick1;
    public final kotlin.jvm.functions.Function1 $onOpen;
    public final kotlin.jvm.functions.Function0 $onRefresh;
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final kotlin.jvm.functions.Function1 $onSave;
    public final functions.ComposableFunction3 $onSearch;
    public final kotlin.jvm.functions.Function0 $onSelectMenuAction;
    public final kotlin.jvm.functions.Function1 $onSort;
    public final kotlin.jvm.functions.Function1 $onToggle;
    public final app.mission2.UiMission $selectedUpdateAction;
    public final UpdatesFeatureSelected $selectedUpdateFilter;
    /**
     * updateFooter and updateRow are two-argument functions that are only forwarded; this class
     * never invokes them.
     */
    public final kotlin.jvm.functions.Function2 $updateFooter;
    public final kotlinx.collections.immutable.ImmutableList $updateListState;
    public final kotlin.jvm.functions.Function2 $updateRow;
    public final de.torledex.planetwild.updates.UpdatesSheetState $updatesState;
    public final kotlin.jvm.functions.Function0 $viewHolderDelete;
    /**
     * The two booleans and the theme string are copied at construction, so the screen sees them as
     * they were when the instance was built.
     */
    public final boolean $inJailOverlaySubtitle;
    public final String $currentThemeFeatureState;
    public final boolean $isDarkMode;
    public final kotlin.jvm.functions.Function0 $onAction;
    public final kotlinx.collections.immutable.ImmutableList $profileState;
    public final kotlinx.collections.immutable.ImmutableList $settingsState;
    public final String $userName;
    /**
     * UpdatesScreen takes four flag ints after the Composer. Each of these captured words is
     * rebuilt separately in invoke.
     */
    public final int initialChanged;
    public final int initialChanged1;
    public final int initialChanged2;
    public final int initialChanged3;

    /**
     * The constructor takes 34 values and four flag ints, and invoke forwards the values in
     * exactly this order. That order differs from the field declaration order, and what counts is
     * the order in invoke. Many neighbouring parameters share a type (runs of Function0 and
     * Function1), so a reordered call site compiles but swaps behaviour.
     */
    public UpdatesScreenComposable(kotlinx.collections.immutable.ImmutableList updateListState, de.torledex.planetwild.updates.UpdatesSheetState updatesState, kotlinx.collections.immutable.ImmutableList profileState, kotlinx.collections.immutable.ImmutableList settingsState, String userName, boolean inJailOverlaySubtitle, boolean isDarkMode, String currentThemeFeatureState, app.mission2.UiMission selectedUpdateAction, UpdatesFeatureSelected selectedUpdateFilter, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function2 updateFooter, kotlin.jvm.functions.Function0 onFilter, kotlin.jvm.functions.Function1 onToggle, kotlin.jvm.functions.Function1 onCancel, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onOpen, kotlin.jvm.functions.Function1 onSave, kotlin.jvm.functions.Function1 onEdit, kotlin.jvm.functions.Function2 updateRow, functions.ComposableFunction3 onSearch, kotlin.jvm.functions.Function1 onSort, kotlin.jvm.functions.Function1 onClear, kotlin.jvm.functions.Function1 onAction1, kotlin.jvm.functions.Function1 onAction2, functions.ComposableFunction3 onAction3, kotlin.jvm.functions.Function1 onAction4, kotlin.jvm.functions.Function0 onAction5, kotlin.jvm.functions.Function0 viewHolderDelete, kotlin.jvm.functions.Function0 onItemClick, kotlin.jvm.functions.Function0 onItemClick1, kotlin.jvm.functions.Function0 onSelectMenuAction, int initialChanged, int initialChanged1, int initialChanged2, int initialChanged3) {
        this.$updateListState = updateListState;
        this.$updatesState = updatesState;
        this.$profileState = profileState;
        this.$settingsState = settingsState;
        this.$userName = userName;
        this.$inJailOverlaySubtitle = inJailOverlaySubtitle;
        this.$isDarkMode = isDarkMode;
        this.$currentThemeFeatureState = currentThemeFeatureState;
        this.$selectedUpdateAction = selectedUpdateAction;
        this.$selectedUpdateFilter = selectedUpdateFilter;
        this.$onRetry = onRetry;
        this.$onRefresh = onRefresh;
        this.$onAction = onAction;
        this.$updateFooter = updateFooter;
        this.$onFilter = onFilter;
        this.$onToggle = onToggle;
        this.$onCancel = onCancel;
        this.$onBack = onBack;
        this.$onOpen = onOpen;
        this.$onSave = onSave;
        this.$onEdit = onEdit;
        this.$updateRow = updateRow;
        this.$onSearch = onSearch;
        this.$onSort = onSort;
        this.$onClear = onClear;
        this.$onAction1 = onAction1;
        this.$onAction2 = onAction2;
        this.$onAction3 = onAction3;
        this.$onAction4 = onAction4;
        this.$onAction5 = onAction5;
        this.$viewHolderDelete = viewHolderDelete;
        this.$onItemClick = onItemClick;
        this.$onItemClick1 = onItemClick1;
        this.$onSelectMenuAction = onSelectMenuAction;
        this.initialChanged = initialChanged;
        this.initialChanged1 = initialChanged1;
        this.initialChanged2 = initialChanged2;
        this.initialChanged3 = initialChanged3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The int argument is unboxed and dropped, and only the captured words are used. A null
        // there throws NullPointerException before anything is drawn.
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        // Only the first word gets the force bit. Example: a captured 0b0110 becomes 0b0111 before
        // updateChangedFlags.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        // The other three words pass through updateChangedFlags without the force bit, which
        // belongs to the first word alone.
        final int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.initialChanged1);
        final int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.initialChanged2);
        final int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.initialChanged3);
        // Each argument is read straight from its field. The call ends with the Composer and then
        // flags, flags1, flags2, flags3, which must stay aligned with UpdatesScreen's trailing int
        // parameters.
        UpdatesScreenKt.UpdatesScreen(this.$updateListState, this.$updatesState, this.$profileState, this.$settingsState, this.$userName, this.$inJailOverlaySubtitle, this.$isDarkMode, this.$currentThemeFeatureState, this.$selectedUpdateAction, this.$selectedUpdateFilter, this.$onRetry, this.$onRefresh, this.$onAction, this.$updateFooter, this.$onFilter, this.$onToggle, this.$onCancel, this.$onBack, this.$onOpen, this.$onSave, this.$onEdit, this.$updateRow, this.$onSearch, this.$onSort, this.$onClear, this.$onAction1, this.$onAction2, this.$onAction3, this.$onAction4, this.$onAction5, this.$viewHolderDelete, this.$onItemClick, this.$onItemClick1, this.$onSelectMenuAction, composer, flags, flags1, flags2, flags3);
        return Unit.INSTANCE;
    }
}
