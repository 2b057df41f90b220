package de.torledex.planetwild.android.di;

import de.torledex.planetwild.api.auth.AuthTokenRefresher;
import de.torledex.planetwild.api.auth.RefreshTokenExpiredHandler;
import de.torledex.planetwild.api.client.AuthHeaders;
import de.torledex.planetwild.api.di.ApiConfig;
import de.torledex.planetwild.api.mock.ApiMockEngine;
import de.torledex.planetwild.auth.AuthState;
import de.torledex.planetwild.linkedin.LinkedInIntroPresenter;
import de.torledex.planetwild.model.platform.AppEnvironment;
import de.torledex.planetwild.settings.MembershipPresenter;
import de.torledex.planetwild.store.preferences.Preference;

import io.ktor.client.engine.okhttp.OkHttpEngine;

/**
 * Kind 0 assembles the API client from an AppModule target. Kinds 1 to 3 cast the target to a
 * component, presenter or state, and all other kinds to a sized collection.
 */
public final class ApiClientProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ApiClientProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object object = this.target;
        AppModule appModule;
        switch (this.kind) {
            case 0:
                appModule = (AppModule) object;
                okhttp3.t_2 okHttpClient = PlatformModule.createOkHttpClient(appModule.context);
                Object engineCompanion = OkHttpEngine.r;
                io.ktor.client.engine.okhttp.a_2 builder = new io.ktor.client.engine.okhttp.a_2();
                // The OkHttp client is set on the builder before OkHttpEngine is constructed from
                // that builder.
                builder.b = okHttpClient;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                OkHttpEngine engine = new OkHttpEngine(builder);
                Q3.b_2 logger = new Q3.b_2();
                l6.a_2 json = appModule.getJson();
                com.russhwolf.settings.coroutines.c_2 settings = appModule.getPreferencesSettings();
                // The keys "accessToken" and "refreshToken" must match the refresher's pair below
                // exactly. Otherwise the client and the refresher read different stored entries.
                Preference accessTokenPref = A0.f.c(settings, "settings", settings, "accessToken");
                settings = appModule.getPreferencesSettings();
                Preference refreshTokenPref = A0.f.c(settings, "settings", settings, "refreshToken");
                ApiConfig apiConfig = appModule.apiConfig;
                ServiceProvider mockEngineProvider = new ServiceProvider(appModule, 0);
                androidx.compose.animation.core.Y_2 registry = appModule.registry;
                // The mock engine is looked up in the registry under its class name, with
                // ServiceProvider kind 0 as the provider. It is passed to createApiClient
                // alongside apiMockMode.
                ApiMockEngine mockEngine = (ApiMockEngine) registry.b("de.torledex.planetwild.api.mock.ApiMockEngine", mockEngineProvider);
                // The token refresher reads its own instances of the token preferences.
                settings = appModule.getPreferencesSettings();
                Preference authAccessTokenPref = A0.f.c(settings, "settings", settings, "accessToken");
                settings = appModule.getPreferencesSettings();
                Preference authRefreshTokenPref = A0.f.c(settings, "settings", settings, "refreshToken");
                String baseUrl = PlatformModule.getBaseUrl(AppEnvironment.Release);
                RefreshTokenExpiredHandler expiredHandler = (RefreshTokenExpiredHandler) registry.b("de.torledex.planetwild.api.auth.RefreshTokenExpiredHandler", new T3.d_2(1));
                // The installation id comes from the installation settings, not from the
                // preferences settings that hold the tokens.
                settings = appModule.getInstallationSettings();
                Preference installationIdPref = A0.f.c(settings, "settings", settings, "installationId");
                U3.b_2 platformInfo = new U3.b_2(0);
                // The refresher always receives the Release base URL, whatever the app environment
                // is.
                return appModule.createApiClient(engine, logger, json, accessTokenPref, refreshTokenPref, apiConfig.apiMockMode, mockEngine, new AuthTokenRefresher(authAccessTokenPref, authRefreshTokenPref, baseUrl, expiredHandler, new AuthHeaders(installationIdPref, platformInfo)));
            case 1:
                AppComponent appComponent = (AppComponent) object;
                return new LinkedInIntroPresenter(appComponent.provideAnalyticsTracker(), appComponent.provideOnboardingState(), appComponent.provideOnboardingChecklistService(), appComponent.navigator());
            case 2:
                ((MembershipPresenter) object).sendEvent(MembershipPresenter.MembershipEvent.OnCommunityVoteClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((androidx.compose.runtime.MutableState) object).setValue(AuthState.AuthIdleState.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                // Returns the size boxed as an Integer.
                return ((V5.b_2) object).size();
        }
    }
}
