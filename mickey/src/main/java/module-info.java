module com.zoho.yali.config.base.mickey {
	requires java.logging;

	requires org.apache.commons.io;

	requires typesafe.config;			// MickeyConfigLoader -> Config
	requires AdvPersistence;			// MickeyConfigLoader -> PersistenceInitializer
	requires AdvMicroFramework;
	requires conf;
	requires xml.apis;					// MickeyConfigLoader -> SAXException
	requires com.zoho.yali.config.base;		// Because MickeyConfigLoader is ConfigLoader
	requires com.zoho.yali.config.base.factory;	// YConfigLoaderMickeyService -> YConfigFactory
	requires com.zoho.yali.config.gen.utils;	// MickeyConfigLoader -> ConfigLoaderUtils

	// Only this package is exported; YaliFileWatcher's constructor and registerDirectories stay
	// package-private, so only MickeyConfigLoader can start a watcher.
	exports com.zoho.yali.config.base.mickey;

	provides com.zoho.yali.config.base.wrapper.ConfigLoader with com.zoho.yali.config.base.mickey.MickeyConfigLoader;
}
