package com.syrerio.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Reads an X bitmap (XBM): its width and height from the #define lines, then its bytes, each row
 * padded to whole bytes, the leftmost pixel in the lowest bit.
 */
public class XBMDecoder
{
    private int width;
    private int height;
    private boolean[] bitArray;

    public XBMDecoder(BufferedReader reader) throws IOException
    {
        StringBuffer data = new StringBuffer();
        for (String line = reader.readLine(); null != line; line = reader.readLine())
        {
            StringTokenizer tokens = new StringTokenizer(line);
            if (line.startsWith("#define") && 3 == tokens.countTokens())
            {
                tokens.nextToken();
                String name = tokens.nextToken();
                int value = Integer.parseInt(tokens.nextToken());
                if (name.endsWith("_width"))
                    width = value;
                else if (name.endsWith("_height"))
                    height = value;
            }
            else if (!line.startsWith("#"))
            {
                data.append(line).append('\n');
            }
        }
        StringTokenizer bytes = new StringTokenizer(data.substring(data.indexOf("{") + 1), ", \t\r\n};");
        int bytesPerRow = (width + 7) / 8;
        bitArray = new boolean[width * height];
        for (int y = 0; y < height; y++)
        {
            for (int b = 0; b < bytesPerRow; b++)
            {
                int value = Integer.decode(bytes.nextToken()).intValue();
                for (int bit = 0; bit < 8 && 8 * b + bit < width; bit++)
                    bitArray[y * width + 8 * b + bit] = 0 != (value & (1 << bit));
            }
        }
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * @return a pixel per entry, row by row: true where its bit is set
     */
    public boolean[] getBitArray()
    {
        return bitArray;
    }
}
