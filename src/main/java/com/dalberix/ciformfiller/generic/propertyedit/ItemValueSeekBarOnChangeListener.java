package com.dalberix.ciformfiller.generic.propertyedit;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows a seekbar's progress in the label beside it whenever it changes, dragged or set.
 */
public class ItemValueSeekBarOnChangeListener implements SeekBar.OnSeekBarChangeListener {
    private TextView displayedValue;

    public ItemValueSeekBarOnChangeListener(TextView displayedValue) {
        this.displayedValue = displayedValue;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        displayedValue.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
