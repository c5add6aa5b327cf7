/*
 * Keeps the whole state of an eraser brush effect in the inherited values map, keyed by Property:
 * brush settings, the mask layer and its backup, three scaled layers, the drag points, and two
 * pairs of undo/redo lists, each pair with its own listener list. The constructor and reset()
 * write the same defaults. Each getter reads back whatever was last put under its key, so every
 * key must hold the type its getter declares. The clear methods free each history entry before
 * emptying its list and then notify that list's listeners. copy() duplicates only the mask pixels
 * and shares the soft brush texture.
 */
package app.effect.eraser;

import app.utils.MathUtils;
import app.image.editor.effect.Effect;
import app.image.editor.graphics.Layer;
import app.image.editor.graphics.Texture;
import app.image.editor.graphics.geometry.Point;
import app.image.editor.mask.MaskPosition;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class EraserEffect extends Effect<EraserEffect.Property> {
    /**
     * Pixel sizes worked out from dp values of 30, 18 and 50 through MathUtils.dpToPx, computed
     * once when the class loads.
     */
    public static final int DEFAULT_SIZE = MathUtils.dpToPx(30);
    public static final int SMALL_SIZE = MathUtils.dpToPx(18);
    public static final int LARGE_SIZE = MathUtils.dpToPx(50);
    /**
     * Static and not final, so assigning to it changes the value for every instance.
     */
    public static float MAX_RADIUS = 500f;
    public static float MIN_INTERVAL = 0.01F;
    public static float DEFAULT_HARDNESS = 0.3F;
    /**
     * Set to false in the constructor; no method in this class writes it again.
     */
    public boolean changed;

    /**
     * Stored under Property.ACTION. It starts as NONE and reset() sets it back to NONE.
     */
    public enum MaskAction

    {
        NONE,
        REDO,
        UNDO,
        INVERT,
        APPLY_TEXTURE_MASK,
        RESET_MASK;
    }
    public enum BrushMode {
        ERASE,
        RESTORE,
        MASK;
    }
    public enum BrushType {
        SOFT,
        MAGIC;
    }
    public enum DragStatus {
        NONE,
        START,
        MOVE,
        END;
    }

    /**
     * Keys into the inherited values map. The constructor stores a value for every key except
     * LAYER_1X, LAYER_075X and LAYER_05X, which are first written by their setters or by reset().
     */
    public enum Property {
        RADIUS,
        BRUSH_OFFSET,
        MAGIC_BRUSH_THRESHOLD,
        MAGIC_BRUSH_AVG_COLOR_RADIUS,
        INTERVAL,
        HARDNESS,
        OPACITY,
        BRUSH_MODE,
        BRUSH_TYPE,
        MASK,
        DRAG_STATUS,
        LAST_POINT,
        NEXT_POINT,
        UNDO,
        REDO,
        MASK_BACKUP,
        ACTION,
        UNDO_REDO_LISTS_CHANGE_LISTENERS,
        LAYER_1X,
        LAYER_075X,
        LAYER_05X,
        SOFT_BRUSH_TEXTURE,
        MASK_TEXTURE,
        MASK_POSITION,
        MASK_UNDO_REDO_LISTS_CHANGE_LISTENERS,
        MASK_UNDO,
        MASK_REDO,
        SHOW_OTHER_LAYERS;
    }

    /**
     * Called by fireBeforeMaskChange and fireAfterMaskChange. reset() runs clearMaskRedo and then
     * clearMaskUndo, so listeners get a before call followed by an after call around the whole
     * clearing.
     */
    public interface MaskChangeListener
    {
        void beforeMaskChange(EraserEffect effect);

        void afterMaskChange(EraserEffect effect);
    }

    public interface UndoRedoListListener
    {
        void beforeUndoRedoChange(EraserEffect effect);

        void afterUndoRedoChange(EraserEffect effect);
    }

    public EraserEffect() {
        // the counter is created but not stored
        new AtomicInteger(0);
        this.changed = false;
        this.setMagicBrushThreshold(0.1F);
        // MAGIC_BRUSH_AVG_COLOR_RADIUS and INTERVAL have no setter in this class, so both are put
        // into the map directly, here and again in reset().
        this.values.put(Property.MAGIC_BRUSH_AVG_COLOR_RADIUS, 0.4F);
        this.values.put(Property.INTERVAL, MathUtils.clamp(0.125F, 0.0F, 1.0F));
        this.setRadius(0.25F);
        this.setBrushOffset(0.0F);
        this.setHardness(0.8F);
        this.setOpacity(1.0F);
        this.setBrushMode(EraserEffect.BrushMode.ERASE);
        this.setBrushType(EraserEffect.BrushType.SOFT);
        this.setDragStatus(EraserEffect.DragStatus.NONE);
        // The mask starts out null, and copy() reads the mask's width, height and format, so a
        // mask has to be set before copy() is called.
        this.setMask(null);
        // These two Point objects are made only here. reset() zeroes them in place and does not
        // replace them, so any code holding a reference sees the reset values.
        this.values.put(Property.LAST_POINT, new Point());
        this.values.put(Property.NEXT_POINT, new Point());
        // Each history list and listener list is created once and handed out live by its getter;
        // callers add to and remove from these same lists.
        this.values.put(Property.UNDO, new LinkedList<>());
        this.values.put(Property.REDO, new LinkedList<>());
        this.setMaskBackup(null);
        this.setAction(EraserEffect.MaskAction.NONE);
        this.values.put(Property.UNDO_REDO_LISTS_CHANGE_LISTENERS, new LinkedList<>());
        this.setSoftBrushTexture(null);
        this.setMaskTexture(null);
        this.setMaskPosition(null);
        this.values.put(Property.MASK_UNDO, new LinkedList<>());
        this.values.put(Property.MASK_REDO, new LinkedList<>());
        this.values.put(Property.MASK_UNDO_REDO_LISTS_CHANGE_LISTENERS, new LinkedList<>());
        this.setShowOtherLayers(true);
    }

    public boolean isShowOtherLayers() {
        return this.get(Property.SHOW_OTHER_LAYERS);
    }

    public final List<MaskChangeListener> getMaskUndoRedoListeners() {
        return this.get(Property.MASK_UNDO_REDO_LISTS_CHANGE_LISTENERS);
    }



    public final List<UndoRedoListListener> getUndoRedoListeners() {
        return this.get(Property.UNDO_REDO_LISTS_CHANGE_LISTENERS);
    }

    /**
     * Walks the live listener list with a LinkedList iterator, so a listener that adds or removes
     * listeners during its callback makes the next iterator step throw
     * ConcurrentModificationException.
     */
    public void fireBeforeMaskChange()
    {
        Iterator iterator = this.getMaskUndoRedoListeners().iterator();

        while(iterator.hasNext()) {
            EraserEffect.MaskChangeListener listener = (EraserEffect.MaskChangeListener)iterator.next();
            listener.beforeMaskChange(this);
        }

    }

    public void fireAfterMaskChange()
    {
        Iterator iterator = this.getMaskUndoRedoListeners().iterator();

        while(iterator.hasNext()) {
            EraserEffect.MaskChangeListener listener = (EraserEffect.MaskChangeListener)iterator.next();
            listener.afterMaskChange(this);
        }
    }

    /**
     * Notifies the listeners of the step undo/redo lists, in the order they were registered.
     */
    public void fireBeforeUndoRedoChange() {
        Iterator iterator = this.getUndoRedoListeners().iterator();

        while(iterator.hasNext()) {
            EraserEffect.UndoRedoListListener listener = (EraserEffect.UndoRedoListListener)iterator.next();
            listener.beforeUndoRedoChange(this);
        }
    }
    public void fireAfterUndoRedoChange() {
        Iterator iterator = this.getUndoRedoListeners().iterator();

        while(iterator.hasNext()) {
            EraserEffect.UndoRedoListListener listener = (EraserEffect.UndoRedoListListener)iterator.next();
            listener.afterUndoRedoChange(this);
        }
    }

    public void setBrushOffset(float offset) {
        this.values.put(Property.BRUSH_OFFSET, offset);
    }
    public void setAction(MaskAction action) {
        this.values.put(Property.ACTION, action);
    }
    public void setBrushMode(BrushMode mode) {
        this.values.put(Property.BRUSH_MODE, mode);
    }

    public void setBrushType(BrushType mode) {
        this.values.put(Property.BRUSH_TYPE, mode);
    }
    public void setDragStatus(DragStatus status) {
        this.values.put(Property.DRAG_STATUS, status);
    }
    public void setLayer05x(Layer layer) {
        this.values.put(Property.LAYER_05X, layer);
    }
    public void setMaskTexture(Texture texture) {
        this.values.put(Property.MASK_TEXTURE, texture);
    }
    public void setMaskPosition(MaskPosition position) {
        this.values.put(Property.MASK_POSITION, position);
    }
    public void setShowOtherLayers(boolean z) {
        this.values.put(Property.SHOW_OTHER_LAYERS, z);
    }


    /**
     * Hardness and opacity are bounded by MathUtils.clamp with limits 0 and 1. Radius, brush
     * offset and magic brush threshold are stored exactly as passed in.
     */
    public void setHardness(float hardness) {
        this.values.put(Property.HARDNESS, MathUtils.clamp(hardness, 0.0F, 1.0F));
    }
    public void setLayer075x(Layer layer) {
        this.values.put(Property.LAYER_075X, layer);
    }
    public void setSoftBrushTexture(Texture texture) {
        this.values.put(Property.SOFT_BRUSH_TEXTURE, texture);
    }
    public void setMagicBrushThreshold(float threshold) {
        this.values.put(Property.MAGIC_BRUSH_THRESHOLD, threshold);
    }
    public void setLayer1x(Layer layer) {
        this.values.put(Property.LAYER_1X, layer);
    }

    public void setOpacity(float opacity) {
        this.values.put(Property.OPACITY, MathUtils.clamp(opacity, 0.0F, 1.0F));
    }

    public void setMask(Layer mask) {
        this.values.put(Property.MASK, mask);
    }
    public void setRadius(float radius) {
        this.values.put(Property.RADIUS, radius);
    }

    public void setMaskBackup(Layer layer) {
        this.values.put(Property.MASK_BACKUP, layer);
    }

    public float getOpacity() {
        return this.get(Property.OPACITY);
    }

    /**
     * The returned effect holds constructor defaults apart from two values: a freshly allocated
     * mask of the same width, height and format with its pixels copied over, and the same soft
     * brush texture reference. Brush settings and history are not carried across.
     */
    @Override
    public Effect<Property> copy() {
        EraserEffect effect = new EraserEffect();
        Layer mask = this.getMask();
        Layer maskCopy = new Layer();
        maskCopy.allocate(mask.width, mask.height, mask.format, 1);
        maskCopy.copyFrom(mask);
        effect.setMask(maskCopy);
        effect.setSoftBrushTexture(this.getSoftBrushTexture());
        return effect;
    }

    @Override
    public String getName() {
        return "eraserEffect";
    }

    /**
     * Each layer reference is read and released before its property is set to null, because once
     * the property is nulled the layer can no longer be reached here to release it. Textures and
     * the mask position only have their references dropped, with no release call.
     */
    @Override
    public void reset() {
        Layer mask = this.getMask();
        if (mask != null) {
            mask.release();
        }

        Layer maskBackup = this.getMaskBackup();
        if (maskBackup != null)
            maskBackup.release();


        Layer layer1x = this.getLayer1x();
        if (layer1x != null)
            layer1x.release();


        Layer layer075x = this.getLayer075x();

        if (layer075x != null)
            layer075x.release();

        Layer layer05x = this.getLayer05x();

        if (layer05x != null)
            layer05x.release();


        this.setMask(null);
        this.setMaskBackup(null);
        this.setLayer1x(null);
        this.setLayer075x(null);
        this.setLayer05x(null);
        this.setMagicBrushThreshold(0.1F);
        this.values.put(Property.MAGIC_BRUSH_AVG_COLOR_RADIUS, 0.4F);
        this.values.put(Property.INTERVAL, MathUtils.clamp(0.125F, 0.0F, 1.0F));
        this.setRadius(0.25F);
        this.setBrushOffset(0.0F);
        this.setHardness(0.8F);
        this.setOpacity(1.0F);
        this.setBrushMode(EraserEffect.BrushMode.ERASE);
        this.setBrushType(EraserEffect.BrushType.SOFT);
        this.setDragStatus(EraserEffect.DragStatus.NONE);
        // LAST_POINT has no getter, so it is read with get() and a cast.
        Point point = (Point)this.get(Property.LAST_POINT);
        point.x = 0.0F;
        point.y = 0.0F;
        point = this.getNextPoint();
        point.x = 0.0F;
        point.y = 0.0F;
        // clearRedo fires beforeUndoRedoChange and clearUndo fires afterUndoRedoChange, so this
        // order gives listeners a before/after pair. The listener list is emptied only after both
        // calls have gone out.
        this.clearRedo();
        this.clearUndo();
        this.setAction(MaskAction.NONE);
        // Only the step undo/redo listeners are removed here. The mask listener list keeps its
        // entries across a reset.
        this.getUndoRedoListeners().clear();
        this.setSoftBrushTexture(null);
        this.setMaskTexture(null);
        this.setMaskPosition(null);
        this.clearMaskRedo();
        this.clearMaskUndo();
        this.setShowOtherLayers(true);
    }

    /**
     * Recycles every snapshot before the list is emptied, because once cleared the snapshots can
     * no longer be reached here. Only the before-mask-change notification is sent; the matching
     * after call comes from clearMaskUndo.
     */
    public void clearMaskRedo() {
        Iterator iterator = this.getMaskRedo().iterator();

        EraserHistory.UndoMask undoMask;
        while(iterator.hasNext()) {
            undoMask = (EraserHistory.UndoMask)iterator.next();
            undoMask.snapshot.recycle();
        }

        this.getMaskRedo().clear();
        this.fireBeforeMaskChange();
    }

    /**
     * Mirrors clearMaskRedo for the undo list but sends afterMaskChange.
     */
    public void clearMaskUndo() {
        Iterator iterator = this.getMaskUndo().iterator();

        EraserHistory.UndoMask undoMask;
        while(iterator.hasNext()) {
            undoMask = (EraserHistory.UndoMask)iterator.next();
            undoMask.snapshot.recycle();
        }

        this.getMaskUndo().clear();
        this.fireAfterMaskChange();
    }

    /**
     * Disposes each step before emptying the list, then sends beforeUndoRedoChange.
     */
    public void clearRedo() {
        Iterator iterator = this.getRedo().iterator();

        while(iterator.hasNext()) {
            EraserHistory.UndoStep step = (EraserHistory.UndoStep)iterator.next();
            step.dispose();
        }

        this.getRedo().clear();
        this.fireBeforeUndoRedoChange();
    }

    /**
     * Mirrors clearRedo for the undo list and ends with afterUndoRedoChange.
     */
    public void clearUndo() {
        Iterator iterator = this.getUndo().iterator();

        while(iterator.hasNext()) {
            EraserHistory.UndoStep step = (EraserHistory.UndoStep)iterator.next();
            step.dispose();
        }

        this.getUndo().clear();
        this.fireAfterUndoRedoChange();
    }

    public BrushMode getBrushMode() {
        return this.get(Property.BRUSH_MODE);
    }

    public BrushType getBrushType() {
        return this.get(Property.BRUSH_TYPE);
    }

    public float getHardness() {
        return this.get(Property.HARDNESS);
    }
    public Layer getLayer05x() {
        return this.get(Property.LAYER_05X);
    }
    public Layer getLayer075x() {
        return this.get(Property.LAYER_075X);
    }
    public Layer getLayer1x() {
        return this.get(Property.LAYER_1X);
    }
    public float getMagicBrushThreshold() {
        return this.get(Property.MAGIC_BRUSH_THRESHOLD);
    }
    public Layer getMask() {
        return this.get(Property.MASK);
    }
    public Layer getMaskBackup() {
        return this.get(Property.MASK_BACKUP);
    }
    public Texture getMaskTexture() {
        return this.get(Property.MASK_TEXTURE);
    }
    public MaskPosition getMaskPosition() {
        return this.get(Property.MASK_POSITION);
    }
    /**
     * Returns the live list stored in the map, not a copy, so changes made by callers show up in
     * this effect's history.
     */
    public LinkedList<EraserHistory.UndoMask> getMaskRedo() {
        return this.get(Property.MASK_REDO);
    }
    public LinkedList<EraserHistory.UndoMask> getMaskUndo() {
        return this.get(Property.MASK_UNDO);
    }
    public Point getNextPoint() {
        return this.get(Property.NEXT_POINT);
    }
    public float getRadius() {
        return this.get(Property.RADIUS);
    }
    public LinkedList<EraserHistory.UndoStep> getRedo() {
        return this.get(Property.REDO);
    }
    public Texture getSoftBrushTexture() {
        return this.get(Property.SOFT_BRUSH_TEXTURE);
    }
    public LinkedList<EraserHistory.UndoStep> getUndo() {
        return this.get(Property.UNDO);
    }


}
