/*
 * Keeps a theme MD5 string in theme_info.xml through PayXmlParser. buildXml writes a theme_info
 * root with one theme_md5 child taken from the map, visit records that element's text into md5,
 * and setMd5 passes a new value to setElement under the same tag.
 */
package com.app.pay;

import android.content.Context;

import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

public class ThemeXmlParser extends PayXmlParser {
	private static final String TAG_INFO = "theme_info";
	public static final String TAG_NAME = "theme_md5";
	
	public static final String FILENAME = "theme_info.xml";
	
	private String md5;
	
	public ThemeXmlParser(Context context) {
		super(context, FILENAME);
	}

	@Override
	protected void buildXml(Document doc, Map<String, String> map) {
		// create root element
        Element root = doc.addElement(TAG_INFO);
        
        Element md5 = root.addElement(ThemeXmlParser.TAG_NAME);
        md5.setText(map.get(ThemeXmlParser.TAG_NAME));
	}

	@Override
	protected void visit(Element node) {
		if(ThemeXmlParser.TAG_NAME.equals(node.getName())){
			md5 = node.getText();
		}
	}

	/**
	 * Null until a theme_md5 element has been visited.
	 */
	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		setElement(md5, ThemeXmlParser.TAG_NAME);
	}
	
}
