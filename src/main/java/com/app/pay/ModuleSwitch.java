/*
 * Loads settings from an encrypted asset, moduleSwitch.xml, into one shared map and serves them by
 * key. loadCfg reads the whole asset and decrypts it with PBAESUtils under the class's seed. It
 * then pull-parses the XML and stores each element's text under its tag name, and get reads that
 * map. Until loadCfg has run, or if a step fails before an entry is stored, get returns null for
 * that key.
 */
package com.app.pay;

import android.text.TextUtils;
import android.util.Xml;

import com.app.pay.util.PBAESUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ModuleSwitch {
	private static volatile ModuleSwitch modeSwitch;
	/**
	 * Maps tag name to element text. A later element with the same tag overwrites the earlier one,
	 * and a repeat call to loadCfg adds to the map rather than clearing it.
	 */
	private Map<String,String> switchMap = new HashMap<String, String>();
	private static final String SEED = "111222";
	
	private ModuleSwitch(){}
	
	/**
	 * Double-checked lazy creation; the second null check under the class lock prevents a second
	 * instance, and modeSwitch is volatile so no thread sees a partly constructed one.
	 */
	public static ModuleSwitch getInstance(){
		if (modeSwitch == null) {
			synchronized (ModuleSwitch.class) {
				if (modeSwitch == null) {
					modeSwitch = new ModuleSwitch();
				}
			}
		}
		return modeSwitch;
	}
	
	public void loadCfg(Iappay ccInc){
		InputStream is = null;
		try {
			is = ccInc.getActivity().getResources().getAssets().open("moduleSwitch.xml");
		} catch (Exception e) {
			// Any failure opening the asset, including a null activity, is only logged and leaves
			// switchMap as it was.
			LogTag.verbose("get moduleSwitch.xml error,IappayApi may not initialize or not have moduleSwitch.xml file");
			return;
		}
	    try {
	    	InputStream is_new = null;
	    	String cfgStr = decryptionMapperFile(is);
	    	// A stream is built only from non-empty decrypted text.
	    	if(!TextUtils.isEmpty(cfgStr)){
	    		is_new = new ByteArrayInputStream(cfgStr.getBytes());
	    	}
	    	
	        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
	        factory.setNamespaceAware(true);
	        XmlPullParser xpp = factory.newPullParser();
	        xpp.setInput(is_new, Xml.Encoding.UTF_8.toString()); 
	        int eventType = xpp.getEventType(); 

	        while (eventType != XmlPullParser.END_DOCUMENT) { 
	        	switch(eventType){ 
	            case XmlPullParser.START_DOCUMENT: 
	                break; 
	            case XmlPullParser.START_TAG: 
	                String strNode = xpp.getName();
	                // The switch element is skipped without nextText, so it may hold child
	                // elements. Every other element must hold only text, since nextText throws
	                // otherwise and ends the parse, keeping the entries stored so far.
	                if("switch".equals(strNode)){
	                	break;
	                }
	                String strValue = xpp.nextText();
	                switchMap.put(strNode, strValue); 
	                break; 
	            } 
	        	eventType = xpp.next();
	        }	    	
		} catch (Exception e) {
			LogTag.verbose("parse moduleSwitch.xml error: " + e);
		} finally {
			try {
				// Closes the asset stream; the decrypted stream lives only in memory.
				is.close();
			} catch (IOException e) {
			}
		}			
	}
	
	private String decryptionMapperFile(InputStream is){
		ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
		try {
			// Reads byte by byte until end of stream; a read error keeps what was read so far.
			for(int i;(i=is.read())!=-1;){
				bOutStream.write(i);
			}		
		} catch (IOException e) {
			LogTag.verbose("decrypt moduleSwitch.xml error");
		}
		// The bytes become text with the platform default charset before decryption.
		String content = bOutStream.toString();
		String decrypted = null;
		try {
			// A decryption error is logged and null is returned.
			decrypted = PBAESUtils.decrypt(SEED, content);
		} catch (Exception e) {
			LogTag.verbose("decrypt moduleSwitch.xml error");
		}

		return decrypted;
	}
	
	public String get(String key){
		return switchMap.get(key);
	}
}
