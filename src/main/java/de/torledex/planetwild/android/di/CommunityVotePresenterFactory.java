/*
 * Supplies either a new community vote presenter or the module's database from the AppComponent
 * graph, chosen by the id fixed at construction. Since invoke takes no arguments and returns
 * Object, callers cast the result themselves.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.vote.CommunityVotePresenter;

import kotlin.jvm.functions.Function0;

public final class CommunityVotePresenterFactory implements Function0 {
    public final int id;
    public final AppComponent graph;

    public CommunityVotePresenterFactory(AppComponent graph, int id) {
        this.id = id;
        this.graph = graph;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            // Id 0 builds a fresh presenter on every call, wired from four graph accessors.
            case 0: {
                AppComponent graph = this.graph;
                return new CommunityVotePresenter(graph.communityVoteService(), graph.communityVoteStore(), graph.navigator(), graph.analyticsTracker());
            }
            // Every other id gives the module's database.
            default: {
                AppModule appModule = this.graph.getModule();
                return appModule.getDatabase();
            }
        }
    }
}
