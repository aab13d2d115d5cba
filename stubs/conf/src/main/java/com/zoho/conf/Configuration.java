// Stand-in for the service host's configuration: each key is a JVM system property.
package com.zoho.conf;

public final class Configuration {

	public static String getString(String key) {
		return System.getProperty(key);
	}
}
