/*
 * Keeps a uid and its time in uid_info.xml through PayXmlParser. buildXml writes a uid_info root
 * with uid and uid_time children taken from the map, and visit copies those elements' text into
 * two fields. Each setter passes one value to setElement under its own tag.
 */
package com.app.pay;

import android.content.Context;

import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;

class UidXmlParser extends PayXmlParser {
	private static final String TAG_INFO = "uid_info";
	static final String TAG_UID = "uid";
	static final String TAG_UID_TIME = "uid_time";
	
	static final String FILENAME = "uid_info.xml";
	
	private String uid;
	private String uid_time;

	// 构建xml文件
	@Override
	protected void buildXml(Document doc, Map<String, String> map) {       
		// create root element
        Element root = doc.addElement(TAG_INFO);
        
        // add uid information
        Element uid = root.addElement(UidXmlParser.TAG_UID);
        uid.setText(map.get(UidXmlParser.TAG_UID));
        
        // add uid_time information
        Element time = root.addElement(UidXmlParser.TAG_UID_TIME);
        time.setText(map.get(UidXmlParser.TAG_UID_TIME));
	}
	
	UidXmlParser(Context context) {
		super(context, FILENAME);
	}

	@Override
	protected void visit(Element node) {
		// Elements with any other name are ignored, and a repeated tag overwrites the earlier
		// text.
		if (UidXmlParser.TAG_UID.equals(node.getName())) {
			uid = node.getText();
		} else if (UidXmlParser.TAG_UID_TIME.equals(node.getName())) {
			uid_time = node.getText();
		}
	}
	
	/**
	 * Both getters return null until the matching element has been visited.
	 */
	String getUid() {
		return uid;
	}
	
	String getUidTime() {
		return uid_time;
	}
	
	/**
	 * Only the uid element is written here; the uid_time element is set separately through
	 * setUidTime.
	 */
	void setUid(String uid) {
		setElement(uid, UidXmlParser.TAG_UID);
	}
	
	void setUidTime(String time) {
		setElement(time, UidXmlParser.TAG_UID_TIME);
	}
}
