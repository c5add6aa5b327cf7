package app.ui;

import android.widget.SeekBar;

/** A SeekBar listener that needs only the changes. */
public abstract class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
