/* Stand-in for the UIL property sheet: a page with a heading above a content pane for its fields. */
package com.syrerio.pfdk.uil.propsheet;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The page a properties panel shows for one of its entries. Callers fill getContentPane(); the
 * heading names the page, also in the panel's tree, and a change of it is reported as the bound
 * property "heading".
 */
public class UilPropertySheet extends JPanel
{
    private final JLabel headingLabel = new JLabel();
    private final JLabel descriptionLabel = new JLabel();
    private final JPanel contentPane = new JPanel();
    private String heading;

    public UilPropertySheet()
    {
        this(null, null, null);
    }

    /**
     * @param heading     the page's name
     * @param description a line shown under the heading; none when null or empty
     * @param icon        shown before the heading; may be null
     */
    public UilPropertySheet(String heading, String description, Icon icon)
    {
        super(new BorderLayout(0, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        headingLabel.setFont(headingLabel.getFont().deriveFont(Font.BOLD));
        headingLabel.setIcon(icon);
        descriptionLabel.setText(description);
        descriptionLabel.setVisible(description != null && description.length() > 0);
        JPanel top = new JPanel(new BorderLayout());
        top.add(headingLabel, BorderLayout.NORTH);
        top.add(descriptionLabel, BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);
        add(contentPane, BorderLayout.CENTER);
        setHeading(heading);
    }

    public String getHeading()
    {
        return heading;
    }

    public void setHeading(String heading)
    {
        String old = this.heading;
        this.heading = heading;
        headingLabel.setText(heading);
        firePropertyChange("heading", old, heading);
    }

    public JPanel getContentPane()
    {
        return contentPane;
    }

    /** The heading, as the panel's tree shows it. */
    public String toString()
    {
        return heading == null ? "" : heading;
    }
}
