/*
 * Produces the XML body of the "Other" and "Events" property pages for one node. process takes the
 * page option from the first segment of the request path and the node from the node1 parameter. It
 * wraps whatever sendActionResults writes in an objectproperties root element and then closes the
 * writer. For "Other", the node name is mapped to a database object id and the ObjPropOther built
 * by GetObjPropOtherCmd is serialized. For "Events", a TessCommand fills a buffer with the node's
 * events. Any other option only logs an error and leaves the root element empty.
 */
package com.syrerio.netview.objectproperties.server;

import com.syrerio.netview.auth.server.UserPrincipal;
import com.syrerio.netview.objectproperties.ObjectPropertiesConstants;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionIfc;
import com.syrerio.netview.ovwdb2.server.OVwdbConnectionManager;
import com.syrerio.netview.servlet.http.AContentGenerator;
import com.syrerio.netview.tess.server.TessCommand;
import com.syrerio.netview.util.URLUTF8Converter;
import com.syrerio.netview.xml.XMLBuffer;

import java.io.IOException;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Generates the XML content of the "Other" and "Events" object property pages
 * for the node named in the request.
 **/
public class ObjPropOutputGenerator
extends AContentGenerator
implements ObjectPropertiesConstants
{
	static final Category LOG = Category.getInstance(ObjPropOutputGenerator.class.getName());

	protected void process(Writer out)
	throws IOException
	{
		if (LOG.isDebugEnabled())
		{
			LOG.debug("enter process `" + out + "'");
		}

		String	pathInfo = getRequest().getPathInfo();
		String 	node1 = getRequest().getParameter("node1");
		UserPrincipal userPrincipal = (UserPrincipal)getRequest().getUserPrincipal();

		if (LOG.isDebugEnabled())
		{
			LOG.debug("request properties\n"
				+ "pathInfo        `" + pathInfo + "'\n"
				+ "node1 parameter `" + node1);
		}
	
		String option = null;
		// Only the first path segment is used, URL-decoded; for a path of "/Other/extra" the
		// option is "Other" and the rest is ignored.
		StringTokenizer st = new StringTokenizer(pathInfo, "/");
		if (st.hasMoreTokens())
		{
			// looking for "General", "Events", "Other" or whatever
			// Assuming we have exactly one option specified
			option = URLDecoder.decode(st.nextToken());
		}

		if (null == node1)
		{
			LOG.error("node1 parameter null");
		}

		if (null == option)
		{
			LOG.error("null general option");
		}

		// The declaration and root element are written whether or not the parameters are present,
		// so a request missing node1 or the option still gets an empty objectproperties document.
		out.write("<?xml version='1.0' encoding='UTF-8' ?>");
		out.write('<');out.write("objectproperties");out.write('>');
		if ( ( (null != node1) && (null != option) ) )
		{
			if (LOG.isDebugEnabled())
			{
				LOG.debug("before sendActionResults\n"
					+ "option  `" + option + "'\n"
					+ "node1    `" + node1);
			}
			sendActionResults(out, option, node1,userPrincipal);
		}
		else
		{
			LOG.error("one or more missing parameters -- skipping objectproperties");
		}
		out.write("</");out.write("objectproperties");out.write('>');
		// The writer is closed here, so nothing may be written to it after process returns.
		out.close();
		LOG.debug("exit process\n");
	}

	/**
	 * Send XML results to the specified writer given an action (option), node1 and userPrincipal
	 **/
	public void sendActionResults(Writer out, String action, String node1, UserPrincipal userPrincipal)
	{
		try
		{
			if (action.equals("Other"))
			{
				// -1 is kept when node1 is null; otherwise the node's selection name is resolved
				// to its object id through the shared database connection.
				int ID = -1;
		
				OVwdbConnectionIfc dbc = OVwdbConnectionManager.getConnection();
				if (null != node1)
				{	
					ID = dbc.selectionNameToObjectId(node1);			
				}
		
				// The id must be set before execute, and getObjPropOther is only read after
				// execute has run.
				GetObjPropOtherCmd objPropOtherCmd = new GetObjPropOtherCmd(dbc);
				objPropOtherCmd.setID(ID);
				objPropOtherCmd.execute();
					
				out.write(objPropOtherCmd.getObjPropOther().toXML());
			}
			else if (action.equals("Events"))
			{
				XMLBuffer xml = new XMLBuffer();
				String [] args = new String [1];
				// we pass in the filename encoded as utf-8 so it retains
				// localized aspects of filenames
				args[0] = URLUTF8Converter.encode(node1);
				// Topology name zero, no category array, isTopoEvents false and the null and empty
				// arguments are what this call passes for a node-events query.
				boolean isTopoEvents = false;
				long topoName = 0L;
				int[] category = null;
				TessCommand tessCmd = new TessCommand();
				tessCmd.execute(	xml,
							true,
							topoName,
							userPrincipal,
							category,
							null,
							args,
							null,null,null,new Vector(),isTopoEvents, null);
				out.write(xml.toString());
			}
			else
			{
				LOG.error("action does not exist");
			}

			// This method only flushes; process writes the closing root tag and closes the writer
			// afterwards.
			out.flush();
			if (LOG.isDebugEnabled())
			{
				LOG.debug("after sendActionResults");
			}
		}
		catch (IOException e)
		{
			// IO failures are only logged and not rethrown, so process still goes on to write the
			// closing tag.
			LOG.error(e);
		}
	}
}
