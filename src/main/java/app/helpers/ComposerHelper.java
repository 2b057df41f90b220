/*
 * Small static helpers that chain calls on a ComposerImpl, a list or a StringBuilder, plus
 * interface callbacks that return a fixed value or only check their argument. No state is kept,
 * and each helper acts only on what it is given.
 */
package app.helpers;

import androidx.compose.runtime.ComposerImpl;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import androidx.media3.common.util.ListenerSet;
import results.ResultContext;
import results.ResultFactory;

public final class ComposerHelper implements ListenerSet.IterationFinishedEvent, ListenerSet.Event, coil.c_2.b_2, ResultFactory {
    public static int measureAndAdd(androidx.compose.ui.layout.H measurable, long constraints, ArrayList list, int start, int step) {
        // The measurement result goes into the caller's list, and the returned index is just start
        // plus step: start 4 with step 2 gives 6.
        list.add(measurable.L(constraints));
        return start + step;
    }

    /**
     * The returned value is read only after W and then N have run on the composer.
     */
    public static Object closeAndRead(ComposerImpl composer, boolean flag, int key) {
        composer.W(flag);
        composer.N(key);
        return composer.f();
    }

    public static String appendIntAndChar(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void invokeAndClose(int key, Function2 action, ComposerImpl composer, boolean first, boolean second) {
        // key is boxed to an Integer for the Function2 call, and both W calls run after the action
        // returns, first before second.
        action.invoke(composer, key);
        composer.W(first);
        composer.W(second);
    }

    public static void appendIntAndTexts(StringBuilder sb, int value, String first, String second, String third) {
        sb.append(value);
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    @Override // results.ResultFactory
    public Object getForbiddenCode(ResultContext context) {
        // Always the boxed Integer 403, whatever the context holds.
        return 403;
    }

    @Override // mediautil.Listeners.FlagsCallback
    public void invoke(Object obj, androidx.media3.common.FlagSet flags) {
    }

    @Override // mediautil.Listeners.Event
    public void invoke(Object obj) {
        ((Receiver) obj).getClass();
    }
}
