package de.torledex.planetwild.android.ui;

/**
 * Lambda wrapper around WebViewBox(state, modifier, bodyText, settings, text, onClick, client,
 * factory, content, composer, changed) (WebViewKt).
 */
public final class ContentHeaderLambda implements s5.p_2 {
    public final WebViewState actionText;
    public final androidx.compose.ui.g_2 modifier;
    public final boolean bodyText;
    public final WebViewSettings onAction;
    public final s5.l_2 text;
    public final s5.l_2 onClick;
    public final BaseWebViewClient colors;
    public final WebViewClientFactory onDismissRequest;
    public final s5.l_2 containerColor;
    public final int changed;

    public ContentHeaderLambda(WebViewState actionText, androidx.compose.ui.g_2 modifier, boolean bodyText,
            WebViewSettings onAction, s5.l_2 text,
            s5.l_2 onClick, BaseWebViewClient colors,
            WebViewClientFactory onDismissRequest, s5.l_2 containerColor,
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

    @Override
    public Object invoke(Object parameters, Object changed) {
        WebViewState state = actionText;
        WebViewSettings menuOpen = onAction;
        WebViewClientFactory onMenuOpenChanged = onDismissRequest;
        s5.l_2 content = containerColor;
        ((Number) changed).getClass();
        // Fields are passed in declaration order, and names reflect position, not content:
        // actionText holds the WebViewState. Only bit 0 of changed is forced on.
        WebViewKt.WebViewBox(state, modifier, bodyText, menuOpen, text, onClick, colors,
            onMenuOpenChanged, content,
            (androidx.compose.runtime.g_2) parameters, S.i_2.z(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
