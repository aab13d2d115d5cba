/*
 * The public way to build a ConfigWrapper, whose constructor is package-private.
 */
package com.zoho.yali.config.base.wrapper;

import com.typesafe.config.Config;

public final class ConfigWrapperFactory {

	public static ConfigWrapper parse(Config config) {
		return new ConfigWrapper(config);
	}
}
