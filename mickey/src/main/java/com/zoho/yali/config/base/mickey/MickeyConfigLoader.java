/*
 * Builds Yali configuration from files under app.home/conf, one subdirectory per module name that
 * the persistence layer reports. The ".ys" files make the schema configuration, which is cached
 * per loader, and the ".yc" files make the product configuration. Both are collected module by
 * module and merged into one ConfigWrapper. In development mode, class initialization also starts
 * a background YaliFileWatcher over those module directories.
 */
package com.zoho.yali.config.base.mickey;

import com.adventnet.persistence.PersistenceInitializer;
import com.typesafe.config.Config;
import com.zoho.conf.Configuration;
import com.zoho.yali.config.base.globalconfig.GlobalYConfigFactory;
import com.zoho.yali.config.base.wrapper.ConfigLoader;
import com.zoho.yali.config.base.wrapper.ConfigWrapper;
import com.zoho.yali.config.base.wrapper.ConfigWrapperFactory;
import com.zoho.yali.config.gen.utils.ConfigLoaderUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.FileUtils;
import org.xml.sax.SAXException;

public class MickeyConfigLoader implements ConfigLoader{
	
	private final String confPath = Configuration.getString("app.home") + "/conf";
	private final List<String> moduleNames;
	private ConfigWrapper schemaConfig;
	
	static {
		// Runs once per class initialization, so at most one watcher thread starts however many
		// loaders are built. An absent development.mode flag counts as false. A module without a
		// conf directory is skipped, as in getFilesFromModules.
		if (Optional.ofNullable(GlobalYConfigFactory.getGlobalConfig().getBoolean("development.mode")).orElse(false)) {
			Set<Path> paths = getModules().stream().
							map(m -> Paths.get(Configuration.getString("app.home") + "/conf/" + m)).
							filter(Files::isDirectory).
							collect(Collectors.toSet());
			Logger.getLogger(MickeyConfigLoader.class.getName()).info("Attaching YaliFileWatcher to Yali (development mode)");
			YaliFileWatcher watcher = new YaliFileWatcher();
			for(Path path : paths) {
				try {
					watcher.registerDirectories(path);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
			// The watcher's run loop blocks waiting for events, so it gets its own thread instead
			// of holding up class initialization.
			new Thread(watcher).start();
		}
	}
	
	/**
	 * The module list is read once per instance, so modules added later are not seen by this
	 * loader.
	 */
	public MickeyConfigLoader () {
		try {
			this.moduleNames = getModules();
		} catch(Exception e) {
			throw new RuntimeException (e);
		}
	}

	@Override
	public ConfigWrapper getSchemaConfiguration() {
		// The schema is built on the first call and reused; product configuration is read from
		// disk again on every call.
		if (schemaConfig == null) {
			schemaConfig = getConfiguration("ys", false);
		}
		return schemaConfig;
	}

	@Override
	public ConfigWrapper getProductConfiguration() {
		// Duplicate validation is requested only for ".yc" files, not for the schema.
		return getConfiguration("yc", true);
	}
	
	private ConfigWrapper getConfiguration(String extension, boolean validateDuplicates) {
		List<Config> configs = ConfigLoaderUtils.getConfigs(getFilesFromModules(extension), validateDuplicates);
		
		return ConfigWrapperFactory.parse(ConfigLoaderUtils.mergeAndResolve(configs.stream()));
	}
	
	/**
	 * Module order from getModules is kept, and only within a module are files sorted by absolute
	 * path. For example, modules [b, a] give b's files first, then a's. Subdirectories are
	 * searched recursively, and the extension is given without its dot.
	 */
	private List<File> getFilesFromModules(String extension) {
		return moduleNames.stream()
	            .filter(moduleName -> { //no i18n
	                File moduleDirectory = new File(confPath + "/" + moduleName); //no i18n
	                return moduleDirectory.exists() && moduleDirectory.isDirectory();
	            })
	            .flatMap(moduleName -> FileUtils.listFiles(new File(confPath + "/" + moduleName), new String[] {extension}, true) //no i18n
	            						.stream().sorted(Comparator.comparing(File::getAbsolutePath)))
	            .collect(Collectors.toList());
	}
	
	/**
	 * This is static because the static initializer needs the module list before any instance
	 * exists.
	 */
	private static List<String> getModules () {
		try {
			return PersistenceInitializer.getModuleNames();
		} catch (SAXException | IOException | ParserConfigurationException e) {
			throw new RuntimeException (e);
		}
	}

}
