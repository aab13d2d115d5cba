/*
 * Checks that starting the service reports every table column lacking a dataType, grouped per
 * view, and that turning on the infer-data-type flag lets the same files start.
 */
package com.zoho.yali.config.base.mickey;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.typesafe.config.ConfigFactory;
import com.zoho.yali.config.base.exception.MissingConfigurationException;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataTypeCheckTest {

	@TempDir
	Path home;

	@Test
	void tableColumnsNeedADataTypeUnlessInferenceIsOn() {
		AppHome.write(home, "m", "m/v.yc",
				"view.orders.table.columns = [{ alias = id, dataType = INTEGER }, { alias = total }, { alias = tax }]\n"
				+ "view.items.table.columns = [{ alias = sku }]\n"
				+ "view.summary.title = S");
		String message = assertThrows(MissingConfigurationException.class, () -> new YConfigLoaderMickeyService().start()).getMessage();
		// id is left out because it has a dataType, and summary because it has no table section.
		assertTrue(message.contains("\norders: columns[total, tax]\n"), message);
		assertTrue(message.contains("\nitems: columns[sku]\n"), message);

		System.setProperty("experimental.features.data-type.infer-data-type.enabled", "true");
		// ConfigFactory caches system properties, so the flag set above is seen only after this
		// call.
		ConfigFactory.invalidateCaches();
		new YConfigLoaderMickeyService().start();
	}
}
