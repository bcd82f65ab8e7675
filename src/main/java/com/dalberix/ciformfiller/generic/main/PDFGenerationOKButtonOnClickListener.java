/*
 * Runs PDF generation when the confirmation dialog's OK is pressed. The click gathers the DB path
 * and sort choice from the launcher, loads the selected configuration's property placements from
 * the Properties table, derives the PDF path and calls GenericPDFGenerator. It then records the
 * outcome on the launcher and shows the result dialog. Key and name are fixed at construction, so
 * one listener always works on the configuration chosen when the dialog was built.
 */
package com.dalberix.ciformfiller.generic.main;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalberix.ciformfiller.generic.common.DatabaseHelper;
import com.dalberix.ciformfiller.generic.common.DatabaseTableColumn;
import com.dalberix.ciformfiller.generic.common.PropertyValue;
import com.dalberix.ciformfiller.generic.pdf.GenericPDFGenerator;
import com.dalberix.ciformfiller.generic.pdf.PDFGenerator;

import java.util.Vector;

public class PDFGenerationOKButtonOnClickListener implements
		DialogInterface.OnClickListener {
		
	private static final String TAG = "PDFGenerationOKButtonOnClickListener";
	
	private FormFillerLauncher formFillerLauncher;
	private int selectedConfigurationKey;
	private String selectedConfigurationName;
	
	public PDFGenerationOKButtonOnClickListener(
			FormFillerLauncher formFillerLauncher,
			int selectedConfigurationKey,
			String selectedConfigurationName		
			)
	{
		
		this.formFillerLauncher = formFillerLauncher;
		this.selectedConfigurationKey = selectedConfigurationKey;
		this.selectedConfigurationName = selectedConfigurationName;
		
	}

	@Override
	
	public void onClick(DialogInterface dialog, int whichButton) {
		
    	// dbFilename must be non-null here, because generatePDFFilename calls endsWith on it.
    	String dbFilename = this.formFillerLauncher.getDBFilename();
    	boolean sortByICNumber = this.formFillerLauncher.isSortByICNumber();
    	// Loaded outside doPDFGeneration's try, so a database error here is not turned into a
    	// result message.
    	PropertyValue[] propertyValues = loadProperties();
    	
    	String pdfFilename = generatePDFFilename(dbFilename);
    	
    	String pdfFileGenerationMessage = doPDFGeneration(dbFilename, pdfFilename, sortByICNumber, propertyValues);
    	
        // A null message means success; both branches set all three outcome fields so no value
        // from an earlier run remains.
        if (pdfFileGenerationMessage == null)
        {
        	formFillerLauncher.setPDFFileGenerated(true);
            formFillerLauncher.setPDFFilename(pdfFilename);
            formFillerLauncher.setPDFFileGenerationMessage(null);
        }
        else
        {
        	formFillerLauncher.setPDFFileGenerated(false);
            formFillerLauncher.setPDFFilename(null);
            formFillerLauncher.setPDFFileGenerationMessage(pdfFileGenerationMessage);
        }
        
        // Shown after the outcome is stored, because the result dialog reads it while being built.
        this.formFillerLauncher.ciShowDialog(FormFillerLauncher.PDF_FILE_GENERATED_DIALOG);
        
    }

	private String generatePDFFilename(String dbFilename) {

		String pdfFilename;
		
		// For example, "/data/x.db" with configuration "Main" gives "/data/x-Main.pdf", and
		// "/data/x.sqlite" gives "/data/x.sqlite-Main.pdf"; only a lowercase .db suffix is
		// stripped.
		if (dbFilename.endsWith(".db"))
		{
			pdfFilename = dbFilename.substring(0,dbFilename.length()-3) + "-" + selectedConfigurationName + ".pdf";
		}
		else
		{
			pdfFilename = dbFilename + "-" + selectedConfigurationName + ".pdf";
		}

		return pdfFilename;
		
	}

    private String doPDFGeneration(String dbFilename, String pdfFilename, boolean sortByICNumber, PropertyValue[] propertyValues)
	{

		String pdfFileGenerationMessage;
		
		PDFGenerator pdfGenerator =
				new GenericPDFGenerator(
						dbFilename,
						pdfFilename,
						sortByICNumber,
						propertyValues
				);
		
		try
		{
			
			Log.i(TAG, "Going to generate PDF document ...");
			// Runs on the thread that delivered the click, so the result dialog appears only after
			// generation returns.
			pdfGenerator.generatePDF();
			pdfFileGenerationMessage = null;
			Log.i(TAG, "PDF document generated");
			
		} catch (Exception e) {
			
			// Any exception from generation is turned into the message shown in the result dialog.
			// One without a message is named by itself, since a null message means success.
			pdfFileGenerationMessage = (e.getMessage() != null) ? e.getMessage() : e.toString();
			Log.e(TAG, "Cannot generate PDF document", e);
			
		}

		return pdfFileGenerationMessage;
		
	}

	private PropertyValue[] loadProperties()
	{

		// Load property values from connected database
        
        DatabaseHelper databaseHelper = 
				new DatabaseHelper(formFillerLauncher);
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		
		// Binds the key as a string argument and orders rows by propertyName, so the generator
		// receives properties in a stable order.
		Cursor cursor =
    			db.rawQuery("SELECT * from Properties WHERE configurationKey=? ORDER BY propertyName",
    			new String[] {String.valueOf(this.selectedConfigurationKey)});
    	
    	Vector<PropertyValue> propertyValueList = new Vector<PropertyValue>();
    	
    	while (cursor.moveToNext())
    	{
    		
    		int i = cursor.getColumnIndex("propertyName");
            String propertyName = cursor.getString(i);
            // propertyName must be a name that DatabaseTableColumn.valueOf accepts.
            DatabaseTableColumn databaseTableColumn = DatabaseTableColumn.valueOf(propertyName);

    		i = cursor.getColumnIndex("xCoordinate");
            int x = cursor.getInt(i);
    		
    		i = cursor.getColumnIndex("yCoordinate");
            int y = cursor.getInt(i);
            
    		i = cursor.getColumnIndex("size");
            int size = cursor.getInt(i);            
            
			// Each row becomes one property holding its column and its x, y and size values; no
			// rows gives an empty array.
			PropertyValue propertyValue = new PropertyValue(databaseTableColumn);
			
			propertyValue.set(x, y, size);
	    	
			propertyValueList.addElement(propertyValue);
			
    	}

    	cursor.close();
		databaseHelper.close();	    	

		// Convert list of property values to array of property value objects
		
		return propertyValueList.toArray(new PropertyValue[0]);
		
	}
	
}
