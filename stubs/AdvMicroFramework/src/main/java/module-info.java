// Stand-in for the service host's micro framework.
module AdvMicroFramework {
	requires transitive AdvPersistence;
	exports com.adventnet.mfw.service;
}
