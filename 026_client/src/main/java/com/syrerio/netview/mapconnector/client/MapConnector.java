package com.syrerio.netview.mapconnector.client;

import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.mapconnector.MapConnectorConstants;

import java.awt.Component;
import java.awt.Dimension;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The Open Map dialog: it lists the maps open on the web server's host and gives the port of the
 * map server of the map chosen.
 */
public class MapConnector implements MapConnectorConstants, MapConnectorResourceBundle.Keys
{
    private final MapConnectorTableModel tableModel;
    private JTable table;
    private JOptionPane optionPane;

    public MapConnector(String protocol, String hostName, int port) throws IOException, SAXException
    {
        HTTPHelper http = new HTTPHelper(new URL(protocol, hostName, port, MAP_CONNECTOR_PATH));
        int status = http.doGet();
        if (HttpURLConnection.HTTP_OK != status)
            throw new IOException("bad response code " + status + " for " + MAP_CONNECTOR_PATH);
        tableModel = new MapConnectorTableModel(new InputSource(http.getInputStream()));
    }

    /**
     * With no map open there is nothing to choose from: the user is told so instead.
     */
    public boolean isOkToSkipOpenMapDialog()
    {
        if (0 < tableModel.getRowCount())
            return false;
        JOptionPane.showMessageDialog(null, MapConnectorResourceBundle.getLocalizedString(NO_OPEN_MAPS_KEY),
                                      MapConnectorResourceBundle.getLocalizedString(ERROR_KEY), JOptionPane.ERROR_MESSAGE);
        return true;
    }

    /**
     * The modal dialog that lists the open maps, the first one chosen.
     */
    public JDialog createDialog(Component parent)
    {
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRowSelectionInterval(0, 0);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new Dimension(400, 120));
        optionPane = new JOptionPane(new Object[] {MapConnectorResourceBundle.getLocalizedString(OPEN_A_MAP_KEY), scrollPane},
                                     JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
                                     new Object[] {MapConnectorResourceBundle.getLocalizedString(OK_KEY),
                                                   MapConnectorResourceBundle.getLocalizedString(CANCEL_KEY)});
        return optionPane.createDialog(parent, MapConnectorResourceBundle.getLocalizedString(DISPLAY_NAME_KEY));
    }

    private int getChosenRow()
    {
        boolean isOk = null != optionPane && MapConnectorResourceBundle.getLocalizedString(OK_KEY).equals(optionPane.getValue());
        return isOk ? table.getSelectedRow() : -1;
    }

    /**
     * @return the port of the map server of the map chosen, or 0 if none was
     */
    public int getMapServerPort()
    {
        return (-1 == getChosenRow()) ? 0 : tableModel.getPort(getChosenRow());
    }

    public String getMapName()
    {
        return (-1 == getChosenRow()) ? null : tableModel.getMapName(getChosenRow());
    }
}
