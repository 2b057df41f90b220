package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import composeutil.ChangedBitsHelper;

import de.torledex.planetwild.updates.UpdatesFeatureSelected;

import kotlin.Unit;

/**
 * Recomposition lambda that re-invokes UpdatesScreen with 34 captured arguments and four flag
 * words.
 */
public final class UpdatesScreenComposable implements functions.BinaryAction {
    public final functions.ComposableFunction1 $onAction1;
    public final functions.ComposableFunction1 $onAction2;
    public final functions.ComposableFunction3 $onAction3;
    public final functions.ComposableFunction1 $onAction4;
    public final functions.Action $onAction5;
    public final functions.Action $onBack;
    public final functions.ComposableFunction1 $onCancel;
    public final functions.ComposableFunction1 $onClear;
    public final functions.ComposableFunction1 $onEdit;
    public final functions.Action $onFilter;
    public final functions.Action $onItemClick;
    public final functions.Action $onItemClick1;
    public final functions.ComposableFunction1 $onOpen;
    public final functions.Action $onRefresh;
    public final functions.Action $onRetry;
    public final functions.ComposableFunction1 $onSave;
    public final functions.ComposableFunction3 $onSearch;
    public final functions.Action $onSelectMenuAction;
    public final functions.ComposableFunction1 $onSort;
    public final functions.ComposableFunction1 $onToggle;
    public final app.mission2.UiMission $selectedUpdateAction;
    public final UpdatesFeatureSelected $selectedUpdateFilter;
    public final functions.BinaryAction $updateFooter;
    public final app.persistent.ImmutableList2 $updateListState;
    public final functions.BinaryAction $updateRow;
    public final de.torledex.planetwild.updates.UpdatesSheetState $updatesState;
    public final functions.Action $viewHolderDelete;
    public final boolean $inJailOverlaySubtitle;
    public final String $currentThemeFeatureState;
    public final boolean $isDarkMode;
    public final functions.Action $onAction;
    public final app.persistent.ImmutableList2 $profileState;
    public final app.persistent.ImmutableList2 $settingsState;
    public final String $userName;
    /**
     * The four initialChanged values are separate flag words for the callee. Their order must
     * match the flag parameters it takes.
     */
    public final int initialChanged;
    public final int initialChanged1;
    public final int initialChanged2;
    public final int initialChanged3;

    /**
     * Constructor parameter order, not field declaration order, is the order passed to
     * UpdatesScreen. Many neighbouring parameters share a type, so a swap still compiles.
     */
    public UpdatesScreenComposable(app.persistent.ImmutableList2 updateListState, de.torledex.planetwild.updates.UpdatesSheetState updatesState, app.persistent.ImmutableList2 profileState, app.persistent.ImmutableList2 settingsState, String userName, boolean inJailOverlaySubtitle, boolean isDarkMode, String currentThemeFeatureState, app.mission2.UiMission selectedUpdateAction, UpdatesFeatureSelected selectedUpdateFilter, functions.Action onRetry, functions.Action onRefresh, functions.Action onAction, functions.BinaryAction updateFooter, functions.Action onFilter, functions.ComposableFunction1 onToggle, functions.ComposableFunction1 onCancel, functions.Action onBack, functions.ComposableFunction1 onOpen, functions.ComposableFunction1 onSave, functions.ComposableFunction1 onEdit, functions.BinaryAction updateRow, functions.ComposableFunction3 onSearch, functions.ComposableFunction1 onSort, functions.ComposableFunction1 onClear, functions.ComposableFunction1 onAction1, functions.ComposableFunction1 onAction2, functions.ComposableFunction3 onAction3, functions.ComposableFunction1 onAction4, functions.Action onAction5, functions.Action viewHolderDelete, functions.Action onItemClick, functions.Action onItemClick1, functions.Action onSelectMenuAction, int initialChanged, int initialChanged1, int initialChanged2, int initialChanged3) {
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

    /**
     * The first argument must be a Composer and the second an Integer, or a ClassCastException is
     * thrown.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The incoming int was unboxed and dropped. All four flag words come from the captured
        // values.
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        // Only the first flag word gets bit 0 forced on, so 0 becomes 1. The other three are
        // passed on without any OR.
        final int flags = ChangedBitsHelper.updateChangedFlags(forceFlag | changed);
        // These must stay in initialChanged1 to 3 order to line up with flags1 to flags3 in the
        // call.
        final int flags1 = ChangedBitsHelper.updateChangedFlags(this.initialChanged1);
        final int flags2 = ChangedBitsHelper.updateChangedFlags(this.initialChanged2);
        final int flags3 = ChangedBitsHelper.updateChangedFlags(this.initialChanged3);
        // Argument order mirrors the constructor exactly. The two ComposableFunction3 callbacks,
        // onSearch and onAction3, and the many Actions can be swapped without a compile error.
        UpdatesScreenKt.UpdatesScreen(this.$updateListState, this.$updatesState, this.$profileState, this.$settingsState, this.$userName, this.$inJailOverlaySubtitle, this.$isDarkMode, this.$currentThemeFeatureState, this.$selectedUpdateAction, this.$selectedUpdateFilter, this.$onRetry, this.$onRefresh, this.$onAction, this.$updateFooter, this.$onFilter, this.$onToggle, this.$onCancel, this.$onBack, this.$onOpen, this.$onSave, this.$onEdit, this.$updateRow, this.$onSearch, this.$onSort, this.$onClear, this.$onAction1, this.$onAction2, this.$onAction3, this.$onAction4, this.$onAction5, this.$viewHolderDelete, this.$onItemClick, this.$onItemClick1, this.$onSelectMenuAction, composer, flags, flags1, flags2, flags3);
        return Unit.INSTANCE;
    }
}
