package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.CellSorter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class represents a column for the specific field.
 */
class SpecificTableColumn extends MyTableColumn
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
    public SpecificTableColumn(int columnNum)
    {
        super(columnNum);
        resourceBundleKey = "com.syrerio.netview.tess.client.specific_menu_item";
        xmlTag = "specific";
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
        // data must be an integer string; otherwise NumberFormatException propagates.
        int specificInt = Integer.parseInt(data);
        // The original text is kept for display, so "007" shows as "007" but sorts as 7.
        String specific = data;
        // Zero shows as a blank cell but still sorts as 0, ahead of positive codes.
        if (specificInt == 0)
        {
            specific = "";
        }

        return new CellSorter(specific, specificInt);
    }
}
