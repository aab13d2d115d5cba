/**
 * Exports the factory package and passes the base module on to readers.
 */
module com.zoho.yali.config.base.factory {
	requires transitive com.zoho.yali.config.base;

	exports com.zoho.yali.config.base.factory;

	// Permits ServiceLoader lookups of ConfigLoader providers.
	uses com.zoho.yali.config.base.wrapper.ConfigLoader;
}
