package com.syrerio.netview.client;

import com.syrerio.netview.mapconnector.client.MapConnector;
import com.syrerio.netview.maptree.client.submapexplorer.SubmapExplorer;
import com.syrerio.netview.util.ServerHostInfo;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.beans.Beans;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;

import org.apache.log4j.Category;

/**
 * Menu action that asks a MapConnector which map to open and, if it gets a nonzero map port, adds
 * a SubmapExplorer for it as a new frame.
 */
public class OpenAction extends AddFrameAction implements UIResourceBundle.Keys { 

	final static Category log = Category.getInstance(OpenAction.class.getName());

    final static String SUBMAP_EXPLORER_CLASS_NAME =
        "com.syrerio.netview.maptree.client.submapexplorer.SubmapExplorer";

    private JDesktopPane dp = null;


    /**
     * Creates an OpenAction. 
     *
     * <P>The name of the OpenAction is taken from the localized string
     * com.syrerio.netview.client.menu.file.open.
     *
     * @param dp desktop pane for the new frame to be placed
     * @param factory frame factory used to create the JInternalFrame instance
     * @param title title of the JInternalFrame
     * @param helpID online help ID
     * @param mnemonic mnemonic for the JInternalFrame's menu item
     */

    public OpenAction(
            JDesktopPane dp, 
            FrameFactory factory, 
            String title, 
            String helpID, 
            Integer mnemonic) {
        // The explorer class name given here is the same one instantiated in actionPerformed.
        super( factory, title, helpID, mnemonic, SUBMAP_EXPLORER_CLASS_NAME );
        this.dp = dp;
        putValue( NAME, UIResourceBundle.getLocalizedString("com.syrerio.netview.client.menu.file.open"));
        setEnabled( true );
    }
    /**
     * This is the action that will be supplied to the JMenuItem
     *
     * @param ev the action event
     */
    public void actionPerformed (ActionEvent ev) {
        try {
            dp.getRootPane().getContentPane().setVisible(true);
            dp.getRootPane().getContentPane().setCursor(
                Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            MapConnector mapConnector = new MapConnector(protocol, hostName, port);
            // The open-map dialog is shown only when the connector says it cannot be skipped.
            boolean bShowDialog = false == mapConnector.isOkToSkipOpenMapDialog();
            if ( bShowDialog)
            {
               JDialog jd = mapConnector.createDialog(null);
               // The wait cursor is cleared while the dialog is up and set again once setVisible
               // returns.
               dp.getRootPane().getContentPane().setCursor(
                   Cursor.getDefaultCursor());
               jd.setVisible(true);
           }

            dp.getRootPane().getContentPane().setCursor(
                Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            int mapPort = mapConnector.getMapServerPort();			
            // A map port of 0 means nothing is opened. The cursor is still reset below.
            if (0 != mapPort) {   
                // Loaded by name through this class's loader. A bean that is not a SubmapExplorer
                // makes the cast below throw, and the catch block handles it.
                Object o = Beans.instantiate( getClass().getClassLoader(), 
                                     SUBMAP_EXPLORER_CLASS_NAME);
                SubmapExplorer submapExplorer = (SubmapExplorer) o;

                ServerHostInfo shi = new ServerHostInfo(protocol,
                                                        hostName,
                                                        port );

                submapExplorer.setMapPort( mapPort );
                submapExplorer.setMapName(mapConnector.getMapName());
                submapExplorer.setHostNameAndPort( shi );    
                JComponent jc = (JComponent) Beans.getInstanceOf(o, JComponent.class);
                frameFactory.addFrame (jc, this.title, this.helpID);
            }
            dp.getRootPane().getContentPane().setCursor(
                Cursor.getDefaultCursor());
        } catch (Exception ex) {
		    // Any failure is only logged. The exception is not rethrown, and the cursor is
		    // reset here.
		    log.error("OpenAction actionPerformed", ex);
		    dp.getRootPane().getContentPane().setCursor(
		        Cursor.getDefaultCursor());
        }
    }

}
