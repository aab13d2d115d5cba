/*
 * Wraps ConfigFactory.load(), which layers system properties over the classpath configuration and
 * caches the result; after a property changes, ConfigFactory.invalidateCaches() is needed before
 * the new value shows.
 */
package com.zoho.yali.config.base.globalconfig;

import com.typesafe.config.ConfigFactory;
import com.zoho.yali.config.base.wrapper.ConfigWrapper;
import com.zoho.yali.config.base.wrapper.ConfigWrapperFactory;

/**
 * Global flags such as development.mode, set as JVM system properties.
 */
public final class GlobalYConfigFactory {

	public static ConfigWrapper getGlobalConfig() {
		return ConfigWrapperFactory.parse(ConfigFactory.load());
	}
}
