/*
 * Checks schema merge order, and that a loader builds its schema only once.
 */
package com.zoho.yali.config.base.mickey;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.typesafe.config.Config;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SchemaTest {

	@TempDir
	Path home;

	@Test
	void schemaMergesInModuleThenPathOrderAndIsBuiltOnce() {
		Path conf = AppHome.write(home, "z,m",
				"z/x.ys", "j = z",
				"m/b.ys", "j = b\nk = b",
				"m/c/a.ys", "k = a");
		MickeyConfigLoader loader = new MickeyConfigLoader();
		Config schema = loader.getSchemaConfiguration().getConfig();
		// Later wins over z/x.ys, m/b.ys, m/c/a.ys, giving j = b, k = a; c/a.ys follows b.ys by
		// path despite its name, and j set in two files is allowed.
		assertEquals("b a", schema.getString("j") + " " + schema.getString("k"));

		AppHome.file(conf.resolve("m/c/a.ys"), "k = changed");
		assertEquals("a", loader.getSchemaConfiguration().getConfig().getString("k"));
	}
}
