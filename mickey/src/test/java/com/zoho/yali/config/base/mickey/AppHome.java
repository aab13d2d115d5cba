/*
 * Lays out an application home for tests and sets the app.home system property, which stays set
 * for later tests in the same JVM.
 */
package com.zoho.yali.config.base.mickey;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

final class AppHome {

	/**
	 * Writes conf/modules.xml naming the modules (comma separated) and each file under conf/, given as
	 * path and text pairs; makes the folder the application home and returns its conf folder.
	 */
	static Path write(Path home, String modules, String... pathsAndTexts) {
		Path conf = home.resolve("conf");
		// For modules m,n the file holds one module element per name, m then n, inside a modules
		// element.
		file(conf.resolve("modules.xml"), "<modules><module name=\"" + modules.replace(",", "\"/><module name=\"") + "\"/></modules>");
		// pathsAndTexts must have even length; an odd one fails at pathsAndTexts[i + 1].
		for (int i = 0; i < pathsAndTexts.length; i += 2) {
			file(conf.resolve(pathsAndTexts[i]), pathsAndTexts[i + 1]);
		}
		System.setProperty("app.home", home.toString());
		return conf;
	}

	static void file(Path path, String text) {
		try {
			Files.createDirectories(path.getParent());
			// Replaces any existing content, so tests use this to edit files in place.
			Files.writeString(path, text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
