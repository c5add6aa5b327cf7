/*
 * Adapts the edit-text fragment's handlers to Android click and touch listeners. Each class holds
 * the fragment it was built with and calls one of its methods with the view that fired. They keep
 * no state of their own, so one instance can serve several views.
 */
package textedit;

import android.view.MotionEvent;
import android.view.View;

/*
 * The edit-text screen's click and touch listeners: each hands on to the fragment method its name
 * says (the dropper shows the colour tools, back leaves the screen).
 */

class OpenClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    OpenClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Passes the view on, so the fragment knows which button fired.
        fragment.onOpenClick(view);
    }
}

/**
 * A tap on the add-font banner goes to hideToolPanel; requests to add a font come through
 * AddFontClickListener.
 */
class AddFontBannerClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    AddFontBannerClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideToolPanel(view);
    }
}

class BackClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    BackClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Going through the OnBackPressedDispatcher runs any registered back callbacks first, just
        // as the system back key does. requireActivity throws IllegalStateException if the
        // fragment is no longer attached.
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}

class NextClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    NextClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The next button confirms the edit through onConfirmClick.
        fragment.onConfirmClick(view);
    }
}

class ColorClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    ColorClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onColorClick(view);
    }
}

class HslBackClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    HslBackClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onHslBackClick(view);
    }
}

class FontsClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    FontsClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onFontsClick(view);
    }
}

class AddFontClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    AddFontClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAddFontRequest(view);
    }
}

/**
 * Uses the same handler as ColorClickListener; only the view passed differs.
 */
class DropperClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    DropperClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onColorClick(view);
    }
}

class AlignClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    AlignClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onAlignmentClick(view);
    }
}

class LineSpacingClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    LineSpacingClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLineSpacingClick(view);
    }
}

class LetterSpacingClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    LetterSpacingClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLetterSpacingClick(view);
    }
}

class EditTextLayoutClickListener implements View.OnClickListener {
    private final EditTextFragment fragment;

    EditTextLayoutClickListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A click anywhere on the text layout goes to onTextClick.
        fragment.onTextClick(view);
    }
}

class TextTouchListener implements View.OnTouchListener {
    private final EditTextFragment fragment;

    TextTouchListener(EditTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns the fragment's answer unchanged. True consumes the touch, so the view's own
        // touch handling, including its click, does not run for it; false lets that handling go
        // on.
        return fragment.onTextTouch(view, event);
    }
}
