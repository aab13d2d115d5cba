// Stand-in for the service host's persistence module.
module AdvPersistence {
	requires transitive java.xml;
	requires conf;
	exports com.adventnet.persistence;
}
