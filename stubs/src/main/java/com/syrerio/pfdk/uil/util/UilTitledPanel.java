/* Stand-in for the UIL titled panel: a panel framed by an etched border that carries its title. */
package com.syrerio.pfdk.uil.util;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/** A border set on the panel goes inside the titled one, so the title always shows. */
public class UilTitledPanel extends JPanel
{
    private final TitledBorder titledBorder;

    public UilTitledPanel()
    {
        this(null);
    }

    public UilTitledPanel(String title)
    {
        this(title, TitledBorder.DEFAULT_JUSTIFICATION);
    }

    /** @param justification where the title sits on the border, a TitledBorder justification */
    public UilTitledPanel(String title, int justification)
    {
        titledBorder = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title,
            justification, TitledBorder.DEFAULT_POSITION);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    public void setBorder(Border border)
    {
        super.setBorder(titledBorder == null ? border
            : BorderFactory.createCompoundBorder(titledBorder, border));
    }

    public void setTitle(String title)
    {
        titledBorder.setTitle(title);
        repaint();
    }
}
