/*
 * Exercises the app end to end under Robolectric. Each test starts the launcher, then reaches the
 * other screens only through the helpers below. Those helpers click views, tap list rows, answer
 * dialogs and hand each finished activity's result back to the one that started it. Configurations
 * are created through the name editor, fields are placed through the value editor and DB files are
 * picked through the chooser, so every step goes through the app's own intents. Checks read what
 * the screens show, the app's database through count and the generated PDF's text through pages.
 * Most helpers idle the main looper, so queued work has run before the next assertion.
 */
package com.dalberix.ciformfiller.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalberix.ciformfiller.generic.common.DatabaseHelper;
import com.dalberix.ciformfiller.generic.common.DatabaseTableColumn;
import com.dalberix.ciformfiller.generic.configurationcreation.ConfigurationNameEditor;
import com.dalberix.ciformfiller.generic.configurationedit.ConfigurationEditor;
import com.dalberix.ciformfiller.generic.main.CIFileChooser;
import com.dalberix.ciformfiller.generic.main.FormFillerLauncher;
import com.dalberix.ciformfiller.generic.propertyedit.ItemValueEditor;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as its user does: the launcher from its launch intent, then taps, typing and
 * dialogs, with each started activity built from the intent the app sent and its result handed
 * back as the host does.
 */
@RunWith(RobolectricTestRunner.class)
public class FormFillerTest {
    /**
     * Kept so that tests can recreate the launcher; launcher must then be read again from it, as
     * the recreated activity is a new instance.
     */
    private ActivityController<FormFillerLauncher> launcherController;
    private FormFillerLauncher launcher;

    @Before
    public void startLauncher() {
        // The file chooser lists folders only when external storage reports mounted, so this is
        // set before any test chooses a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        // Starts from the package's launch intent rather than by class, and the assertion checks
        // that this intent names FormFillerLauncher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(FormFillerLauncher.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views are filled
        // before any test reads them.
        launcherController = Robolectric.buildActivity(FormFillerLauncher.class, intent).setup();
        launcher = launcherController.get();
    }

    @Test
    public void mainScreenListsConfigurationsAToZAndSortButtonsSetTheOrder() {
        // Each test begins with no configurations, so the list is empty before the first one is
        // created.
        assertEquals(List.of(), shown(launcher, R.id.configuration_list));
        createConfiguration("Zeta");
        createConfiguration("Alpha");
        // Zeta was created first, yet Alpha is listed first, so the list is ordered by name and
        // not by creation.
        assertEquals(List.of("Alpha", "Zeta"), shown(launcher, R.id.configuration_list));

        // IC-number order is the default; the two radio buttons exclude each other, and
        // isSortByICNumber follows whichever one was clicked last.
        assertTrue(checked(R.id.radio_sort_ic_number));
        assertTrue(launcher.isSortByICNumber());
        click(launcher, R.id.radio_sort_name);
        assertFalse(checked(R.id.radio_sort_ic_number));
        assertFalse(launcher.isSortByICNumber());
        click(launcher, R.id.radio_sort_ic_number);
        assertTrue(launcher.isSortByICNumber());
    }

    @Test
    public void creatingAConfigurationInsertsItWithARowForEachField() {
        createConfiguration("Form A");
        assertEquals(List.of("Form A"), shown(launcher, R.id.configuration_list));
        assertEquals(1, count("SELECT * FROM Configurations WHERE configurationName=?", "Form A"));
        // With a single configuration, Properties holds exactly one row per DatabaseTableColumn
        // value, so creating a configuration adds a row for every field.
        assertEquals(DatabaseTableColumn.values().length, count("SELECT * FROM Properties"));
    }

