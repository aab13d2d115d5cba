/*
 * Parses configuration files and layers them into one resolved Config, later files winning.
 */
package com.zoho.yali.config.gen.utils;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;
import com.typesafe.config.ConfigParseOptions;
import com.typesafe.config.ConfigSyntax;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class ConfigLoaderUtils {

	/**
	 * Parses each file as HOCON, in list order. With validateDuplicates, a setting path that two
	 * files both define is rejected.
	 */
	public static List<Config> getConfigs(List<File> files, boolean validateDuplicates) {
		Map<String, File> definedIn = new HashMap<>();
		List<Config> configs = new ArrayList<>();
		for (File file : files) {
			// CONF syntax parses every file as HOCON whatever its extension, such as .yc or .ys.
			Config config = ConfigFactory.parseFile(file, ConfigParseOptions.defaults().setSyntax(ConfigSyntax.CONF));
			if (validateDuplicates) {
				// entrySet lists leaf paths: a.b = 1 and a.c = 2 in two files pass, while p = 1 in
				// both throws.
				for (String path : config.entrySet().stream().map(Map.Entry::getKey).toList()) {
					File other = definedIn.put(path, file);
					if (other != null) {
						throw new IllegalStateException("Setting " + path + " is defined in both " + other + " and " + file);
					}
				}
			}
			configs.add(config);
		}
		return configs;
	}

	/**
	 * Merges in stream order, a later config overriding an earlier one, then resolves substitutions
	 * across all of them.
	 */
	public static Config mergeAndResolve(Stream<Config> configs) {
		// For example, [p = 1, p = 2] gives p = 2; resolving only after merging lets q = ${p} in
		// one file see p from another.
		return configs.reduce(ConfigFactory.empty(), (merged, next) -> next.withFallback(merged)).resolve();
	}
}
