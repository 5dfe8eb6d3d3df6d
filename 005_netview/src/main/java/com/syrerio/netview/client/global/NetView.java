package com.syrerio.netview.client.global;

import com.syrerio.netview.client.NetViewApplet;
import com.syrerio.netview.eventchannel.server.EventServer;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.ovwdb2.client.OVwdbCache;
import com.syrerio.netview.util.ServerHostInfo;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

import org.apache.log4j.Category;

/**
 * Holds client-wide static settings and helper methods.
 */

public final class NetView extends NetViewBase {

	static final Category LOG = Category.getInstance(NetView.class.getName());
	private static EventServer eventServer__ = null;
	static Properties colorProperties = null;
	private static int mapPort = 0;
	private static String role__ = null;
	private static String scope__ = null;
	private static ServerHostInfo serverHostInfo = null;
	private static String serverVersion__ = null;
	private static boolean versionChecking__ = true;
	private static NetViewApplet netviewApplet__ = null;
	private static boolean windowClosingAllowed = false;



	private NetView() {}

	/*
	 * getColor(String)
	 * Gets a color based on the status value which is a key to the StatusColors.properties file
	 */

	public static Color getColor(String status) {
		Color returningColor = null;
		FileInputStream in = null;
		// Returns null when isApplet() is true; no file is read in that case.
		if ( isApplet() ) return null;				
		// The properties are loaded once and cached. If the file is missing or unreadable they
		// stay null, so each later call tries again.
		if (colorProperties == null) {
			try {
				in = new FileInputStream("properties/StatusColors.properties");
			} catch (FileNotFoundException e) {
				LOG.debug(" The status color "
						+ status
						+ " could not be retrieved from StatusColor.properties. "
						+ " Might be running as applet or thin client. Using default colors");
			} catch (Exception e) {
				LOG.debug(" The status color "
						+ status
						+ " could not be retrieved from StatusColor.properties. "
						+ " Might be running as applet or thin client. Using default colors");
			}
			if (in != null) {
				try {
					colorProperties = new Properties();
					colorProperties.load(in);
				} catch (IOException ie) {
					colorProperties = null;
					LOG.debug(" The status color "
							+ status
							+ " could not be retrieved from StatusColor.properties. "
							+ " Might be running as applet or thin client. Using default colors");
				} finally {
					try {
						in.close();
					} catch (IOException ce) {
						LOG.debug("Could not close StatusColors.properties", ce);
					}
				}
			}
		}
		if (colorProperties != null) {
				String colorValue = colorProperties
							.getProperty("com.syrerio.netview.color.status."
										+ status);
				if (colorValue != null)
					returningColor = Color.decode(colorValue);
		}
		return returningColor;
	}

	public static Color getColor(String status, Color c) {
		// The fallback c is used only when no properties could be loaded, not when a single status
		// key is absent.
		Color returningColor = getColor(status);
		if (colorProperties == null && c != null)
			returningColor = c;
		return returningColor;
	}

	public static void setEventServer(EventServer _es) {
		eventServer__ = _es;
	}

	public static EventServer getEventServer() {
		return eventServer__;
	}

	public static int getMapPort() {
		return mapPort;
	}

	public static void setMapPort(int _mapport) {
		mapPort = _mapport;
	}
	
	public static void setRole(String _role) {
		role__ = _role;
	}

	public static String getRole() {
		return role__;
	}

	public static void setScope(String _scope) {
		scope__ = _scope;
	}

	public static String getScope() {
		return scope__;
	}

	/**
	 * <code>getServerHostInfo</code> returns the server host information
	 * @return <code>ServerHostInfo</code> value
	 */
	public static ServerHostInfo getServerHostInfo()
	{
		return serverHostInfo;
	}

	/**
	 * <code>setServerHostInfo</code> sets the server host information
	 * @param _serverHostInfo a <code>ServerHostInfo</code> value
	 */
	public static void setServerHostInfo(ServerHostInfo _serverHostInfo)
	{
		serverHostInfo = _serverHostInfo;
	}

	public static void setServerVersion(String _version) {
		serverVersion__ = _version;
	}

	public static String getServerVersion() {
		return serverVersion__;
	}

	public static void setVersionChecking(boolean _versionChecking) {
		versionChecking__ = _versionChecking;
	}

	public static boolean getVersionChecking() {
		return versionChecking__;
	}
	
	public static void setNetViewApplet(NetViewApplet _netviewApplet) {
		netviewApplet__ = _netviewApplet;
	}
	
	/**
	 * setNetViewApplet must be called first; otherwise this throws NullPointerException.
	 */
	public static void bringToForeground() {
		netviewApplet__.bringToForeground();
	}
	
	/**
	 * <code>resolveTarget</code> Send an HTTP message back to the server
	 * to request a resolution of the specified IP address. Return either an empty
	 * string or the resolution string from the server to the caller.
	 * 
	 * @param hostName a <code>String</code> value
	 * @param ipAddress a <code>String</code> value
	 * @return a <code>String</code> value
	 */
	public static String resolveTarget(String hostName, String ipAddress) {
		// Callers receive "" after any exception, a 204 response, other HTTP errors, or a failed
		// read.
		String returnVal = "";
		
		try {			
			OVwdbCache dbcache = OVwdbCache.getInstance();
			// Contact the server
			java.net.URL url = new java.net.URL(dbcache.getProtocol(), dbcache.getHostName(), dbcache.getPort().intValue(), "/netview/ResolveTarget?hostname=" + encodeParam(hostName) 
					+ "&ipAddress=" + encodeParam(ipAddress));
			HTTPHelper t = new HTTPHelper(url);

			int response = t.doGet();
			if (response == HttpURLConnection.HTTP_OK) {
				// Get the bytes
				InputStream in = null;
				
				in = t.getInputStream();
				
				DataInputStream din = new DataInputStream(in);
				// The server writes the resolved name as a UTF string
				try {
					// readUTF expects a two-byte length prefix followed by modified UTF-8, which
					// must match what the server writes.
					returnVal = din.readUTF();
				} catch (java.io.IOException ex) {
					LOG.error("Could not read the resolvedHostname off the web server", ex);
				}
			} else if (response != HttpURLConnection.HTTP_NO_CONTENT) {
				// There was an HTTP problem. Log an error.
				LOG.error("resolveTarget received bad HTTP response code `" + response + "'");
			}
		} catch (Exception ex) {
			LOG.error("resolveTarget", ex);
		}
		return returnVal;		
	}

	// URL-encodes a query parameter value; null is passed through unchanged
	private static String encodeParam(String value) throws UnsupportedEncodingException {
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}

	/**
	 * Only the session fields are reset. serverHostInfo, the applet, windowClosingAllowed and the
	 * cached colors are kept.
	 */
	public static void cleanUp() {
		eventServer__ = null;
		mapPort = 0;
		role__ = null;
		scope__ = null;
		serverVersion__ = null;
		versionChecking__ = true;
	}

  /**
   * <code>setWindowClosingAllowed</code> if the window should close after the server connection sets
   * to false.
   * 
   * @param _allowed a <code>boolean</code> value
   */
	
	public static void setWindowClosingAllowed(boolean _allowed) {
		windowClosingAllowed = _allowed;
	}
	
	/**
	 * <code>getWindowClosingAllowed</code> to determine if the window should be closed.
	 * 
	 * @return a <code>boolean</code> value
	 */
	public static boolean getWindowClosingAllowed() {
		return windowClosingAllowed;
	}

}
