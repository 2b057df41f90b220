/*
 * Binds one SurveyOriginMoreOptionsInstagram option to a one-argument onSelect callback, so a
 * no-argument handler can report which option it stands for. Each invoke passes the same captured
 * option.
 */
package de.torledex.planetwild.android.ui.screen;

import de.torledex.planetwild.onboardsurvey.SurveyOriginMoreOptionsInstagram;

import kotlin.Unit;

public final class InstagramOptionCallback implements kotlin.jvm.functions.Function0 {
    public final SurveyOriginMoreOptionsInstagram $option;
    public final kotlin.jvm.functions.Function1 $onSelect;

    public InstagramOptionCallback(kotlin.jvm.functions.Function1 onSelect, SurveyOriginMoreOptionsInstagram option) {
        this.$onSelect = onSelect;
        this.$option = option;
    }

    @Override
    public final Object invoke() {
        this.$onSelect.invoke(this.$option);
        return Unit.INSTANCE;
    }
}