    @Test
    public void placingAFieldShowsItsValuesAndTheLabelsFollowTheSeekbars() {
        createConfiguration("Form A");
        ConfigurationEditor editor = openConfiguration(0).get();
        ListView fields = editor.findViewById(R.id.property_list);
        // The field list's first row is Address 1, shown by its bare display name because nothing
        // is placed yet.
        assertEquals("Address 1", fields.getItemAtPosition(0));

        ItemValueEditor values = openField(editor, DatabaseTableColumn.NAME).get();
        assertEquals("Name", label(values, R.id.item_name));
        SeekBar x = values.findViewById(R.id.x_axis_seekbar);
        // Dragging the thumb across the full width drives the X seekbar to the end of its range,
        // which this assertion shows is 600.
        drag(x, 1.0f);
        assertEquals(600, x.getProgress());
        assertEquals("600", label(values, R.id.x_axis_value));
        click(values, R.id.x_axis_decrease_button);
        // The decrease button steps progress down by one, from 600 to 599, and the label follows.
        assertEquals("599", label(values, R.id.x_axis_value));
        ((SeekBar) values.findViewById(R.id.y_axis_seekbar)).setProgress(700);
        // A progress set in code, not by the user, also updates the label, because the label
        // listener writes every change whatever fromUser is.
        assertEquals("700", label(values, R.id.y_axis_value));
        click(values, R.id.size_increase_button);
        click(values, R.id.size_increase_button);
        // Size starts at 0, so two increases give 2.
        assertEquals("2", label(values, R.id.size_value));
        click(values, R.id.ok_button);
        // OK finishes the value editor, but its values reach the configuration editor only when
        // its result is handed back here.
        returnResult(editor, values);

        // A placed field's row shows its display name followed by X, Y and size in brackets.
        assertTrue(shown(editor, R.id.property_list).contains("Name (599, 700, 2)"));
    }

    @Test
    public void savingWritesEveryFieldsPosition() {
        createConfiguration("Form A");
        ConfigurationEditor editor = openConfiguration(0).get();
        placeField(editor, DatabaseTableColumn.NAME, 100, 200, 12);
        click(editor, R.id.save_button);
        assertEquals("Configuration saved", message(dialog()));
        // propertyName holds the enum constant's name, NAME, not the display name.
        assertEquals(1, count("SELECT * FROM Properties WHERE propertyName=? AND xCoordinate=100"
                + " AND yCoordinate=200 AND size=12", "NAME"));
        // Only the placed field has a nonzero X, so saving leaves every other row at 0.
        assertEquals(1, count("SELECT * FROM Properties WHERE xCoordinate>0"));
    }

    @Test
    public void quitAsksThenClosesWithoutSavingAndCancelStays() {
        createConfiguration("Form A");
        ConfigurationEditor editor = openConfiguration(0).get();
        placeField(editor, DatabaseTableColumn.NAME, 100, 200, 12);

        click(editor, R.id.quit_button);
        AlertDialog quit = dialog();
        assertEquals("Unsaved changes will be lost.  Really quit?", message(quit));
        press(quit, DialogInterface.BUTTON_NEGATIVE);
        // No keeps the editor open.
        assertFalse(editor.isFinishing());

        click(editor, R.id.quit_button);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
        // Yes finishes the editor, and nothing placed since the last save reaches the database.
        assertEquals(0, count("SELECT * FROM Properties WHERE xCoordinate>0"));
    }

    @Test
    public void deletingRemovesTheConfigurationAndItsFields() {
        createConfiguration("Form A");
        createConfiguration("Form B");
        // Position 0 is Form A, because the list is ordered by name.
        ConfigurationEditor editor = openConfiguration(0).get();
        click(editor, R.id.delete_button);
        AlertDialog delete = dialog();
        assertEquals("Delete this configuration?", message(delete));
        press(delete, DialogInterface.BUTTON_POSITIVE);
        // Deleting finishes the editor; the launcher's list changes only once that result is
        // handed back.
        returnResult(launcher, editor);

        assertEquals(List.of("Form B"), shown(launcher, R.id.configuration_list));
        assertEquals(0, count("SELECT * FROM Configurations WHERE configurationName=?", "Form A"));
        // Only Form B's field rows remain, so deleting removed Form A's field rows as well as its
        // configuration row.
        assertEquals(DatabaseTableColumn.values().length, count("SELECT * FROM Properties"));
    }

