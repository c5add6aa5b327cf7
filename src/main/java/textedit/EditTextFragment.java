/*
 * Runs the screen for writing or changing a text layer. The user types up to five lines, picks a
 * font from a vertical list and a color from a horizontal strip, tunes HSL sliders, and sets the
 * alignment and letter or line spacing. Each choice is written into presenter.textModel, and the
 * presenter pushes display changes back through the EditTextView methods. The font and color lists
 * share one snapping scheme: position fields and snap flags are kept between each list's scroll
 * listener and scrollFontToPosition or scrollColorToPosition. presenter must be assigned before
 * onCreate, setFonts and setColors must come before the scroll and notify calls that use their
 * adapters, and onConfirmClick either adds a new layer or updates the layer being edited.
 */
package textedit;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.color.HslColor;
import app.events.store.ShowStoreEvent;
import app.model.TextModel;
import app.style.text.EditTextStyle;
import app.tools.EditorTool;
import app.tools.TextLayerTool;
import app.ui.SeekBarListener;
import app.utils.MathUtils;
import editor.ProStatus;
import textedit.colors.ColorAdapter;
import textedit.colors.ColorItem;

import com.norvero.core.ui.views.AutoFitEditText;
import com.norvero.core.ui.views.HSLSlider;
import com.norvero.core.ui.views.StartPointSlider;

import java.util.List;

import moxy.MvpAppCompatFragment;

import org.greenrobot.eventbus.EventBus;

