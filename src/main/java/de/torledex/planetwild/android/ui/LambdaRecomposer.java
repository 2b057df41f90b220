/*
 * Calls one of three composables again with stored arguments: PromptDialogKt.PromptScaffold,
 * ConfirmationSheetKt.ConfirmationSheet or ProfileScreenKtKt.MissionCounter. Overloaded
 * constructors put their arguments into shared untyped slots and set kind, and invoke switches on
 * kind to cast the slots back and make the matching call with the Composer it is given. Every
 * branch forwards the captured flags with bit 0 set.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import de.torledex.planetwild.permission.NotificationPermissionStatus;
import missioncounter.NextMission;
import androidx.compose.runtime.RecomposeScopeImplKt;
import de.torledex.planetwild.android.ui.screen.ProfileScreenKtKt;

/**
 * Serves three composables. Each constructor fixes kind, so kind always matches the types that
 * constructor stored. Field names fit only some kinds: in kind 0 layout holds the message string,
 * and in kind 2 text holds NextMission.
 */
public final class LambdaRecomposer implements Function2 {

    /**
     * Set to 0, 1 or 2 by the constructor used; invoke treats any value other than 0 and 1 as 2.
     */
    public final int kind;

    public final Object layout;
    public final Object text;
    public final Function0 onClick;
    /**
     * Kind 0 stores a ComposableLambdaImpl here, kind 1 a Function0 and kind 2 a Modifier.
     */
    public final Object content;
    public final int changedFlags;

    public LambdaRecomposer(
            Function0 onClick,
            String text,
            String message,
            ComposableLambdaImpl content,
            int changedFlags
    ) {
        this.kind = 0;
        this.onClick = onClick;
        this.text = text;
        this.layout = message;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1 keeps the ColumnScope the sheet is drawn in and a second handler, which goes into
     * content.
     */
    public LambdaRecomposer(
            int changedFlags,
            ColumnScope layout,
            String text,
            Function0 onClick,
            Function0 content
    ) {
        this.kind = 1;
        this.layout = layout;
        this.text = text;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 2 keeps the permission status in layout and the Modifier in content; the default branch
     * casts both back.
     */
    public LambdaRecomposer(
            NextMission text,
            NotificationPermissionStatus layout,
            Function0 onClick,
            Modifier content,
            int changedFlags
    ) {
        this.kind = 2;
        this.text = text;
        this.layout = layout;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                Composer p = (Composer) p1;
                ((Integer) p2).getClass();
                int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

                // The ComposableLambdaImpl is cast again to Function3 in the call below, which is
                // the type PromptScaffold receives it as.
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.content;

                PromptDialogKt.PromptScaffold(onClick, (String) text, (String) layout, (kotlin.jvm.functions.Function3) content, p, changedFlags1);
                return Unit.INSTANCE;
            case 1:
                Composer p3 = (Composer) p1;
                ((Integer) p2).intValue();
                // This branch dereferences the Int with intValue; like getClass in the other
                // branches, it only makes a null argument throw, so a stored 4 still becomes 5
                // here.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ConfirmationSheetKt.ConfirmationSheet(
                        (ColumnScope) this.layout,
                        (String) this.text,
                        onClick,
                        (Function0) this.content,
                        p3,
                        changedFlags2
                );
                return Unit.INSTANCE;
            default:
                Composer p4 = (Composer) p1;
                ((Integer) p2).getClass();
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // MissionCounter also receives a literal 0 after the adjusted flags, which the
                // other two calls do not.
                ProfileScreenKtKt.MissionCounter(
                        (NextMission) this.text,
                        (NotificationPermissionStatus) this.layout,
                        onClick,
                        (Modifier) this.content,
                        p4,
                        changedFlags3, 0
                );
                return Unit.INSTANCE;
        }
    }
}