    @Test
    public void longPressChoosesADBFileInAFolderAndBackCancels() {
        createConfiguration("Form A");
        File db = savedUsers("forms/people.db", new String[] {"800101-01-1111", "Ali", null});

        // The chooser marks folders with a trailing slash, so forms/ is the folder's row and must
        // be tapped before the file.
        CIFileChooser chooser = chooseFile(0, "forms/", "people.db");
        returnResult(launcher, chooser);
        // The chosen file's absolute path is shown in a confirm dialog before any PDF is made.
        assertEquals("DB file :\n\n" + db.getAbsolutePath() + "\n\nGenerate PDF file?", message(dialog()));
        launcherController.recreate();
        launcher = launcherController.get();
        // After recreation, the latest dialog known must not be showing, so no dialog without its
        // file path comes back.
        assertFalse("no empty dialog after rotation", dialog().isShowing());

        // Clears the recorded dialogs, so the final null check sees only dialogs made after this
        // point.
        ShadowAlertDialog.reset();
        longPress(0);
        chooser = child(launcher, CIFileChooser.class).get();
        tap(chooser, "forms/");
        chooser.onBackPressed();
        // Back inside forms/ only returns to the top folder; a second Back at the top cancels and
        // finishes the chooser.
        assertFalse(chooser.isFinishing());
        chooser.onBackPressed();
        returnResult(launcher, chooser);
        // A cancelled choice leads to no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void generatingWritesOnePagePerSavedUserBesideTheDBFile() throws Exception {
        // NAME is placed at X 50 and IC_NUMBER at X 300 on the same line, so each page's text
        // reads the name and then the IC number.
        placedConfiguration("Form A", DatabaseTableColumn.NAME, DatabaseTableColumn.IC_NUMBER);
        File db = savedUsers("people.db",
                new String[] {"900101-01-2222", "Bakar", null},
                new String[] {"800101-01-1111", "Chong", null});

        // The PDF goes in the DB file's folder. Its name is the DB name without .db, a hyphen and
        // the configuration name.
        String pdf = db.getParent() + "/people-Form A.pdf";
        assertEquals("PDF file :\n\n" + pdf, generate(db));
        // Bakar's row is inserted first, yet Chong's page comes first, so the default order is by
        // IC number and not by row order. Each saved user gets one page.
        assertEquals(List.of("Chong 800101-01-1111", "Bakar 900101-01-2222"), pages(pdf));
    }

    @Test
    public void editorKeepsUnsavedPositionsWhenRecreated() {
        createConfiguration("Form A");
        // The controller is kept so that this same editor can be recreated.
        ActivityController<ConfigurationEditor> editorController = openConfiguration(0);
        placeField(editorController.get(), DatabaseTableColumn.NAME, 100, 200, 12);
        editorController.recreate();
        assertTrue(shown(editorController.get(), R.id.property_list).contains("Name (100, 200, 12)"));
        // Recreation keeps the unsaved placement on screen, while the database still has no placed
        // field.
        assertEquals(0, count("SELECT * FROM Properties WHERE xCoordinate>0"));
    }

    @Test
    public void launcherKeepsTheLongPressedConfigurationWhileTheChooserIsOpen() throws Exception {
        placedConfiguration("Form A", DatabaseTableColumn.NAME);
        File db = savedUsers("people.db", new String[] {"800101-01-1111", "Ali", null});
        CIFileChooser chooser = chooseFile(0, "people.db");

        // The launcher is recreated while the chooser is still open.
        launcherController.recreate();
        launcher = launcherController.get();
        // The result goes to the new launcher instance, which must still know that configuration 0
        // was long-pressed in order to generate with it.
        returnResult(launcher, chooser);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        String pdf = db.getParent() + "/people-Form A.pdf";
        assertEquals("PDF file :\n\n" + pdf, message(dialog()));
    }

    @Test
    public void pdfNameDropsOnlyADotDbEnding() throws Exception {
        placedConfiguration("Form A", DatabaseTableColumn.NAME);
        File db = savedUsers("people.sqlite", new String[] {"800101-01-1111", "Ali", null});
        // Without a .db ending the whole file name is kept, so people.sqlite gives
        // people.sqlite-Form A.pdf.
        assertEquals("PDF file :\n\n" + db.getAbsolutePath() + "-Form A.pdf", generate(db));
    }

