/*
 * Wraps one Typesafe Config; its lookups return null or an empty map for absent paths instead of
 * throwing.
 */
package com.zoho.yali.config.base.wrapper;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigObject;
import com.zoho.yali.config.ViewConfig;
import com.zoho.yali.config.base.YCMap;

/**
 * One resolved configuration.
 */
public class ConfigWrapper {

	private final Config config;

	/**
	 * Package-private, so ConfigWrapperFactory is how other packages build one.
	 */
	ConfigWrapper(Config config) {
		this.config = config;
	}

	public Config getConfig() {
		return config;
	}

	/**
	 * Null when the path is absent.
	 */
	public Boolean getBoolean(String path) {
		return config.hasPath(path) ? config.getBoolean(path) : null;
	}

	/**
	 * Every entry of the view object, empty when there is none.
	 */
	public YCMap<String, ViewConfig> view() {
		YCMap<String, ViewConfig> views = new YCMap<>();
		if (config.hasPath("view")) {
			// Each value must be an object, because of the cast, so view.x = 1 fails; for
			// view.orders.title = T the map gets key orders wrapping { title = T }.
			config.getObject("view").forEach((name, view) -> views.put(name, new ViewConfig(((ConfigObject) view).toConfig())));
		}
		return views;
	}
}
