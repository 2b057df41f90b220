/*
 * Supplies an object on demand through Function0, choosing the work by kind. Kind 0 builds an
 * analytics client from target; any other kind passes target, as a byte array, to i5.a_2.a and
 * returns its result.
 */
package de.torledex.planetwild.android.di;

import de.torledex.planetwild.analytics.AnalyticsClientFactory;

public final class AnalyticsDecodeProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke and must match what target holds, or the casts there throw
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AnalyticsDecodeProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((AnalyticsClientFactory) this.target).createClient(((SharedAppModule) this.target).getContext(), ((AppEnvironmentProvider) this.target).getEnvironment());
            default:
                return i5.a_2.a((byte[]) this.target);
        }
    }
}
