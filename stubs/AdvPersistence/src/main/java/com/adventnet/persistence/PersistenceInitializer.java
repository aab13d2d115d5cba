// Stand-in for the service host's persistence layer: the application's module names, in file order,
// from <app.home>/conf/modules.xml, e.g. <modules><module name="orders"/></modules>.
package com.adventnet.persistence;

import com.zoho.conf.Configuration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class PersistenceInitializer {

	public static List<String> getModuleNames() throws SAXException, IOException, ParserConfigurationException {
		NodeList modules = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(Configuration.getString("app.home") + "/conf/modules.xml"))
				.getElementsByTagName("module");
		List<String> names = new ArrayList<>();
		for (int i = 0; i < modules.getLength(); i++) {
			names.add(((Element) modules.item(i)).getAttribute("name"));
		}
		return names;
	}
}
