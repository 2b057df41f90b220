/*
 * Acts as a no-argument callback whose meaning depends on the id. It may build a presenter from an
 * AppComponent, send one fixed event to a presenter, return a field of an image loader factory, or
 * build a list. The target is typed Object and cast in each case, so the id and the target's type
 * must match or invoke throws ClassCastException.
 */
package de.torledex.planetwild.android.di;

import collections.ListSource;
import collections.Lists;
import de.torledex.planetwild.auth.AuthPresenter;
import de.torledex.planetwild.gift.GiftPresenter;
import de.torledex.planetwild.settings.AboutPresenter;
import de.torledex.planetwild.stats.StatsPresenter;
import de.torledex.planetwild.user.ChooseProfilePicturePresenter;
import de.torledex.planetwild.vote.CommunityVoteIntroPresenter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ProviderFactory implements Function0 {
    // Selects what this provider creates or which event it sends.
    public final int id;
    /**
     * Cast on each invoke to the type the id expects: AppComponent, one of five presenters,
     * CoilImageLoaderFactory or ListSource.
     */
    public final Object target;

    public ProviderFactory(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                AppComponent graph = (AppComponent) this.target;
                return new CommunityVoteIntroPresenter(graph.communityRepository(), graph.userRepository(), graph.navigator());
            }
            // Ids 1 to 5 each send one fixed event instance to the target presenter and return
            // Unit.
            case 1:
                ((AboutPresenter) this.target).sendEvent(AboutPresenter.Action.OnWebsiteClicked.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((AuthPresenter) this.target).sendEvent(AuthPresenter.Event2.CtaClicked.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((ChooseProfilePicturePresenter) this.target).sendEvent(ChooseProfilePicturePresenter.Event2.OnChooseAnotherPictureClicked.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((GiftPresenter) this.target).sendEvent(GiftPresenter.Event2.OnDismissClicked.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((StatsPresenter) this.target).sendEvent(StatsPresenter.Action.OnRefresh.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                return ((CoilImageLoaderFactory) this.target).callFactory;
            default: {
                ListSource source = (ListSource) this.target;
                // A null items field is replaced by an empty list, so Lists.of always receives a
                // list.
                return Lists.of(source.items != null ? source.items : new ArrayList<>(0));
            }
        }
    }
}
