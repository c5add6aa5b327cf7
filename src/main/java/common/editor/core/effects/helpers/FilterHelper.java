/*
 * Base for an effect's filter helper: subclasses list the filters and write a chosen filter into
 * effect parameters. The shared steps only mark an item prepared or give it a preview, a square
 * bitmap filled with the opaque colour that the GL context derives from the item's hash.
 */
package common.editor.core.effects.helpers;

import android.content.Context;
import android.graphics.Bitmap;

import common.editor.core.Editor;
import common.editor.core.effects.EffectParams;
import common.editor.core.gl.GlContext;

import java.util.Collection;

/**
 * Holds an effect's filters and applies one to the effect's parameters. Previews come from the
 * render stand-in: a small image in the filter's colour.
 */
public abstract class FilterHelper {
    /**
     * Side of each preview in pixels, so a preview is 64 by 64 ARGB_8888 pixels, 16384 bytes.
     */
    public static final int PREVIEW_SIZE = 64;

    public final Editor controller;
    public final Context context;

    public FilterHelper(Editor editor) {
        this.controller = editor;
        this.context = editor.getContext();
    }

    public abstract Collection<? extends FilterItem> getAllFilters();

    public abstract void applyFilterParams(FilterItem entry, EffectParams params);

    public void prepareItem(GlContext ctx, FilterItem item) {
        item.prepared = true;
    }

    public void prepareLutItem(GlContext ctx, FilterItem item) {
        item.prepared = true;
    }

    public void renderPreview(GlContext ctx, FilterItem item) {
        // Replaces any earlier preview, since createPreview allocates a new bitmap on each call.
        item.preview = createPreview(item, ctx);
    }

    public Bitmap createPreview(FilterItem item, GlContext ctx) {
        Bitmap preview = Bitmap.createBitmap(PREVIEW_SIZE, PREVIEW_SIZE, Bitmap.Config.ARGB_8888);
        preview.eraseColor(ctx.previewColor(item));
        return preview;
    }
}
