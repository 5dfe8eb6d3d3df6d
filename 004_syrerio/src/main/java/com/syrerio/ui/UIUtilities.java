/*
 * Static desktop helpers: read a classpath resource into bytes, open a URL in a browser, and start
 * a telnet session to a host. The OS flags and the browser command are computed once at class load
 * from system properties, and they choose which external command each launcher builds. Launch and
 * read failures are logged through the log4j category and never thrown to the caller. A process
 * started here is waited on only in the remote-open attempt. Its error and output streams are
 * otherwise read on background threads or not at all.
 */
package com.syrerio.ui;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.log4j.Category;

public class UIUtilities {
    /**
     * Receives every failure report in this class.
     */
    static final Category log = Category.getInstance(UIUtilities.class.getName());

// a non-empty netscape.path is used as the browser command itself; otherwise "netscape" is used
    private static String netscape_path = null, UNIX_PROG = null;
    static {
        // A SecurityException from getProperty ends up in this catch and is only logged.
        try {
            netscape_path = System.getProperty("netscape.path");
            if(netscape_path==null)      
             UNIX_PROG = (netscape_path == null) ? "netscape":(netscape_path+"netscape");
            else 
              if(netscape_path.length()==0)
                UNIX_PROG = (netscape_path == null) ? "netscape":(netscape_path+"netscape");
              else
                UNIX_PROG = (netscape_path == null) ? "netscape":netscape_path;
        } catch (Exception e) {
            log.error(e+" "+UNIX_PROG);
        }
    }

    /**
     * Computed once at class load. isWindows matches by prefix, the 95 and 98 flags match anywhere
     * in the name, and isLinux needs an exact match.
     */
    private static String os = System.getProperty("os.name");
    public static boolean isWindows = (null != os) && os.startsWith("Windows");
    public static boolean isWindows98 = (null != os) && os.indexOf("Windows 98") != -1;
    public static boolean isWindows95 = (null != os) && os.indexOf("Windows 95") != -1;
    protected static boolean isSparc = System.getProperty("os.arch").equals("sparc");
    protected static boolean isAIX = os.indexOf("AIX") >= 0;
    protected static boolean isLinux = os.equals("Linux");
    /**
     * rundll32 with this flag passes the url to the handler registered for its protocol.
     */
    private static final String WINDOWS_PROG = "rundll32";
    private static final String WINDOWS_FLAG = "url.dll,FileProtocolHandler";
    private static final String NETSCAPE_FLAG = "-remote openURL";

    /**
     * Resolves the resource through this class's loader.
     */
    public static byte[] getImageData(String filename){
        return getImageData(UIUtilities.class, filename);
    }

