/*
 * Keeps the nine arguments of one PromptDialogKt.ConfirmDialog call, three click handlers with
 * their texts and two ButtonStyle values, so the dialog can be drawn again with a new Composer.
 * invoke passes the fields in constructor order, then the Composer, the adjusted flags and a
 * literal 0.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DualButtonRecomposer implements Function2 {

    public final Function0 onFirstClick;
    public final String firstLabel;
    public final String firstSubtitle;
    public final Function0 onSecondClick;
    public final String secondLabel;
    /**
     * Only the first and third entries have a style field; the second handler goes out with its
     * label alone.
     */
    public final ButtonStyle firstStyle;
    public final Function0 onThirdClick;
    public final String thirdLabel;
    public final ButtonStyle thirdStyle;
    public final int changedFlags;

    public DualButtonRecomposer(
            Function0 onFirstClick,
            String firstLabel,
            String firstSubtitle,
            Function0 onSecondClick,
            String secondLabel,
            ButtonStyle firstStyle,
            Function0 onThirdClick,
            String thirdLabel,
            ButtonStyle thirdStyle,
            int changedFlags
    ) {
        this.onFirstClick = onFirstClick;
        this.firstLabel = firstLabel;
        this.firstSubtitle = firstSubtitle;
        this.onSecondClick = onSecondClick;
        this.secondLabel = secondLabel;
        this.firstStyle = firstStyle;
        this.onThirdClick = onThirdClick;
        this.thirdLabel = thirdLabel;
        this.thirdStyle = thirdStyle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A stored flag word of 8 turns into 9 here before updateChangedFlags; the Int from the
        // caller is null-checked above and otherwise unused.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PromptDialogKt.ConfirmDialog(
                this.onFirstClick,
                this.firstLabel,
                this.firstSubtitle,
                this.onSecondClick,
                this.secondLabel,
                this.firstStyle,
                this.onThirdClick,
                this.thirdLabel,
                this.thirdStyle,
                composer,
                updateChangedFlags, 0
        );
        return Unit.INSTANCE;
    }
}
