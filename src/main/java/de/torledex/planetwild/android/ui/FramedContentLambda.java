package de.torledex.planetwild.android.ui;

/**
 * Lambda wrapper around WebViewContent(state, layoutParams, modifier, bodyText, settings, three
 * callbacks, factory, content, composer, changed) (WebViewKt).
 */
public final class FramedContentLambda implements s5.p_2 {
    public final WebViewState actionText;
    public final android.widget.FrameLayout.LayoutParams modifier;
    public final androidx.compose.ui.g_2 composer;
    public final boolean bodyText;
    public final WebViewSettings onAction;
    public final s5.l_2 webViewContentState;
    public final s5.l_2 lastContent;
    public final BaseWebViewClient onDismissRequest;
    public final WebViewClientFactory onMenuOpenChanged;
    public final s5.l_2 content;
    public final int $changed;

    public FramedContentLambda(WebViewState actionText,
                               android.widget.FrameLayout.LayoutParams modifier,
                               androidx.compose.ui.g_2 composer,
                               boolean bodyText, WebViewSettings onAction,
                               s5.l_2 webViewContentState,
                               s5.l_2 lastContent,
                               BaseWebViewClient onDismissRequest,
                               WebViewClientFactory onMenuOpenChanged,
                               s5.l_2 content,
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

    @Override
    public Object invoke(Object parameters, Object changed) {
        WebViewState state = actionText;
        WebViewSettings custom = onAction;
        WebViewClientFactory dismiss = onMenuOpenChanged;
        s5.l_2 loading = content;
        ((Number) changed).getClass();
        // All ten fields go in declaration order. The field named composer holds a Modifier; the
        // runtime composer is the first invoke argument. Bit 0 of $changed is forced on.
        WebViewKt.WebViewContent(state, modifier, composer, bodyText, custom, webViewContentState,
            lastContent, onDismissRequest, dismiss, loading,
            (androidx.compose.runtime.g_2) parameters, S.i_2.z($changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
