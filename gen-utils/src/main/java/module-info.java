/**
 * Exports the generator utilities and passes Typesafe Config on to readers.
 */
module com.zoho.yali.config.gen.utils {
	requires transitive typesafe.config;

	exports com.zoho.yali.config.gen.utils;
}