    /**
     * Uses klass's class loader, or the system loader when klass has none, as for bootstrap
     * classes. A null filename or missing resource gives an empty array, not null. A read error is
     * logged and the bytes read so far are returned.
     */
    public static byte[] getImageData(Class klass, String filename) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (null != filename) {
            InputStream is = null;
            ClassLoader classLoader = klass.getClassLoader();
            if (null == classLoader) {
                is = ClassLoader.getSystemResourceAsStream(filename);
            } else {
                is = classLoader.getResourceAsStream(filename);
            }
            if (null != is) {
                try {
                    byte[] buf = new byte[1024];
                    while (true) {
                        int len = is.read(buf);
                        // read returns -1 at end of stream, and a zero count simply writes
                        // nothing.
                        if (0 > len)
                            break;
                        baos.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    log.error("reading `" + filename + "'",
                              e);
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                        log.error("closing `" + filename + "'", e);
                    }
                }
            }
        }
        return baos.toByteArray();
    }


    /**
     * cmd is kept only so a failure can be logged with the command that was tried.
     */
    public static void showDocument(String url) {
        String cmd = null;
        Process p = null;
        try {
            if (isWindows) {
                // the url is handed to the default handler as a single argument
                cmd = WINDOWS_PROG + " " + WINDOWS_FLAG + " " + url;
                p = Runtime.getRuntime().exec(new String[] { WINDOWS_PROG, WINDOWS_FLAG, url });
            } else {
                // first try netscape -remote; if that fails or reports an error,
                // start the browser with the url as an argument
                final String NETSCAPE_FLAG = "-remote openURL";
                // tmp starts non-null so that, when UNIX_PROG does not begin with the default
                // command name, the remote attempt is skipped and the direct launch below still
                // runs.
                String tmp = "notnetscape";
                int exitCode = 1;
                if (UNIX_PROG.indexOf("netscape") == 0) {
                    cmd = UNIX_PROG + " " + NETSCAPE_FLAG + "(" + url + ")";
                    // exec(String) splits the command on whitespace, and waitFor blocks until the
                    // remote-open call exits.
                    p = Runtime.getRuntime().exec(cmd);
                    exitCode = p.waitFor();

                    BufferedReader reader =
                        new BufferedReader(new InputStreamReader(p.getErrorStream()));

                    tmp = reader.readLine();
                    reader.close();
                }
                // Falls back when the remote call exits non-zero or wrote any stderr line; exit 0
                // with empty stderr ends here.
                if (exitCode != 0 || tmp != null) {
                    cmd = UNIX_PROG + " " + url;
                    p = Runtime.getRuntime().exec(cmd);
                    final BufferedReader erdr =
                        new BufferedReader(new InputStreamReader(p.getErrorStream()));
                    final BufferedReader irdr =
                        new BufferedReader(new InputStreamReader(p.getInputStream()));
                    // read the process' error and output streams on a separate thread
                    Thread thread = new Thread(new Runnable() {
                            public void run() {
                                try {
                                     StringBuffer buf = new StringBuffer();
                                     String tmp = erdr.readLine();
                                     if (tmp != null) {
                                        buf.append("could not launch browser --");
                                     }
                                     while ( tmp != null ) {
                                       buf.append(tmp).append("\n");
                                       tmp = erdr.readLine();
                                     }
                                     erdr.close();
                                     if (buf.length() > 0) {
                                        log.error(buf.toString());
                                     }else{
                                         buf = new StringBuffer();
                                         // stdout is read only when stderr was empty; any text on
                                         // either stream is logged as a launch failure.
                                         tmp = irdr.readLine();
                                         if ( tmp != null ) {    
                                             buf.append("could not launch browser --");
                                         }
                                         while ( tmp != null ) {
                                            buf.append(tmp).append("\n");
                                            tmp = irdr.readLine();
                                         }
                                         if (buf.length() > 0) {
                                            log.error(buf.toString());
                                         }
                                     }          
                                     irdr.close();
                                }
                                catch (Exception e) {
                                    log.error(e);
                                }
                            }

                        });
                    thread.start();
                }
            }
        } catch (Exception e) {
            // Both branches log the failed command with the same advice; the first one is chosen
            // when the message holds the shell's not-found text for the default command.
            String msg = e.getMessage();
            if (msg.indexOf("netscape: not found") != -1) {
                msg = "The browser is not installed or" +
                    " not in your PATH. Please export the netscape.path " +
                    "variable in the application file or place browser dir in your" +
                    " path then restart the application";
                log.error("could not launch browser -- `" + cmd + "' -- " + msg);
            } else {
                String netscape = "The default browser netscape used. ";
                msg = "The browser is not installed or" +
                        " not in your PATH. Please export the netscape.path " +
                        "variable in the application file or place browser dir in your" +
                        " path then restart the application";

                log.error("could not launch browser -- `" + cmd + "'" + netscape + msg);
            }
        } finally {
            p = null;
        }
    }

    public static void showDocument(URL url) {
        showDocument(url.toExternalForm());
    }

    public static void telnetHostname(final String hostname) {
        if (isWindows) {
            // A non-empty telnet.command is used as the command prefix, with the hostname
            // appended.
            String cmd = System.getProperty("telnet.command");
            if (null != cmd && cmd.length() > 0) {
                cmd = cmd + " " + hostname;
            } else if (!isWindows98 && !isWindows95) {
                // Versions other than 95 and 98 run start through cmd.exe.
                cmd = "cmd.exe /c start telnet " + hostname;
            } else {
                cmd = "start telnet " + hostname;
            }
            Process p = null;
            try {
                p = Runtime.getRuntime().exec(cmd);
            } catch (Exception e) {
                log.error("could not launch telnet session ---'" + cmd + "'", e);
            } finally {
                p = null;
            }
        } else {
            // Runs on a thread because reading the terminal's stderr blocks until it exits.
            Thread thread = new Thread(new Runnable() {
                    public void run() {
                        String cmd = System.getProperty("telnet.command");
                        if (null != cmd && cmd.length() > 0) {
                            cmd = cmd + " " + hostname;
                        } else if (isAIX) {
                            cmd = "/usr/bin/X11/xterm -e /bin/telnet " + hostname;
                        } else if (isSparc) {
                            cmd = "/usr/openwin/bin/xterm -e /bin/telnet " + hostname;
                        } else if (isLinux) {
                            // On any other system without telnet.command, cmd stays null and the
                            // failed exec is caught and logged.
                            cmd = "/usr/X11R6/bin/xterm -e /usr/bin/telnet " + hostname;
                        }
                        Process p = null;
                        try {
                            p = Runtime.getRuntime().exec(cmd);
                            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getErrorStream()));
                            String tmp = reader.readLine();
                            if (tmp != null) {
                                StringBuffer buf = new StringBuffer();
                                buf.append("error launching telnet session --");
                                while (tmp != null) {
                                    buf.append(tmp).append("\n");
                                    tmp = reader.readLine();
                                }
                                log.error(buf.toString());
                            }
                            reader.close();
                        } catch (Exception ace) {
                            log.error("could not launch telnet session ---'" + cmd + "'", ace);
                        } finally {
                            p = null;
                        }
                    }

                });

            // the thread is started and not joined
            thread.start();
        }
    }
}
