/*
 * Compares the int returned by the pager state's j method with targetPage. On a match it passes
 * the captured mission to onPageSelected. Otherwise it launches a coroutine in the captured scope
 * with the pager state and target page, and onPageSelected is not called. Nothing is awaited, so
 * invoke returns at once in both cases.
 */
package de.torledex.planetwild.android.ui.screen;

import androidx.compose.foundation.pager.DefaultPagerState;
import androidx.compose.foundation.pager.PagerState;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.mission2.LocatedMission;
import app.mission2.UiMission;

public final class PagerPageChangeAction implements Function0 {
    public final DefaultPagerState pagerState;
    public final int targetPage;
    public final Function1 onPageSelected;
    /**
     * Only its mission field is read, and only on the matching-page branch.
     */
    public final LocatedMission missionHolder;
    public final CoroutineScope scope;

    public PagerPageChangeAction(DefaultPagerState pagerState, int targetPage, Function1 onPageSelected, LocatedMission missionHolder, CoroutineScope scope) {
        this.pagerState = pagerState;
        this.targetPage = targetPage;
        this.onPageSelected = onPageSelected;
        this.missionHolder = missionHolder;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        PagerState defaultPagerState = pagerState;
        int currentPage = defaultPagerState.j();
        int targetPage = this.targetPage;
        // Select the mission if its page is already shown, otherwise scroll to it first
        if (currentPage == targetPage) {
            UiMission mission = missionHolder.mission;
            onPageSelected.invoke(mission);
        } else {
            // Launched with an empty context and default start, so the block runs under the
            // scope's own context.
            MissionsMapScreenKt$MissionsMapScreen$3$4$2$1$1$1 block = new MissionsMapScreenKt$MissionsMapScreen$3$4$2$1$1$1(defaultPagerState, targetPage, null);
            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        }
        return Unit.INSTANCE;
    }
}
