/*
 * Opens the property editor activity for a tapped row of the configuration's property list. The
 * row position indexes the editor's property array directly, because the list was built in the
 * same order. That element's display name, coordinates and size are sent as extras, and the reply
 * reaches ConfigurationEditor.onActivityResult under PROPERTY_EDIT_REQUEST_CODE.
 */
package com.dalberix.ciformfiller.generic.configurationedit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dalberix.ciformfiller.generic.common.PropertyValue;
import com.dalberix.ciformfiller.generic.propertyedit.ItemValueEditor;

public class PropertyListItemOnClickListener
		implements
			OnItemClickListener  
{
	private ConfigurationEditor configurationEditor;
	
	public PropertyListItemOnClickListener
			(
				ConfigurationEditor configurationEditor
			)
	{
		this.configurationEditor = configurationEditor;
		return;
	}
	
	
	public void onItemClick
			(
					AdapterView<?> parent,
		            View view,
		            int position, 
		            long id
			)
	{
		view.setEnabled(false);
		
		Intent intent = new Intent
							(
									configurationEditor, 
									ItemValueEditor.class
							);
	
		Bundle extras = new Bundle();
		// The position is sent out so that the reply can name which array element to update.
		extras.putInt("PROPERTY_POSITION", position);
		PropertyValue [] propertyValues = configurationEditor.getPropertyValues();
		extras.putString
				(
						"PROPERTY_NAME", 
						propertyValues[position].getColumn().getDisplayName()
				);
		extras.putInt
				(
						"X_COORDINATE", 
						propertyValues[position].getXCoordinate()
				);		
		extras.putInt
				(
						"Y_COORDINATE", 
						propertyValues[position].getYCoordinate()
				);		
		extras.putInt
				(
						"SIZE", 
						propertyValues[position].getSize()
				);		
		intent.putExtras(extras);
	
		// The activity is started through the editor rather than the listener, so the result is
		// delivered to the editor's onActivityResult.
		configurationEditor.startActivityForResult
				(
						intent, 
						ConfigurationEditor.PROPERTY_EDIT_REQUEST_CODE
				);
		view.setEnabled(true);
		
		return;
	}

}
