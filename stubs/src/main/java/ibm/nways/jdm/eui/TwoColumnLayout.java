/* Stand-in for the JDM EUI two-column layout: children in pairs, label on the left, value on the right. */
package ibm.nways.jdm.eui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class TwoColumnLayout implements LayoutManager
{
    static final int GAP = 5;

    public void addLayoutComponent(String name, Component comp) { }

    public void removeLayoutComponent(Component comp) { }

    private int labelWidth(Container parent)
    {
        int w = 0;
        for (int i = 0; i < parent.getComponentCount(); i += 2) w = Math.max(w, parent.getComponent(i).getPreferredSize().width);
        return w;
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Insets in = parent.getInsets();
        int w = 0, h = 0;
        for (int i = 0; i < parent.getComponentCount(); i += 2) {
            Dimension l = parent.getComponent(i).getPreferredSize();
            Dimension v = i + 1 < parent.getComponentCount() ? parent.getComponent(i + 1).getPreferredSize() : new Dimension();
            w = Math.max(w, v.width);
            h += Math.max(l.height, v.height) + GAP;
        }
        return new Dimension(in.left + labelWidth(parent) + GAP + w + in.right, in.top + h + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) { return preferredLayoutSize(parent); }

    public void layoutContainer(Container parent)
    {
        Insets in = parent.getInsets();
        int lw = labelWidth(parent), y = in.top, vw = Math.max(0, parent.getWidth() - in.left - in.right - lw - GAP);
        for (int i = 0; i < parent.getComponentCount(); i += 2) {
            Component l = parent.getComponent(i), v = i + 1 < parent.getComponentCount() ? parent.getComponent(i + 1) : null;
            int h = Math.max(l.getPreferredSize().height, null == v ? 0 : v.getPreferredSize().height);
            l.setBounds(in.left, y, lw, h);
            if (null != v) v.setBounds(in.left + lw + GAP, y, vw, h);
            y += h + GAP;
        }
    }
}