public class EditTextFragment
    extends MvpAppCompatFragment
    implements HSLSlider.OnHSLValueChangeListener, EditTextView
{
    /**
     * Adapter position of the font last taken as centered; -1 until setFonts resets it to 0.
     * selectFontAt compares against it, so a font is selected only when the centered item changes.
     */
    public int fontScrollPosition   = -1;
    /**
     * True while a smoothScrollBy started to center a font is running. During it onScrolled does
     * nothing, and the next IDLE state selects the font instead of snapping again.
     */
    public boolean fontSnapPending  = false;
    /**
     * Set when the font list enters SETTLING after a release and cleared when a new drag starts;
     * selectFontAt snaps early only while it is true.
     */
    public boolean fontDragging     = false;

    /**
     * Color-strip counterparts of the three font fields above, used the same way by the color
     * scroll listener and scrollColorToPosition.
     */
    public int colorScrollPosition  = -1;
    public boolean colorSnapPending = false;
    public boolean colorDragging    = false;

    /**
     * Last accepted text, written back into the field when an edit would exceed four line breaks.
     */
    public String currentText    = "";
    /**
     * One HSL value that setColor refills and hands to all three sliders.
     */
    public HslColor hslColor     = new HslColor();

    public View toolsPanel;
    public View bottomPanel;
    public View hslSliders;

    public HSLSlider hueSlider;
    public HSLSlider saturationSlider;
    public HSLSlider lightnessSlider;

    public View addFontBanner;
    public View addFontBannerBack;
    public ImageButton fontsButton;
    public ImageButton addFontButton;
    public Button openButton;

    public AutoFitEditText  editText;
    public RecyclerView     fontList;
    public RecyclerView     colorList;
    public FontAdapter      fontAdapter;
    public ColorAdapter     colorAdapter;

    public ImageButton      lineSpacingButton;
    public ImageButton      letterSpacingButton;
    public ImageButton      alignButton;
    public StartPointSlider spacingSlider;
    public View             frame;

    /**
     * True from the start of a font drag until the list goes idle, and also set by setFonts. While
     * it is false, onScrolled repeats each font scroll step with scrollBy.
     */
    public boolean          userScrolling = false;

    public EditTextPresenter presenter;

    /** The system's document picker for a font file; the editor turns its answer into a font. */
    public final ActivityResultLauncher<String[]> fontPicker =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> presenter.editor.onFontPicked(uri));

    @Override
    public void notifyColorChanged(final int index) {
        // The null payload asks the adapter for a full rebind of that single item.
        colorList.getAdapter().notifyItemRangeChanged(index, 1, null);
    }

    @Override
    public void scrollColorsTo(final int index) {
        // Posting runs the work after the list's pending layout, not within this call.
        colorList.post(new ColorPositionRunnable(this, index));
    }

    /**
     * Each call builds a fresh horizontal layout manager and adapter. The items go to a runnable
     * posted to the list's queue, so that work runs after this call returns.
     */
    @Override
    public void setColors(final List<ColorItem> list) {
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter(presenter);
        colorList.setAdapter(colorAdapter);
        colorList.post(new ColorItemsRunnable(this, list));
    }

    /**
     * Requires setColors first, since colorAdapter is created there; the centered position resets
     * to the first item.
     */
    public void setColorItems(final List<ColorItem> list) {
        colorAdapter.setItems(list);
        colorScrollPosition = 0;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Every view field stays null until this runs, so the EditTextView methods can be called
        // only after the view exists.
        final View root = inflater.inflate(R.layout.edit_text_screen, container, false);

        hslSliders = root.findViewById(R.id.hslSliders);
        toolsPanel = root.findViewById(R.id.toolsPanel);
        bottomPanel = root.findViewById(R.id.bottomPanel);

        hueSlider = root.findViewById(R.id.hueSlider);
        saturationSlider = root.findViewById(R.id.saturationSlider);
        lightnessSlider = root.findViewById(R.id.lightnessSlider);

        hueSlider.setOnHSLValueChangeListener(this);
        saturationSlider.setOnHSLValueChangeListener(this);
        lightnessSlider.setOnHSLValueChangeListener(this);


        openButton          = root.findViewById(R.id.open);
        addFontBannerBack   = root.findViewById(R.id.addFontBannerBack);
        addFontBanner       = root.findViewById(R.id.addFontBanner);
        addFontButton       = root.findViewById(R.id.addFontBtn);
        fontsButton         = root.findViewById(R.id.fontsBtn);

        // Starts with the font list closed: fonts button dimmed and add-font button hidden, the
        // same state onFontsClick returns to.
        fontsButton.setAlpha(0.5f);
        addFontButton.setVisibility(View.GONE);

        openButton.setOnClickListener(new OpenClickListener(this));
        addFontBannerBack.setOnClickListener(new AddFontBannerClickListener(this));
        root.findViewById(R.id.backBtn).setOnClickListener(new BackClickListener(this));
        root.findViewById(R.id.nextBtn).setOnClickListener(new NextClickListener(this));
        root.findViewById(R.id.colorBtn).setOnClickListener(new ColorClickListener(this));
        root.findViewById(R.id.hslBackBtn).setOnClickListener(new HslBackClickListener(this));
        fontsButton.setOnClickListener(new FontsClickListener(this));
        addFontButton.setOnClickListener(new AddFontClickListener(this));
        root.findViewById(R.id.dropperBtn).setOnClickListener(new DropperClickListener(this));

        editText            = root.findViewById(R.id.editText);

        alignButton         = root.findViewById(R.id.alignBtn);
        letterSpacingButton = root.findViewById(R.id.letterSpacingBtn);
        lineSpacingButton   = root.findViewById(R.id.lineSpacingBtn);



        fontList = root.findViewById(R.id.fontRV);
        frame = root.findViewById(R.id.frame);
        colorList = root.findViewById(R.id.colors);
        // With no item animator, the notifyItemRangeChanged calls rebind colors in place without a
        // change animation.
        colorList.setItemAnimator(null);

        alignButton.setOnClickListener(new AlignClickListener(this));
        lineSpacingButton.setOnClickListener(new LineSpacingClickListener(this));
        letterSpacingButton.setOnClickListener(new LetterSpacingClickListener(this));
        editText.setOnTouchListener(new TextTouchListener(this));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Counts line breaks in the new text. Five lines ("a\nb\nc\nd\ne", four breaks)
                // are accepted; a sixth line brings the count to 5, so the old text is restored
                // with the cursor at its end. That setText calls this watcher again with
                // currentText, which passes and is stored unchanged.
                final String text = editable.toString();
                int newLinesCount = 0;
                for (int i = 0; i < text.length(); i++) {
                    if (text.charAt(i) == '\n') {
                        newLinesCount++;
                    }
                }
                if (newLinesCount > 4) {
                    editText.setText(currentText);
                    editText.setSelection(currentText.length());
                } else {
                    // Accepted text goes straight into the model, so onConfirmClick sees every
                    // keystroke.
                    presenter.textModel.text = text;
                    currentText = text;
                }

            }
        });

        root.findViewById(R.id.editTextLayout).setOnClickListener(new EditTextLayoutClickListener(this));

        spacingSlider = root.findViewById(R.id.spacingSlider);
        spacingSlider.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Only user moves are applied. setSpacingProgress sets progress from code, which
                // reports fromUser as false, so showing a stored value never writes it back. With
                // a max of 100, progress 75 maps to 0.5 and 0 maps to -1.
                if (fromUser) {
                    // slider progress mapped to -1..1
                    final float value = MathUtils.map(0.0f, spacingSlider.getMax(), -1.0f, 1.0f, progress);
                    switch (presenter.spacingMode) {
                        case LETTER: {
                            // The result goes both into the model and, through viewState, to the
                            // edit text, so the saved spacing matches what is shown.
                            final float spacing = presenter.mapSpacing(-0.15f, 0.0f, 0.5f, value);
                            presenter.textModel.letterSpacing = spacing;
                            presenter.viewState.setLetterSpacing(spacing);
                            break;
                        }
                        case LINE: {
                            // Same path as letter spacing, with the line-spacing numbers passed to
                            // mapSpacing.
                            final float spacing = presenter.mapSpacing(0.25f, 1.0f, 2.0f, value);
                            presenter.textModel.lineSpacing = spacing;
                            presenter.viewState.setLineSpacing(spacing);
                            break;
                        }
                    }
                }
            }
        });

        // Pads the top of the first item and the bottom of the last by the list's center minus
        // half an item, so either end can scroll onto the center line. With a list height of 600
        // and an item height of 80, the padding is 300 − 40 = 260, and the first item then spans
        // 260 to 340, centered on 300.
        final int itemHeight = getResources().getDimensionPixelSize(R.dimen.fontItemHeight);
        fontList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                final int itemPosition   = parent.getChildAdapterPosition(view);
                final int itemCount      = parent.getAdapter().getItemCount();
                final int centerPadding  = getFontListCenter() - itemHeight / 2;
                if (itemPosition == 0) {
                    outRect.top = centerPadding;
                } else {
                    if (itemPosition == itemCount - 1) {
                        outRect.bottom = centerPadding;
                    }
                }

            }
        });
        fontList.setItemAnimator(null);
        fontList.addOnScrollListener(new FontScrollListener() {
            // Called with a newly centered position: it records the position and always selects
            // that font. If the scroll step was small (|dy| ≤ 20) and the list is settling, it
            // also starts a smooth scroll that centers the item and marks a snap as pending.
            public void selectFontAt(final int position, final int dy, final View view) {
                if (fontScrollPosition != position) {
                    fontScrollPosition = position;
                    final int distance = Math.abs(dy);
                    if (distance <= 20) {
                        if (fontDragging) {
                            // Item midpoint minus the list center gives the scroll needed. For a
                            // center of 300 and an item spanning 320 to 400, halfHeight is 360 and
                            // the offset is 60, which moves the item up onto the center.
                            final int halfHeight = (view.getBottom() + view.getTop()) / 2;
                            final int offset = -(getFontListCenter() - halfHeight);
                            boolean snapping = false;
                            if (offset != 0) {
                                fontList.smoothScrollBy(0, offset);
                                snapping = true;
                            }
                            fontSnapPending = snapping;
                        }
                    }
                    presenter.selectFont(fontAdapter.getItem(fontScrollPosition), fontScrollPosition);
                }
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                // A new drag clears both snap flags. Settling marks the fling, and idle either
                // starts a snap or finishes one.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        userScrolling = true;
                        fontSnapPending = false;
                        fontDragging = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        fontDragging = true;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // With no snap pending, the item on the center line is found and centered.
                        // If it is already exactly centered, it is selected at once. Otherwise the
                        // snap's own IDLE arrives later with fontSnapPending true, and the else
                        // branch selects it and clears the flag.
                        if (!fontSnapPending) {
                            // Probes at x equal to the list width on the center line.
                            final View view = recyclerView.findChildViewUnder(fontList.getWidth(), getFontListCenter());
                            if (view != null) {
                                final RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);

                                final int halfHeight = (view.getBottom() + view.getTop()) / 2;
                                final int dy = -(getFontListCenter() - halfHeight);
                                fontScrollPosition = viewHolder.getAdapterPosition();
                                if (dy != 0) {
                                    fontList.smoothScrollBy(0, dy);
                                    fontSnapPending = true;
                                } else {
                                    presenter.selectFont(fontAdapter.getItem(fontScrollPosition), fontScrollPosition);
                                }
                            }
                        } else {
                            presenter.selectFont(fontAdapter.getItem(fontScrollPosition), fontScrollPosition);
                            fontSnapPending = false;
                        }
                        userScrolling = false;
                        break;
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // Steps caused by a snap are skipped, so they don't select fonts along the way.
                if (fontSnapPending) {
                    return;
                }
                if (!userScrolling) {
                    fontList.scrollBy(0, dy);
                } else {
                    try {
                        final View view = recyclerView.findChildViewUnder(fontList.getWidth(), getFontListCenter());
                        final RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
                        // The centered position, step and view are handed to a posted runnable,
                        // not handled inside the scroll callback.
                        fontList.post(new ScrollFontRunnable(this,viewHolder.getAdapterPosition(), dy, view));

                    }
                    catch (final Exception e) {
                        // ignored when no item lies under the center line
                    }

                }
            }
        });

        // Gives the last color a right offset of the list width minus 40dp, so it can scroll left
        // toward the center. With a width of 1080px and 40dp at 120px, the offset is 960px.
        final int listPadding = MathUtils.dpToPx(40);
        colorList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                final int itemPosition = parent.getChildAdapterPosition(view);
                final int itemCount = parent.getAdapter().getItemCount();

                if (itemPosition == itemCount - 1) {
                    outRect.right = colorList.getWidth() - listPadding;
                }
            }
        });
        colorList.addOnScrollListener(new ColorScrollListener() {
            // Horizontal version of selectFontAt: it uses dx and the frame's center x, and calls
            // presenter.selectColor.
            public void selectColorAt(final int position, final int dx, final View view) {
                if (colorScrollPosition != position) {
                    colorScrollPosition = position;
                    final int distance = Math.abs(dx);
                    if (distance <= 20) {
                        if (colorDragging) {
                            final int halfWidth = (view.getRight() + view.getLeft()) / 2;
                            final int offset = -(getColorListCenterX() - halfWidth);
                            boolean snapping = false;
                            if (offset != 0) {
                                colorList.smoothScrollBy(offset, 0);
                                snapping = true;
                            }
                            colorSnapPending = snapping;
                        }
                    }
                    presenter.selectColor(colorScrollPosition);
                }
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                // Same states as the font list, except that no userScrolling flag is kept.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        colorSnapPending = false;
                        colorDragging = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        colorDragging = true;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (!colorSnapPending) {
                            final View view = recyclerView.findChildViewUnder(getColorListCenterX(), colorList.getHeight() / 2);
                            if (view != null) {
                                final RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);

                                final int halfWidth = (view.getRight() + view.getLeft()) / 2;
                                final int dx = -(getColorListCenterX() - halfWidth);
                                colorScrollPosition = viewHolder.getAdapterPosition();
                                if (dx != 0) {
                                    colorList.smoothScrollBy(dx, 0);
                                    colorSnapPending = true;
                                } else {
                                    presenter.selectColor(colorScrollPosition);
                                }
                            }
                        } else {
                            presenter.selectColor(colorScrollPosition);
                            colorSnapPending = false;
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // Unlike the font list, a missing item under the center is checked with a null
                // test instead of a caught exception.
                if (!colorSnapPending) {
                    final View view = recyclerView.findChildViewUnder(getColorListCenterX(), colorList.getHeight() / 2);
                    if (view != null) {
                        final RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
                        colorList.post(new ScrollColorRunnable(this,viewHolder.getAdapterPosition(), dx, view));
                    }
                }
            }
        });

        return root;
    }



    @Override
    public void hideKeyboard() {
        // Clears focus before hiding the soft input, so onTextClick later treats the field as
        // unfocused and opens the keyboard again.
        editText.clearFocus();
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void setToolsVisible(final boolean visible) {
        // true shows the HSL sliders and hides both panels; false does the reverse.
        hslSliders.setVisibility(visible ? View.VISIBLE : View.GONE);
        toolsPanel.setVisibility(visible ? View.GONE : View.VISIBLE);
        bottomPanel.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setOpenButtonText(final int resId) {
        openButton.setText(resId);
    }

    @Override
    public void setAddFontBannerVisible(final boolean visible) {
        // The banner and its back view share one visibility.
        final int visibility = visible ? View.VISIBLE : View.GONE;
        addFontBanner.setVisibility(visibility);
        addFontBannerBack.setVisibility(visibility);
    }

    @Override
    public void openFontStore() {
        presenter.editor.getActions().openStore();
    }

    @Override
    public void notifyFontItemChanged(final int position) {
        fontList.getAdapter().notifyItemRangeChanged(position, 1, null);
    }

    @Override
    public void addFont(final FontItem fontItem) {
        // Rebinds the current last item before appending. getItemOffsets pads the bottom of only
        // the final position, so the old last item needs its offsets computed again once the new
        // font takes that place.
        final FontAdapter adapter = (FontAdapter)fontList.getAdapter();
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
        adapter.items.add(fontItem);
        final int position = adapter.items.size() - 1;
        adapter.notifyItemRangeInserted(position, 1);
    }

    @Override
    public void setFonts(final List<FontItem> fontItems) {
        // Each call replaces the layout manager and adapter. Setting userScrolling true makes
        // onScrolled post the centered item instead of repeating steps, and the centered position
        // starts at the first font.
        fontList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        fontAdapter = new FontAdapter(new FontCallbacks(presenter));
        fontList.setAdapter(fontAdapter);
        userScrolling = true;
        fontScrollPosition = 0;
        fontAdapter.items.clear();
        fontAdapter.items.addAll(fontItems);
        fontAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideFontList() {
        fontList.setVisibility(View.GONE);
    }


    @Override
    public void scrollFontsTo(final int position) {
        // Posted so it runs after the list's pending layout.
        fontList.post(new ScrollFontToRunnable(this, position));
    }

    @Override
    public void setColor(final int color) {
        // ColorUtils fills hue in degrees [0, 360) and saturation and lightness in [0, 1]. All
        // three sliders receive the same hslColor object, and the text color is set from the
        // original int.
        final float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hslColor.hue = hsl[0];
        hslColor.saturation = hsl[1];
        hslColor.lightness = hsl[2];
        hueSlider.setColor(hslColor);
        saturationSlider.setColor(hslColor);
        lightnessSlider.setColor(hslColor);
        editText.setTextColor(color);
    }

    @Override
    public void setText(final String text) {
        if (editText == null) {
            Log.d("", "");
        }

        // refitText follows each change that alters the text's size needs, here and in the
        // typeface, alignment and spacing setters.
        editText.setText(text);
        editText.refitText();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launcher to the editor, which uses it to start the font picker.
        presenter.editor.fontPicker = fontPicker;
        final Bundle args = getArguments();
        // Edits an existing layer only if the "editTextLayer" argument is true and the editor's
        // current tool is a TextLayerTool. The model is then built from that layer and
        // editingLayer is set, which makes onConfirmClick update the layer. Every other case,
        // including the flag with a different tool, starts an empty model.
        final boolean restoreEditLayer = (args != null && args.getBoolean("editTextLayer", false));

        if (restoreEditLayer) {
            final EditorTool tool = presenter.editor.getToolState().currentTool;
            if (tool instanceof TextLayerTool) {
                presenter.textModel = new TextModel(((TextLayerTool) tool).layer);
                presenter.editingLayer = true;
                return;
            }
        }
        presenter.textModel = new TextModel();
    }

    @Override
    public void setTypeface(final Typeface typeface) {
        editText.setTypeface(typeface);
        editText.refitText();
    }

    @Override
    public void setTextStyle(final EditTextStyle style) {
        // Passes the style back to the presenter, which applies it.
        presenter.setTextStyle(style);
    }

    @Override
    public void setAlignment(final Layout.Alignment alignment) {
        // Vertical centering is kept for every alignment; the horizontal gravity and the button
        // icon follow the alignment. Gravity.CENTER already includes vertical centering.
        int gravity = Gravity.CENTER_VERTICAL;

        switch (alignment) {
            case ALIGN_CENTER   : {
                alignButton.setImageResource(R.drawable.ic_align_center);
                gravity     |= Gravity.CENTER;
                break;
            }
            case ALIGN_NORMAL   : {
                alignButton.setImageResource(R.drawable.ic_align_left);
                gravity     |= Gravity.START;
                break;
            }
            case ALIGN_OPPOSITE : {
                alignButton.setImageResource(R.drawable.ic_align_right);
                gravity     |= Gravity.END;
                break;
            }
        }

        editText.setGravity(gravity);
        editText.refitText();

    }

    @Override
    public void setLineSpacing(final float lineSpacing) {
        editText.setLineSpacing(0, lineSpacing);
        editText.refitText();
    }

    @Override
    public void setLetterSpacing(final float letterSpacing) {
        // TextView letter spacing is in ems, so 0.5 adds half the text size between letters.
        editText.setLetterSpacing(letterSpacing);
        editText.refitText();
    }

    @Override
    public void setLineSpacingEnabled(final boolean enabled) {
        // A dimmed button marks the spacing mode that is not selected.
        lineSpacingButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public void setLetterSpacingEnabled(final boolean enabled) {
        letterSpacingButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public void setSpacingProgress(final float progress) {
        // Inverse of the slider listener's map, rounded up. With a max of 100, 0.333 maps to 66.65
        // and sets progress 67.
        spacingSlider.setProgress((int) Math.ceil(MathUtils.map(-1.0f, 1.0f, 0.0f, spacingSlider.getMax(), progress)));
    }

    @Override
    public void showSpacingSlider() {
        // Slider and font list share space: showing one hides the other.
        spacingSlider.setVisibility(View.VISIBLE);
        fontList.setVisibility(View.GONE);
    }

    @Override
    public void selectEndOfText() {
        editText.setSelection(editText.getText().length());
    }


    /**
     * Works only if the item's view holder is laid out. Otherwise nothing changes, not even
     * fontScrollPosition. The snap flag is set before smoothScrollBy so the scroll callbacks that
     * follow see it and the IDLE state selects the font.
     */
    public void scrollFontToPosition(final int position) {
        final RecyclerView.ViewHolder viewHolder = fontList.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            final View view = viewHolder.itemView;
            final int halfHeight = (view.getBottom() + view.getTop()) / 2;
            final int dy = -(getFontListCenter() - halfHeight);
            if (dy != 0) {
                fontSnapPending = true;
                fontList.smoothScrollBy(0, dy);
            }
            fontScrollPosition = position;
        }
    }
    /**
     * Color version of scrollFontToPosition, centering on the frame's x midpoint.
     */
    public void scrollColorToPosition(final int position) {
        final RecyclerView.ViewHolder viewHolder = colorList.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            final View view = viewHolder.itemView;
            final int halfWidth = (view.getRight() + view.getLeft()) / 2;
            final int dx = -(getColorListCenterX() - halfWidth);
            if (dx != 0) {
                colorSnapPending = true;
                colorList.smoothScrollBy(dx, 0);
            }
            colorScrollPosition = position;
        }
    }

    /**
     * Returns false so the edit text still handles the touch for focus and cursor placement.
     */
    public boolean onTextTouch(final View v, final MotionEvent event) {
        hideFontList();
        editText.setHint("");
        return false;
    }

    public void onAlignmentClick(final View view) {
        Layout.Alignment alignment = presenter.textModel.alignment;
        // cycles left -> center -> right -> left
        switch (alignment) {
            case ALIGN_NORMAL:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case ALIGN_CENTER:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case ALIGN_OPPOSITE:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }
        // The model is written first, then viewState updates the icon and gravity through
        // setAlignment.
        presenter.textModel.alignment = alignment;
        presenter.viewState.setAlignment(alignment);
    }

    public void onLetterSpacingClick(final View view) {
        // The presenter decides which spacing the slider controls from now on.
        presenter.selectSpacingMode(EditTextPresenter.SpacingMode.LETTER);
    }

    public void onGoToStore(final View view) {
        presenter.editor.getActions().openStore();
    }

    public void onColorClick(final View view) {
        presenter.viewState.setToolsVisible(true);
    }

    public void onHslBackClick(final View view) {
        presenter.viewState.setToolsVisible(false);
    }

    public void onOpenClick(final View view) {
        // Pro users get the font picker with the banner hidden; others are sent to the store.
        if (((ProStatus) presenter.editor.getProStatus()).isPro()) {
            presenter.viewState.setAddFontBannerVisible(false);
            presenter.editor.openFontPicker(new BrowseFontsCallback(presenter));
        } else {
            presenter.editor.getStore().open();
        }
    }

    public void onAddFontRequest(final View view) {
        addFontButton.setVisibility(View.GONE);
        fontsButton.setAlpha(0.5f);
        // The open button's label follows pro status: browse for pro users, go-to-store otherwise.
        final int textId = ((ProStatus) presenter.editor.getProStatus()).isPro() ? R.string.browse : R.string.goToStore;
        presenter.viewState.setOpenButtonText(textId);
        presenter.viewState.setAddFontBannerVisible(true);
        presenter.viewState.hideFontList();
    }

    public void hideToolPanel(final View view) {
        presenter.viewState.setAddFontBannerVisible(false);
    }

    public void onTextClick(final View view) {
        // Toggles the keyboard. Focus is taken only if requestFocus succeeds, and the cursor is
        // then put at the end of the text.
        if (editText.hasFocus()) {
            hideKeyboard();
        } else {
            hideFontList();
            if (editText.requestFocus()) {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                editText.setSelection(editText.getText().length());
            }
        }
    }

    public void onConfirmClick(final View view) {
        // Empty text saves nothing. editingLayer, set in onCreate, chooses between adding and
        // updating.
        if (!presenter.textModel.text.isEmpty()) {
            if (!presenter.editingLayer) {
                presenter.editor.addTextLayer(presenter.textModel);
            } else {
                presenter.editor.updateTextLayer(presenter.textModel);
            }
        }
    }

    public void onLineSpacingClick(final View view) {
        presenter.selectSpacingMode(EditTextPresenter.SpacingMode.LINE);
    }

    public void onShowStore(final View view) {
        // Store opening goes through the default EventBus, carrying a callback bound to the
        // presenter.
        EventBus.getDefault().post(new ShowStoreEvent(new StoreCallback(presenter)));
    }

    public void onFontsClick(final View view) {
        // Toggles the font list. Opening it hides the keyboard, shows the add-font button and
        // brightens the fonts button.
        if (fontList.getVisibility() == View.VISIBLE) {
            fontList.setVisibility(View.GONE);
            addFontButton.setVisibility(View.GONE);
            fontsButton.setAlpha(0.5f);
            return;
        }
        hideKeyboard();
        fontList.setVisibility(View.VISIBLE);
        addFontButton.setVisibility(View.VISIBLE);
        fontsButton.setAlpha(1.0f);
    }


    @Override
    public void onHSLValueChanged(final HslColor color) {
        // Slider changes reach the presenter as a packed color int.
        presenter.setColor(color.toColor());
    }

    public final int getFontListCenter() {
        // Vertical center in the font list's own coordinates, the line fonts snap to.
        return (fontList.getHeight()) / 2;
    }

    public final int getColorListCenterX() {
        // Half the frame's width, used as the color strip's snap x in colorList coordinates.
        return (frame.getRight() - frame.getLeft()) / 2;
    }
}
