package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.CellSorter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class represents a column for the category field.
 */
class CategoryTableColumn extends MyTableColumn
{
    /**
     * Width and visibility shared by all instances of this column, set by the first instance
     * initialized (see NodeTableColumn).
     */
    private static int globalWidth;
    private static boolean globalVisible;
    private static boolean initialized = false;

    public CategoryTableColumn(int columnNum)
    {
        super(columnNum);
        resourceBundleKey = "com.syrerio.netview.tess.client.cat_menu_item";
        xmlTag = "category";
        initialVisible = true;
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

    /**
     * The category code becomes its localized name, sorted by the code; a code outside the known
     * categories shows as the number itself.
     */
    public Object parseData(String data, boolean isHTML)
    {
        int catNum = Integer.parseInt(data);
        String catName = (catNum >= 0 && catNum < EventBrowser.categoryNames.length)
            ? EventBrowser.categoryNames[catNum] : Integer.toString(catNum);
        return new CellSorter(catName, catNum);
    }
}
