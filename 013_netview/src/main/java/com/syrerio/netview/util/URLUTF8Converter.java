package com.syrerio.netview.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Converts strings to and from URL-encoded UTF-8. A null string stays null.
 */
public class URLUTF8Converter
{
    public static String encode(String s) {
        try {
            return (null == s) ? null : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public static String decode(String s) {
        try {
            return (null == s) ? null : URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
