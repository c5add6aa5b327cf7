package app.events.store;

import textedit.StoreCallback;

/** Asks the host to show the store; the callback hears when it closes. */
public class ShowStoreEvent {
    public final StoreCallback callback;

    public ShowStoreEvent(StoreCallback callback) {
        this.callback = callback;
    }
}
