/*
 * Receives messages one at a time through a single callback.
 */
package shared.modules.core.messages.base;

public interface MessageListener {
    void onMessage(Message msg);
}
