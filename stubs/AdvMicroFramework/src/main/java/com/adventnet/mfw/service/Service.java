// Stand-in for the service host's service contract.
package com.adventnet.mfw.service;

import com.adventnet.persistence.DataObject;

public interface Service {

	void create(DataObject dataObject);

	void start();

	void stop();

	void destroy();
}
