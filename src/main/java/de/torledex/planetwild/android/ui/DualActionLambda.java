package de.torledex.planetwild.android.ui;

/**
 * Lambda wrapper around CancelCtaRow(onSuccess, onError, onNavigateBack, composer, changed)
 * (CancelCtaButtons).
 */
public final class DualActionLambda implements s5.p_2 {
    public final androidx.compose.foundation.layout.n_2 onSuccess;
    public final s5.a_2 onError;
    public final s5.a_2 onNavigateBack;
    public final int $changed;

    public DualActionLambda(androidx.compose.foundation.layout.n_2 onSuccess, s5.a_2 onError, s5.a_2 onNavigateBack, int $changed) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onNavigateBack = onNavigateBack;
        this.$changed = $changed;
    }

    @Override
    public Object invoke(Object parameters, Object changed) {
        androidx.compose.foundation.layout.n_2 onSuccess = this.onSuccess;
        s5.a_2 onError = this.onError;
        // The second argument is never read; only bit 0 of $changed is forced on.
        CancelCtaButtons.CancelCtaRow(onSuccess, onError, onNavigateBack, (androidx.compose.runtime.g_2) parameters,
                S.i_2.z($changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
