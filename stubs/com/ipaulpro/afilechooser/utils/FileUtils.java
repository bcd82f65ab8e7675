/*
 * Stand-in for aFileChooser's FileUtils, which no registry here serves: only getMimeType, which
 * CIFileChooser calls.
 */
package com.ipaulpro.afilechooser.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class FileUtils {
    /**
     * The MIME type that the file name's extension stands for, or null when it is unknown.
     */
    public static String getMimeType(Context context, File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
