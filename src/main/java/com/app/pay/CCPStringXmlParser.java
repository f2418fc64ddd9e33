/*
 * Reads the partner_name element from a ccp_strings.xml stream; visit keeps its text, overwriting
 * on repeats, and getPartnerName returns it, or null if the element never appeared.
 */
package com.app.pay;

import android.content.Context;

import java.io.InputStream;

import org.dom4j.Element;

public class CCPStringXmlParser extends PayXmlParser  {
    public static final String FILENAME = "ccp_strings.xml";
    public CCPStringXmlParser(Context context, InputStream in) {
		super(context, in, null);
	}
	
	static final String TAG_PARTNER_NAME = "partner_name";
	private String nodePartnerName;
	
	@Override
	protected void visit(Element node) {
        if (TAG_PARTNER_NAME.equals(node.getName())) {
        	nodePartnerName = node.getText();
        }
    }
	
	public String getPartnerName() {
		return nodePartnerName;
	}
}
