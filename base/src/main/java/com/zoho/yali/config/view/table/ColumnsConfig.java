/*
 * Reads one entry of a table's columns list: alias is required and throws ConfigException.Missing
 * when absent, while dataType is optional.
 */
package com.zoho.yali.config.view.table;

import com.typesafe.config.Config;

public class ColumnsConfig {

	private final Config config;

	public ColumnsConfig(Config config) {
		this.config = config;
	}

	public String alias() {
		return config.getString("alias");
	}

	/** Null when absent. */
	public String dataType() {
		return config.hasPath("dataType") ? config.getString("dataType") : null;
	}
}
