package com.syrerio.netview.launch;

import com.syrerio.netview.auth.client.AuthenticatorHelper;
import com.syrerio.netview.auth.client.NetViewAuthenticator;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.launch.client.LaunchResourceBundle;
import com.syrerio.netview.launch.client.NetViewException;
import com.syrerio.netview.launch.client.NetViewSession;
import com.syrerio.netview.launch.client.NetViewUtil;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;

/**
 * Starts Web Consoles, each a Java process of its own (this Java, this class path) running the
 * console client against a web server, and closes them again; and asks the web servers it knows
 * (this machine's default one and each launched against) which of them manage a node.
 */
public class Launcher {
    static final Category LOG = Category.getInstance(Launcher.class.getName());

    static final String CONSOLE_CLASS = "com.syrerio.netview.client.NetViewApplet";

    /** Set when the client that asks the servers could not be made; Locate then reports the failure. */
    public Exception sapi4ClientCreationException = null;

    private final boolean verbose;
    private final List consoles = new ArrayList();
    private final List servers = new ArrayList();

    /**
     * @param flag not used by this launcher
     * @param verbose whether the launched consoles' output lines are shown on this one's
     */
    public Launcher(boolean flag, boolean verbose) {
        this.verbose = verbose;
        servers.add(new LaunchCommand.ServerInfo("localhost", 8080));
        // a server asks for a user ID and password before the launcher has signed on
        Authenticator.setDefault(new NetViewAuthenticator(null));
    }

    /** Starts a console against each server of the command, signed on as its user. */
    public void invokeScript(LaunchCommand command) {
        LOG.info("launching " + command.scriptURL + " for " + command.targetNode + " on " + command.servers);
        try {
            if (0 < command.password.length())
                AuthenticatorHelper.setCredentials(command.user, command.password);
        } catch (IOException e) {
            LOG.error("invokeScript", e);
        }
        for (Iterator i = command.servers.iterator(); i.hasNext(); ) {
            LaunchCommand.ServerInfo server = (LaunchCommand.ServerInfo) i.next();
            if (!servers.contains(server))
                servers.add(server);
            startConsole(Arrays.asList(new String[] { "--host", server.hostname, "--port", String.valueOf(server.port),
                "--user", command.user, "--password", command.password }),
                command.javaFlags, command.javaOptions, command.nvwcFlags, command.nvwcOptions);
        }
    }

    /**
     * Starts a console with only the given options (the console's own ones name its server) and
     * hands it to listener.
     *
     * @param interactive not used by this launcher
     */
    public void createNewConsole(CreateConsoleListener listener, boolean interactive, List javaFlags, Map javaOptions,
                                 List nvwcFlags, Map nvwcOptions) {
        Process console = startConsole(new ArrayList(), javaFlags, javaOptions, nvwcFlags, nvwcOptions);
        if (null != console && null != listener)
            listener.consoleCreated(console);
    }

    public void closeAllOpenedWebConsoles() {
        for (Iterator i = consoles.iterator(); i.hasNext(); )
            ((Process) i.next()).destroy();
        consoles.clear();
    }

    private Process startConsole(List consoleArgs, List javaFlags, Map javaOptions, List nvwcFlags, Map nvwcOptions) {
        List command = new ArrayList();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.addAll(javaFlags);
        addOptions(command, javaOptions);
        command.add("-Djava.library.path=" + System.getProperty("java.library.path"));
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(CONSOLE_CLASS);
        command.addAll(consoleArgs);
        command.addAll(nvwcFlags);
        addOptions(command, nvwcOptions);
        try {
            final Process console = new ProcessBuilder(command).redirectErrorStream(true).start();
            consoles.add(console);
            Thread output = new Thread("Web Console output") {
                public void run() {
                    try {
                        BufferedReader in = new BufferedReader(new InputStreamReader(console.getInputStream()));
                        for (String line; null != (line = in.readLine()); )
                            if (verbose)
                                System.out.println(line);
                    } catch (IOException e) {
                        LOG.debug("console output", e);
                    }
                }
            };
            output.setDaemon(true);
            output.start();
            return console;
        } catch (IOException e) {
            LOG.error("startConsole", e);
            NetViewUtil.showError(e.getMessage());
            return null;
        }
    }

    private static void addOptions(List command, Map options) {
        for (Iterator i = options.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry option = (Map.Entry) i.next();
            command.add(option.getKey());
            command.add(option.getValue());
        }
    }

    /**
     * Asks each known server's /netview/ResolveTarget for the node named by target (host name, IP
     * address or selection name): the servers that know it, their ports and the node's name.
     *
     * @param useServicePort the servers are asked through their web server port in any case
     * @throws NetViewException (the user has been told) when no server manages it or none could be asked
     */
    public NetViewSession locateManagingNetViews(String target, boolean useServicePort) throws NetViewException {
        NetViewSession session = new NetViewSession();
        int asked = 0;
        for (Iterator i = servers.iterator(); i.hasNext(); ) {
            LaunchCommand.ServerInfo server = (LaunchCommand.ServerInfo) i.next();
            try {
                HTTPHelper http = new HTTPHelper("http", server.hostname, server.port,
                                                 "/netview/ResolveTarget?hostname=" + URLEncoder.encode(target, "UTF-8"));
                int response = http.doGet();
                if (HttpURLConnection.HTTP_OK == response) {
                    DataInputStream in = new DataInputStream(http.getInputStream());
                    try {
                        session.addProp(NetViewSession.DISTRIBUTED_NETVIEW_SERVERS, server.hostname);
                        session.addProp(NetViewSession.DISTRIBUTED_NETVIEW_SERVER_PORT_NUMBERS, new Integer(server.port));
                        session.addProp(NetViewSession.DISTRIBUTED_NODE_NAMES_PROPERTY_NAME, in.readUTF());
                    } finally {
                        in.close();
                    }
                } else if (HttpURLConnection.HTTP_NO_CONTENT != response) {
                    LOG.error("locateManagingNetViews: " + server + " answered " + response);
                    continue;
                }
                asked++;
            } catch (IOException e) {
                LOG.error("locateManagingNetViews: " + server + " -- " + e);
            }
        }
        if (session.getProps(NetViewSession.DISTRIBUTED_NETVIEW_SERVERS).isEmpty()) {
            String message = 0 == asked
                ? LaunchResourceBundle.getLocalizedString(LaunchResourceBundle.Keys.FAILED_TO_RESOLVE_SERVERS)
                : LaunchResourceBundle.format(LaunchResourceBundle.Keys.NODE_NOT_FOUND, new Object[] { target });
            NetViewUtil.showError(message);
            throw new NetViewException(message);
        }
        return session;
    }
}
