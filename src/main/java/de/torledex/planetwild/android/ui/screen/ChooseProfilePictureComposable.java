/*
 * Calls ChooseProfilePictureScreenKt.ChooseProfilePictureContent with a persona list, the user's
 * name and email, profile data and eight callbacks, all captured when the instance was built.
 * invoke unwraps the Composer and ignores the int argument. It then rebuilds two changed-flag
 * words from the captured values and passes everything on in constructor order, with the Composer
 * and both words last.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/**
 * Every field is final and set once, so each invoke draws with exactly the values given to the
 * constructor.
 */
public final class ChooseProfilePictureComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function0 $onCancel;
    public final kotlin.jvm.functions.Function1 $onEmailChange;
    public final kotlin.jvm.functions.Function0 $onLaunchGallery;
    public final kotlin.jvm.functions.Function1 $onNameChange;
    public final kotlin.jvm.functions.Function0 $onPurpose;
    public final kotlin.jvm.functions.Function0 $onRemoveImage;
    public final kotlin.jvm.functions.Function1 $onSaveClicked;
    public final kotlinx.collections.immutable.ImmutableList $personaList;
    public final String $userEmail;
    public final String $userName;
    public final profiles.ProfileData $userProfile;
    /**
     * The content function takes two flag words, and both are kept so that each can be rebuilt in
     * invoke.
     */
    public final int initialChanged;
    public final int initialChanged1;

    public ChooseProfilePictureComposable(kotlinx.collections.immutable.ImmutableList personaList, String userName, String userEmail, profiles.ProfileData userProfile, kotlin.jvm.functions.Function1 onNameChange, kotlin.jvm.functions.Function1 onEmailChange, kotlin.jvm.functions.Function1 onSaveClicked, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onPurpose, kotlin.jvm.functions.Function0 onLaunchGallery, kotlin.jvm.functions.Function0 onRemoveImage, int initialChanged, int initialChanged1) {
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

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The Integer argument has already been unboxed and dropped; a null there throws
        // NullPointerException. The flags come from the captured word instead.
        final int changed = this.initialChanged;
        final int forceFlag = 1;
        // Bit 0 is the force bit: OR-ing in 1 makes the callee recompose instead of skipping.
        // Example: a captured 0b0110 becomes 0b0111 before updateChangedFlags.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(forceFlag | changed);
        // The second word gets no force bit, because that bit lives only in the first word.
        final int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.initialChanged1);
        final kotlinx.collections.immutable.ImmutableList personaList = this.$personaList;
        final String userName = this.$userName;
        final String userEmail = this.$userEmail;
        final profiles.ProfileData userProfile = this.$userProfile;
        final kotlin.jvm.functions.Function1 onNameChange = this.$onNameChange;
        final kotlin.jvm.functions.Function1 onEmailChange = this.$onEmailChange;
        kotlin.jvm.functions.Function1 onSaveClicked = this.$onSaveClicked;
        kotlin.jvm.functions.Function0 onBack = this.$onBack;
        kotlin.jvm.functions.Function0 onCancel = this.$onCancel;
        kotlin.jvm.functions.Function0 onPurpose = this.$onPurpose;
        kotlin.jvm.functions.Function0 onLaunchGallery = this.$onLaunchGallery;
        kotlin.jvm.functions.Function0 onRemoveImage = this.$onRemoveImage;
        // The argument order must match the content function's parameter list. Same-typed
        // callbacks such as onBack and onCancel would still compile if swapped.
        ChooseProfilePictureScreenKt.ChooseProfilePictureContent(personaList, userName, userEmail, userProfile, onNameChange, onEmailChange, onSaveClicked, onBack, onCancel, onPurpose, onLaunchGallery, onRemoveImage, composer, flags, flags1);
        return Unit.INSTANCE;
    }
}
