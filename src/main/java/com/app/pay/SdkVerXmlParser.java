/*
 * Persists the SDK version in sdk_info.xml through PayXmlParser. buildXml writes an sdk_info root
 * with one sdk_version child taken from the map, and visit records that element's text into
 * version. setVersion passes a new value to setElement under the same tag.
 */
package com.app.pay;

import android.content.Context;

import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

class SdkVerXmlParser extends PayXmlParser {
	private static final String TAG_INFO = "sdk_info";
	public static final String TAG_VERSION = "sdk_version";
	
	public static final String FILENAME = "sdk_info.xml";
	
	private String version;

	@Override
	protected void buildXml(Document doc, Map<String, String> map) {
		// create root element
        Element root = doc.addElement(TAG_INFO);
        
        // add sdk version information
        Element version = root.addElement(SdkVerXmlParser.TAG_VERSION);
        version.setText(map.get(SdkVerXmlParser.TAG_VERSION));	
	}
	
	SdkVerXmlParser(Context context) {
		super(context, FILENAME);
	}
	
	@Override
	protected void visit(Element node) {
		if (SdkVerXmlParser.TAG_VERSION.equals(node.getName())) {
			version = node.getText();
		}
	}

	/**
	 * Null until an sdk_version element has been visited.
	 */
	String getVersion() {
		return version;
	}
	
	void setVersion(String version) {
		setElement(version, SdkVerXmlParser.TAG_VERSION);
	}
		
}
