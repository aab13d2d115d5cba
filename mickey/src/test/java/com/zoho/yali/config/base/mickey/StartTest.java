/*
 * Starts the service against two modules and checks the published views, then shows that a product
 * lacking a schema path fails to start.
 */
package com.zoho.yali.config.base.mickey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.typesafe.config.ConfigException;
import com.zoho.yali.config.ViewConfig;
import com.zoho.yali.config.base.YCMap;
import com.zoho.yali.config.base.factory.YConfigFactory;
import com.zoho.yali.config.view.table.ColumnsConfig;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@TempDir
	Path home;

	@Test
	void startLoadsEveryModuleCheckedAgainstTheSchema() {
		Path conf = AppHome.write(home, "orders,billing",
				"orders/o.ys", "view.orders.table.columns = []",
				"orders/o.yc", "view.orders.table.columns = [{ alias = id, dataType = INTEGER }]",
				"billing/views/b.yc", "view.summary.title = S");
		new YConfigLoaderMickeyService().start();
		YCMap<String, ViewConfig> views = YConfigFactory.getConfig().view();
		// summary comes from billing/views/b.yc, a subfolder, and is allowed even though the
		// schema names only orders.
		assertEquals(Set.of("orders", "summary"), views.keySet());
		ColumnsConfig id = views.get("orders").table().columns().get(0);
		assertEquals("id INTEGER", id.alias() + " " + id.dataType());

		AppHome.file(conf.resolve("orders/o.yc"), "view.other.title = O");
		// o.yc no longer sets view.orders.table.columns, which the schema requires, so checkValid
		// rejects it.
		assertThrows(ConfigException.ValidationFailed.class, () -> new YConfigLoaderMickeyService().start());
	}
}
