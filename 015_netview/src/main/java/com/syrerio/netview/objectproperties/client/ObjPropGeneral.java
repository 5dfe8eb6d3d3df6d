/*
 * Shows a map object's general attributes in a table and refreshes their values from the server.
 * setValues takes a Properties object, keeps its parallel arrays and builds the table. run, which
 * does network work and so suits a background thread, posts the symbol's label, ids and attribute
 * names, parses the returned XML into the shared values array in place, and then refreshes the
 * table on the Swing event thread. setValues must run before run, because run reads names, types
 * and values.
 */
package com.syrerio.netview.objectproperties.client;

import com.syrerio.netview.client.UIResourceBundle;
import com.syrerio.netview.http.HTTPHelper;
import com.syrerio.netview.maptree.client.MapSymbol;
import com.syrerio.netview.util.AttributeValueTable;
import com.syrerio.netview.util.URLUTF8Converter;
import com.syrerio.netview.warf2.Properties;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.io.IOException;
import java.net.URL;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Category;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ObjPropGeneral extends ObjPropPanel implements Runnable,
        ObjectPropertiesResourceBundle.Keys {

    /**
     * These five arrays are parallel: index i in each describes the same attribute.
     */
    String[] dnames;
    Object[] values;
    Boolean[] editables;
    String[] types;
    String[] names;

    AttributeValueTable attributeValueTable;

    final static Category LOG;

    static {
        LOG = Category.getInstance(ObjPropGeneral.class.getName());
    }

    public ObjPropGeneral(ObjectProperties op) {
        super(op);
    }

    /**
     * Any argument that is not a Properties is ignored, so the arrays stay null and no table is
     * built.
     */
    public void setValues(Object v) {

        if (v instanceof Properties) {

            Properties p = (Properties) v;

            dnames = p.getDisplayNames();
            values = p.getValues();
            types = p.getTypes();
            editables = p.getEditables();
            names = p.getNames();

            if (ObjPropGeneral.LOG.isDebugEnabled()) {
                for (int i = 0; i < names.length; i++) {

                    StringBuffer logstring = new StringBuffer();

                    logstring.append(names[i]);
                    logstring.append(":");
                    logstring.append(values[i]);
                    logstring.append(":");
                    logstring.append(types[i]);

                    ObjPropGeneral.LOG.debug(logstring.toString());

                }

            }

            addControls();

        }

    }

    private void addControls() {

        attributeValueTable = new AttributeValueTable(dnames, values,
                editables);

        setLayout(new BorderLayout());

        add(attributeValueTable, BorderLayout.CENTER);

    }

    protected void refreshControls() {

        // This relies on addControls having created the table and on run having already filled the
        // values array.
        attributeValueTable.setValues(values, editables);

        super.refreshControls();

    }

    /**
     * Get the content for the onePanel.
     * 
     * @throws IOException
     *             transmission error
     * @return Document containing the panel as an XML document
     */
    protected Document getContent() throws IOException {

        MapSymbol mapSymbol = getMapSymbol();

        StringBuffer sb = new StringBuffer();
        // The label is URL-encoded, but the attribute names below are appended as they are.
        sb.append("nodename=" + URLUTF8Converter.encode(mapSymbol.getLabel()));

        sb.append("&symbolid=" + mapSymbol.getSymbolId());

        sb.append("&objectid=" + mapSymbol.getObjectId());

        // Each attribute adds one name parameter in array order, so a and b give "&name=a&name=b".
        // The reply is expected to list its values in the same order.
        for (int i = 0; i < names.length; i++) {
            sb.append("&name=" + names[i]);
        }

        URL url = new URL(objectProperties.getProtocol(), objectProperties
                .getHostName(), objectProperties.getPort().intValue(),
                "/netview/GetObjPropGeneral");

        HTTPHelper httpHelper = new HTTPHelper(url);

        // The POST response and the helper go to the two-argument getContent, which builds the
        // Document.
        return getContent(httpHelper.doPost(sb.toString()), httpHelper);

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    public void run() {

        try {

            Document doc = getContent();

            // With no document, every value is cleared, so the table shows empty cells.
            if (doc == null) {

                for (int i = 0; i < dnames.length; i++) {
                    values[i] = null;
                }

            } else { // parse the document

                NodeList nl = doc.getElementsByTagName("general-page");

                // The values are parsed only when there is exactly one general-page element;
                // otherwise the old values stay.
                if (nl.getLength() == 1) {

                    Element gp = (Element) nl.item(0);

                    nl = gp.getElementsByTagName("value");

                    int iNumValues = nl.getLength();

                    // Value elements are matched to types[i] by position. A value with no child
                    // node, or a type other than string, int or boolean, keeps its previous value.
                    for (int i = 0; i < iNumValues; i++) {

                        Element e = (Element) nl.item(i);

                        Node child = e.getFirstChild();

                        if (child != null) {

                            String value = ((CharacterData) child).getData();

                            if (types[i].equals("string")
                                    || types[i].equals("int")) {
                                // An "int" value is stored as its text and is not parsed.
                                values[i] = value;

                            } else if (types[i].equals("boolean")) {
                                // Boolean gives TRUE only for "true" in any letter case; any other
                                // text, such as "yes", gives FALSE.
                                Boolean b = new Boolean(value);
                                values[i] = b;

                            }

                        }

                    }

                }

            }

            // Swing components must be changed on the event thread, and this method runs off it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {

                    refreshControls();

                }
            });

            if (ObjPropGeneral.LOG.isDebugEnabled()) {
                logParsedData();
            }

        } catch (IOException e) {

            // The error handling also goes through the event thread: it restores the default
            // cursor, updates the status for this panel's option and shows a localized error
            // dialog.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    ObjPropGeneral.this.setCursor(Cursor
                            .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    objectProperties.setStatus(getOption(), true);
                    JOptionPane.showMessageDialog(
                            ObjPropGeneral.this,
                            ObjectPropertiesResourceBundle
                                    .getLocalizedString("com.syrerio.netview.notnodefound"),
                            UIResourceBundle
                                    .getLocalizedString("com.syrerio.netview.client.error"),
                            JOptionPane.ERROR_MESSAGE);

                }

            });

            ObjPropGeneral.LOG.error(
                    "IOException when retrieving general object properties", e);

        }

    }

    /**
     * Writes one line per attribute with its index, name, value and editable flag. This assumes no
     * editables entry is null.
     */
    private synchronized void logParsedData() {

        StringBuffer logstring = new StringBuffer();

        for (int i = 0; i < names.length; i++) {
            logstring.append("\n[" + i + "] ");
            logstring.append(names[i]);
            logstring.append(": ");
            logstring.append(values[i]);
            logstring.append(": ");
            logstring.append(editables[i].booleanValue());
        }

        ObjPropGeneral.LOG.debug("logParsedData " + logstring.toString());

    }

    /**
     * Return the configuration name for this panel.
     * 
     * @return configuration name for this panel
     */
    public String getOption() {
        // This name is also the key used when the status is reported after a failure.
        return "General";
    }
}
