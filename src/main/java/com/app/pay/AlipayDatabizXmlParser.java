/*
 * Pulls the is_success and error element texts out of a payment result XML document; visit, the
 * PayXmlParser hook overridden here, keeps the matching texts for the getters.
 */
package com.app.pay;

import android.content.Context;

import java.io.InputStream;

import org.dom4j.Element;

public class AlipayDatabizXmlParser extends PayXmlParser {
    public AlipayDatabizXmlParser(Context context, String filename) {
        super(context, filename);
	}
    
	public AlipayDatabizXmlParser(Context context, InputStream in) {
		super(context, in, null);
	}

	/**
	 * is_success
	 */
	public final static String TAG_IS_SUCCESS = "is_success";
	private String nodeIsSuccess;
	
	/**
	 * error
	 */
	public final static String TAG_ERROR = "error";
	private String nodeError;
	
    /**
     * Matches by element name only, so a repeated element overwrites the earlier text and the last
     * one wins; a getter returns null if its element never appeared.
     */
    @Override
    protected void visit(Element node) {
    	if (TAG_IS_SUCCESS.equals(node.getName())) {
    		nodeIsSuccess = node.getText();
    	}
    	else if (TAG_ERROR.equals(node.getName())) {
    		nodeError = node.getText();
    	}
    }
    
	public String getIsSuccess() {
		return nodeIsSuccess;
	}
	
	public String getError() {
		return nodeError;
	}
}
