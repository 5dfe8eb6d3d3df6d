package com.syrerio.netview.util;

import com.syrerio.netview.warf2.WARFUtil;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import org.apache.log4j.Category;

/**
 * The menu counterpart of {@link VerticallyAlignedPopupMenu2}: a WARF menu
 * with a key and a sort hint (0 to 100, default 50) whose sort() orders its
 * components by sort hint (higher first), drops repeated and trailing
 * separators and gives icon-less items a transparent icon when any item has
 * an icon. Menus compare by sort hint, higher first, as WARFUtil.merge sorts a menu bar's menus.
 */
public class VerticallyAlignedMenu2 extends JMenu implements Comparable
{
    static final Category LOG = Category.getInstance(VerticallyAlignedMenu2.class.getName());

    private String key = null;
    private int sortHint = 50;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSortHint() {
        return sortHint;
    }

    /** Sets the sort hint, clamped to the range 0 to 100. */
    public void setSortHint(int menuSortHint) {
        sortHint = Math.max(0, Math.min(100, menuSortHint));
        if (sortHint != menuSortHint)
            LOG.error("SortHint for Menu `" + getText() + "` is out of range, set to " + sortHint);
    }

    /** Adds a WARFSeparator with the given sort hint, unless the last component is a separator. */
    public void addSeparator(int menuSortHint) {
        int count = getMenuComponentCount();
        if (count == 0 || !(getMenuComponent(count - 1) instanceof JSeparator)) {
            WARFSeparator separator = new WARFSeparator();
            separator.setSortHint(menuSortHint);
            add(separator);
        }
    }

    public int compareTo(Object o) {
        return WARFUtil.getSortHint(o) - sortHint;
    }

    public void sort() {
        LOG.debug("sorting ..." + getText());
        // Walking the components from last to first and inserting each before the first entry
        // whose hint is not higher keeps equal hints in their original order.
        LinkedList sorted = new LinkedList();
        Component[] comps = getMenuComponents();
        for (int i = comps.length - 1; i >= 0; i--) {
            int sh = WARFUtil.getSortHint(comps[i]);
            int j = 0;
            while (j < sorted.size() && WARFUtil.getSortHint(sorted.get(j)) > sh) j++;
            sorted.add(j, comps[i]);
        }
        removeAll();
        boolean previousIsSeparator = false;
        boolean hasIcon = false;
        for (int i = 0; i < sorted.size(); i++) {
            Component c = (Component) sorted.get(i);
            boolean isSeparator = c instanceof JSeparator;
            if (isSeparator && previousIsSeparator) continue;
            previousIsSeparator = isSeparator;
            add(c);
            if (c instanceof VerticallyAlignedMenu2) ((VerticallyAlignedMenu2) c).sort();
            if (c instanceof JMenuItem && null != ((JMenuItem) c).getIcon()) hasIcon = true;
        }
        int count = getMenuComponentCount();
        if (count > 0 && getMenuComponent(count - 1) instanceof JSeparator) remove(count - 1);
        if (hasIcon) {
            ImageIcon icon = new ImageIcon(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB));
            for (int i = 0; i < getMenuComponentCount(); i++) {
                Component c = getMenuComponent(i);
                if (c instanceof JMenuItem && null == ((JMenuItem) c).getIcon()) {
                    ((JMenuItem) c).setIcon(icon);
                    ((JMenuItem) c).setSelectedIcon(icon);
                    ((JMenuItem) c).setPressedIcon(icon);
                }
            }
        }
    }
}
