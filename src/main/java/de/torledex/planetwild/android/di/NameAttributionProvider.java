/*
 * Builds one of two presenters from the AppComponent, chosen by kind: kind 0 makes a
 * NameAttributionPresenter, and any other kind makes a MissionsGridPresenter. Each call creates a
 * new presenter, with its dependencies taken from the component.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.attribution.NameAttributionPresenter;
import de.torledex.planetwild.missions.MissionsGridPresenter;

public final class NameAttributionProvider implements kotlin.jvm.functions.Function0 {
    public final AppComponent container;
    public final int kind;

    public NameAttributionProvider(AppComponent container, int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        AppComponent appComponent;
        switch (this.kind) {
            case 0:
                appComponent = this.container;
                return new NameAttributionPresenter(appComponent.userRepository(), appComponent.userService(), appComponent.navDestinationResolver(), appComponent.navigator(), appComponent.analyticsTracker());
            default:
                appComponent = this.container;
                // Also takes the main activity foreground flow, so the grid can react when the
                // activity comes to the foreground.
                return new MissionsGridPresenter(appComponent.mainActivityForegroundFlow(), appComponent.missionStore(), appComponent.analyticsTracker(), appComponent.navigator());
        }
    }
}
