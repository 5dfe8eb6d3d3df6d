package com.syrerio.netview.client.global;

/**
 * Client-wide static state shared by every NetView client pane: who is logged on, the web
 * server it talks to, and the kind of host the pane runs in (applet, web console or FU GUI).
 * The start of the client sets these values; the panes read them.
 */
public class NetViewBase {

   protected NetViewBase() {}

   private static String userName__ = null;
   public static void setUserName(String aUserName) {
      userName__ = aUserName;
   }
   public static String getUserName() {
      return userName__;
   }

   private static String protocol__ = null;
   public static void setProtocol(String aProtocol) {
      protocol__ = aProtocol;
   }
   public static String getProtocol() {
      return protocol__;
   }

   private static String hostName__ = null;
   public static void setHostName(String aHostName) {
      hostName__ = aHostName;
   }
   public static String getHostName() {
      return hostName__;
   }

   /** The web server port, as a decimal string. */
   private static String port__ = null;
   public static void setPort(String aPort) {
      port__ = aPort;
   }
   public static String getPort() {
      return port__;
   }

   private static boolean applet__ = false;
   public static void setApplet(boolean isApplet) {
      applet__ = isApplet;
   }
   public static boolean isApplet() {
      return applet__;
   }

   /** True when the panes run inside the web console's desktop. */
   private static boolean netViewClient__ = false;
   public static void setNetViewClient(boolean isNetViewClient) {
      netViewClient__ = isNetViewClient;
   }
   public static boolean isNetViewClient() {
      return netViewClient__;
   }

   /** True when the panes run inside the native NetView GUI (INetViewFU). */
   private static boolean fuGUI__ = false;
   public static void setFUGUI(boolean isFUGUI) {
      fuGUI__ = isFUGUI;
   }
   public static boolean isFUGUI() {
      return fuGUI__;
   }
}
