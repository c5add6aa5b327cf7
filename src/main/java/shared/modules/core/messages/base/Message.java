/*
 * Base message for the bus, told apart by its name, which may be null.
 */
package shared.modules.core.messages.base;

public class Message {
    public final String name;

    public Message(String name) {
        this.name = name;
    }
}
