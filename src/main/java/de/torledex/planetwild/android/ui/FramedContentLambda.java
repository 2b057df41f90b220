/*
 * Stores eleven captured values and, when invoked with a Composer, forwards them in field order to
 * WebViewKt.WebViewContent, followed by the Composer and the stored mask with bit 0 set. The field
 * names do not describe their types: modifier is the FrameLayout.LayoutParams, composer is the
 * Compose Modifier and content is a Function1. Edits must therefore follow types and positions
 * rather than names.
 */
package de.torledex.planetwild.android.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
public final class FramedContentLambda implements kotlin.jvm.functions.Function2 {
    public final WebViewState actionText;
    public final android.widget.FrameLayout.LayoutParams modifier;
    public final androidx.compose.ui.Modifier composer;
    public final boolean bodyText;
    public final WebViewSettings onAction;
    public final kotlin.jvm.functions.Function1 webViewContentState;
    public final kotlin.jvm.functions.Function1 lastContent;
    public final BaseWebViewClient onDismissRequest;
    public final WebViewClientFactory onMenuOpenChanged;
    public final kotlin.jvm.functions.Function1 content;
    public final int $changed;

    /**
     * Each constructor parameter goes to the field of the same name, except changed, which is
     * stored as $changed.
     */
    public FramedContentLambda(WebViewState actionText,
                               android.widget.FrameLayout.LayoutParams modifier,
                               androidx.compose.ui.Modifier composer,
                               boolean bodyText, WebViewSettings onAction,
                               kotlin.jvm.functions.Function1 webViewContentState,
                               kotlin.jvm.functions.Function1 lastContent,
                               BaseWebViewClient onDismissRequest,
                               WebViewClientFactory onMenuOpenChanged,
                               kotlin.jvm.functions.Function1 content,
                               int changed) {
        this.actionText = actionText;
        this.modifier = modifier;
        this.composer = composer;
        this.bodyText = bodyText;
        this.onAction = onAction;
        this.webViewContentState = webViewContentState;
        this.lastContent = lastContent;
        this.onDismissRequest = onDismissRequest;
        this.onMenuOpenChanged = onMenuOpenChanged;
        this.content = content;
        this.$changed = changed;
    }

    /**
     * The locals state, custom, dismiss and loading are aliases of actionText, onAction,
     * onMenuOpenChanged and content. They do not alter the argument order.
     */
    @Override
    public Object invoke(Object parameters, Object changed) {
        WebViewState state = actionText;
        WebViewSettings custom = onAction;
        WebViewClientFactory dismiss = onMenuOpenChanged;
        kotlin.jvm.functions.Function1 loading = content;
        ((Number) changed).getClass();
        // The second invoke argument must be a non-null Number, or the cast check throws before
        // WebViewContent runs. A stored $changed of 2 is passed as updateChangedFlags(3).
        WebViewKt.WebViewContent(state, modifier, composer, bodyText, custom, webViewContentState,
            lastContent, onDismissRequest, dismiss, loading,
            (androidx.compose.runtime.Composer) parameters, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
