// Stand-in for the service host's start: creates and starts each Service class named on the command
// line, and stops and destroys it when the JVM shuts down.
package com.adventnet.mfw;

import com.adventnet.mfw.service.Service;

public final class ServiceHost {

	public static void main(String[] serviceClassNames) {
		for (String name : serviceClassNames) {
			try {
				Service service = (Service) Class.forName(name).getDeclaredConstructor().newInstance();
				service.create(null);
				service.start();
				System.out.println("Started service " + name);
				Runtime.getRuntime().addShutdownHook(new Thread(() -> {
					service.stop();
					service.destroy();
				}));
			} catch (Throwable e) {
				// A started watcher thread would keep the JVM alive, so the failure ends it here.
				e.printStackTrace();
				System.exit(1);
			}
		}
	}
}
