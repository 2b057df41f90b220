/*
 * Writes a fixed singleton into a captured MutableState and returns Unit. Kind 0 stores
 * LogoutState.LogoutConfirmationPending, and any other kind stores VersionState.AppVersion.
 */
package de.torledex.planetwild.android.ui.screen;

// Compose helper class for remembered callback
// Type: Function0<Unit>  (Action callback)
public final class SettingSelectAction
    implements kotlin.jvm.functions.Function0 {
 
 // int field: kind
 public final int kind;
 
 // Captured field: state (MutableState)
 public final androidx.compose.runtime.MutableState state;
 /**
  * One class serves both cases, so the state passed here must be one whose readers accept the
  * value type that matches kind. Repeated invocations write the same value again.
  */
 public SettingSelectAction(androidx.compose.runtime.MutableState state, int kind) {
         
         this.kind = kind;
         this.state = state;
     }
 
 // Callback implementation
 @Override
 public final Object invoke() {
 int caseVar = kind;
 switch(caseVar) {
 case 0:
 de.torledex.planetwild.settings.LogoutState.LogoutConfirmationPending generatedUpdateValue = de.torledex.planetwild.settings.LogoutState.LogoutConfirmationPending.INSTANCE;
 ((androidx.compose.runtime.MutableState)state).setValue(generatedUpdateValue);
 break;
 default:
 de.torledex.planetwild.settings.VersionState.AppVersion generatedUpdateValue2 = de.torledex.planetwild.settings.VersionState.AppVersion.INSTANCE;
 ((androidx.compose.runtime.MutableState)state).setValue(generatedUpdateValue2);
 break;
 }
 
 return kotlin.Unit.INSTANCE;
 }
 
}
