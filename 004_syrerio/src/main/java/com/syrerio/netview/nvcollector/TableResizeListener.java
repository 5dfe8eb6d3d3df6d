package com.syrerio.netview.nvcollector;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * This class resizes the table when the widget that contains the table is resized.
 */
class TableResizeListener extends ControlAdapter
{

    private final DataSelection dataSelection;

    /**
     * Constructor
     * 
     * @param dataSelection the DataSelection object.
     */
    TableResizeListener(DataSelection dataSelection)
    {
        this.dataSelection = dataSelection;
    }

    public void controlResized(ControlEvent e)
    {
        // Determine the new width of the table
        synchronized (dataSelection.dataTable)
        {
            Point vBarSize = new Point(0, 0);
            Rectangle area = dataSelection.composite_4.getClientArea();
            // Width is the client area minus both borders and, when present, the vertical bar. For
            // example, 500 - 2*1 - 16 = 482. Height stays unchanged.
            int width = area.width - 2 * dataSelection.dataTable.getBorderWidth();
            ScrollBar sb = dataSelection.dataTable.getVerticalBar();
            dataSelection.dataTable.getHorizontalBar();
            if (sb != null)
            {
                vBarSize = sb.getSize();
                width -= vBarSize.x;
            }
            Point oldSize = dataSelection.dataTable.getSize();
            dataSelection.dataTable.setSize(width, oldSize.y);
        }
    }

}
