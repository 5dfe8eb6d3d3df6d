package com.syrerio.ui;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

/**
 * An XBM row is padded to whole bytes and its leftmost pixel is the lowest bit.
 */
public class XBMDecoderTest
{
    @Test
    public void readsRowsOfPaddedBytesLowestBitFirst() throws Exception
    {
        XBMDecoder xbm = new XBMDecoder(new BufferedReader(new StringReader(
            "#define m_width 10\n#define m_height 2\nstatic char m_bits[] = {\n0x01, 0x02, 0xff, 0xfd };\n")));
        assertEquals(10, xbm.getWidth());
        StringBuffer bits = new StringBuffer();
        for (int i = 0; i < xbm.getBitArray().length; i++)
            bits.append(xbm.getBitArray()[i] ? '1' : '0');
        assertEquals("1000000001" + "1111111110", bits.toString());
    }
}
