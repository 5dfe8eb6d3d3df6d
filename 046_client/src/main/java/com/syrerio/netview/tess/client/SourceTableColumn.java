package com.syrerio.netview.tess.client;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This class represents a column for the source field.
 */
class SourceTableColumn extends MyTableColumn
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
    public SourceTableColumn(int columnNum)
    {
        super(columnNum);
        resourceBundleKey = "com.syrerio.netview.tess.client.source_menu_item";
        xmlTag = "source";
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
        Object val = null;
        String name = "";

        // HTML data carries the code as its first character. Other data carries it as a decimal
        // number.
        if (isHTML)
        {
            char ch = '\0';

            try
            {
                // Only the first character counts. An empty string throws
                // StringIndexOutOfBoundsException, a subclass of the caught type, so the code
                // becomes 'z'.
                ch = data.charAt(0);
            }
            catch (IndexOutOfBoundsException exc)
            {
                ch = 'z';
            }

            // Each SourceNames row pairs a Character code with a String name. The first matching
            // row wins. No match leaves the name empty, so the result is never null.
            for (int i = 0; i < EventBrowser.SourceNames.length; i++)
            {
                if (((Character)EventBrowser.SourceNames[i][0]).
                    charValue() == ch)
                {
                    name = ((String)EventBrowser.SourceNames[i][1]);
                    break;
                }
            }
            val = name;
        }
        else
        {
            char ch = '\0';

            try
            {
                // The number is the character code, e.g. "65" gives 'A'. The cast keeps only the
                // low 16 bits, so 65601 also gives 'A'.
                ch = (char)(Integer.parseInt(data));
            }
            catch (NumberFormatException exc)
            {
                // Non-numeric text, and also null, lands here and falls back to 'z'.
                ch = 'z';
            }

            for (int i = 0; i < EventBrowser.SourceNames.length; i++)
            {
                if (((Character)EventBrowser.SourceNames[i][0]).
                    charValue() == ch)
                {
                    name = ((String)EventBrowser.SourceNames[i][1]);
                    break;
                }
            }
            val = name;
        }
        return val;
    }
}
