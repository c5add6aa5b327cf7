package editor;

import app.events.store.ShowStoreEvent;

import org.greenrobot.eventbus.EventBus;

/** The editor's actions that leave the text screen: the store. */
public class EditorActions {
    public void openStore() {
        EventBus.getDefault().post(new ShowStoreEvent(null));
    }

    public void open() {
        openStore();
    }
}
