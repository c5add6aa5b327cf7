package common.editor.core.gl;

import common.editor.core.effects.helpers.FilterItem;

/**
 * Stand-in for the renderer's GL context, which is not rebuilt: previews get one plain colour each.
 */
public class GlContext {
    public int previewColor(FilterItem item) {
        return 0xFF000000 | (item.hashCode() & 0xFFFFFF);
    }
}
