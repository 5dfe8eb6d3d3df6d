package com.syrerio.netview.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Makes a small image from rows of characters, each character standing for the color given it;
 * pixels of other characters are transparent.
 */
public class ImageMaker
{
    private final Hashtable colors = new Hashtable();
    private final Vector rows = new Vector();
    private int width;
    private int height;

    public void clear()
    {
        colors.clear();
        rows.clear();
    }

    public void setDimensions(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public void setColor(char c, int rgb)
    {
        colors.put(new Character(c), new Integer(rgb));
    }

    /**
     * Adds the next row of pixels.
     */
    public void setPixels(String row)
    {
        rows.addElement(row);
    }

    public Image createImage(Component component)
    {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height && y < rows.size(); y++)
        {
            String row = (String) rows.elementAt(y);
            for (int x = 0; x < width && x < row.length(); x++)
            {
                Integer rgb = (Integer) colors.get(new Character(row.charAt(x)));
                pixels[y * width + x] = (null == rgb) ? 0 : rgb.intValue();
            }
        }
        return component.createImage(new MemoryImageSource(width, height, pixels, 0, width));
    }
}
