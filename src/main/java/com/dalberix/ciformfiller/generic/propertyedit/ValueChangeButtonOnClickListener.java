/*
 * Moves a seek bar by a fixed step on each button tap and shows the new progress in a text view.
 * ItemValueEditor gives each minus and plus button one of these with a step of -1 or +1.
 */
package com.dalberix.ciformfiller.generic.propertyedit;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class ValueChangeButtonOnClickListener implements View.OnClickListener {
    private SeekBar seekBar;
    private TextView displayedValue;
    private int change;

    public ValueChangeButtonOnClickListener(SeekBar seekBar, TextView displayedValue, int change) {
        this.seekBar = seekBar;
        this.displayedValue = displayedValue;
        this.change = change;
    }

    @Override
    public void onClick(View view) {

        // To guard against double-clicks
        view.setEnabled(false);

        // incrementProgressBy clamps at 0 and at the bar's max, so +1 at 600 stays 600. The label
        // is then refreshed from getProgress instead of being computed.
        seekBar.incrementProgressBy(change);
        displayedValue.setText(String.valueOf(seekBar.getProgress()));

        view.setEnabled(true);
    }
}
