/*
 * Calls a preview composable again, chosen by kind: 0 selects HelpScreenPreview and every other
 * value selects MembershipPreview. The Composer comes from p1, and the flag argument is the stored
 * changedFlags ORed with 1, so a stored 0 is passed as updateChangedFlags(1).
 */
package de.torledex.planetwild.android.ui.screen;

// Compose helper class for recomposition callback
// Type: Function2<Composer, Integer, Unit>
public final class RecomposeSwitchLambda
    implements kotlin.jvm.functions.Function2 {
 
 // int field: kind
 public final int kind;
 
 
 // int field: changedFlags
 public final int changedFlags;
 
 public RecomposeSwitchLambda(int changedFlags, int kind) {
         
         this.kind = kind;
         this.changedFlags = changedFlags;
     }
 
 // Implementation of Function2.invoke
 @Override
 public final Object invoke(Object p1, Object p2) {
 int caseVar = kind;
 androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
 Integer changedInt = (Integer)p2;
 // A null p2 throws here, before either preview is called.
 int flags = changedInt.intValue();
 switch(caseVar) {
 case 0:
 HelpScreenKtKt.HelpScreenPreview(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
 return kotlin.Unit.INSTANCE;
 default:
 MembershipScreenKt2Kt.MembershipPreview(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
 return kotlin.Unit.INSTANCE;
 }
 }
 
}
