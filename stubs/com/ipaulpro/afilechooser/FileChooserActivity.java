/*
 * Stand-in for aFileChooser's FileChooserActivity, which no registry here serves: a plain list of
 * external storage's folders and files, with only the members that CIFileChooser uses.
 */
package com.ipaulpro.afilechooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public abstract class FileChooserActivity extends Activity implements AdapterView.OnItemClickListener {
    private ListView fileList;
    private File folder;
    private File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileList = new ListView(this);
        fileList.setOnItemClickListener(this);
        setContentView(fileList);

        if (isIntentGetContent()) {
            showFileChooser(null, null);
        }
    }

    protected boolean isIntentGetContent() {
        return Intent.ACTION_GET_CONTENT.equals(getIntent().getAction());
    }

    protected void showFileChooser(String title, String subtitle) {
        if (title != null) {
            setTitle(title);
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            onFileDisconnect();
            return;
        }
        showFolder(Environment.getExternalStorageDirectory());
    }

    private void showFolder(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            onFileError(new IOException("Cannot list " + folder));
            return;
        }
        Arrays.sort(files);
        this.folder = folder;
        this.files = files;

        // Folders end in a slash so that they stand apart from files.
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName() + (files[i].isDirectory() ? "/" : "");
        }
        fileList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (files[position].isDirectory()) {
            showFolder(files[position]);
        } else {
            onFileSelect(files[position]);
        }
    }

    /**
     * Back goes up one folder, and cancels at the top.
     */
    @Override
    public void onBackPressed() {
        if (folder == null || folder.equals(Environment.getExternalStorageDirectory())) {
            onFileSelectCancel();
        } else {
            showFolder(folder.getParentFile());
        }
    }

    protected abstract void onFileSelect(File file);

    protected abstract void onFileError(Exception e);

    protected abstract void onFileSelectCancel();

    protected abstract void onFileDisconnect();
}
