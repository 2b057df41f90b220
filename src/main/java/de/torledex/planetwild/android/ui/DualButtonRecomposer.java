package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.Composer;
import functions.Action;
import functions.BinaryAction;
import kotlin.Unit;
import recompose.ChangedBitsHelper;

/**
 * Repeats ConfirmDialog with three groups of action, label and style. Several values share a type,
 * so a reorder compiles but changes which button does what.
 */
public final class DualButtonRecomposer implements BinaryAction {

    public final Action onFirstClick;
    public final String firstLabel;
    public final String firstSubtitle;
    public final Action onSecondClick;
    public final String secondLabel;
    public final ButtonStyle firstStyle;
    public final Action onThirdClick;
    public final String thirdLabel;
    public final ButtonStyle thirdStyle;
    public final int changedFlags;

    public DualButtonRecomposer(
            Action onFirstClick,
            String firstLabel,
            String firstSubtitle,
            Action onSecondClick,
            String secondLabel,
            ButtonStyle firstStyle,
            Action onThirdClick,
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
        // Bit 0 is set, e.g. 6 becomes 7.
        int updateChangedFlags = ChangedBitsHelper.updateChangedFlags(this.changedFlags | 1);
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
                updateChangedFlags
        );
        return Unit.INSTANCE;
    }
}
