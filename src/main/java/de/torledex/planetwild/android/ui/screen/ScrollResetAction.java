package de.torledex.planetwild.android.ui.screen;

import androidx.compose.foundation.ScrollState;

// Compose helper class for remembered callback
// Type: Function0<Unit>  (Action callback)
public final class ScrollResetAction
    implements kotlin.jvm.functions.Function0 {

    // Captured field: coroutine scope
    public final kotlinx.coroutines.CoroutineScope scope;

    // Captured field: int page
    public final int page;

    // Captured field: W_2 pageState
    public final androidx.compose.runtime.W_2 pageState;

    // Captured field: ScrollState scrollState
    public final ScrollState scrollState;

    // Captured field: MutableState visibleState
    public final androidx.compose.runtime.MutableState visibleState;

    // Constructor - stores captured values
    public ScrollResetAction(kotlinx.coroutines.CoroutineScope scope, 
            androidx.compose.runtime.MutableState visibleState, ScrollState scrollState, int page, 
            androidx.compose.runtime.W_2 pageState) {
        this.scope = scope;
        this.visibleState = visibleState;
        this.scrollState = scrollState;
        this.page = page;
        this.pageState = pageState;

    }

    // Callback implementation
    @Override
    public final Object invoke() {
        // Reset remembered state variable
        visibleState.setValue(Boolean.FALSE);

        // Launch coroutine in captured scope
        MissionReportScreenKt$MissionReportScreen$5$1$2$1$1$1$1 generatedCoroutine = new MissionReportScreenKt$MissionReportScreen$5$1$2$1$1$1$1(scrollState, page, pageState, null);
        // visibleState is already false before this launch, so the hide takes effect at once even
        // if the scroll work is delayed or cancelled. The coroutine gets scrollState, page and
        // pageState, but not visibleState.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, generatedCoroutine);

        return kotlin.Unit.INSTANCE;
    }

}
