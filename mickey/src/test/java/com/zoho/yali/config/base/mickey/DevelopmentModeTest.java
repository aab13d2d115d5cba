/*
 * Exercises the development-mode watcher: a listed module without a folder, new files, new
 * subfolders, and recovery after a file that fails to parse, each checked by polling for a view.
 */
package com.zoho.yali.config.base.mickey;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zoho.yali.config.base.factory.YConfigFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DevelopmentModeTest {

	@TempDir
	Path home;

	@Test
	void watcherSkipsMissingModulesReloadsOnEditsAndOutlivesAFailedReload() throws Exception {
		System.setProperty("development.mode", "true");
		Path conf = AppHome.write(home, "m,n,gone", "m/a.yc", "view.a.title = A", "n/n.yc", "n = 1");
		new YConfigLoaderMickeyService().start();
		// Copy-on-write because the handler runs on the watcher's thread while await polls on this
		// one.
		List<LogRecord> failures = new CopyOnWriteArrayList<>();
		Logger.getLogger(YaliFileWatcher.class.getName()).addHandler(new Handler() {
			public void publish(LogRecord record) {
				if (record.getLevel() == Level.SEVERE) {
					failures.add(record);
				}
			}
			public void flush() {
			}
			public void close() {
			}
		});

		awaitView(conf.resolve("n/b.yc"), "b");
		Files.createDirectory(conf.resolve("m/sub"));
		awaitView(conf.resolve("m/sub/c.yc"), "c");
		// An unclosed brace is a HOCON syntax error, so this reload fails and the watcher is
		// expected to log at SEVERE.
		AppHome.file(conf.resolve("m/bad.yc"), "x = {");
		await(() -> !failures.isEmpty());
		awaitView(conf.resolve("m/bad.yc"), "d");
	}

	/** Writes the view into the file until a reload shows it. */
	private static void awaitView(Path file, String view) throws InterruptedException {
		await(() -> {
			// Rewriting on each poll gives the watcher a fresh change event each time, not just
			// one.
			AppHome.file(file, "view." + view + ".title = T");
			return YConfigFactory.getConfig().view().containsKey(view);
		});
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// The update clause sleeps 100 ms after each false check; 10_000_000_000 ns is the
		// ten-second limit.
		for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean(); Thread.sleep(100)) {
			assertTrue(System.nanoTime() < end, "the watcher did not reload within ten seconds");
		}
	}
}
