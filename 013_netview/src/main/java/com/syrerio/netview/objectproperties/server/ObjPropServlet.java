package com.syrerio.netview.objectproperties.server;

import com.syrerio.netview.servlet.http.NetViewHttpServlet;
import com.syrerio.netview.servlet.http.ScopeChecker;
import com.syrerio.netview.servlet.http.UTF8Decoder;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import org.apache.log4j.Category;

/**
 * Action Servlet for obj prop pages
 *
 **/

public class ObjPropServlet
extends NetViewHttpServlet
{
	static final Category LOG =
		Category.getInstance(ObjPropServlet.class.getName());
			
	/**
	 * Servlet container supplies a ServletConfig compoint that has all configuration
	 * information necessary to initialize the servlet.
	 **/
	public void init(ServletConfig config)
	throws ServletException
	{
			
		// Both request editors act on the node1 field. The UTF-8 decoder is registered before the
		// scope checker.
		super.init(config);
			
		UTF8Decoder utf8Decoder = new UTF8Decoder();
		utf8Decoder.setUTF8Fields(new String[]{"node1"});
		addRequestEditor(utf8Decoder);
		
		ScopeChecker checker = new ScopeChecker();
    checker.setNameFields(new String[]{"node1"});
    addRequestEditor(checker);
	}
}
