/*
 * Resets a captured MutableState to one of two singletons and returns Unit. Kind 0 writes
 * UpdateCheckState.LastCheck, and any other kind writes ScreenAction.Idle.
 */
package de.torledex.planetwild.android.ui.screen;

// Compose helper class for remembered callback
// Type: Function0<Unit>  (Action callback)
public final class SettingsSelectAction
    implements kotlin.jvm.functions.Function0 {
 
 // int field: kind
 public final int kind;
 
 // Captured field: state (MutableState)
 public final androidx.compose.runtime.MutableState state;
 /**
  * State is passed before kind. The kind chosen here decides, for the object's whole lifetime,
  * which singleton every invoke writes.
  */
 public SettingsSelectAction(androidx.compose.runtime.MutableState state, int kind) {
         
         this.kind = kind;
         this.state = state;
     }
 
 // Callback implementation
 @Override
 public final Object invoke() {
 int caseVar = kind;
 switch(caseVar) {
 case 0:
 de.torledex.planetwild.settings.UpdateCheckState.LastCheck generatedUpdateValue = de.torledex.planetwild.settings.UpdateCheckState.LastCheck.INSTANCE;
 ((androidx.compose.runtime.MutableState)state).setValue(generatedUpdateValue);
 break;
 default:
 app.mission2.ScreenAction.Idle generatedUpdateValue2 = app.mission2.ScreenAction.Idle.INSTANCE;
 ((androidx.compose.runtime.MutableState)state).setValue(generatedUpdateValue2);
 break;
 }
 
 return kotlin.Unit.INSTANCE;
 }
 
}