    @Test
    public void pagesFollowTheChosenOrder() throws Exception {
        placedConfiguration("Form A", DatabaseTableColumn.NAME);
        File db = savedUsers("people.db",
                new String[] {"700101-01-3333", "Chong", null},
                new String[] {"800101-01-1111", "Ali", null},
                new String[] {"900101-01-2222", "Bakar", null});
        String pdf = db.getParent() + "/people-Form A.pdf";

        generate(db);
        // Rows were inserted in IC-number order, so the first run's pages match both the IC-number
        // order and the insertion order.
        assertEquals(List.of("Chong", "Ali", "Bakar"), pages(pdf));

        click(launcher, R.id.radio_sort_name);
        generate(db);
        // After switching to name order, generating again rewrites the same PDF with its pages
        // ordered by name.
        assertEquals(List.of("Ali", "Bakar", "Chong"), pages(pdf));
    }

    @Test
    public void pageShowsOnlyPlacedFieldsAndTheGreatestLicenceValidityPeriod() throws Exception {
        placedConfiguration("Form A", DatabaseTableColumn.NAME, DatabaseTableColumn.LICENSE_VALIDITY_PERIOD);
        // The licence column holds three comma-separated periods, with and without a space after
        // the commas.
        File db = savedUsers("people.db",
                new String[] {"800101-01-1111", "Ali", "20190101-20200101, 20230101-20240101,20210101-20220101"});

        generate(db);
        // Only the placed fields appear: the row's IC number is absent. Of the three periods, only
        // the greatest is shown, which is the second one listed and not the last.
        assertEquals(List.of("Ali 20230101-20240101"), pages(db.getParent() + "/people-Form A.pdf"));
    }

    @Test
    public void aZeroInAnyValueClearsAllThree() {
        createConfiguration("Form A");
        ConfigurationEditor editor = openConfiguration(0).get();
        placeField(editor, DatabaseTableColumn.NAME, 100, 200, 12);
        // Placing NAME again with Y at 0 resets it, so its row drops the bracketed values and
        // shows the bare display name.
        placeField(editor, DatabaseTableColumn.NAME, 100, 0, 12);
        assertTrue(shown(editor, R.id.property_list).contains("Name"));

        click(editor, R.id.save_button);
        // After saving, all three values of NAME are 0 in the database, though only Y was 0.
        assertEquals(1, count("SELECT * FROM Properties WHERE propertyName=? AND xCoordinate=0"
                + " AND yCoordinate=0 AND size=0", "NAME"));
    }

    @Test
    public void cancelInTheNameAndFieldEditorsChangesNothing() {
        click(launcher, R.id.configuration_creation_button);
        ConfigurationNameEditor nameEditor = child(launcher, ConfigurationNameEditor.class).get();
        ((EditText) nameEditor.findViewById(R.id.configuration_name_input)).setText("Form A");
        click(nameEditor, R.id.cancel_button);
        returnResult(launcher, nameEditor);
        // Cancel in the name editor adds no configuration row.
        assertEquals(0, count("SELECT * FROM Configurations"));

        createConfiguration("Form A");
        ConfigurationEditor editor = openConfiguration(0).get();
        placeField(editor, DatabaseTableColumn.NAME, 100, 200, 12);
        ItemValueEditor values = openField(editor, DatabaseTableColumn.NAME).get();
        ((SeekBar) values.findViewById(R.id.x_axis_seekbar)).setProgress(300);
        click(values, R.id.cancel_button);
        returnResult(editor, values);
        // Cancel in the value editor leaves the earlier placement of 100, 200, 12 as it was, so
        // the progress of 300 is dropped.
        assertTrue(shown(editor, R.id.property_list).contains("Name (100, 200, 12)"));
    }

    @Test
    public void generationFailsWithItsReasonForNoOrAnEmptySavedUsersTable() throws Exception {
        placedConfiguration("Form A", DatabaseTableColumn.NAME);
        File noTable = new File(Environment.getExternalStorageDirectory(), "other.db");
        // An SQLite file with no SavedUsers table.
        SQLiteDatabase.openOrCreateDatabase(noTable, null).close();
        String failure = generate(noTable);
        assertTrue(failure, failure.startsWith("Sorry, PDF file could not be generated.\n\nReason :\n\n"));
        // The failure dialog gives a fixed lead text followed by the underlying SQLite error.
        assertTrue(failure, failure.contains("no such table: SavedUsers"));

        // A SavedUsers table with no rows yields no pages, and the reason shown is the PDF
        // library's no-pages message.
        assertTrue(generate(savedUsers("empty.db")).endsWith("The document has no pages."));
    }

    // Helpers: taps, dialogs and results as the host and a user make them.

