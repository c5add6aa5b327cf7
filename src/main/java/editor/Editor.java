package editor;

import android.content.Context;
import android.content.Intent;

import app.model.TextModel;
import app.tools.TextLayerTool;

import com.norvero.filterly.App;

import java.util.ArrayList;
import java.util.List;

import shared.modules.common.billing.BillingProvider;
import textedit.BrowseFontsCallback;

/**
 * The editor that the text screen works on: its text layers, its tool state, the store and the
 * font picker.
 */
public class Editor {
    private static Editor instance;

    public final Context context;
    public final List<TextModel> textLayers = new ArrayList<>();
    public final ToolState toolState = new ToolState();
    public final EditorActions actions = new EditorActions();
    public final ProStatus proStatus;
    public BrowseFontsCallback fontPickerCallback;

    public Editor(Context context) {
        this.context = context;
        this.proStatus = new ProStatus(((BillingProvider) App.appComponent).billingHelper());
    }

    public static Editor get() {
        if (instance == null || instance.context != App.appComponent.context()) {
            instance = new Editor(App.appComponent.context());
        }
        return instance;
    }

    public Object getActions() {
        return actions;
    }

    public Object getToolState() {
        return toolState;
    }

    public Object getProStatus() {
        return proStatus;
    }

    public EditorActions getStore() {
        return actions;
    }

    /** Opens the system's document picker for a font file; the callback takes the chosen font. */
    public void openFontPicker(BrowseFontsCallback callback) {
        fontPickerCallback = callback;
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("font/*");
        context.startActivity(pick.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Adds the text as a new layer, which becomes the current tool's layer. */
    public void addTextLayer(TextModel model) {
        TextModel layer = new TextModel(model);
        textLayers.add(layer);
        toolState.currentTool = new TextLayerTool(layer);
    }

    /** Updates the current tool's layer with the text. */
    public void updateTextLayer(TextModel model) {
        ((TextLayerTool) toolState.currentTool).layer.set(model);
    }
}
