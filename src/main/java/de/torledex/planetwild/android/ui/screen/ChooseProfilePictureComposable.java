package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import composeutil.ChangedBitsHelper;

import kotlin.Unit;

/**
 * Recomposition lambda that re-invokes ChooseProfilePictureContent with twelve captured arguments
 * and two flag words.
 */
public final class ChooseProfilePictureComposable implements functions.BinaryAction {
    public final functions.Action $onBack;
    public final functions.Action $onCancel;
    public final functions.ComposableFunction1 $onEmailChange;
    public final functions.Action $onLaunchGallery;
    public final functions.ComposableFunction1 $onNameChange;
    public final functions.Action $onPurpose;
    public final functions.Action $onRemoveImage;
    public final functions.ComposableFunction1 $onSaveClicked;
    public final app.persistent.ImmutableList2 $personaList;
    public final String $userEmail;
    public final String $userName;
    public final profiles.ProfileData $userProfile;
    public final int initialChanged;
    public final int initialChanged1;

    /**
     * Arguments arrive in the order ChooseProfilePictureContent takes them. userName and
     * userEmail, and the five trailing Actions, share types, so a swap compiles.
     */
    public ChooseProfilePictureComposable(app.persistent.ImmutableList2 personaList, String userName, String userEmail, profiles.ProfileData userProfile, functions.ComposableFunction1 onNameChange, functions.ComposableFunction1 onEmailChange, functions.ComposableFunction1 onSaveClicked, functions.Action onBack, functions.Action onCancel, functions.Action onPurpose, functions.Action onLaunchGallery, functions.Action onRemoveImage, int initialChanged, int initialChanged1) {
        this.$personaList = personaList;
        this.$userName = userName;
        this.$userEmail = userEmail;
        this.$userProfile = userProfile;
        this.$onNameChange = onNameChange;
        this.$onEmailChange = onEmailChange;
        this.$onSaveClicked = onSaveClicked;
        this.$onBack = onBack;
        this.$onCancel = onCancel;
        this.$onPurpose = onPurpose;
        this.$onLaunchGallery = onLaunchGallery;
        this.$onRemoveImage = onRemoveImage;
        this.initialChanged = initialChanged;
        this.initialChanged1 = initialChanged1;
    }

    /**
     * The second argument must be an Integer, or a ClassCastException is thrown, though its value
     * is ignored.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        // Only the first flag word gets bit 0 forced on, so 2 becomes 3. initialChanged1 goes
        // through without it.
        final int flags = ChangedBitsHelper.updateChangedFlags(forceFlag | changed);
        final int flags1 = ChangedBitsHelper.updateChangedFlags(this.initialChanged1);
        final app.persistent.ImmutableList2 personaList = this.$personaList;
        final String userName = this.$userName;
        final String userEmail = this.$userEmail;
        final profiles.ProfileData userProfile = this.$userProfile;
        final functions.ComposableFunction1 onNameChange = this.$onNameChange;
        final functions.ComposableFunction1 onEmailChange = this.$onEmailChange;
        functions.ComposableFunction1 onSaveClicked = this.$onSaveClicked;
        functions.Action onBack = this.$onBack;
        functions.Action onCancel = this.$onCancel;
        functions.Action onPurpose = this.$onPurpose;
        functions.Action onLaunchGallery = this.$onLaunchGallery;
        functions.Action onRemoveImage = this.$onRemoveImage;
        // flags and flags1 must stay in this order after composer.
        ChooseProfilePictureScreenKt.ChooseProfilePictureContent(personaList, userName, userEmail, userProfile, onNameChange, onEmailChange, onSaveClicked, onBack, onCancel, onPurpose, onLaunchGallery, onRemoveImage, composer, flags, flags1);
        return Unit.INSTANCE;
    }
}
