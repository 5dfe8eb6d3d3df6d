package com.syrerio.netview.util;

/**
 * Escapes the backslash and the characters outside printable ASCII as \\uXXXX, the form Properties.load reads back.
 */
public class UnicodeConverter {

	public static String toUnicode(String s) {
		if (null == s)
			return null;
		StringBuffer buf = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c > 0x7e || c == '\\') {
				String hex = Integer.toHexString(c);
				buf.append("\\u").append("0000".substring(hex.length())).append(hex);
			} else
				buf.append(c);
		}
		return buf.toString();
	}
}
