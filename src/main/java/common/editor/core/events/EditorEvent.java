/*
 * Editor events about presets: one was added, one is being saved.
 */
package common.editor.core.events;

public enum EditorEvent {
    PRESET_ADDED,
    SAVING_PRESET
}
