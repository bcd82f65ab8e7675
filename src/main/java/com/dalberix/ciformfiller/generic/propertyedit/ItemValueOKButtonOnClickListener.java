/*
 * Passes an OK tap to ItemValueEditor.returnToPreviousActivity, which returns the bar values as
 * RESULT_OK and closes the editor, with the button disabled during the call.
 */
package com.dalberix.ciformfiller.generic.propertyedit;

import android.view.View;

public class ItemValueOKButtonOnClickListener implements View.OnClickListener {
    private ItemValueEditor itemValueEditor;

    public ItemValueOKButtonOnClickListener(ItemValueEditor itemValueEditor) {
        this.itemValueEditor = itemValueEditor;
    }

    @Override
    public void onClick(View view) {

        // To guard against double-clicks
        view.setEnabled(false);

        itemValueEditor.returnToPreviousActivity();

        view.setEnabled(true);

    }
}
