/*
 * loadConfig() picks the first ConfigLoader provider, then reload() validates and publishes;
 * getConfig() reads without locking and is null until the first successful load. Calling reload()
 * before loadConfig() fails, as loader is still null.
 */
package com.zoho.yali.config.base.factory;

import com.zoho.yali.config.base.wrapper.ConfigLoader;
import com.zoho.yali.config.base.wrapper.ConfigWrapper;

import java.util.ServiceLoader;

/**
 * Holds the product configuration. The file watcher thread reloads it, so it is published through a
 * volatile field.
 */
public final class YConfigFactory {

	private static ConfigLoader loader;
	private static volatile ConfigWrapper config;

	public static synchronized void loadConfig() {
		loader = ServiceLoader.load(ConfigLoader.class).findFirst()
				.orElseThrow(() -> new IllegalStateException("No ConfigLoader is provided"));
		reload();
	}

	/**
	 * Checks the product configuration against the schema before it replaces the current one.
	 */
	public static synchronized void reload() {
		ConfigWrapper product = loader.getProductConfiguration();
		// A ValidationFailed thrown here, for a schema path that is missing or of another type in
		// the product, leaves the previous config published; extra product paths pass.
		product.getConfig().checkValid(loader.getSchemaConfiguration().getConfig());
		config = product;
	}

	public static ConfigWrapper getConfig() {
		return config;
	}
}
