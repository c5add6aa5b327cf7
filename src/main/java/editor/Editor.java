package editor;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import app.model.TextModel;
import app.tools.TextLayerTool;

import com.norvero.filterly.App;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import shared.modules.common.billing.BillingProvider;
import textedit.BrowseFontsCallback;
import textedit.FontItem;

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
    /** The system's document picker, registered by the text screen. */
    public ActivityResultLauncher<String[]> fontPicker;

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

    public EditorActions getActions() {
        return actions;
    }

    public ToolState getToolState() {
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
        fontPicker.launch(new String[]{"font/*"});
    }

    /** The picker's answer, a content or file Uri (null when nothing was picked): the font file becomes a font of the list. */
    public void onFontPicked(Uri uri) {
        if (uri == null) return;
        File file = new File(context.getCacheDir(), new File(uri.getPath()).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        fontPickerCallback.onFontPicked(new FontItem(file.getName().replaceFirst("\\.[^.]*$", ""), Typeface.createFromFile(file)));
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
