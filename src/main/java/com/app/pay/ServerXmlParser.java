/*
 * Reads server entries from server_config.xml, either by file name or from a given stream, and
 * keeps the text of the server and new_server elements in two fields.
 */
package com.app.pay;

import android.content.Context;

import java.io.InputStream;

import org.dom4j.Element;

/* 
 * 	sdk服务器配置文件解析类
 * 
 *
 */
public class ServerXmlParser extends PayXmlParser {
		
	public static final String FILENAME = "server_config.xml";
	
	private String nodeServer;
	private String nodeNewServer;
	
	public static final String TAG_SERVER = "server";
	public static final String TAG_NEW_SERVER = "new_server";
		
	public ServerXmlParser(Context context) {
		super(context, FILENAME);
	}
	
	/**
	 * The stream form passes null as the base class's third argument.
	 */
	public ServerXmlParser(Context context, InputStream content) {
		super(context,content,null);
	}		
	
	/* 
	 * 由父类的方法调用
	 */
	@Override
	protected void visit(Element node) {
		// nodeServer
		if (TAG_SERVER.equals(node.getName())) {
			// Elements with other names are ignored, and a repeated tag overwrites the earlier
			// text. Each getter returns null until its tag is seen.
			nodeServer = node.getText();
		} else if (TAG_NEW_SERVER.equals(node.getName())) {
			nodeNewServer = node.getText();
		} 
	}	
	
	/* 
	 * 获取nodeServer
	 */
	public String getServer() {		
		return nodeServer;
	}
	
	public String getNewServer() {
		return nodeNewServer;
	}		
}
