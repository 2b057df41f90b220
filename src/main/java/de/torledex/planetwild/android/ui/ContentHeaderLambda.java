/*
 * Captures the ten arguments of a WebViewKt.WebViewBox call and replays them when invoked with a
 * Composer. The stored changed mask is passed with bit 0 set through updateChangedFlags. Fields go
 * in declaration order, so actionText supplies the WebViewState, onAction the WebViewSettings and
 * onDismissRequest the WebViewClientFactory.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
public final class ContentHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final WebViewState actionText;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean bodyText;
    public final WebViewSettings onAction;
    public final kotlin.jvm.functions.Function1 text;
    public final kotlin.jvm.functions.Function1 onClick;
    public final BaseWebViewClient colors;
    public final WebViewClientFactory onDismissRequest;
    public final kotlin.jvm.functions.Function1 containerColor;
    public final int changed;

    public ContentHeaderLambda(WebViewState actionText, androidx.compose.ui.Modifier modifier, boolean bodyText,
            WebViewSettings onAction, kotlin.jvm.functions.Function1 text,
            kotlin.jvm.functions.Function1 onClick, BaseWebViewClient colors,
            WebViewClientFactory onDismissRequest, kotlin.jvm.functions.Function1 containerColor,
            int changed) {
        this.actionText = actionText;
        this.modifier = modifier;
        this.bodyText = bodyText;
        this.onAction = onAction;
        this.text = text;
        this.onClick = onClick;
        this.colors = colors;
        this.onDismissRequest = onDismissRequest;
        this.containerColor = containerColor;
        this.changed = changed;
    }

    /**
     * The locals only rename fields; they do not change the order in which values reach
     * WebViewBox.
     */
    @Override
    public Object invoke(Object parameters, Object changed) {
        WebViewState state = actionText;
        WebViewSettings menuOpen = onAction;
        WebViewClientFactory onMenuOpenChanged = onDismissRequest;
        kotlin.jvm.functions.Function1 content = containerColor;
        ((Number) changed).getClass();
        // this.changed is needed because the parameter named changed shadows the field. A stored
        // mask of 4 is sent as updateChangedFlags(5), after the Number cast check on the
        // parameter.
        WebViewKt.WebViewBox(state, modifier, bodyText, menuOpen, text, onClick, colors,
            onMenuOpenChanged, content,
            (androidx.compose.runtime.Composer) parameters, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
