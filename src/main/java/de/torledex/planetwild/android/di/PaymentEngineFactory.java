/*
 * Produces, by id, either a payment update presenter or a wired HTTP client for the app's API. The
 * client path builds an OkHttp-backed Ktor engine from the module's context and reads stored
 * tokens from the preference settings. It then fetches or creates the shared mock engine from the
 * module's singletons and builds a token authenticator for the release base URL, before passing
 * everything to AppModule.createHttpClient. Every dependency comes from the AppComponent graph, so
 * the graph's accessors must be usable when invoke runs.
 */
package de.torledex.planetwild.android.di;

import com.russhwolf.settings.coroutines.c_2;

import de.torledex.planetwild.api.auth.AuthService;
import de.torledex.planetwild.api.auth.TokenAuthenticator;
import de.torledex.planetwild.api.client.ClientConfig;
import de.torledex.planetwild.api.client.HttpWildApi;
import de.torledex.planetwild.api.di.ApiModule;
import de.torledex.planetwild.api.mock.ApiMockEngine;
import de.torledex.planetwild.model.platform.AppEnvironment;
import de.torledex.planetwild.nav.NavigationDispatcher;
import de.torledex.planetwild.payment.PaymentRepository;
import de.torledex.planetwild.payment.PaymentUpdatePresenter;
import de.torledex.planetwild.store.preferences.StringPreference;
import de.torledex.planetwild.sync.SyncManager;

import io.ktor.client.engine.okhttp.OkHttpConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import request.failure.KtorLogger;
import okhttp3.OkHttpClient;
import prefs.PreferenceFactory;
import scope.ScopeComponent;
import serialization.JsonCodec;

public final class PaymentEngineFactory implements Function0 {
    public final int id;
    public final AppComponent graph;

    public PaymentEngineFactory(AppComponent graph, int id) {
        this.id = id;
        this.graph = graph;
    }

    @Override
    public final Object invoke() {
        AppComponent graph = this.graph;
        switch (this.id) {
            // Id 0 gathers the API, payment repository, sync manager and navigator, then passes
            // them to the presenter in that order.
            case 0: {
                HttpWildApi api = graph.wildApi();
                PaymentRepository paymentRepository = graph.paymentService();
                SyncManager manager = graph.syncManager();
                NavigationDispatcher navigator = graph.navigator();
                return new PaymentUpdatePresenter(api, paymentRepository, manager, navigator);
            }
            default: {
                AppModule appModule = graph.getModule();
                OkHttpClient client = AppModule.createOkHttpClient(appModule.getContext());
                Object engineCompanion = OkHttpEngine.r;
                // The client is stored on a fresh config before the engine is constructed from
                // that config, so the assignment must come before the constructor call.
                OkHttpConfig config = new OkHttpConfig();
                config.b = client;
                Unit unit = Unit.INSTANCE;
                OkHttpEngine engine = new OkHttpEngine(config);
                KtorLogger logger = new KtorLogger();
                AppModule module = graph.getModule();
                JsonCodec json = graph.json();
                c_2 settings = graph.preferencesSettings();
                // Tokens are read from the "settings" store under the keys accessToken and
                // refreshToken, each from its own preferencesSettings call. The same pair is built
                // again below for the authenticator.
                StringPreference accessToken = PreferenceFactory.stringPreference(settings, "settings", settings, "accessToken");
                c_2 refreshSettings = graph.preferencesSettings();
                StringPreference refreshToken = PreferenceFactory.stringPreference(refreshSettings, "settings", refreshSettings, "refreshToken");
                ApiModule apiModule = module.apiModule;
                // The mock engine is looked up in the module's singleton map under its class name.
                // When it is absent, StatsAndMockEngineFactory with id 1 builds an ApiMockEngine
                // to fill it.
                ApiMockEngine apiMockEngine = (ApiMockEngine) module.singletons
                        .get("de.torledex.planetwild.api.mock.ApiMockEngine", new StatsAndMockEngineFactory(graph, 1));
                c_2 authSettings = graph.preferencesSettings();
                StringPreference authAccessToken = PreferenceFactory.stringPreference(authSettings, "settings", authSettings, "accessToken");
                c_2 authRefreshSettings = graph.preferencesSettings();
                StringPreference authRefreshToken = PreferenceFactory.stringPreference(authRefreshSettings, "settings", authRefreshSettings, "refreshToken");
                // The authenticator always targets the base URL for AppEnvironment.Release here.
                String baseUrl = AppModule.baseUrl(AppEnvironment.Release);
                AuthService authService = graph.authService();
                ClientConfig clientConfig = graph.clientConfig();
                TokenAuthenticator authenticator = new TokenAuthenticator(authAccessToken, authRefreshToken, baseUrl, authService, clientConfig);
                // The HTTP client receives the engine, logger, JSON codec, both token preferences,
                // the API module's config, the mock engine and the authenticator.
                return appModule.createHttpClient(engine, logger, json, accessToken, refreshToken, apiModule.config, apiMockEngine, authenticator);
            }
        }
    }
}
