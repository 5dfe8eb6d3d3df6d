/*
 * Holds session-wide client state in static fields behind a private constructor. That state covers
 * the event server, map port, role, scope, server host and version, and the applet. It also looks
 * up status colors and asks the web server of the cached OVwdb to resolve a host name. cleanUp
 * resets the session fields, and a synchronized flag and view list let each view learn once about
 * a status color change.
 */
package com.syrerio.netview.client.global;

import com.syrerio.netview.client.NetViewApplet;
import com.syrerio.netview.consolesettings.ConsoleSettingsUtils;
import com.syrerio.netview.eventchannel.server.EventServer;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.ovwdb2.client.OVwdbCache;
import com.syrerio.netview.util.ServerHostInfo;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

import org.apache.log4j.Category;

/**
 * Contains global attributes about the state of the 
 * NetView client.
 */
public final class NetView extends NetViewBase{

   final static Category LOG = Category.getInstance(NetView.class.getName());
   /**
    *  Hide ctor
    */
   private NetView() {}
   
   /**
    * Delegates to ConsoleSettingsUtils. The two-argument form passes a fallback color along.
    */
   public static Color getColor(String status) {
       return ConsoleSettingsUtils.getObjectStatusColor(status);
   }

   public static Color getColor(String status, Color defaultColor) {
       return ConsoleSettingsUtils.getObjectStatusColor(status, defaultColor);
   }


   private static EventServer eventServer__;
   public static void setEventServer(EventServer aES) {
      eventServer__ = aES;
   }
   public static EventServer getEventServer() {
      return eventServer__;
   }

   /**
    * 0 is the unset value, and cleanUp restores it.
    */
   private static int mapPort = 0;
   public static int getMapPort() {
     return mapPort;
   }
   public static void setMapPort(int aMapPort) {
     mapPort = aMapPort;
   }

   /**
    * The encoded role for the user that is logged on.
    */
   private static String role__ = null;
   public static void setRole(String aRole) {
	   role__ = aRole;
   }
   public static String getRole() {
	 return role__;
   }
   /**
    * The scope that the logged on user has access to
    */
   private static String scope__ = null;
   public static void setScope(String aScope) {
	 scope__ = aScope;
   }
   public static String getScope() {
	 return scope__;
   }

   private static ServerHostInfo serverHostInfo = null;
   public static ServerHostInfo getServerHostInfo() {
     return serverHostInfo;
   }
   public static void setServerHostInfo(ServerHostInfo shi) {
     serverHostInfo = shi;
   }

   
   private static String serverVersion__ = null;
   public static void setServerVersion(String theServerVersion) {
      serverVersion__ = theServerVersion;
   }
   public static String getServerVersion() {
      return serverVersion__;
   }
   
   /**
    * Defaults to true, and cleanUp sets it back to true.
    */
   private static boolean versionChecking__ = true;
   public static void setVersionChecking(boolean theVersionChecking) {
      versionChecking__ = theVersionChecking;
   }
   public static boolean getVersionChecking() {
      return versionChecking__;
   }
   
   private static NetViewApplet netviewApplet__ = null;
   public static void setNetViewApplet(NetViewApplet anAC) {
      netviewApplet__ = anAC;
   }
   
   /**
    * Requires setNetViewApplet to have been called with a non-null applet, or this throws
    * NullPointerException.
    */
   public static void bringToForeground() {
       netviewApplet__.bringToForeground();
   }
   /**
    * Resolves the supplied hostname/IP address to the associated
    * dns name by asking the web server of the cached OVWDB.
    *
    * @return the resolved dns name, or "" if it wasn't resolved.
    */

    public static String resolveTarget(String aTarget, String aTargetType){
        // Returned unchanged on any exception, read failure or non-200 response, so callers get ""
        // when nothing was resolved.
        String resolvedHostname = "";

        try{
            OVwdbCache ovwdbCache =  OVwdbCache.getInstance();
            // The request uses the cache's protocol, host and port. Both query values are
            // URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c" and cannot break the query
            // string.
            URL aURL = new URL(ovwdbCache.getProtocol(), 
                               ovwdbCache.getHostName(), 
                               ovwdbCache.getPort().intValue(), 
                               "/netview/ResolveTarget?hostname=" + encode(aTarget) +
                               "&ipAddress=" + encode(aTargetType));
            HTTPHelper helper = new HTTPHelper(aURL);
            int response = helper.doGet();
            if(response == HttpURLConnection.HTTP_OK) {
                InputStream in = helper.getInputStream();
                DataInputStream dis = new DataInputStream(in);

                try {
                    // readUTF expects a two-byte length prefix followed by modified UTF-8 bytes.
                    resolvedHostname = dis.readUTF();
                } catch (IOException ioe) {
                  LOG.error("Could not read the resolvedHostname off the web server", ioe);
                } finally {
                  try {
                    dis.close();
                  } catch (IOException ioe) {
                    LOG.error("Could not close the resolveTarget response stream", ioe);
                  }
                }
            } else {
                // 204 No Content is a normal no-result case and is not logged. Every other non-200
                // code is logged.
                if(HttpURLConnection.HTTP_NO_CONTENT != response) {
                   LOG.error("resolveTarget received bad HTTP response code `"+response+"\'");
                }   
            }
         } catch (Exception e) {
           LOG.error("resolveTarget", e);
         }
        
            return resolvedHostname;

    }

    // Encodes a query parameter value; null is passed through unchanged.
    private static String encode(String value) throws UnsupportedEncodingException {
        // A null value is returned as is rather than encoded.
        return value == null ? null : URLEncoder.encode(value, "UTF-8");
    }
   
   /**
    * Clears only the session fields. serverHostInfo, the applet, windowClosingAllowed and the
    * status color flag and views are left as they are.
    */
   public static void cleanUp() {
 	  eventServer__ = null;
 	  mapPort = 0;
 	  role__ = null;
 	  scope__ = null;
 	  serverVersion__ = null;
 	  versionChecking__ = true;
   }
   
   private static boolean windowClosingAllowed = false;
   public static void setWindowClosingAllowed (boolean b) {
      windowClosingAllowed = b;
   }
   public static boolean getWindowClosingAllowed() {
      return windowClosingAllowed;
   }
   
   private static boolean statusColorChanged = false;
   /**
    * Views that have already been told about the current status color change.
    */
   private static Vector views = new Vector();
   /**
    * Reports a change once per view. After setStatusColorChanged(true), the first call with view A
    * returns true and records A, a later call with A returns false, and view B still gets true
    * once. While the flag is false, every call returns false.
    */
   public synchronized static boolean getStatusColorChanged(Object view) {
      boolean isChanged = statusColorChanged;
      if (!views.contains(view) && isChanged) {
         views.add(view);
      } else {
         isChanged = false;
      }
      return isChanged;
   }
   /**
    * Clearing views lets every view see the new change once again.
    */
   public synchronized static void setStatusColorChanged(boolean anStatusColorChanged){
       statusColorChanged = anStatusColorChanged;
       views.clear();
   }

}
