/* Stand-in for the BMP decoder bean: decodes a BMP held in memory with javax.imageio. */
package com.ibm.imageconversion;

import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class BMPDecoder
{
    private byte[] input;
    private Image result;

    public void setInputAsArray(byte[] input)
    {
        this.input = input;
    }

    public void triggerAction() throws IOException
    {
        result = ImageIO.read(new ByteArrayInputStream(input));
        if (null == result)
            throw new IOException("not a BMP image");
    }

    public Image getResult()
    {
        return result;
    }
}
