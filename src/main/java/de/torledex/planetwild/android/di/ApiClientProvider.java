/*
 * Lazily builds or runs one of five things chosen by kind, all reading the single target object.
 * Kind 0 assembles the Ktor API client from an AppModule: an OkHttp-backed engine, token
 * preferences, the registry's mock engine and an auth token refresher. Kinds 1 to 3 build a
 * LinkedIn intro presenter, send a membership event, or reset an auth state. Any other kind
 * returns the size of a collection. Each kind expects target to be a different type, so the
 * creator must pair kind and target correctly.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.api.auth.AuthTokenRefresher;
import de.torledex.planetwild.api.auth.RefreshTokenExpiredHandler;
import de.torledex.planetwild.api.client.AuthHeaders;
import de.torledex.planetwild.api.di.ApiConfig;
import de.torledex.planetwild.api.mock.ApiMockEngine;
import de.torledex.planetwild.api.mock.MockConfig;
import de.torledex.planetwild.api.mock.MockWildApi;
import de.torledex.planetwild.auth.AuthState;
import de.torledex.planetwild.linkedin.LinkedInIntroPresenter;
import de.torledex.planetwild.model.platform.AppEnvironment;
import de.torledex.planetwild.settings.MembershipPresenter;
import de.torledex.planetwild.store.preferences.StringPreferenceWithDefault;
import de.torledex.planetwild.api.di.ApiClientKt;
import de.torledex.planetwild.api.di.BaseUrlKt;

import io.ktor.client.engine.okhttp.OkHttpEngine;

public final class ApiClientProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ApiClientProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Read once so each branch casts the same reference to the type its kind expects.
        Object object = this.target;
        AppModule appModule;
        switch (this.kind) {
            case 0:
                appModule = (AppModule) object;
                // The OkHttp client is built from the app context and handed to Ktor as a
                // preconfigured client, so the engine uses that client rather than creating its
                // own.
                okhttp3.OkHttpClient okHttpClient = SharedAppModule.createOkHttpClient(appModule.getContext());
                io.ktor.client.engine.okhttp.OkHttpConfig builder = new io.ktor.client.engine.okhttp.OkHttpConfig();
                builder.setPreconfigured(okHttpClient);
                OkHttpEngine engine = new OkHttpEngine(builder);
                request.failure.KtorLogger logger = new request.failure.KtorLogger();
                kotlinx.serialization.json.Json json = appModule.getJson();
                com.russhwolf.settings.coroutines.FlowSettings settings = appModule.getPreferencesSettings();
                // Both token preferences come from the same preferences settings under the keys
                // accessToken and refreshToken; the client reads them when it adds auth to
                // requests.
                StringPreferenceWithDefault accessTokenPref = new StringPreferenceWithDefault(settings, "accessToken");
                settings = appModule.getPreferencesSettings();
                StringPreferenceWithDefault refreshTokenPref = new StringPreferenceWithDefault(settings, "refreshToken");
                ApiConfig apiConfig = appModule.apiConfig;
                ScopedInstances registry = appModule.singletons;
                // The mock engine is looked up in the registry under its class name, with
                // the cached MockConfig behind it. It is passed to createApiClient
                // alongside apiMockMode.
                ApiMockEngine mockEngine = registry.get("de.torledex.planetwild.api.mock.ApiMockEngine", () -> new ApiMockEngine(new MockWildApi(registry.get("de.torledex.planetwild.api.mock.MockConfig", MockConfig::new)), json));
                // The token refresher reads its own instances of the token preferences.
                settings = appModule.getPreferencesSettings();
                StringPreferenceWithDefault authAccessTokenPref = new StringPreferenceWithDefault(settings, "accessToken");
                settings = appModule.getPreferencesSettings();
                StringPreferenceWithDefault authRefreshTokenPref = new StringPreferenceWithDefault(settings, "refreshToken");
                // The refresher's base URL always comes from AppEnvironment.Release here, not from
                // apiConfig.
                String baseUrl = BaseUrlKt.baseUrl(AppEnvironment.Release);
                // Fetched from the registry by class name, with its no-arg constructor as the
                // factory, like the mock engine above.
                RefreshTokenExpiredHandler expiredHandler = registry.get("de.torledex.planetwild.api.auth.RefreshTokenExpiredHandler", RefreshTokenExpiredHandler::new);
                settings = appModule.getInstallationSettings();
                // The installation id lives in the installation settings, a separate store from
                // the token preferences.
                StringPreferenceWithDefault installationIdPref = new StringPreferenceWithDefault(settings, "installationId");
                // A method reference, so platform info is read each time the headers call it
                // rather than captured once here.
                kotlin.jvm.functions.Function0<app.model.PlatformInfo> platformInfo = appModule::getPlatformInfo;
                // The argument order matters: the preferences and mock mode come first, then the
                // mock engine, then the refresher that wraps the second set of token preferences
                // and the auth headers.
                return ApiClientKt.createApiClient(engine, logger, json, accessTokenPref, refreshTokenPref, apiConfig.getApiMockMode(), mockEngine, new AuthTokenRefresher(authAccessTokenPref, authRefreshTokenPref, baseUrl, expiredHandler, new AuthHeaders(installationIdPref, platformInfo)));
            case 1:
                AppComponent appComponent = (AppComponent) object;
                return new LinkedInIntroPresenter(appComponent.analyticsTracker(), appComponent.navDestinationResolver(), appComponent.onboardingChecklistService(), appComponent.navigator());
            case 2:
                ((MembershipPresenter) object).sendEvent(MembershipPresenter.MembershipEvent.OnCommunityVoteClicked.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((androidx.compose.runtime.MutableState) object).setValue(AuthState.AuthIdleState.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                // Returns the size boxed as an Integer, since invoke returns Object.
                return ((java.util.Collection<?>) object).size();
        }
    }
}
