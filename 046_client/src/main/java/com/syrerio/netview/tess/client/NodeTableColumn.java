package com.syrerio.netview.tess.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class represents a column for the origin node (origin node name)
 * field.
 */
class NodeTableColumn extends MyTableColumn
{
    /**
     * Width and visibility shared by all instances of this column.   The
     * first instance to be initialized sets them from its initial values;
     * other instances just use the static values.
     */
    private static int globalWidth;
    private static boolean globalVisible;
    /**
     * Set once by the first init() and never reset, so later instances cannot change the shared
     * starting width or visibility.
     */
    private static boolean initialized = false;

    /**
     * Constructor.
     */
    public NodeTableColumn(int columnNum)
    {
        super(columnNum);
        resourceBundleKey = "com.syrerio.netview.tess.client.node_menu_item";
        xmlTag = "nodeName";
        initialVisible = true;
        // The width of 150 only takes effect if this is the first instance initialized.
        initialWidth = 150;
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
                // Widths of zero or less are skipped, so a column squeezed to nothing keeps its
                // remembered width. Any property change copies the current width.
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
        // Later instances start with this visibility.
        globalVisible = visible;
        super.setVisible(visible);
    }
}
