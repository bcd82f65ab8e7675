/*
 * Serializable holder pairing a configuration's integer key with its name. The key is fixed when
 * the object is built; the name is set later and stays null until then.
 */
package com.dalberix.ciformfiller.generic.common;

import java.io.Serializable;

public class ConfigurationValue implements Serializable {
	private int configurationKey;
	private String configurationName;

	public ConfigurationValue(int key) {
		configurationKey = key;
	}

	public void setConfigurationName(String configurationName) {
		this.configurationName = configurationName;
	}

	public int getConfigurationKey() {
		return configurationKey;
	}

	public String getConfigurationName() {
		return configurationName;
	}
}
