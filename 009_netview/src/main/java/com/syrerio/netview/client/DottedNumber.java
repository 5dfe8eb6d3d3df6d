package com.syrerio.netview.client;

import java.util.StringTokenizer;

/**
 * A dotted number (IP address, object id) that sorts by its numbers: each numeric part of the sort
 * value is padded with zeros to ten digits, so "127.0.0.10" sorts after "127.0.0.2".
 */
public class DottedNumber {

    private final String sortValue;

    public DottedNumber(String value) {
        sortValue = getSortValue(value);
    }

    public String getSortValue() {
        return sortValue;
    }

    public static String getSortValue(String value) {
        StringBuffer buf = new StringBuffer();
        for (StringTokenizer st = new StringTokenizer(value, ".", true); st.hasMoreTokens(); ) {
            String part = st.nextToken();
            boolean numeric = part.length() > 0 && part.length() <= 10;
            for (int i = 0; numeric && i < part.length(); i++) numeric = Character.isDigit(part.charAt(i));
            if (numeric) buf.append("0000000000".substring(part.length()));
            buf.append(part);
        }
        return buf.toString();
    }
}
