/*
 * Builds a presenter from the shared AppComponent graph when invoked as a no-argument function,
 * and the id given at construction chooses which presenter. Each call creates a new presenter
 * instance and pulls its collaborators from the graph's accessors.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.account.AccountCompletionPresenter;
import de.torledex.planetwild.missions.MissionsMapPresenter;

import kotlin.jvm.functions.Function0;

public final class AccountAndMissionsPresenterFactory implements Function0 {
    public final int id;
    public final AppComponent graph;

    public AccountAndMissionsPresenterFactory(AppComponent graph, int id) {
        this.id = id;
        this.graph = graph;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                AppComponent graph = this.graph;
                return new AccountCompletionPresenter(graph.appReviewService(), graph.waitingHallHelper(), graph.navigator());
            }
            // Any id other than 0, negative ids included, yields the missions map presenter.
            default: {
                AppComponent graph = this.graph;
                return new MissionsMapPresenter(graph.missionStore(), graph.paymentService(), graph.onboardingChecklistStore(), graph.onboardingChecklistService(), graph.mainActivityForegroundFlow(), graph.syncManager(), graph.analyticsTracker(), graph.navigator());
            }
        }
    }
}
