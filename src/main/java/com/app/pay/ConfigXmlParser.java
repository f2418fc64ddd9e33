/*
 * Holds test and payment settings read from an XML config, either by the test_config.xml asset
 * name or from an already opened stream; visit stores the texts of five known elements and the
 * getters return them unparsed, so callers decide how to read them, as HttpClient does with
 * Boolean.parseBoolean on test_mode.
 */
package com.app.pay;

import android.content.Context;

import java.io.InputStream;

import org.dom4j.Element;

public class ConfigXmlParser extends PayXmlParser {
    public static final String FILENAME = "test_config.xml";
    public ConfigXmlParser(Context context) {
    	super(context, FILENAME);
	}
    
	public ConfigXmlParser(Context context, InputStream in) {
		super(context, in, null);
	}

	//TEST_SERVER
	public final static String TAG_TEST_SERVER = "test_server";
	private String nodeTestServer;
	
	//TEST_MODE
	public final static String TAG_TEST_MODE = "test_mode";
	private String nodeTestMode;
	
	//TM_METHOD_NAMES
	public final static String TAG_PRINT_TM_METHOD_NAMES = "print_tm_method_names";
	private String nodePrintTmMethodNames;
	
	//PAY_MODE
	public final static String TAG_PAY_MODE = "pay_mode";
	private String nodePayMode;
	
  //PAY_TYPE
  	public final static String TAG_PAY_TYPE = "pay_type";
  	private String nodePayType;
	
    /**
     * Each branch compares the element name with one tag constant; unknown elements are skipped
     * and a repeated tag keeps its last text.
     */
    @Override
    protected void visit(Element node) {
    	if (TAG_TEST_SERVER.equals(node.getName())) {
    		nodeTestServer = node.getText();
    	}
    	else if (TAG_TEST_MODE.equals(node.getName())) {
    		nodeTestMode = node.getText();
    	}
    	else if (TAG_PRINT_TM_METHOD_NAMES.equals(node.getName())) {
    		nodePrintTmMethodNames = node.getText();
    	}
    	else if (TAG_PAY_MODE.equals(node.getName())) {
    		nodePayMode = node.getText();
    	}
    	else if (TAG_PAY_TYPE.equals(node.getName())) {
    		nodePayType = node.getText();
    	}
    }
    
	public String getTestServer() {
		return nodeTestServer;
	}
	
	/**
	 * Null when the element is absent, which HttpClient reads as test mode off.
	 */
	public String getTestMode() {
		return nodeTestMode;
	}
	
	public String getPrintTmMethodNames() {
		return nodePrintTmMethodNames;
	}
	
	public String getPayMode() {
		return nodePayMode;
	}
	
	public String getPayType() {
		return nodePayType;
	}
}
