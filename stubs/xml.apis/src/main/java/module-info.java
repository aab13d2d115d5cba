// Stand-in for the service host's xml.apis: the JDK's java.xml holds SAXException and
// ParserConfigurationException, and the real xml-apis jar clashes with java.xml on the module path.
module xml.apis {
	requires transitive java.xml;
}
