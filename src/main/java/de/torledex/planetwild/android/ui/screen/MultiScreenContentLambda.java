package de.torledex.planetwild.android.ui.screen;

import androidx.compose.runtime.Composer;
import de.torledex.planetwild.model.notification.NotificationPreferencesStatus;
import details.MissionDetails;
import functions.Action;
import functions.BinaryAction;
import functions.ComposableFunction1;
import kotlin.Function;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;
import util.ChangedBitsHelper;

/**
 * One class serves two targets. kind records which constructor ran, and that fixes how first,
 * second, extra and onChange are cast in invoke.
 */
public final class MultiScreenContentLambda implements BinaryAction {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Action onFirst;
    public final Action onSecond;
    public final Object extra;
    public final Function onChange;
    public final int changedBits;

    /**
     * With kind 0, both values are Strings, and extra and onChange are Actions passed on to
     * AccountContent.
     */
    public MultiScreenContentLambda(
            String first, String second,
            Action onFirst, Action onSecond, Action extra, Action onChange, int changedBits
    ) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.extra = extra;
        this.onChange = onChange;
        this.changedBits = changedBits;
    }

    /**
     * With kind 1, the parameters come in a different order than in the first constructor. extra
     * is the status and onChange a one-argument function.
     */
    public MultiScreenContentLambda(
            MissionDetails first, ImmutableList second, NotificationPreferencesStatus extra,
            Action onFirst, ComposableFunction1 onChange, Action onSecond,
            int changedBits
    ) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.extra = extra;
        this.onFirst = onFirst;
        this.onChange = onChange;
        this.onSecond = onSecond;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o0, Object o1) {
        // kind is fixed by the constructor that was used
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) o0;
                ((Integer) o1).intValue();
                int temp1 = ChangedBitsHelper.updateChangedFlags(changedBits | 1);
                AccountScreenKt.AccountContent((String) first, (String) second, onFirst, onSecond, (Action) extra, (Action) onChange, composer, temp1);
                return Unit.INSTANCE;
            // Any kind other than 0 reaches NotificationPreferencesSection, so the casts here
            // assume the second constructor.
            default:
                Composer composer1 = (Composer) o0;
                ((Integer) o1).intValue();
                int temp2 = ChangedBitsHelper.updateChangedFlags(changedBits | 1);
                NotificationPreferencesContent.NotificationPreferencesSection((MissionDetails) first, (ImmutableList) second, (NotificationPreferencesStatus) extra, onFirst, (ComposableFunction1) onChange, onSecond, composer1, temp2);
                return Unit.INSTANCE;
        }
    }
}
