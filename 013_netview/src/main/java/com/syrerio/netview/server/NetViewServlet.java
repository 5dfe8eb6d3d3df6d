/*
 * Serves a page that embeds a Java applet and answers two small queries. init builds the HTML
 * pieces once from init parameters: doctype, head and body start, an object element, an embed
 * element and the closing tags. doGet picks the action: "getIcon" returns the icon file as
 * length-prefixed bytes, "getTitle" returns the title text, and anything else returns the page.
 * The page uses the object element for Internet Explorer on Windows and the embed element for
 * other browsers. POST is handled exactly like GET.
 */
package com.syrerio.netview.server;

import com.syrerio.netview.http.server.NetViewHttpServlet;
import com.syrerio.netview.maptree.server.InnerShape;
import com.syrerio.netview.util.ResourceBundleHelper;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class NetViewServlet extends NetViewHttpServlet 
    implements SingleThreadModel, NetViewResourceBundle.Keys
{
    /**
     * Resource bundle used for the servlet info text.
     */
    static final String BUNDLE_NAME = NetViewResourceBundle.class.getName();
    static final Category LOG = Category.getInstance(NetViewServlet.class.getName());
    /**
     * These fragments are built in init and only read in doGet.
     */
    private String doctype = null;
    private String title = null;
    private String icon = null;
    private String top = null;
    private String objectElement = null;
    private String embedElement = null;
    private String bottom = null;

    public NetViewServlet() {
	super();
    }

    public String getServletInfo() {
	return ResourceBundleHelper.getString(BUNDLE_NAME, "com.syrerio.netview.server.servletinfo");
    }
    
    public void init(ServletConfig config) throws ServletException {
	super.init(config);
	String align = config.getInitParameter("align");
	String archive = config.getInitParameter("archive");
	String code = config.getInitParameter("code");
	config.getInitParameter("codebase");
	String height = config.getInitParameter("height");
	String width = config.getInitParameter("width");
	config.getInitParameter("name");
	String beans = config.getInitParameter("beans");
	String pluginClassId = config.getInitParameter("plugin.classid");
	String pluginCodebase = config.getInitParameter("plugin.codebase");
	String pluginType = config.getInitParameter("plugin.type");
	String pluginUri = config.getInitParameter("plugin.uri");
	title = config.getInitParameter("title");
	icon = config.getInitParameter("icon");
	String styleSheetFile = config.getInitParameter("styleSheetFile");
	String styleSheet = config.getInitParameter("styleSheet"); 
	String content = config.getInitParameter("content");

	// Only Internet Explorer responses start with this doctype.
	doctype = "<!DOCTYPE HTML PUBLIC '-//W3C//DTD HTML 4.01 Transitional//EN'\n" +
		" 'http://www.w3.org/TR/html4/loose.dtd'>\n";
	// Init parameter values are concatenated into the markup without escaping, and a missing one
	// appears as the text "null".
	top = "<html>\n" +
		"\t<head>\n" +
		"\t\t<meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>\n" +
		"\t\t<title>"+title+"</title>\n";
	
	// reference the CSS file and add the inline style sheet markup
	if (null != styleSheetFile && styleSheetFile.length()>0) {
		 // The link is added only for a non-empty file name.
		 top += "\t\t<link rel='stylesheet' type='text/css' href='"+styleSheetFile+"'>\n";
	}
	
	if (null != styleSheet) {
		 // styleSheet is inserted as literal markup in the head, not as a file reference.
		 top += "\t\t"+styleSheet+"\n";
	}

	top +=  "\t</head>\n" +
		"\t<body>\n" +
		"\t\t" + content + "\n";
	// Applet markup for Internet Explorer: an object element whose param children carry code,
	// archive, type and the optional beans value.
	objectElement = "\t\t<object\n" +
		"\t\t classid='" + pluginClassId + "'\n" +
		"\t\t codebase='" + pluginCodebase + "'\n" +
		"\t\t width='" + width + "'\n" +   
		"\t\t height='" + height + "'\n" +
		"\t\t>\n" +
		"\t\t\t<param name='code'    value='" + code + "'>\n" +
		"\t\t\t<param name='archive' value='" + archive + "'>\n" +
		"\t\t\t<param name='type'    value='" + pluginType + "'>\n";
	if (null != beans) {
		 objectElement +=  "\t\t\t<param name='beans'   value='" + beans + "'>\n";
	}
	objectElement +=  "\t\t\t\tNo JDK 1.2 support for APPLET!\n" +
		"\t\t</object>\n";
	// Applet markup for other browsers: an embed element with the same values as attributes plus
	// align and the plugin page.
	embedElement = "\t\t<embed\n" +
		"\t\t type='" + pluginType + "'\n" +                                          
		"\t\t pluginspage='" + pluginUri + "'\n" +     
		"\t\t width='" + width + "'\n" +  
		"\t\t height='" + height + "'\n" +
		"\t\t align='" + align + "'\n" +
		"\t\t code='" + code + "'\n" +
		"\t\t archive='" + archive + "'\n";            
	if (null != beans) {
		 embedElement +=  "\t\t beans='" + beans + "'\n";  
	}                               
	embedElement +=  "\t\t>\n" +
		"\t\t\t<noembed>\n" +
		"\t\t\t\tNo JDK 1.2 support for APPLET!\n" +
		"\t\t\t</noembed>\n" +
		"\t\t</embed>\n";
	bottom = "\t</body>\n" +
		"</html>\n";
	return;
    }
    
    public void doGet(HttpServletRequest request,
		      HttpServletResponse response) throws ServletException, 
		       IOException {
	// Default content type, replaced below for the icon action.
	response.setContentType("text/html");
 
	ServletOutputStream out = response.getOutputStream();
    OutputStreamWriter writer = new OutputStreamWriter(out, "UTF8");

	String action = request.getParameter("action");
	if (("getIcon").equals(action)) {
		// return binary of icon file
		response.setContentType("application/octet-stream");
	    // The icon reply is a 4-byte big-endian length followed by the bytes; a 1234-byte icon
	    // gives the int 1234, then 1234 bytes.
	    DataOutputStream dout = new DataOutputStream(out);
	    byte[] bIcon = null;
		try {
			bIcon = InnerShape.getFileContents(icon);
		} catch (Exception e) {
			// A missing or unreadable icon is only logged; the client then gets a length of 0 and
			// no bytes.
			LOG.error("Application icon file wasn't found.", e);
		}
	    if (bIcon != null) {
		dout.writeInt(bIcon.length);
		dout.write(bIcon);
	    } else {       
		dout.writeInt(0);
	    }
	    dout.flush();
	    dout.close();
	    
	} else if (("getTitle").equals(action)) {
    	writer.write(title);
	} else {
	    
		String userAgent = request.getHeader("User-Agent");
	    // Internet Explorer is detected when the User-Agent contains both "MSIE" and "Win"; a
	    // missing header counts as another browser.
	    boolean MSIE_AGENT = (null != userAgent && -1 != userAgent.indexOf("MSIE") && -1 != userAgent.indexOf("Win")); 
	    
		if(MSIE_AGENT){
			// write-out internet explorer specific html
	    	writer.write(doctype);
	    	writer.write(top);
	        writer.write(objectElement);
	    	writer.write(bottom);
            
		} else {	
	        // write-out html for other browsers
	        writer.write(top);
	    	writer.write(embedElement);
	    	writer.write(bottom);       
            
		}

	}
	writer.flush();
    }
    
    
    public void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
	// POST gives the same response as GET, with the same action parameter.
	doGet(request, response);
    }
}
