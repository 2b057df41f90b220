/*
 * Delivers the index stored at construction to each receiver it is invoked with.
 */
package app.helpers;

import androidx.media3.common.util.ListenerSet;

public final class IndexConsumer implements ListenerSet.Event {
    public final int index;

    public IndexConsumer(Receiver.Provider inputProvider, int index, androidx.media3.common.Player.d_2 from, androidx.media3.common.Player.d_2 to) {
        this.index = index;
    }

    @Override // mediautil.Listeners.Event
    public final void invoke(Object obj) {
        Receiver receiver = (Receiver) obj;
        // getClass makes a null receiver fail before onIndex is reached.
        receiver.getClass();
        receiver.onIndex(this.index);
    }
}
