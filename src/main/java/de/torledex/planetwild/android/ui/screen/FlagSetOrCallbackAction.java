package de.torledex.planetwild.android.ui.screen;

// Compose helper class for remembered callback
// Type: Function0<Unit>  (Action callback)
public final class FlagSetOrCallbackAction
    implements kotlin.jvm.functions.Function0 {

    // Captured field: Function callback (Action or ComposableFunction1)
    public final kotlin.Function callback;

    // Captured field: Object target (MutableState or SurveyOriginMoreOptionsYouTube)
    public final Object target;

    // int field: kind
    public final int kind;

    // Constructor - stores captured values
    public FlagSetOrCallbackAction(kotlin.Function callback, Object target, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;

    }

    // Callback implementation
    @Override
    public final Object invoke() {
        // kind 0 needs target to be a MutableState and callback an Action. Any other kind needs a
        // SurveyOriginMoreOptionsYouTube and a ComposableFunction1, or the casts throw
        // ClassCastException.
        switch (kind) {
            // The state is set to true before the callback runs, so code run by the callback
            // already reads it as true.
            case 0: {
                // Set captured state variable
                Object generatedUpdateValue = Boolean.TRUE;
                ((androidx.compose.runtime.MutableState)target).setValue(generatedUpdateValue);

                // Invoke captured function
                ((kotlin.jvm.functions.Function0)callback).invoke();
                break;
            }
            default: {
                // Invoke captured function
                ((kotlin.jvm.functions.Function1)callback).invoke(((de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsYouTube)target));
                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }

}
