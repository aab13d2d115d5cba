/*
 * Wraps one view entry; table() passes null to TableConfig when the entry has no table key, so
 * callers must check isNotNull() first.
 */
package com.zoho.yali.config;

import com.typesafe.config.Config;
import com.zoho.yali.config.view.TableConfig;

public class ViewConfig {

	private final Config config;

	public ViewConfig(Config config) {
		this.config = config;
	}

	public TableConfig table() {
		return new TableConfig(config.hasPath("table") ? config.getConfig("table") : null);
	}
}
