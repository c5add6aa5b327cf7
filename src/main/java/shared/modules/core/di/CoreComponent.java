package shared.modules.core.di;

import org.greenrobot.eventbus.EventBus;

import shared.modules.core.messages.base.Message;

/**
 * The core's side: its messages go on the event bus, where the registered MainHandler takes them.
 */
public class CoreComponent {
    public final CoreModule module;

    public CoreComponent(CoreModule module, Object unused) {
        this.module = module;
    }

    public void send(Message message) {
        EventBus.getDefault().post(message);
    }
}
