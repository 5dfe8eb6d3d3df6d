package com.syrerio.netview.util;

import java.io.IOException;
import java.util.Base64;

/**
 * Base64 encoding and decoding of credentials and binary values.
 */
public class Base64Codec
{
    /** Encodes the bytes of s (platform encoding) as Base64. */
    public static byte[] encode(String s) throws IOException {
        return Base64.getEncoder().encode(s.getBytes());
    }

    /** Decodes Base64 text; white space is ignored, other bad input throws IOException. */
    public static byte[] decode(String s) throws IOException {
        try {
            return Base64.getDecoder().decode(s.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new IOException("bad Base64 input -- " + e.getMessage());
        }
    }
}
