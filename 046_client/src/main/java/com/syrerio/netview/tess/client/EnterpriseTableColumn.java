package com.syrerio.netview.tess.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class represents a column for the enterprise field.
 */
class EnterpriseTableColumn extends MyTableColumn
{
    /**
     * Width and visibility shared by all instances of this column, set by the first instance
     * initialized (see NodeTableColumn).
     */
    private static int globalWidth;
    private static boolean globalVisible;
    private static boolean initialized = false;

    public EnterpriseTableColumn(int columnNum)
    {
        super(columnNum);
        resourceBundleKey = "com.syrerio.netview.tess.client.enterprise_menu_item";
        xmlTag = "enterprise";
        initialVisible = false;
        initialWidth = 120;
    }

    public void init()
    {
        if (!initialized)
        {
            initialized = true;
            globalWidth = initialWidth;
            globalVisible = initialVisible;
        }
        init(globalWidth, globalVisible);
        addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if (getWidth() > 0)
                    globalWidth = getWidth();
            }
        });
    }

    public void setVisible(boolean visible)
    {
        globalVisible = visible;
        super.setVisible(visible);
    }
}
