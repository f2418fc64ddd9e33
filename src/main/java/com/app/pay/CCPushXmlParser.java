/*
 * Parses a push configuration XML stream, capturing four element texts in visit; the two flags
 * become booleans only when read, while the aid and cid values are returned as raw strings.
 */
package com.app.pay;

import android.content.Context;

import java.io.InputStream;

import org.dom4j.Element;

public class CCPushXmlParser extends PayXmlParser {
    public CCPushXmlParser(Context context, InputStream in) {
		super(context, in, "YOUR_CONFIG_KEY");
	}

	static final String FILENAME = "ccpush_config.xml";
    
	static final String TAG_ENABLED = "enabled";
	private String nodeEnabled;
	
	static final String TAG_DEBUG = "debug_mode";
	private String nodeDebug;
	
	static final String TAG_COCOS_AID = "cocos_aid";
	private String nodeAid;

	static final String TAG_COCOS_CID = "cocos_cid";
	private String nodeCid;
	
	@Override
	protected void visit(Element node) {
        if (TAG_ENABLED.equals(node.getName())) {
        	nodeEnabled = node.getText();
        }
        else if (TAG_DEBUG.equals(node.getName())) {
        	nodeDebug = node.getText();
        }
        else if (TAG_COCOS_AID.equals(node.getName())) {
        	nodeAid = node.getText();
        }
        else if (TAG_COCOS_CID.equals(node.getName())) {
        	nodeCid = node.getText();
        }
    }
	
	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case, so a missing element
	 * (null) or values such as "1" or "yes" read as false.
	 */
	public boolean getEnabled() {
		return Boolean.parseBoolean(nodeEnabled);
	}
	
	public boolean getDebugMode() {
		return Boolean.parseBoolean(nodeDebug);
	}
	
	public String getAid() {
		return nodeAid;
	}
	
	public String getCid() {
		return nodeCid;
	}	
}
