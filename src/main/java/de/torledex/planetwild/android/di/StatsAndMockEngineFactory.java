/*
 * Creates, by id, either a stats presenter wired from the AppComponent graph or an ApiMockEngine
 * backed by a MockWildApi. PaymentEngineFactory requests id 1 as the fallback when the module
 * holds no mock engine yet.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.api.mock.ApiMockEngine;
import de.torledex.planetwild.api.mock.MockConfig;
import de.torledex.planetwild.api.mock.MockWildApi;
import de.torledex.planetwild.stats.StatsPresenter;

import kotlin.jvm.functions.Function0;

public final class StatsAndMockEngineFactory implements Function0 {
    public final int id;
    public final AppComponent graph;

    public StatsAndMockEngineFactory(AppComponent graph, int id) {
        this.id = id;
        this.graph = graph;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            // Id 0 builds a new presenter on each call from eight graph accessors.
            case 0: {
                AppComponent graph = this.graph;
                return new StatsPresenter(graph.communityStatsStore(), graph.paymentService(), graph.navigator(), graph.urlOpener(), graph.subscriptionStore(), graph.syncManager(), graph.mainActivityForegroundFlow(), graph.analyticsTracker());
            }
            // Any id other than 0 builds the mock engine, pairing the mock API with the graph's
            // JSON codec.
            default: {
                AppComponent graph = this.graph;
                // MockConfig comes from the module scope under its class name, made with its
                // defaults when it is absent.
                return new ApiMockEngine(new MockWildApi((MockConfig) graph.getModule().singletons
                        .get("de.torledex.planetwild.api.mock.MockConfig", MockConfig::new)), graph.json());
            }
        }
    }
}
