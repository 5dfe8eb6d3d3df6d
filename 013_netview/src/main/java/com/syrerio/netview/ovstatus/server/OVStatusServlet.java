package com.syrerio.netview.ovstatus.server;

import com.syrerio.netview.http.server.NetViewHttpServlet;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * OVStatusServlet
 * The OVStatusServlet provides an XML interface to ovstatus.
 * It runs ovstatus for the daemons named in the "daemon" request parameters
 * and writes the result as XML with a text/plain content-type.
 * 
 * This servlet implements SingleThreadModel.
 *
 */
public class OVStatusServlet extends NetViewHttpServlet implements SingleThreadModel
{
	/**
	 * The ovstatus_ property holds a reference to the ovstatus wrapper.
	 */
	private OVStatusWrapper ovstatus_;
	
	/**
	 * OVStatusServlet default constructor
	 */
	public OVStatusServlet() 
	{
		super();
		ovstatus_ = new OVStatusWrapper();
	}

	/*(non-Javadoc)
	 * @see javax.servlet.Servlet#getServletInfo()
	 */
	public String getServletInfo() 
	{
		return "Reports status of NetView daemon processes.";
	}

	/*(non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException 
	{
		resp.setContentType("text/plain");
		ServletOutputStream out = resp.getOutputStream();
		// The XML goes through this UTF-8 writer; execute flushes it after writing the whole
		// document.
		OutputStreamWriter outw = new OutputStreamWriter(out, "UTF8");
		// Builds the absolute command path from the platform separator, e.g.
		// "/usr/OV/bin/ovstatus" on Unix.
		StringBuffer param = new StringBuffer(File.separator);
		param.append("usr").append(File.separator).append("OV").append(File.separator).append("bin").append(File.separator);
		param.append("ovstatus");
		// Without a "daemon" parameter ovstatus runs with no operands; names that fail
		// isDaemonName are dropped without notice.
		String[] daemons = req.getParameterValues("daemon");
		if ( null != daemons ) {
			int len = daemons.length;
			for (int i = 0; i < len; i++) {
				// Each kept name goes after a single space. The command string is later split on
				// whitespace, so one name must stay one operand.
				if ( isDaemonName(daemons[i]) ) param.append(' ').append(daemons[i]);
			}
		}
		ovstatus_.execute(param.toString(), outw);
	}

	/**
	 * Checks that a daemon name forms exactly one ovstatus operand:
	 * not empty, not an option and free of whitespace.
	 * @param name - daemon name from the request
	 * @return true if the name can be passed to ovstatus
	 */
	private boolean isDaemonName(String name)
	{
		// A leading '-' would be taken by ovstatus as an option, not a daemon name.
		if ( null == name || name.length() == 0 || name.charAt(0) == '-' ) return false;
		for (int i = 0; i < name.length(); i++) {
			// Any whitespace inside the name would split it into two operands when the command is
			// tokenized.
			if ( Character.isWhitespace(name.charAt(i)) ) return false;
		}
		return true;
	}

	/*(non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		this.doGet(req, resp);
	}
}
