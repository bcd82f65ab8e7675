/*
 * Fixed list of the person-record fields the app knows, each pairing a camel-case column name with
 * a label for display. When a configuration is created, the OK listener inserts one Properties row
 * per constant, in declaration order. Each row's propertyName is the constant's own name, such as
 * IC_NUMBER, not its column name, so renaming a constant breaks the match with rows already
 * stored.
 */
package com.dalberix.ciformfiller.generic.common;

public enum DatabaseTableColumn {
	INDEX_NUMBER("indexNumber", "Index number"),
	IC_NUMBER("icNumber", "IC number"),
	OLD_IC_NUMBER("oldICNumber", "Old IC number"),
	NAME("name", "Name"),
	BIRTH_DATE("birthDate", "Birth date"),
	GENDER("gender", "Gender"),
	CITIZENSHIP("citizenship", "Citizenship"),
	RACE("race", "Race"),
	RELIGION("religion", "Religion"),
	ADDRESS_1("address1", "Address 1"),
	ADDRESS_2("address2", "Address 2"),
	ADDRESS_3("address3", "Address 3"),
	ADDRESS_4("address4", "Address 4"),
	ADDRESS_5("address5", "Address 5"),
	ADDRESS_6("address6", "Address 6"),
	PHONE_NUMBER("phoneNumber", "Phone number"),
	REMARK_1("remark1", "Remark 1"),
	REMARK_2("remark2", "Remark 2"),
	REMARK_3("remark3", "Remark 3"),
	SAVED_TIME("localSavedTime", "Saving time"),
	DRIVING_LICENSE_TYPE("drivingLicenseType", "Driving license type"),
	VEHICLE_CLASS("vehicleClass", "Vehicle class"),
	LICENSE_VALIDITY_PERIOD("licenseValidityPeriod", "License validity period");

	private String columnName;
	private String displayName;

	private DatabaseTableColumn(String columnName, String displayName) {
		this.columnName = columnName;
		this.displayName = displayName;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
