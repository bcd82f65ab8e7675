/*
 * Closes the given ItemValueEditor without setting a result, so the caller receives the activity's
 * default cancelled result.
 */
package com.dalberix.ciformfiller.generic.propertyedit;

import android.view.View;

public class ItemValueCancelButtonOnClickListener implements View.OnClickListener {
    private ItemValueEditor itemValueEditor;

    public ItemValueCancelButtonOnClickListener(ItemValueEditor itemValueEditor) {
        this.itemValueEditor = itemValueEditor;
    }

    @Override
    public void onClick(View view) {

        // To guard against double-clicks
        view.setEnabled(false);

        itemValueEditor.finish();

        // Re-enabling is harmless because finish() only schedules the close.
        view.setEnabled(true);

    }
}
