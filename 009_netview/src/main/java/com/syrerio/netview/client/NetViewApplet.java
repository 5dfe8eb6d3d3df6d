package com.syrerio.netview.client;

import com.syrerio.netview.auth.client.LoginPane;
import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.consolesettings.ConsoleSettingsUtils;
import com.syrerio.netview.eventchannel.server.EventServer;
import com.syrerio.netview.ovwdb2.client.OVwdbConnection;
import com.syrerio.netview.util.ServerHostInfo;
import com.syrerio.netview.util.VerticallyAlignedMenu2;
import com.syrerio.netview.warf2.WARFRegistry;
import com.syrerio.netview.warf2.WARFUtil;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JDesktopPane;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;
import org.place.pj.Commandline;

/**
 * The web console. It signs on to the web server it comes from (or the one given to main), and
 * shows a desktop whose menus and tool bar come from the server's WARF files for the user's role
 * (bundle "WebConsole"); their actions open the panes in frames of the desktop.
 */
public class NetViewApplet extends JApplet implements UIResourceBundle.Keys
{
    static final Category LOG = Category.getInstance(NetViewApplet.class.getName());

    static final String WARF_BUNDLE = "WebConsole";

    private String protocol = null;
    private String hostName = null;
    private String port = null;
    private String user = null;
    private String password = null;

    public void init()
    {
        if (null == hostName) {
            // as an applet: the web server the applet was loaded from
            URL codeBase = getCodeBase();
            protocol = codeBase.getProtocol();
            hostName = codeBase.getHost();
            port = String.valueOf(-1 == codeBase.getPort() ? codeBase.getDefaultPort() : codeBase.getPort());
            NetView.setApplet(true);
        }
        NetView.setNetViewApplet(this);
        NetView.setNetViewClient(true);
        if (!new LoginPane(protocol, hostName, port, user, password).showDialog(this))
            return;
        if (!NetView.isApplet())
            new BuiltInUpdater(true).lockUntilExitPanel();
        try {
            createDesktop();
        } catch (Exception e) {
            LOG.error("init", e);
        }
    }

    private void createDesktop() throws Exception
    {
        ServerHostInfo server = NetView.getServerHostInfo();
        Integer serverPort = new Integer(server.getPort());
        OVwdbConnection.createInstance().setHostNameAndPort(server);
        ConsoleSettingsUtils.initColors();
        EventServer eventServer = new EventServer(server.getProtocol(), server.getHostname(), server.getPort());
        NetView.setEventServer(eventServer);
        eventServer.start();

        JDesktopPane desktop = new JDesktopPane();
        desktop.setDesktopManager(new DesktopManager());
        CloseAction close = new CloseAction();
        CloseAllAction closeAll = new CloseAllAction();
        FrameFactory frameFactory = new DefaultFrameFactory(desktop, close, closeAll, true, true, true, true);
        WARFRegistry.getInstance().rebind("FrameFactory", frameFactory);

        ActionHandlerProxy handler = new ActionHandlerProxy();
        handler.propertyChange(new PropertyChangeEvent(this, "HostNameAndPort", null, server));
        WARFRegistry.getInstance().rebind("ActionHandlerProxy", handler);
        WARFRegistry.getInstance().rebind("LaunchServerAppHandler", new LaunchServerAppHandler());

        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu("File", FILE)).add(close);
        menuBar.getMenu(0).insert(new OpenAction(desktop, frameFactory, com.syrerio.netview.maptree.client.submapexplorer.SubmapExplorerResourceBundle.getLocalizedString("com.syrerio.netview.displayName"), "anm_wc_win_subexplorer", null), 0);
        WARFUtil.merge((JMenuBar) WARFUtil.getWidget(server.getProtocol(), server.getHostname(), serverPort,
                                                     WARF_BUNDLE, "MenuBar", null), menuBar);
        menuBar.add(menu("Window", WINDOW)).add(closeAll);
        setJMenuBar(menuBar);
        JToolBar toolBar = (JToolBar) WARFUtil.getWidget(server.getProtocol(), server.getHostname(), serverPort,
                                                         WARF_BUNDLE, "ToolBar", null);
        if (null != toolBar)
            getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(desktop, BorderLayout.CENTER);
        validate();
    }

    private static VerticallyAlignedMenu2 menu(String key, String textKey)
    {
        VerticallyAlignedMenu2 menu = new VerticallyAlignedMenu2();
        menu.setKey(key);
        menu.setText(UIResourceBundle.getLocalizedString(textKey));
        UIResourceBundle.setMnemonicFor(menu, textKey);
        return menu;
    }

    public void bringToForeground()
    {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window instanceof Frame)
            ((Frame) window).setState(Frame.NORMAL);
        if (null != window)
            window.toFront();
    }

    static final String USAGE = "Usage: java " + NetViewApplet.class.getName()
        + " --host host_name [--port port] [--protocol http|https] [--user user_id] [--password password] [--logconfig log4j_config_file] [-h | --help]";

    /** Runs the console in a window, against the web server given; a user and password given sign on at once. */
    public static void main(String[] args)
    {
        NetViewApplet console = new NetViewApplet();
        try {
            Commandline cl = new Commandline(args, "h", "", new String[] {"help"},
                                             new String[] {"host", "port", "protocol", "user", "password", "logconfig"});
            if (cl.hasOption("h") || cl.hasOption("help") || !cl.hasOption("host")) {
                System.err.println(USAGE);
                System.exit(cl.hasOption("host") ? 0 : 1);
            }
            if (cl.hasOption("logconfig"))
                PropertyConfigurator.configure(cl.getOption("logconfig"));
            else
                BasicConfigurator.configure();
            console.hostName = cl.getOption("host");
            console.port = cl.hasOption("port") ? cl.getOption("port") : "8080";
            console.protocol = cl.hasOption("protocol") ? cl.getOption("protocol") : "http";
            console.user = cl.getOption("user");
            console.password = cl.getOption("password");
        } catch (Exception e) {
            System.err.println(e.getMessage() + "\n" + USAGE);
            System.exit(1);
        }
        ClosableFrame frame = new ClosableFrame(UIResourceBundle.getLocalizedString(TITLE));
        frame.getContentPane().add(console, BorderLayout.CENTER);
        frame.setSize(1000, 700);
        frame.setVisible(true);
        console.init();
        if (null == NetView.getRole())
            System.exit(1);
    }
}
