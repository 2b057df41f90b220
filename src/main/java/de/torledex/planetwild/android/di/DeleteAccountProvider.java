/*
 * Creates either a DeleteAccountPresenter or an EmojiLibrary from the AppComponent, depending on
 * kind. Each call builds a new instance; the dependencies come from the component.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.emoji.EmojiLibrary;
import de.torledex.planetwild.settings.DeleteAccountPresenter;

public final class DeleteAccountProvider implements kotlin.jvm.functions.Function0 {
    public final AppComponent container;
    public final int kind;

    public DeleteAccountProvider(AppComponent container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        AppComponent appComponent;
        switch (this.kind) {
            case 0:
                appComponent = this.container;
                return new DeleteAccountPresenter(appComponent.wildApi(), appComponent.navigator(), appComponent.sessionService(), appComponent.analyticsTracker());
            default:
                // Any kind other than 0 lands here, building the emoji library from the
                // component's Json instance.
                return new EmojiLibrary(this.container.json());
        }
    }
}
