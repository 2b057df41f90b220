package app.helpers;

import mediautil.Listeners;

public final class IndexConsumer implements Listeners.Event {
    public final int index;

    public IndexConsumer(Receiver.Provider inputProvider, int index, androidx.media3.common.Player.d_2 from, androidx.media3.common.Player.d_2 to) {
        this.index = index;
    }

    /**
     * A null receiver throws NullPointerException before onIndex runs; only the index is kept.
     */
    @Override // mediautil.Listeners.Event
    public final void invoke(Object obj) {
        Receiver receiver = (Receiver) obj;
        receiver.getClass();
        receiver.onIndex(this.index);
    }
}
