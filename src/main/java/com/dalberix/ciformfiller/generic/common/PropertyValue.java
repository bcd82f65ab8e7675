package com.dalberix.ciformfiller.generic.common;

import java.io.Serializable;

/**
 * Holds one field's placement in a configuration: the column it places and its X, Y and size, all
 * 0 until set is called.
 */
public class PropertyValue implements Serializable {
	private DatabaseTableColumn column;
	private int xCoordinate;
	private int yCoordinate;
	private int size;

	public PropertyValue(DatabaseTableColumn column) {
		this.column = column;
	}

	public void set(int xCoordinate, int yCoordinate, int size) {
		this.xCoordinate = xCoordinate;
		this.yCoordinate = yCoordinate;
		this.size = size;
	}

	public DatabaseTableColumn getColumn() {
		return column;
	}

	public int getXCoordinate() {
		return xCoordinate;
	}

	public int getYCoordinate() {
		return yCoordinate;
	}

	public int getSize() {
		return size;
	}
}
