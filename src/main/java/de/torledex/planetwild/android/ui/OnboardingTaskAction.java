/*
 * Builds a no-argument click handler that passes the id of the captured checklist task to the
 * captured one-argument callback.
 */
package de.torledex.planetwild.android.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class OnboardingTaskAction implements Function0 {
    public final Function1 $onTaskClicked;
    public final OnboardChecklistResources $task;

    public OnboardingTaskAction(Function1 onTaskClicked, OnboardChecklistResources task) {
        this.$onTaskClicked = onTaskClicked;
        this.$task = task;
    }

    @Override
    public final Object invoke() {
        // The task and its id are read when the handler runs, not when it is built.
        this.$onTaskClicked.invoke(this.$task.getTask().getId());
        return Unit.INSTANCE;
    }
}
