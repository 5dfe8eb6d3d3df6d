/* Stand-in for the UIL properties panel: shows one property sheet at a time, with vetoable selection. */
package com.syrerio.pfdk.uil.propsheet;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;
import java.util.List;

import javax.swing.JPanel;

/**
 * Base of the panels that let the user pick one of several property sheets. Before another sheet
 * is shown each listener may veto the change; after it the listeners are told. Sheets are named by
 * the keys they were added under.
 */
public class UilPropertiesPanel extends JPanel
{
    public interface SelectionChangeListener extends EventListener
    {
        /** Throw SelectionVetoException to keep the current sheet. */
        void selectionChangeRequested(SelectionEvent event) throws SelectionVetoException;

        void selectionChanged(SelectionEvent event);
    }

    public static class SelectionEvent extends EventObject
    {
        private final Object to;

        public SelectionEvent(Object source, Object to)
        {
            super(source);
            this.to = to;
        }

        /** The key of the sheet to show. */
        public Object getTo()
        {
            return to;
        }
    }

    public static class SelectionVetoException extends Exception
    {
    }

    private final List listeners = new ArrayList();

    /** Holds the sheet shown. */
    protected final JPanel sheetPanel = new JPanel(new BorderLayout());

    public void addSelectionChangeListener(SelectionChangeListener l)
    {
        listeners.add(l);
    }

    /** Asks the listeners; false when one vetoes the change. */
    protected boolean fireSelectionChangeRequested(Object to)
    {
        SelectionEvent e = new SelectionEvent(this, to);
        Object[] ls = listeners.toArray();
        try
        {
            for (int i = 0; i < ls.length; i++)
                ((SelectionChangeListener) ls[i]).selectionChangeRequested(e);
        }
        catch (SelectionVetoException veto)
        {
            return false;
        }
        return true;
    }

    protected void fireSelectionChanged(Object to)
    {
        SelectionEvent e = new SelectionEvent(this, to);
        Object[] ls = listeners.toArray();
        for (int i = 0; i < ls.length; i++)
            ((SelectionChangeListener) ls[i]).selectionChanged(e);
    }

    /** Puts the sheet, or nothing for null, in the sheet area. */
    protected void showSheet(UilPropertySheet sheet)
    {
        sheetPanel.removeAll();
        if (sheet != null)
            sheetPanel.add(sheet, BorderLayout.CENTER);
        sheetPanel.revalidate();
        sheetPanel.repaint();
    }
}
