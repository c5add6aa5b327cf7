/*
 * Render event sent when saving the edited image starts.
 */
package shared.core.render.events;

public enum RenderEvents {
    SAVE_STARTED
}
