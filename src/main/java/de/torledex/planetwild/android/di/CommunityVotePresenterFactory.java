package de.torledex.planetwild.android.di;

import de.torledex.planetwild.vote.CommunityVotePresenter;

import kotlin.jvm.functions.Function0;
import storage.DatabaseConfig;

/**
 * Id 0 builds the community vote presenter; every other id builds the database.
 */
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
            case 0: {
                AppComponent graph = this.graph;
                return new CommunityVotePresenter(graph.communityRepository(), graph.voteRepository(), graph.userRepository(), graph.navigator());
            }
            // Every call with a nonzero id creates a new driver and a new database object from the
            // configured name.
            default: {
                AppModule appModule = this.graph.getModule();
                DatabaseConfig databaseConfig = appModule.databaseConfig;
                return AppModule.createDatabase(AppModule.createDatabaseDriver(appModule.getContext(), databaseConfig.name));
            }
        }
    }
}
