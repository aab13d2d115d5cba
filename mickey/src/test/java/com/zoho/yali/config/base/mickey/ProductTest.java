/*
 * Checks that the product configuration is read from disk on every call, resolves substitutions
 * across files and rejects a path set in two files.
 */
package com.zoho.yali.config.base.mickey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProductTest {

	@TempDir
	Path home;

	@Test
	void productMergesEveryFileFromDiskAndRejectsDuplicates() {
		Path conf = AppHome.write(home, "m,missing",
				"m/a.yc", "p = 1",
				"m/sub/b.yc", "q = ${p}");
		MickeyConfigLoader loader = new MickeyConfigLoader();
		// q = ${p} in m/sub/b.yc resolves to p from m/a.yc.
		assertEquals(1, loader.getProductConfiguration().getConfig().getInt("q"));

		AppHome.file(conf.resolve("m/a.yc"), "p = 2");
		assertEquals(2, loader.getProductConfiguration().getConfig().getInt("q"));

		// p now appears in both a.yc and c.yc, which gives the duplicate-setting error.
		AppHome.file(conf.resolve("m/c.yc"), "p = 3");
		String message = assertThrows(IllegalStateException.class, loader::getProductConfiguration).getMessage();
		assertTrue(message.startsWith("Setting p is defined in both "), message);
	}
}
