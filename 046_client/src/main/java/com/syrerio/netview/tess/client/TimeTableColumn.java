package com.syrerio.netview.tess.client;

import com.syrerio.netview.client.CellSorter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class represents a column for the time field.
 */
class TimeTableColumn extends MyTableColumn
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
     * @param columnNum  Column number.
     */
    public TimeTableColumn(int columnNum)
    {
        super(columnNum);
        resourceBundleKey = "com.syrerio.netview.tess.client.time_menu_item";
        xmlTag = "timestamp";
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
        // A new formatter is built on every call, because SimpleDateFormat keeps parse state and
        // cannot be shared between threads. It uses the default time zone.
        SimpleDateFormat dataFormatter =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // data must begin with a four-digit year, month, day and 24-hour time in this pattern.
        // Parsing stops at the end of the match, so trailing text is ignored. Parsing is lenient,
        // so month 13 rolls over into January of the next year.
        Date d = dataFormatter.parse(data, new ParsePosition(0));
        if (d == null)
            return new CellSorter(data, 0L);
        String timeStamp = EventBrowser.formatter.format(d);
        // Display uses the browser's formatter, but sorting uses epoch milliseconds, so rows order
        // by time rather than by formatted text.
        return new CellSorter(timeStamp, d.getTime());
    }
}
