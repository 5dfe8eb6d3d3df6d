package com.syrerio.netview.warf2;

import com.syrerio.pfdk.uil.propsheet.UilPropertySheet;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A sheet of a WARF property sheet tree. Its options (the Val texts of its actions, or its name)
 * make up its key in the tree; the pane showing its content is added when the sheet is run, which
 * marks it visited; it is busy while its test runs.
 */
public class PropertySheet extends UilPropertySheet
{
    private final Vector options = new Vector();
    private Object additionalValue = null;
    private boolean busy = false;
    private boolean previouslyVisited = false;
    private JComponent propertyPane = null;

    public PropertySheet(String heading, String description, Icon icon)
    {
        super(heading, description, icon);
    }

    /** Returns the tree key of a sheet with these options, null for none. */
    public static String getKey(String[] options)
    {
        if (null == options || 0 == options.length)
            return null;
        StringBuffer key = new StringBuffer(options[0]);
        for (int i = 1; i < options.length; i++)
            key.append(':').append(options[i]);
        return key.toString();
    }

    public String getKey()
    {
        return getKey(getOptions());
    }

    public void addOption(String option)
    {
        options.add(option);
    }

    /** @return the options, or null when the sheet has none */
    public String[] getOptions()
    {
        return options.isEmpty() ? null : (String[]) options.toArray(new String[options.size()]);
    }

    public void addAdditionalValue(Object value)
    {
        additionalValue = value;
    }

    public Object getAdditionalValue()
    {
        return additionalValue;
    }

    /**
     * Shows pane as the content of this sheet, in place of the one shown before. A pane added while
     * the sheet is shown, as its test runs, marks it visited; the pane it is built with does not.
     */
    public void addPropertyPane(JComponent pane)
    {
        propertyPane = pane;
        getContentPane().removeAll();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pane, BorderLayout.CENTER);
        getContentPane().revalidate();
        if (null != getParent())
            previouslyVisited = true;
    }

    public JComponent getPropertyPane()
    {
        return propertyPane;
    }

    public boolean isBusy()
    {
        return busy;
    }

    public void setBusy(boolean busy)
    {
        this.busy = busy;
    }

    public boolean isPreviouslyVisited()
    {
        return previouslyVisited;
    }
}
