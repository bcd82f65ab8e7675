/*
 * Reads every row of the SavedUsers table from a SQLite file and writes a PDF with one page per
 * row, leaving the page layout to a subclass. generatePDF opens the database read-only and picks
 * one of two queries by sortByICNumber. It then opens an iText document on pdfPathname and, for
 * each row, builds a map from column name to string value. That map goes, with the shared
 * document, content layer and font, to generatePDFPage. The cursor, database and document are
 * closed after the loop.
 */
package com.dalberix.ciformfiller.generic.pdf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class PDFGenerator {
    private static final String TAG = "PDFGenerator";

    /**
     * Both queries add a localSavedTime column, savedTime converted to local time as YYYY.MM.DD
     * HH:MM:SS, so a subclass can print it under that name.
     */
    private static final String GET_ALL_USERS_QUERY_SORT_NAME =
            "SELECT *, " + "strftime('%Y.%m.%d %H:%M:%S',savedTime,'localtime')" + " AS localSavedTime " +
                    "FROM " + "SavedUsers" + " ORDER BY " +
                    "name" +" ASC";

    private static final String GET_ALL_USERS_QUERY_SORT_IC_NUMBER =
            "SELECT *, " + "strftime('%Y.%m.%d %H:%M:%S',savedTime,'localtime')" + " AS localSavedTime " +
                    "FROM " + "SavedUsers" + " ORDER BY " +
                    "icNumber" +" ASC";

    private String pdfPathname;

    private String databasePathname;

    private boolean sortByICNumber;

    public PDFGenerator(String databasePathname, String pdfPathname, boolean sortByICNumber) {
        this.databasePathname = databasePathname;
        this.pdfPathname = pdfPathname;
        this.sortByICNumber = sortByICNumber;
    }

    public void generatePDF() throws DocumentException,
            FileNotFoundException, IOException {

        SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(databasePathname, null, SQLiteDatabase.OPEN_READONLY);
        Cursor databaseTableEntries;

        if (sortByICNumber) {
            databaseTableEntries = sqLiteDatabase.rawQuery(GET_ALL_USERS_QUERY_SORT_IC_NUMBER, null);
        } else {
            databaseTableEntries = sqLiteDatabase.rawQuery(GET_ALL_USERS_QUERY_SORT_NAME, null);
        }

        // The document must be opened before the direct content is used and before any page is
        // started.
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(pdfPathname));
        document.open();

        // createFont() with no arguments gives iText's default Helvetica font, shared by every
        // page.
        BaseFont basefont = BaseFont.createFont();
        PdfContentByte content = writer.getDirectContent();

        int numberOfColumns;
        String columnNames[];
        String columnValues[];
        Map<String, String> nameValueMap = new HashMap<String, String>();

        while (databaseTableEntries.moveToNext()) {
            numberOfColumns = databaseTableEntries.getColumnCount();
            columnNames = new String[numberOfColumns];
            columnValues = new String[numberOfColumns];

            // One map is reused for all rows; clearing it stops a previous row's values from
            // carrying into the next page.
            nameValueMap.clear();

            for (int counter=0; counter <= numberOfColumns - 1; counter++ ) {
                columnNames[counter] = databaseTableEntries.getColumnName(counter);
                // getString returns null for a SQL NULL, so such a column maps to null.
                columnValues[counter] = databaseTableEntries.getString(counter);

                nameValueMap.put(columnNames[counter], columnValues[counter]);
            }

            generatePDFPage(document, content, basefont, nameValueMap);
        }

        databaseTableEntries.close();
        sqLiteDatabase.close();

        document.close();
    }

    /**
     * Called once per row, in query order. Implementations must start their own page, because
     * generatePDF never calls newPage.
     */
    protected abstract void generatePDFPage(Document document, PdfContentByte content, BaseFont basefont, Map<String, String> nameValueMap);
}
