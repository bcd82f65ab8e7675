/*
 * Starts the package's launch activity under Robolectric and prints its title, the configuration
 * rows it shows and the label of the checked sort button. The activity class is looked up by name
 * from the launch intent, so whichever activity the manifest marks as the launcher is the one
 * started.
 */
package com.dalberix.ciformfiller.generic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Android host's part: starts the launcher activity as its icon does and prints the main
 * screen. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup takes the activity through create, start and resume, so the list and radio buttons
        // are filled before they are read.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();

        System.out.println(launcher.getTitle() + " - configurations:");
        ListView list = launcher.findViewById(R.id.configuration_list);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
        RadioButton byICNumber = launcher.findViewById(R.id.radio_sort_ic_number);
        RadioButton byName = launcher.findViewById(R.id.radio_sort_name);
        // Prints the IC-number button's label when that button is checked, otherwise the name
        // button's label.
        System.out.println("PDF order: " + (byICNumber.isChecked() ? byICNumber : byName).getText());
    }
}
