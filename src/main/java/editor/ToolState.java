/*
 * Holds the editor tool now in use, null until one is set.
 */
package editor;

import app.tools.EditorTool;

public class ToolState {
    public EditorTool currentTool;
}
