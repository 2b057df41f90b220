/*
 * On invoke, reads the URL from the stored UiMission.Link and hands it to onValue, so a link can
 * be fired as a no-argument action.
 */
package de.torledex.planetwild.android.ui.screen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.mission2.UiMission;

public final class TextExtractAction implements Function0 {
    public final UiMission.Link source;
    public final Function1 onValue;

    public TextExtractAction(Function1 onValue, UiMission.Link link) {
        this.onValue = onValue;
        this.source = link;
    }

    @Override
    public final Object invoke() {
        // The URL is read at invoke time, not at construction.
        String url = this.source.getUrl();
        this.onValue.invoke((Object)url);
        return Unit.INSTANCE;
    }
}
