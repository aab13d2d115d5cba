package com.zoho.yali.config.base.mickey;

import com.zoho.yali.config.base.factory.YConfigFactory;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The YaliFileWatcher is useful in development mode
 * to refresh the yali configurations on changes made to files in the registered conf directories.
 * It refresh only when the extensions of the file that are modified are either .yc/.ys
 */
public class YaliFileWatcher implements Runnable {
	private final WatchService watcher;
	/**
	 * Maps each key to its directory. Event contexts carry only the entry name, so the directory
	 * is needed to build a full path.
	 */
	private final Map<WatchKey, Path> keys;
	private static final Logger OUT = Logger.getLogger(YaliFileWatcher.class.getName());
	
	YaliFileWatcher() {
		try {
			watcher = FileSystems.getDefault().newWatchService();
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
		keys = new HashMap<>();
	}
	
	/**
	 * Walks start and every subdirectory, registering each one. A watch key covers only one
	 * directory level, not its children.
	 */
	void registerDirectories(Path start) throws IOException {
        Files.walkFileTree(start, new SimpleFileVisitor<Path>() {
            @Override
            public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {                        
                WatchKey key = dir.register(watcher, StandardWatchEventKinds.ENTRY_CREATE,
                        StandardWatchEventKinds.ENTRY_DELETE,
                        StandardWatchEventKinds.ENTRY_MODIFY);
                keys.put(key, dir);
                return FileVisitResult.CONTINUE;
            }
        });
    }

	@Override
	public void run() {
		OUT.info("Started YaliFileWatcher for live-reloading of configurations");
		for (;;) {
            // wait for key to be signalled
            WatchKey key;
            try {
                // Blocks until a key is signalled. An interrupt is the only way this loop ends.
                key = watcher.take();
            } catch (InterruptedException x) {
                return;
            }

            Path dir = keys.get(key);
            // Keys removed after a failed reset can still be returned. Such keys are skipped
            // without being reset.
            if (dir == null) {
            	OUT.fine("WatchKey is not recognized !!");
                continue;
            }

            for (WatchEvent<?> event: key.pollEvents()) {
                WatchEvent.Kind kind = event.kind();
                // An overflow event names no file, so it has no path to resolve.
                if (kind == StandardWatchEventKinds.OVERFLOW) {
                    continue;
                }

                // Context for directory entry event is the file name of entry
                Path name = (Path)event.context();
                Path child = dir.resolve(name);
                
                //if a new folder is created, we want to add it in the watch list.
                registerNewlyCreatedDirectories(child, kind);

                //check if .yc or .ys file is updated,created or deleted, if yes reload the yali config.
                if(name.toString().endsWith(".yc") || name.toString().endsWith(".ys")) {	// No NLS
                	OUT.log(Level.INFO, "Detected {0} in {1}", new Object[] { event.kind().name(), child.toString() });
                	// A failed reload is only logged, so the watcher keeps running.
                	reloadYaliConfigurations();
                }
            }
            
            // Must follow draining the events; an unreset key stays signalled and delivers no
            // further events.
            resetNonAccessibleDirectory(key, dir);
        }
	}

	/**
	 * A newly created directory should be considered in the watchlist.
	 * When a folder is created inside conf path, this doesn't automatically registered
	 * in out watch service. so we explicitly register those directories
	 */
	private void registerNewlyCreatedDirectories(Path child, WatchEvent.Kind kind) {
		if (kind == StandardWatchEventKinds.ENTRY_CREATE) {
			try {
                if (Files.isDirectory(child)) {
                	OUT.info("Watching the newly created folder: "+child);
                    registerDirectories(child);
                }
            } catch (IOException x) {
            	OUT.severe("Problem occurred while adding a newly created folder in watchlist of YaliFileWatcher !!");
            	OUT.severe(x.getMessage());
            }
		}
	}
	
	private void reloadYaliConfigurations() {
		try {
			YConfigFactory.reload();
		} catch (Exception e) {
			OUT.severe("Problem occurred while live-reloading configurations !!");
			OUT.severe(e.getMessage());
		}
	}

	/**
	 *  reset the key -- this step is critical to receive further watch events.
	 * If the directory in not accessible, skip the processing of that directory
	 */
	private void resetNonAccessibleDirectory(WatchKey key, Path directory) {
		// reset() returns false once the key is cancelled or its directory is gone. The entry is
		// then dropped from the map.
		boolean valid = key.reset();
        if (!valid) {
            //can be caused if the directory has been deleted
        	OUT.warning("Stopped watching ["+directory+"], since it is not accessible by YaliFileWatcher");
            keys.remove(key);
        }
	}
}
