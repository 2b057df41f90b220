/*
 * Groups several no-argument callbacks selected by index, each casting target to the type its
 * branch needs. Index 0 builds an ApiMockEngine from a MockWildApi and the module's JSON, and
 * indexes 1 to 3 send one action to a presenter. Index 4 invokes target as a function, index 5
 * builds a polymorphic descriptor for a serializer, and any other index returns a value derived
 * from target's b field.
 */
package de.torledex.planetwild.android.di

import de.torledex.planetwild.api.mock.ApiMockEngine
import de.torledex.planetwild.api.mock.MockConfig
import de.torledex.planetwild.api.mock.MockWildApi
import de.torledex.planetwild.attribution.SurveyOriginPresenter
import de.torledex.planetwild.stats.StatsPresenter
import de.torledex.planetwild.user.ChooseProfilePicturePresenter
import defaults.DefaultValueFactory

// Shared lambda body; [index] selects which one runs.
class ServiceProvider(val target: Any?, val index: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (index) {
        0 -> {
            val module = target as AppModule
            ApiMockEngine(
                MockWildApi(
                    module.singletons.get("de.torledex.planetwild.api.mock.MockConfig") { MockConfig() }
                ),
                module.getJson(),
            )
        }
        1 -> {
            (target as ChooseProfilePicturePresenter).sendEvent(ChooseProfilePicturePresenter.Action.OnCropUploadFlowErrorDismissed)
            Unit
        }
        2 -> {
            (target as StatsPresenter).sendEvent(StatsPresenter.Action.OnGiftClicked)
            Unit
        }
        3 -> {
            (target as SurveyOriginPresenter).sendEvent(SurveyOriginPresenter.Action.UpClicked)
            Unit
        }
        4 -> {
            (target as () -> Any?).invoke()
            Unit
        }
        5 -> {
            val serializer = target as g6.e_2
            // The descriptor is named kotlinx.serialization.Polymorphic and gets an empty array,
            // then DispatchLambda(serializer, 8) as its last argument.
            val descriptor = i6.i_2.c(
                "kotlinx.serialization.Polymorphic",
                i6.c_2.a_2.a,
                emptyArray<i6.e_2>(),
                DispatchLambda(serializer, 8),
            )
            val baseClass = serializer.a
            // The result pairs the new descriptor with the serializer's base class.
            i6.b_2(descriptor, baseClass)
        }
        else -> {
            val dispatcher = (target as k6.r0_2).b
            // A null b falls back to k6.s0_2.a; otherwise the result is b.c().
            if (dispatcher != null) dispatcher.c() else k6.s0_2.a
        }
    }
}
