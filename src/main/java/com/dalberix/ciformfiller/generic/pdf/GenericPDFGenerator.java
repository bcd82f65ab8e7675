/*
 * Fills one PDF page per database row by writing each configured property's column value at that
 * property's x/y position and font size. PDFGenerator drives the row loop and calls
 * generatePDFPage with a column-name-to-value map for each row. This subclass looks up each
 * PropertyValue's column in that map, passes the value through processValue, and draws it
 * left-aligned through writeText. The propertyValues array is set once in the constructor and read
 * again for every page.
 */
package com.dalberix.ciformfiller.generic.pdf;

import android.util.Log;

import com.dalberix.ciformfiller.generic.common.DatabaseTableColumn;
import com.dalberix.ciformfiller.generic.common.PropertyValue;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;

import java.util.Map;
import java.util.TreeSet;

public class GenericPDFGenerator extends PDFGenerator {
    private static final String TAG = "GenericPDFGenerator";

    private PropertyValue[] propertyValues;

    public GenericPDFGenerator(String databasePathname, String pdfPathname, boolean sortByICNumber, PropertyValue[] propertyValues) {
        super(databasePathname, pdfPathname, sortByICNumber);
        this.propertyValues = propertyValues;
    }

    @Override
    protected void generatePDFPage(Document document, PdfContentByte content, BaseFont basefont, Map<String, String> nameValueMap) {
        Log.i(TAG, "Creating new page ...");
        document.newPage();

        Log.i(TAG, "Filling in page with this map : " + nameValueMap);
        // One beginText/endText pair brackets all showTextAligned calls for the page, and the font
        // is switched inside it per property.
        content.beginText();
        for (PropertyValue propertyValue : propertyValues) {
            // A property is drawn only when x, y and size are all positive, so a field with any of
            // them left at 0 stays off the page.
            if ((propertyValue.getXCoordinate() > 0) && (propertyValue.getYCoordinate() > 0) && (propertyValue.getSize()> 0)) {
                content.setFontAndSize(basefont, propertyValue.getSize());

                // A column missing from the map, or a SQL NULL, yields null, which writeText then
                // skips.
                writeText(content, processValue(propertyValue.getColumn(), nameValueMap.get(propertyValue.getColumn().getColumnName())),
                        propertyValue.getXCoordinate(), propertyValue.getYCoordinate());
            }
        }
        content.endText();
    }

    private void writeText(PdfContentByte content, String text, int x, int y) {
        if (text != null) {
            content.showTextAligned(PdfContentByte.ALIGN_LEFT, text, x, y, 0);
        }
    }

    /**
     * Only LICENSE_VALIDITY_PERIOD is transformed; every other column is returned unchanged, and
     * null input passes straight through.
     */
    private String processValue(DatabaseTableColumn databaseColumn, String inputValue) {
        String outputValue = inputValue;

        switch (databaseColumn) {
            case LICENSE_VALIDITY_PERIOD:
                if (inputValue != null) {
                    try {
                        // Splits on commas, trims each part and keeps the greatest in string
                        // order, e.g. "2015-2020, 2020-2025" gives "2020-2025". If the input is
                        // only commas, split returns no parts and last() throws, so the catch
                        // keeps the original value.
                        String licenseValidityPeriods[] = inputValue.split(",");

                        TreeSet<String> setLicenseValidityPeriods = new TreeSet<>();
                        for (String licenseValidityPeriod : licenseValidityPeriods) {
                            setLicenseValidityPeriods.add(licenseValidityPeriod.trim());
                        }
                        outputValue = setLicenseValidityPeriods.last();
                    } catch (Exception e) {
                        Log.e(TAG, "Cannot extract the latest driving license validity period, so will use the original value", e);
                    }
                }
                break;
        }

        return outputValue;
    }
}
