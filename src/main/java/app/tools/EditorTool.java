package app.tools;

/** A tool of the editor; the current one is in its ToolState. */
public class EditorTool {
}
