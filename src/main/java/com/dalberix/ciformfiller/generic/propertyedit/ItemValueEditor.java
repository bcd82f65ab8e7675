/*
 * Lets the user set three integers for one property, an x coordinate, a y coordinate and a size,
 * each through a seek bar with minus and plus buttons, and returns them to the calling activity.
 * onCreate builds the controls, seeds them from the launching intent's extras and wires the
 * buttons. OK calls returnToPreviousActivity, which packs the current bar values and the property
 * position into a RESULT_OK intent, while Cancel just finishes. The three SeekBar fields are the
 * state read at return time.
 */
package com.dalberix.ciformfiller.generic.propertyedit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalberix.ciformfiller.generic.R;

public class ItemValueEditor extends Activity {
    private static final String TAG = "ItemValueEditor";

    /**
     * Both constants are only handed out by the getters below.
     */
    private static final String TITLE = "CI";

    private static final String CI_APP_NAME = "FormFiller";

    /**
     * Sent back so the caller knows which property the values belong to. It holds the
     * PROPERTY_POSITION extra when given, -1 when extras exist but lack it, and -2 when the
     * activity was started with no extras.
     */
    int propertyPosition;

    SeekBar xAxisSeekBar;
    SeekBar yAxisSeekBar;
    SeekBar sizeSeekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seekbar_gui);

        TextView itemName = (TextView) findViewById(R.id.item_name);

        xAxisSeekBar = (SeekBar) findViewById(R.id.x_axis_seekbar);
        yAxisSeekBar = (SeekBar) findViewById(R.id.y_axis_seekbar);
        sizeSeekBar = (SeekBar) findViewById(R.id.size_seekbar);

        // These maxima bound what can be chosen: x 0 to 600, y 0 to 850, size 0 to 50. setProgress
        // clamps incoming extras to these ranges.
        xAxisSeekBar.setMax(600);
        yAxisSeekBar.setMax(850);
        sizeSeekBar.setMax(50);

        // Key presses move one unit, the same step as the minus and plus buttons.
        xAxisSeekBar.setKeyProgressIncrement(1);
        yAxisSeekBar.setKeyProgressIncrement(1);
        sizeSeekBar.setKeyProgressIncrement(1);

        TextView xAxisValue = (TextView) findViewById(R.id.x_axis_value);
        TextView yAxisValue = (TextView) findViewById(R.id.y_axis_value);
        TextView sizeValue = (TextView) findViewById(R.id.size_value);

        // Each bar gets its own listener bound to the label beside it.
        xAxisSeekBar.setOnSeekBarChangeListener(new ItemValueSeekBarOnChangeListener(xAxisValue));
        yAxisSeekBar.setOnSeekBarChangeListener(new ItemValueSeekBarOnChangeListener(yAxisValue));
        sizeSeekBar.setOnSeekBarChangeListener(new ItemValueSeekBarOnChangeListener(sizeValue));

        Button xAxisDecreaseButton = (Button) findViewById(R.id.x_axis_decrease_button);
        Button yAxisDecreaseButton = (Button) findViewById(R.id.y_axis_decrease_button);
        Button sizeDecreaseButton = (Button) findViewById(R.id.size_decrease_button);

        Button xAxisIncreaseButton = (Button) findViewById(R.id.x_axis_increase_button);
        Button yAxisIncreaseButton = (Button) findViewById(R.id.y_axis_increase_button);
        Button sizeIncreaseButton = (Button) findViewById(R.id.size_increase_button);

        // Each pair of buttons shares one bar and one label; the third argument is the step
        // applied per tap.
        xAxisDecreaseButton.setOnClickListener(new ValueChangeButtonOnClickListener(xAxisSeekBar, xAxisValue, -1));
        xAxisIncreaseButton.setOnClickListener(new ValueChangeButtonOnClickListener(xAxisSeekBar, xAxisValue, 1));

        yAxisDecreaseButton.setOnClickListener(new ValueChangeButtonOnClickListener(yAxisSeekBar, yAxisValue, -1));
        yAxisIncreaseButton.setOnClickListener(new ValueChangeButtonOnClickListener(yAxisSeekBar, yAxisValue, 1));

        sizeDecreaseButton.setOnClickListener(new ValueChangeButtonOnClickListener(sizeSeekBar, sizeValue, -1));
        sizeIncreaseButton.setOnClickListener(new ValueChangeButtonOnClickListener(sizeSeekBar, sizeValue, 1));

        Button cancelButton = (Button) findViewById(R.id.cancel_button);
        Button okButton = (Button) findViewById(R.id.ok_button);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Missing extras default to 0 for the coordinates and size and to null for the name.
            propertyPosition = extras.getInt("PROPERTY_POSITION", -1);
            xAxisSeekBar.setProgress(extras.getInt("X_COORDINATE"));
            yAxisSeekBar.setProgress(extras.getInt("Y_COORDINATE"));
            sizeSeekBar.setProgress(extras.getInt("SIZE"));

            itemName.setText(extras.getString("PROPERTY_NAME"));

            // Labels are set from getProgress rather than from the extras, so they show the
            // clamped values, e.g. an X_COORDINATE of 700 appears as 600.
            xAxisValue.setText(String.valueOf(xAxisSeekBar.getProgress()));
            yAxisValue.setText(String.valueOf(yAxisSeekBar.getProgress()));
            sizeValue.setText(String.valueOf(sizeSeekBar.getProgress()));
        } else {
            // With no extras, the bars stay at 0 and the labels are not set here.
            propertyPosition = -2;
        }

        cancelButton.setOnClickListener(new ItemValueCancelButtonOnClickListener(this));
        okButton.setOnClickListener(new ItemValueOKButtonOnClickListener(this));
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Called by the OK listener. It reads the bars' current progress, not the labels, so the
     * returned values are exactly what the bars hold.
     */
    public void returnToPreviousActivity() {
        Bundle bundle = new Bundle();

        bundle.putInt("PROPERTY_POSITION", propertyPosition);
        bundle.putInt("X_COORDINATE", xAxisSeekBar.getProgress());
        bundle.putInt("Y_COORDINATE", yAxisSeekBar.getProgress());
        bundle.putInt("SIZE", sizeSeekBar.getProgress());

        Log.i(TAG, "PROPERTY_POSITION " + propertyPosition
                + ", X_COORDINATE " + xAxisSeekBar.getProgress()
                + ", Y_COORDINATE " + yAxisSeekBar.getProgress()
                + ", SIZE " + sizeSeekBar.getProgress());

        Intent intent = new Intent();
        intent.putExtras(bundle);
        // setResult must come before finish() so the caller receives RESULT_OK together with these
        // extras.
        setResult(RESULT_OK, intent);

        finish();
    }

    public String getCIAppName() {
        return CI_APP_NAME;
    }

    public String getCIAppTitle() {
        return TITLE;
    }

}
