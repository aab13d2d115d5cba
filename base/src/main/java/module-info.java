/**
 * Exports the config API packages, including the exception, wrapper and view ones, to other
 * modules.
 */
module com.zoho.yali.config.base {
	// Transitive, so readers also see Typesafe Config types.
	requires transitive typesafe.config;

	exports com.zoho.yali.config;
	exports com.zoho.yali.config.base;
	exports com.zoho.yali.config.base.exception;
	exports com.zoho.yali.config.base.globalconfig;
	exports com.zoho.yali.config.base.wrapper;
	exports com.zoho.yali.config.view;
	exports com.zoho.yali.config.view.table;
}
