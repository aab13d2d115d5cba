/*
 * Wraps a view's table section and turns its columns list into ColumnsConfig objects.
 */
package com.zoho.yali.config.view;

import com.typesafe.config.Config;
import com.zoho.yali.config.view.table.ColumnsConfig;

import java.util.List;
import java.util.stream.Collectors;

public class TableConfig {

	/** Null when the view has no table section. */
	private final Config config;

	public TableConfig(Config config) {
		this.config = config;
	}

	public boolean isNotNull() {
		return config != null;
	}

	public List<ColumnsConfig> columns() {
		// Call only when isNotNull() is true, since config is otherwise null; a missing columns
		// key throws ConfigException.Missing.
		return config.getConfigList("columns").stream().map(ColumnsConfig::new).collect(Collectors.toList());
	}
}
