/*
 * Builds a boolean mask of which pixels are set from a length-prefixed bitmap read off a data
 * stream. A leading two-byte signature decides between BMP and XBM decoding. If reading or
 * decoding throws anything, the constructor falls back to an all-false square of side 2×radius.
 * Callers read the result through the width, height and array getters.
 */
package com.syrerio.netview.maptree.client;

import com.ibm.imageconversion.BMPDecoder;
import com.syrerio.ui.XBMDecoder;

import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.beans.Beans;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Category;

class TransparencyMask
{
    private int width;
    private int height;
    /**
     * Row-major, so the pixel at (x, y) is at index y × width + x, with width × height entries.
     */
    private boolean transparencyMaskArray[];
    static final Category LOG;

    /**
     * The stream must be positioned at a 4-byte big-endian length followed by exactly that many
     * bitmap bytes.
     */
    TransparencyMask(DataInputStream stream, int radius)
    {
        try
        {
            int bitmapLength = stream.readInt();
            if(LOG.isDebugEnabled())
                LOG.debug((new StringBuffer("TransparencyMask assignments:\n bitmapLength: ")).append(bitmapLength).toString());
            byte bitmap[] = readBitmap(stream, bitmapLength);
            // A zero-length bitmap makes isBMP throw ArrayIndexOutOfBoundsException, which lands
            // in the catch below.
            if(isBMP(bitmap))
                parseContentsAsBMP(bitmap);
            else
                parseContentsAsXBM(bitmap);
        }
        catch(Exception exception)
        {
            // Any failure, including a bad length or a truncated stream, is logged and replaced by
            // the fallback mask.
            LOG.error("TransparencyMask", exception);
            useCompletelyTransparentMask(radius);
        }
    }

    /**
     * Loops because read may return fewer bytes than asked, consuming exactly length bytes in
     * chunks of at most 8192.
     */
    private static byte[] readBitmap(DataInputStream stream, int length)
        throws IOException
    {
        if(length < 0)
            throw new IOException("Invalid bitmap length: " + length);
        // The initial capacity is capped, so a large declared length does not allocate its full
        // size before any data arrives.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte buffer[] = new byte[8192];
        int remaining = length;
        while(remaining > 0)
        {
            int count = stream.read(buffer, 0, Math.min(buffer.length, remaining));
            // A stream that ends before length bytes is an error, not a short bitmap.
            if(count < 0)
                throw new EOFException();
            out.write(buffer, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    public boolean[] getTransparencyMaskArray()
    {
        return transparencyMaskArray;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    private void useCompletelyTransparentMask(int radius)
    {
        if(LOG.isDebugEnabled())
            LOG.debug((new StringBuffer("Entering useCompletelyTransparentMask(\n radius: ")).append(radius).append(")").toString());
        // For example, radius 8 gives a 16×16 mask of 256 false entries.
        width = 2 * radius;
        height = width;
        transparencyMaskArray = new boolean[width * height];
        for(int index = 0; index < transparencyMaskArray.length; index++)
            transparencyMaskArray[index] = false;

    }

    private static boolean isBMP(byte bitmap[])
    {
        return bitmap[0] == 66 && bitmap[1] == 77;
    }

    private void parseContentsAsBMP(byte bitmap[])
        throws Exception
    {
        if(LOG.isDebugEnabled())
            LOG.debug("Entering parseContentsAsBMP");
        Object bean = Beans.instantiate(getClass().getClassLoader(), "com.ibm.imageconversion.BMPDecoder");
        BMPDecoder bmpdecoder = (BMPDecoder)Beans.getInstanceOf(bean, com.ibm.imageconversion.BMPDecoder.class);
        bmpdecoder.setInputAsArray(bitmap);
        bmpdecoder.triggerAction();
        Image image = bmpdecoder.getResult();
        // The true flag asks for default RGB ints for the whole image, with -1 meaning use the
        // full width and height.
        PixelGrabber pixelgrabber = new PixelGrabber(image, 0, 0, -1, -1, true);
        // If grabPixels returns false, width, height and the array keep their previous values.
        if(pixelgrabber.grabPixels())
        {
            width = pixelgrabber.getWidth();
            height = pixelgrabber.getHeight();
            int pixels[] = (int[])pixelgrabber.getPixels();
            transparencyMaskArray = new boolean[width * height];
            // An entry is true wherever the packed pixel differs from -1, which has all bits set.
            for(int x = 0; x < width; x++)
            {
                for(int y = 0; y < height; y++)
                    transparencyMaskArray[y * width + x] = -1 != pixels[y * width + x];

            }

        }
    }

    private void parseContentsAsXBM(byte bitmap[])
        throws Exception
    {
        if(LOG.isDebugEnabled())
            LOG.debug("Entering parseContentsAsXBM");
        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bitmap)));
        XBMDecoder xbmdecoder = new XBMDecoder(bufferedreader);
        // Width, height and bits come straight from the XBM decoder's parse of the text, and its
        // array is used as returned.
        width = xbmdecoder.getWidth();
        height = xbmdecoder.getHeight();
        transparencyMaskArray = xbmdecoder.getBitArray();
    }

    static
    {
        LOG = Category.getInstance(com.syrerio.netview.maptree.client.TransparencyMask.class.getName());
    }
}
