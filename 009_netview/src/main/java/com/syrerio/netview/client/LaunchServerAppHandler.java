package com.syrerio.netview.client;

import com.syrerio.netview.client.global.NetView;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.util.ServerHostInfo;
import com.syrerio.netview.warf2.WARFRegistry;

import java.net.HttpURLConnection;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.apache.log4j.Category;

/**
 * Runs a NetView command registered on the web server (the WARF actions bound as
 * "LaunchServerAppHandler"): posts the action's arguments to LaunchServerAppServlet, which
 * checks them and the selected objects (by object id) and answers a transaction id, then gets
 * the command's output by that id and shows it in a frame of the console.
 */
public class LaunchServerAppHandler implements UIResourceBundle.Keys
{
    static final Category LOG = Category.getInstance(LaunchServerAppHandler.class.getName());

    /**
     * @param args the action's key, the command with its arguments; a selected object last
     */
    public void launch(String[] args)
    {
        try {
            FrameFactory frameFactory = (FrameFactory) WARFRegistry.getInstance().lookup("FrameFactory");
            ServerHostInfo server = NetView.getServerHostInfo();
            String file = "/netview/LaunchServerApp/" + args[0];
            HTTPHelper http = new HTTPHelper(server.getProtocol(), server.getHostname(), server.getPort(), file);
            int status = http.doPost((Object) args);
            if (HttpURLConnection.HTTP_OK != status) {
                // 204: out of the user's scope, 404: no such object
                JOptionPane.showMessageDialog(frameFactory.getDesktopPane(),
                    UIResourceBundle.format(HttpURLConnection.HTTP_NO_CONTENT == status ? SC_NO_CONTENT : SC_NOT_FOUND,
                                            new Object[] {args[args.length - 1], NetView.getUserName()}),
                    UIResourceBundle.getLocalizedString(ERROR), JOptionPane.ERROR_MESSAGE);
                return;
            }
            String txid = http.getTextContent();
            http = new HTTPHelper(server.getProtocol(), server.getHostname(), server.getPort(), file + "?txid=" + txid);
            http.doGet();
            // the HTML kit shows an XML declaration as text
            JEditorPane page = new JEditorPane("text/html", http.getTextContent().replaceFirst("^<\\?xml[^>]*\\?>", ""));
            page.setEditable(false);
            frameFactory.addFrame(new JScrollPane(page), args[1]);
        } catch (Exception e) {
            LOG.error("launch", e);
        }
    }
}
