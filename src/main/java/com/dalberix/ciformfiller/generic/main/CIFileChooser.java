/*
 * Lets the user pick a file and hands its absolute path back to the activity that started it for a
 * result. A readable file that is not a directory is put into the result intent under
 * FormFillerLauncher.FILE_CHOOSING_RESULT_KEY with RESULT_OK, and the activity finishes. Errors,
 * cancellation and storage disconnects finish without setting a result.
 */
package com.dalberix.ciformfiller.generic.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ipaulpro.afilechooser.FileChooserActivity;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;

public class CIFileChooser extends FileChooserActivity {

	private static final String TAG = "CIFileChooser";

	private int configurationKey;
	private String configurationName;
	
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		// When isIntentGetContent() is false, the chooser is shown directly from onCreate.
		if (!isIntentGetContent()) {
			showFileChooser(null,null);
		}
		
	}
	
	@Override
	protected void onFileSelect(File file) {
		
		// Such selections return without setting a result or finishing.
		if (file == null || file.isDirectory() || !file.canRead()) {
			return;
		}
		
		Context context = this.getApplicationContext();
		String selectedFilePath = file.getAbsolutePath(); 
		
		Log.d(TAG, "Path of selected file : " + selectedFilePath);
		
		// The MIME type is only logged; the result carries the path alone.
		String mimeType = FileUtils.getMimeType(context, file);
		
		Log.d(TAG, "Mime type of selected file : " + mimeType);

		Intent selectedFilePathIntent = new Intent();
		
		Bundle extras = new Bundle();
		extras.putString(FormFillerLauncher.FILE_CHOOSING_RESULT_KEY, selectedFilePath);
		selectedFilePathIntent.putExtras(extras);
		this.setResult(RESULT_OK, selectedFilePathIntent);

		Log.d(TAG, "Path of selected file encapsulated in sent intent, activity finishing");
		
		finish();
		
	}
	
	@Override
	protected void onFileError(Exception e) {
		
		Log.e(TAG, "File select error", e);
		
		this.finish();
		
	}

	@Override
	protected void onFileSelectCancel() {
		
		Log.d(TAG, "File selections canceled");
		
		this.finish();
		
	}
	
	@Override
	protected void onFileDisconnect() {
		
		Log.d(TAG, "External storage disconnected");

		this.finish();
		
	}

}
