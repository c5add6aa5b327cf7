package app.tools;

import app.model.TextModel;

/** The tool of a selected text layer. */
public class TextLayerTool extends EditorTool {
    public final TextModel layer;

    public TextLayerTool(TextModel layer) {
        this.layer = layer;
    }
}
