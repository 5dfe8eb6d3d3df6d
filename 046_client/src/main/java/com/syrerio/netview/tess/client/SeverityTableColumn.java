package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.CellSorter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class represents a column for the severity field.
 */
class SeverityTableColumn extends MyTableColumn
{
    /**
     * Width and visibility shared by all instances of this column.   The
     * first instance to be initialized sets them from its initial values;
     * other instances just use the static values.
     */
    private static int globalWidth;
    private static boolean globalVisible;
    private static boolean initialized = false;

    /**
     * Constructor.
     */
    public SeverityTableColumn(int columnNum)
    {
        super(columnNum);
        resourceBundleKey = "com.syrerio.netview.tess.client.severity_menu_item";
        xmlTag = "severity";
        initialVisible = true;
    }

    /**
     * Init.
     */
    public void init()
    {
        // Initialize global values if this list of columns hasn't been
        // initialized yet.
        if (!initialized)
        {
            initialized = true;
            // This constructor sets no initialWidth, so the first instance starts with the base
            // class value.
            globalWidth = initialWidth;
            globalVisible = initialVisible;
        }

        // Set width and visibility of this column from global value (see also
        // notes on propertyChange() and setVisible() for MyTableColumn).
        init(globalWidth, globalVisible);

        // Monitor for changes in width (same comments as above apply).
        addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                // Widths of zero or less are skipped, so the remembered width survives a collapsed
                // column.
                if (getWidth() > 0)
                    globalWidth = getWidth();
            }
        });
    }

    /**
     * Save visibility status of this column (global value - column is treated
     * as if it was a single instance, even though there are several
     * instances of it).
     */
    public void setVisible(boolean visible)
    {
        globalVisible = visible;
        super.setVisible(visible);
    }

    /**
     * Parse data string (convert to the object that we'll use as the
     * underlying data elsewhere on the client).
     * @param data  The data string to parse.
     * @param isHTML  Is the data string from an HTML document?
     * @return  The data object.
     */
    public Object parseData(String data, boolean isHTML)
    {
        // A non-numeric string throws NumberFormatException to the caller. A code outside the
        // known range still parses and shows as the number itself, e.g. "9" shows "9".
        int sevNum = Integer.parseInt(data);
        String sevName = TessUtil.getSeverityName(sevNum, null);
        // Shows the localized name but sorts by the numeric code, so ordering follows the code
        // rather than the alphabet.
        return new CellSorter(sevName, sevNum);
    }

    /**
     * Return cell value.
     */
    public int getValue(Object value)
    {
        // The value must be a CellSorter from parseData. The sort value is the code, e.g. 4 for
        // the critical entry.
        return (int)(((CellSorter)value).getSortValue());
    }
}
