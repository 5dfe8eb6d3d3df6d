package com.syrerio.netview.util;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Category;

/**
 * Menu whose item texts line up: each item gets its icon from a classpath
 * image, and an item without one gets a transparent icon of the same size.
 */
public class VerticallyAlignedMenu extends JMenu
{
    static final Category LOG = Category.getInstance(VerticallyAlignedMenu.class.getName());

    public VerticallyAlignedMenu(String text) {
        super(text);
    }

    /** Sets the item's icon from the image resource, or a transparent icon when resource is null or missing. */
    public void addIconToItem(JMenuItem item, String resource) {
        ImageIcon icon = getIcon(resource);
        item.setIcon(null == icon ? getTransparentIcon() : icon);
    }

    public void addDisabledIconToItem(JMenuItem item, String resource) {
        ImageIcon icon = getIcon(resource);
        if (null != icon) item.setDisabledIcon(icon);
    }

    /** A 24x24 fully transparent icon. */
    public ImageIcon getTransparentIcon() {
        return new ImageIcon(new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB));
    }

    private ImageIcon getIcon(String resource) {
        if (null == resource) return null;
        URL url = VerticallyAlignedMenu.class.getClassLoader().getResource(resource);
        if (null == url) {
            LOG.warn("image `" + resource + "' not found");
            return null;
        }
        return new ImageIcon(url);
    }
}
