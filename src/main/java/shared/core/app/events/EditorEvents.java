/*
 * Editor event sent when the edit screen switches panel.
 */
package shared.core.app.events;

public enum EditorEvents {
    PANEL_SWITCHED
}