    private void idle() {
        // Runs the tasks queued on the main looper, so clicks, dialogs and results posted there
        // have taken effect before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private boolean checked(int id) {
        return ((RadioButton) launcher.findViewById(id)).isChecked();
    }

    private String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> shown(Activity activity, int listId) {
        return shown((ListView) activity.findViewById(listId));
    }

    private List<String> shown(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are read from the adapter, so every row is returned whether or not it is laid
            // out on screen.
            rows.add((String) list.getItemAtPosition(i));
        }
        return rows;
    }

    /** Scrolls the row into view and taps it. */
    private void tap(ListView list, int position) {
        // Selecting the position scrolls it into view, and layout then builds the row views.
        list.setSelection(position);
        layout(list);
        // Child views exist only for visible rows and are indexed from the first visible one:
        // position 5 with row 3 first visible is child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    private void tap(Activity chooser, String name) {
        ListView list = (ListView) shadowOf(chooser).getContentView();
        // The chooser's content view is the list itself, and rows are found by their shown name,
        // so a folder's name needs its trailing slash.
        tap(list, shown(list).indexOf(name));
    }

    private void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        // Measuring and laying out at the list's current size and place makes it build its row
        // views, which performItemClick and performLongClick need.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private void longPress(int position) {
        ListView list = launcher.findViewById(R.id.configuration_list);
        layout(list);
        // Row views are taken by position without scrolling, so only rows already visible can be
        // long-pressed. The assertion fails when nothing handled the press.
        assertTrue(list.getChildAt(position).performLongClick());
        idle();
    }

    private void drag(SeekBar seekBar, float fraction) {
        long now = SystemClock.uptimeMillis();
        // The touch goes down at the left edge, mid-height, then moves to that fraction of the
        // width and lifts there. With a fraction of 1 the thumb ends at the right end. All three
        // events share one down time, so they form one gesture.
        float x = seekBar.getWidth() * fraction;
        float y = seekBar.getHeight() / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Builds the activity that parent last started for a result, from the intent it sent. */
    private <T extends Activity> ActivityController<T> child(Activity parent, Class<T> type) {
        // Takes the next recorded start-for-result, so each call consumes one started activity, in
        // order.
        Intent intent = shadowOf(parent).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the sent intent lets the child read whatever the parent put in it.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Hands a finished child's result back to its parent. */
    private void returnResult(Activity parent, Activity child) {
        // Only a finished child has a result to hand back.
        assertTrue(child.isFinishing());
        // The child's own intent lets the parent's shadow match it to the start that asked for it.
        // The result code and data that the child set are then delivered to the parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        idle();
    }

    private AlertDialog dialog() {
        // Idles first, so a dialog shown by queued work is recorded. If no new dialog was made, an
        // older one comes back, which is why some tests reset the record.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private void createConfiguration(String name) {
        click(launcher, R.id.configuration_creation_button);
        // The name editor is built from the launcher's start intent, given the name and confirmed,
        // and its result is returned so that the launcher stores and lists the configuration.
        ConfigurationNameEditor nameEditor = child(launcher, ConfigurationNameEditor.class).get();
        ((EditText) nameEditor.findViewById(R.id.configuration_name_input)).setText(name);
        click(nameEditor, R.id.ok_button);
        returnResult(launcher, nameEditor);
    }

    private ActivityController<ConfigurationEditor> openConfiguration(int position) {
        // Tapping a row starts the configuration editor for it. Callers use get, or keep the
        // controller in order to recreate the editor.
        tap((ListView) launcher.findViewById(R.id.configuration_list), position);
        return child(launcher, ConfigurationEditor.class);
    }

    private ActivityController<ItemValueEditor> openField(ConfigurationEditor editor, DatabaseTableColumn column) {
        List<String> rows = shown(editor, R.id.property_list);
        for (int i = 0; i < rows.size(); i++) {
            // A row matches when it is the bare display name of an unplaced field, or that name
            // followed by " (" for a placed one. A longer name beginning with the same words
            // therefore does not match.
            if (rows.get(i).equals(column.getDisplayName()) || rows.get(i).startsWith(column.getDisplayName() + " (")) {
                tap((ListView) editor.findViewById(R.id.property_list), i);
                return child(editor, ItemValueEditor.class);
            }
        }
        // A field missing from the list fails the test, showing the rows that were listed.
        throw new AssertionError(column + " not listed in " + rows);
    }

    private void placeField(ConfigurationEditor editor, DatabaseTableColumn column, int x, int y, int size) {
        ItemValueEditor values = openField(editor, column).get();
        ((SeekBar) values.findViewById(R.id.x_axis_seekbar)).setProgress(x);
        ((SeekBar) values.findViewById(R.id.y_axis_seekbar)).setProgress(y);
        ((SeekBar) values.findViewById(R.id.size_seekbar)).setProgress(size);
        // All three seekbars are set in code and then confirmed and handed back, so the editor
        // shows the placement but has not saved it.
        click(values, R.id.ok_button);
        returnResult(editor, values);
    }

    /** Creates and saves a configuration with the given fields placed left to right on one line. */
    private void placedConfiguration(String name, DatabaseTableColumn... columns) {
        createConfiguration(name);
        // Uses position 0, so the new configuration must sort first in the list.
        ConfigurationEditor editor = openConfiguration(0).get();
        for (int i = 0; i < columns.length; i++) {
            // X steps by 250 per field from 50, so two fields sit at 50 and 300; all share Y 700
            // and size 12.
            placeField(editor, columns[i], 50 + 250 * i, 700, 12);
        }
        click(editor, R.id.save_button);
        // Dismisses the save confirmation; quitting then asks again, and yes finishes the editor,
        // whose result is returned so the launcher is back in front.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        click(editor, R.id.quit_button);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        returnResult(launcher, editor);
    }

    /** Long-presses a configuration and taps through the chooser to the file. */
    private CIFileChooser chooseFile(int position, String... path) {
        longPress(position);
        CIFileChooser chooser = child(launcher, CIFileChooser.class).get();
        for (String name : path) {
            // Each name is tapped in the list shown at that step, so a path walks down folders,
            // each ending in a slash, to the file.
            tap(chooser, name);
        }
        return chooser;
    }

    /** Chooses the DB file for the first configuration, presses OK and returns the result's message. */
    private String generate(File db) {
        // Clearing the recorded dialogs keeps dialog from returning one left over from an earlier
        // generation.
        ShadowAlertDialog.reset();
        // The file is chosen in the top folder by its name alone, so db must sit directly in
        // external storage.
        returnResult(launcher, chooseFile(0, db.getName()));
        // OK in the confirm dialog runs generation; the next dialog holds either the PDF path or
        // the failure and its reason.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        return message(dialog());
    }

    /** A DB file as the companion app writes it: rows of IC number, name and licence periods. */
    private File savedUsers(String path, String[]... rows) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates the folders of a nested path such as forms/people.db.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The table has savedTime plus one text column for each DatabaseTableColumn other than
        // SAVED_TIME, named by getColumnName.
        StringBuilder create = new StringBuilder("CREATE TABLE SavedUsers (savedTime text");
        for (DatabaseTableColumn column : DatabaseTableColumn.values()) {
            if (column != DatabaseTableColumn.SAVED_TIME) {
                create.append(", ").append(column.getColumnName()).append(" text");
            }
        }
        db.execSQL(create.append(")").toString());
        // With no rows given, the table exists but stays empty.
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("savedTime", "2026-01-02 03:04:05");
            // Only these five columns are filled and the others stay null; a null licence entry is
            // stored as SQL NULL.
            values.put("icNumber", row[0]);
            values.put("name", row[1]);
            values.put("licenseValidityPeriod", row[2]);
            values.put("phoneNumber", "012-3456789");
            db.insert("SavedUsers", null, values);
        }
        db.close();
        return file;
    }

    private List<String> pages(String pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf);
        List<String> pages = new ArrayList<>();
        // PdfReader numbers pages from 1, so the loop runs from 1 through the page count, adding
        // one entry of extracted text per page.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            pages.add(PdfTextExtractor.getTextFromPage(reader, page));
        }
        reader.close();
        return pages;
    }

    private int count(String sql, String... args) {
        // Opens the app's own database through DatabaseHelper, with the launcher as context; the
        // cursor and the helper are both closed after counting.
        DatabaseHelper helper = new DatabaseHelper(launcher);
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
        int count = cursor.getCount();
        cursor.close();
        helper.close();
        return count;
    }
}
