package com.syrerio.netview.maptree.client;

import java.awt.image.RGBImageFilter;

/**
 * Makes the pixels of an image transparent where its mask is false.
 */
class MaskImageFilter extends RGBImageFilter
{
    private final int width;
    private final int height;
    private final boolean[] mask;

    MaskImageFilter(int width, int height, boolean[] mask)
    {
        this.width = width;
        this.height = height;
        this.mask = mask;
    }

    public int filterRGB(int x, int y, int rgb)
    {
        return (x < width && y < height && !mask[y * width + x]) ? 0 : rgb;
    }
}
