/*
 * Casts its single argument to WebResourceRecord, passes it to describeError and returns that
 * result unchanged.
 */
package de.torledex.planetwild.android.ui;

import kotlin.jvm.functions.Function1;

public final class WebViewCallback implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return WebViewWrapperKt$WebViewWrapper$2$1.describeError((WebResourceRecord) obj);
    }
}
